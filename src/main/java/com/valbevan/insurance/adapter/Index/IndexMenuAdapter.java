/*
 * Binds IndexMenuBean items to menu cells through BaseQuickAdapter: each cell shows the item's
 * title, plus an icon that Glide loads from the item's image URL.
 */
package com.valbevan.insurance.adapter.Index;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexMenuBean;

import java.util.List;

public class IndexMenuAdapter extends BaseQuickAdapter<IndexMenuBean, BaseViewHolder> {
    public IndexMenuAdapter(List<IndexMenuBean> data) {
        super(R.layout.adapter_index_menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexMenuBean item) {

        helper.setText(R.id.tv_menu_name, item.getTITLE());

        // mContext is the context held by the base adapter; Glide loads asynchronously into this
        // cell's ImageView.
        Glide.with(mContext)
                .load(item.getIMGURL())
                .into((ImageView) helper.getView(R.id.iv_menu_icon));
    }
}
