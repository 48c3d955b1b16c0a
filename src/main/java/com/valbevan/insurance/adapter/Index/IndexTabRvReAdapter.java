/*
 * Fills the center-tab item layout from IndexHotListBean entries, with the label as title and the
 * second label as info text. When the bean's check flag is set, the title takes a highlight color
 * and the info line turns white on the selected background; otherwise the title is black and the
 * info line is grey on the plain background.
 */
package com.valbevan.insurance.adapter.Index;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexHotListBean;

import java.util.List;

public class IndexTabRvReAdapter extends BaseQuickAdapter<IndexHotListBean, BaseViewHolder> {
    public IndexTabRvReAdapter(@Nullable List<IndexHotListBean> data) {
        super(R.layout.adapter_rv_center_tab_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHotListBean item) {
        TextView tv_title = helper.getView(R.id.tv_center_tab_title);
        TextView tv_info=helper.getView(R.id.tv_center_tab_info);
        tv_title.setText(item.getLABEL());
        tv_info.setText(item.getSECONDLABEL());
        // Colors and background are assigned in both branches so that a recycled holder never
        // keeps the selected look of the item it showed before.
        if (item.isCheck()){
            tv_title.setTextColor(Color.parseColor("#FF6A00"));
            tv_info.setTextColor(Color.WHITE);
            tv_info.setBackgroundResource(R.drawable.shape_index_center_tab_bottom_bg);
        }else {
            tv_title.setTextColor(Color.BLACK);
            tv_info.setTextColor(Color.parseColor("#999999"));
            tv_info.setBackgroundResource(R.drawable.shape_index_top_tab_bottom_bg);
        }
    }
}
