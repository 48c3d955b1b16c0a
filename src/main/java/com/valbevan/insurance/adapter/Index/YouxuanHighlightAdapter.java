/*
 * Splits each highlight string on '#' into a title line and a content line.
 */
package com.valbevan.insurance.adapter.Index;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;

import java.util.Arrays;
import java.util.List;

public class YouxuanHighlightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public YouxuanHighlightAdapter(List<String> data) {
        super(R.layout.adapter_index_youxuan_highlights_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item needs a '#' with non-empty text after it; otherwise split drops the trailing
        // part and s.get(1) throws.
        List<String> s = Arrays.asList(item.split("#"));

        // The title drops the first three characters of the part before '#': "01.Safe#Text" shows
        // "Safe" and "Text"; a title part shorter than three characters throws.
        helper.setText(R.id.tv_youxuan_hl_t,s.get(0).substring(3));
        helper.setText(R.id.tv_youxuan_hl_c,s.get(1));
    }
}
