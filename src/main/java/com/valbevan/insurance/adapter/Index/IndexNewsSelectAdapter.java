/*
 * Binds IndexNewsListBean items to selectable label chips. The selection lives on each item's
 * isCheck flag rather than in an adapter index, so the caller marks items and refreshes the list,
 * and any number of chips can show as selected.
 */
package com.valbevan.insurance.adapter.Index;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexNewsListBean;

import java.util.List;

public class IndexNewsSelectAdapter extends BaseQuickAdapter<IndexNewsListBean, BaseViewHolder> {
    public IndexNewsSelectAdapter(List<IndexNewsListBean> data) {
        super(R.layout.adapter_index_select_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexNewsListBean item) {
        TextView tv_label_sel = helper.getView(R.id.rb_select_name);
        tv_label_sel.setText(item.getLable());
        // Both branches reset the color and the background, because BaseQuickAdapter reuses
        // holders across items.
        if (item.isCheck()) {
            tv_label_sel.setTextColor(Color.WHITE);
            tv_label_sel.setBackgroundResource(R.drawable.shape_index_select_btn_sel_bg);
        } else {
            tv_label_sel.setTextColor(Color.BLACK);
            tv_label_sel.setBackgroundResource(R.drawable.shape_index_select_btn_nor_bg);
        }
    }
}
