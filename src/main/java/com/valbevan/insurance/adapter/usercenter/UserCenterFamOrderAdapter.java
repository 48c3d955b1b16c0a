/*
 * Binds each Ordernum into a row that shows a policy count and a type name. Both texts turn grey
 * when the count is zero.
 */
package com.valbevan.insurance.adapter.usercenter;

import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Ordernum;

import java.util.List;

public class UserCenterFamOrderAdapter extends BaseQuickAdapter<Ordernum, BaseViewHolder> {


    public UserCenterFamOrderAdapter(List<Ordernum> data) {
        super(R.layout.adapter_user_fam_ins_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Ordernum item) {

        TextView tv_fam_ins_count = helper.getView(R.id.tv_fam_ins_count);
        TextView tv_fam_ins_type = helper.getView(R.id.tv_fam_ins_type);
        // getCount() is a String compared with the literal "0", so only that exact text greys the
        // row, and "00" or an empty string still render black. Both branches set a color because
        // holders are reused between rows.
        if (!item.getCount().equals("0")){
            tv_fam_ins_count.setTextColor(Color.parseColor("#000000"));
            tv_fam_ins_type.setTextColor(Color.parseColor("#000000"));
        }else{
            tv_fam_ins_count.setTextColor(Color.parseColor("#999999"));
            tv_fam_ins_type.setTextColor(Color.parseColor("#999999"));
        }
        // A count of "3" renders as an enlarged bold 3 followed by the unit character.
        helper.setText(R.id.tv_fam_ins_count,Html.fromHtml("<big><big><strong>"+
                item.getCount()+"</strong></big></big>单"));
        helper.setText(R.id.tv_fam_ins_type,item.getName());
    }
}
