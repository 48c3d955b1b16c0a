/*
 * Shows one logo image per IndexComBean in a BaseQuickAdapter list built on
 * adapter_index_company_item. convert only loads the bean's IMAGE address into the row's ImageView
 * with Glide, with no text or click handling.
 */
package com.valbevan.insurance.adapter.Index;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexComBean;

import java.util.List;

public class IndexCompanyAdapter extends BaseQuickAdapter<IndexComBean, BaseViewHolder> {

    public IndexCompanyAdapter(List<IndexComBean> list) {
        super(R.layout.adapter_index_company_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexComBean item) {

        // mContext comes from the base adapter. Glide drops any earlier request bound to this
        // recycled ImageView before starting the new load.
        Glide.with(mContext).load(item.getIMAGE()).into((ImageView) helper.getView(R.id.iv_index_com_item));

    }
}
