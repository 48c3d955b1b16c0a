/*
 * Binds each IndexHotListBean into a center-tab item, with its label as the title and its second
 * label as the info line below. The bean's check flag picks the style: checked items get a
 * highlight-colored title, white info text and one background, and unchecked items get a black
 * title, grey info text and another background.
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

public class IndexTabRvAdapter extends BaseQuickAdapter<IndexHotListBean, BaseViewHolder> {
    public IndexTabRvAdapter(@Nullable List<IndexHotListBean> data) {
        super(R.layout.adapter_rv_center_tab_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHotListBean item) {
        TextView tv_title = helper.getView(R.id.tv_center_tab_title);
        TextView tv_info=helper.getView(R.id.tv_center_tab_info);
        tv_title.setText(item.getLABEL());
        tv_info.setText(item.getSECONDLABEL());
        // Both branches set every color and the background because BaseQuickAdapter reuses
        // holders, so a checked style left from an earlier item would otherwise stay on an
        // unchecked one.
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
