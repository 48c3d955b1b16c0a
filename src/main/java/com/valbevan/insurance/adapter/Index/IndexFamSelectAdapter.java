/*
 * Draws selectable labels from IndexFamProjectBean items. Each row's TextView shows LABEL, in
 * white on the selected background when isCheck is true and in black on the normal background
 * otherwise. The adapter only reflects the check flags; whoever changes them must refresh the
 * adapter to redraw.
 */
package com.valbevan.insurance.adapter.Index;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexFamProjectBean;

import java.util.List;

public class IndexFamSelectAdapter extends BaseQuickAdapter<IndexFamProjectBean, BaseViewHolder> {

    public IndexFamSelectAdapter(List<IndexFamProjectBean> list) {
        super(R.layout.adapter_index_select_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexFamProjectBean item) {

        TextView tv = helper.getView(R.id.rb_select_name);
        tv.setText(item.getLABEL());

        // Both branches set text color and background so a recycled view never keeps the other
        // state's look.
        if (item.isCheck()) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.shape_index_select_btn_sel_bg);
        } else {
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundResource(R.drawable.shape_index_select_btn_nor_bg);
        }

    }
}
