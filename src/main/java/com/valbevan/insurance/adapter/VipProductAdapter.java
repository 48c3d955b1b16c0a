/*
 * Binds HycpListModel products into the layout given at construction, setting the name, title,
 * description, a formatted price, an image, a divider and an optional tag. Two string codes pick
 * the price text: membertype "1" shows the member price plus a separate struck-through original
 * price, "2" or "3" show only the labelled member price, and any other value shows the bare price.
 * Periodtype "4" switches the suffix from 元起 to 元/月起. Rows at even positions show the divider, and
 * rows at odd positions hide it.
 */
package com.valbevan.insurance.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.HycpListModel;

import java.util.List;

public class VipProductAdapter extends BaseQuickAdapter<HycpListModel, BaseViewHolder> {


    public VipProductAdapter(int layoutResId, @Nullable List<HycpListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HycpListModel hycpListModel) {

        baseViewHolder.setText(R.id.vip_ins_type, hycpListModel.getName())
                .setText(R.id.tv_vip_pro_name, hycpListModel.getTITLE())
                .setText(R.id.tv_vip_pro_info, hycpListModel.getDES());

        // equals is called directly on getMembertype and getPeriodtype, so both must be non-null.
        // For example, membertype "1", periodtype "4", price 10 and oprice 20 give "会员价10元/月起"
        // with the 10 enlarged, and "20元/月起" in the secondary view.
        if (hycpListModel.getMembertype().equals("1")){
            if (hycpListModel.getPeriodtype().equals("4")) {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("会员价" + "<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元/月起"));
                baseViewHolder.setText(R.id.tv_vip_pro_price_re, Html.fromHtml(hycpListModel.getOprice() + "元/月起"));
                baseViewHolder.getView(R.id.tv_vip_pro_price_re).setVisibility(View.VISIBLE);
            }else {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml(" 会员价" + "<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元起"));
                baseViewHolder.setText(R.id.tv_vip_pro_price_re, Html.fromHtml(hycpListModel.getOprice() + "元起"));
                baseViewHolder.getView(R.id.tv_vip_pro_price_re).setVisibility(View.VISIBLE);
            }
        }else if(hycpListModel.getMembertype().equals("2")|| hycpListModel.getMembertype().equals("3")){
            // The original-price view is hidden here and in the last branch, so only membertype
            // "1" leaves it visible on a recycled row.
            baseViewHolder.getView(R.id.tv_vip_pro_price_re).setVisibility(View.GONE);
            if (hycpListModel.getPeriodtype().equals("4")) {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("会员价" +"<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元/月起"));
            }else {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("会员价" + "<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元起"));
            }

        }else {
            baseViewHolder.getView(R.id.tv_vip_pro_price_re).setVisibility(View.GONE);
            if (hycpListModel.getPeriodtype().equals("4")) {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元/月起"));
            }else {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元起"));
            }
        }


        TextView re_tv = baseViewHolder.getView(R.id.tv_vip_pro_price_re);
        // The strike-through is set on every bind, whether or not the view is shown.
        // ANTI_ALIAS_FLAG is included because setFlags replaces all paint flags rather than adding
        // to them.
        re_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);


        Glide.with(mContext).load(hycpListModel.getIMGURL()).into((ImageView) baseViewHolder.getView(R.id.vip_pro_iv));

        // Positions 0, 2 and 4 show the divider; position 3 gives 3 % 2 = 1 and hides it.
        if (baseViewHolder.getPosition() == 0 || baseViewHolder.getPosition() % 2 == 0){
            baseViewHolder.getView(R.id.pro_vip_line).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.pro_vip_line).setVisibility(View.GONE);
        }

        // The tag view appears only for a non-empty tag, since TextUtils.isEmpty treats both null
        // and "" as empty.
        if (!TextUtils.isEmpty(hycpListModel.getTag())){
            baseViewHolder.getView(R.id.vip_pro_tag).setVisibility(View.VISIBLE);

            baseViewHolder.setText(R.id.vip_pro_tag, hycpListModel.getTag());
        }else {
            baseViewHolder.getView(R.id.vip_pro_tag).setVisibility(View.GONE);
        }
    }

}
