/*
 * Lists the coverage entries of one product as text lines, one line per ZmProSafeguardClassList
 * item.
 */
package com.valbevan.insurance.adapter.Index;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.YouxuanBean;

import java.util.List;

public class YouxuanDutyAdapter extends BaseQuickAdapter<YouxuanBean.StrictSelectionProductList.ProductPost.ZmProSafeguardClassList, BaseViewHolder> {
    public YouxuanDutyAdapter(List<YouxuanBean.StrictSelectionProductList.ProductPost.ZmProSafeguardClassList> data) {
        super(R.layout.adapter_index_youxuan_duty_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YouxuanBean.StrictSelectionProductList.ProductPost.ZmProSafeguardClassList item) {
        // Joins the safe name and the insured text with a colon, e.g. "A" and "B" give "A:B".
        helper.setText(R.id.tv_youxuan_duty_t,
                item.getSafeName()+":"+
                        item.getSafeInsuredText());
    }
}
