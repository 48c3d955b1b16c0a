/*
 * Binds each Pmlist entry into a product card row, picking the card's look from the item's
 * category string. The four branches of convert fill the same views the same way: the category
 * name, the product title, the sum insured, the period and the price. They differ only in the
 * background drawable and in the accent color given to the title, sum insured and period. The
 * price color is the same orange in every branch.
 */
package com.valbevan.insurance.adapter.usercenter;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Pmlist;

import java.util.List;

/**
 * Rows come from the list passed to the constructor, and the base class calls convert once for
 * each row it binds, reusing holders as the list scrolls.
 */
public class UserCenterFamInsAdapter extends BaseQuickAdapter<Pmlist, BaseViewHolder> {

    public UserCenterFamInsAdapter(List<Pmlist> data) {
        super(R.layout.adapter_user_fam_ins_pro_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Pmlist item) {
        // getBigname() must be non-null, since equals is called on it. Only these four exact
        // category strings are handled, and any other value skips every setter, so this call
        // writes nothing to that row.
        if (item.getBigname().equals("医疗险")) {
            // Glide loads a local drawable resource here, not a URL, and this background is the
            // only image that tells the categories apart.
            Glide.with(mContext).load(R.drawable.ic_in_user_list_bg_b).into((ImageView) helper.getView(R.id.iv_fam_pro_bg));
            helper.setText(R.id.tv_fam_pro_name, item.getBigname());
            helper.setText(R.id.tv_fam_pro_title, item.getProductname());

            helper.setTextColor(R.id.tv_fam_pro_title, Color.parseColor("#1976F5"));
            // The sum insured is shown as the fixed prefix text joined directly to getBaoe(), with
            // no space or unit added.
            helper.setText(R.id.tv_fam_pro_ins_money,"保额" + item.getBaoe());
            helper.setTextColor(R.id.tv_fam_pro_ins_money, Color.parseColor("#1976F5"));
            helper.setText(R.id.tv_fam_pro_ins_year,item.getPeriod());
            helper.setTextColor(R.id.tv_fam_pro_ins_year, Color.parseColor("#1976F5"));
            // Html.fromHtml turns the price into styled text between a fixed prefix and suffix,
            // wrapped in two big tags and strong. A price of 99 shows as the prefix, then a doubly
            // enlarged bold 99, then the suffix.
            helper.setText(R.id.tv_fam_pro_ins_price, Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
            // setTextColor colors the whole price view and leaves the size and bold spans in
            // place.
            helper.setTextColor(R.id.tv_fam_pro_ins_price, Color.parseColor("#FF6A00"));


        } else if (item.getBigname().equals("意外险")) {

            // Same layout as the branch above, using drawable c and accent #EB9206.
            Glide.with(mContext).load(R.drawable.ic_in_user_list_bg_c).into((ImageView) helper.getView(R.id.iv_fam_pro_bg));
            helper.setText(R.id.tv_fam_pro_name, item.getBigname());
            helper.setText(R.id.tv_fam_pro_title, item.getProductname());

            helper.setTextColor(R.id.tv_fam_pro_title, Color.parseColor("#EB9206"));
            helper.setText(R.id.tv_fam_pro_ins_money,"保额" + item.getBaoe());
            helper.setTextColor(R.id.tv_fam_pro_ins_money, Color.parseColor("#EB9206"));
            helper.setText(R.id.tv_fam_pro_ins_year,item.getPeriod());
            helper.setTextColor(R.id.tv_fam_pro_ins_year, Color.parseColor("#EB9206"));
            helper.setText(R.id.tv_fam_pro_ins_price, Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
            helper.setTextColor(R.id.tv_fam_pro_ins_price, Color.parseColor("#FF6A00"));

        } else if (item.getBigname().equals("重疾险")) {
            // Same layout again, using drawable d and accent #EF4545.
            Glide.with(mContext).load(R.drawable.ic_in_user_list_bg_d).into((ImageView) helper.getView(R.id.iv_fam_pro_bg));
            helper.setText(R.id.tv_fam_pro_name, item.getBigname());
            helper.setText(R.id.tv_fam_pro_title, item.getProductname());

            helper.setTextColor(R.id.tv_fam_pro_title, Color.parseColor("#EF4545"));
            helper.setText(R.id.tv_fam_pro_ins_money,"保额" + item.getBaoe());
            helper.setTextColor(R.id.tv_fam_pro_ins_money, Color.parseColor("#EF4545"));
            helper.setText(R.id.tv_fam_pro_ins_year,item.getPeriod());
            helper.setTextColor(R.id.tv_fam_pro_ins_year, Color.parseColor("#EF4545"));
            helper.setText(R.id.tv_fam_pro_ins_price, Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
            helper.setTextColor(R.id.tv_fam_pro_ins_price, Color.parseColor("#FF6A00"));

        } else if (item.getBigname().equals("人寿险")) {
            // The last handled category uses drawable a and accent #28BAAA.
            Glide.with(mContext).load(R.drawable.ic_in_user_list_bg_a).into((ImageView) helper.getView(R.id.iv_fam_pro_bg));
            helper.setText(R.id.tv_fam_pro_name, item.getBigname());
            helper.setText(R.id.tv_fam_pro_title, item.getProductname());

            helper.setTextColor(R.id.tv_fam_pro_title, Color.parseColor("#28BAAA"));
            helper.setText(R.id.tv_fam_pro_ins_money,"保额" + item.getBaoe());
            helper.setTextColor(R.id.tv_fam_pro_ins_money, Color.parseColor("#28BAAA"));
            helper.setText(R.id.tv_fam_pro_ins_year,item.getPeriod());
            helper.setTextColor(R.id.tv_fam_pro_ins_year, Color.parseColor("#28BAAA"));
            helper.setText(R.id.tv_fam_pro_ins_price, Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
            helper.setTextColor(R.id.tv_fam_pro_ins_price, Color.parseColor("#FF6A00"));

        }
    }
}
