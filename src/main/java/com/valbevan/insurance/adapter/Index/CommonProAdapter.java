/*
 * Binds CommonProListBean items to the adapter_common_pro_item row of a BaseQuickAdapter list:
 * image, title, description, type name, an HTML price line, an optional crossed-out original price
 * and an optional tag. Two string codes choose the price text. membertype decides whether the
 * original price appears, and periodtype "4" switches the unit from 元起 to 元/月起. Rows are recycled,
 * so each path sets the visibility of the second price and of the tag itself instead of relying on
 * the layout. After the branches, the original-price view's paint flags are replaced with
 * anti-aliasing plus strike-through on every bind.
 */
package com.valbevan.insurance.adapter.Index;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.CommonProListBean;

import java.util.List;

public class CommonProAdapter extends BaseQuickAdapter<CommonProListBean, BaseViewHolder> {

    public CommonProAdapter(List<CommonProListBean> list) {
        super(R.layout.adapter_common_pro_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonProListBean item) {

        // mContext is the context held by the base adapter. The placeholder shows while the image
        // loads and covers the previous image of a recycled row.
        Glide.with(mContext)
                .load(item.getIMGURL())
                .placeholder(R.drawable.ic_in_pro_default_bg)
                .into((ImageView) helper.getView(R.id.iv_common_pro));


        helper.setText(R.id.tv_common_pro_name, item.getTITLE());
        helper.setText(R.id.tv_common_pro_info, item.getDES());
        helper.setText(R.id.tv_common_pro_ins_type, item.getName());

        // Membertype "1" shows the member price plus the original price (Oprice). "2" or "3" shows
        // the member price only. Any other value shows a plain price, prefixed with 首月 only when
        // periodtype is "4" and isspecial is "1". equals is called on these getters, so each item
        // needs non-null codes. Example: membertype "1", periodtype "4", price 9.9, oprice 19.9
        // gives 会员价9.9元/月起 beside a crossed-out 19.9元/月起.
        if (item.getMembertype().equals("1")) {

            if (item.getPeriodtype().equals("4")) {
                // The two nested <big> tags each raise the size one step, so the number stands out
                // against the label. <strong> makes it bold.
                helper.setText(R.id.tv_common_pro_price, Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元/月起"));
                helper.setText(R.id.tv_common_pro_price_re, Html.fromHtml("<strong>" + item.getOprice() + "</strong>元/月起"));
                helper.getView(R.id.tv_common_pro_price_re).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_common_pro_price, Html.fromHtml(" 会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
                helper.setText(R.id.tv_common_pro_price_re, Html.fromHtml("<strong>" + item.getOprice() + "</strong>元起"));
                helper.getView(R.id.tv_common_pro_price_re).setVisibility(View.VISIBLE);
            }

        } else if (item.getMembertype().equals("2") || item.getMembertype().equals("3")) {
            // This is hidden before the text is set because a recycled row may still show the
            // original price of an earlier member-type-1 item.
            helper.getView(R.id.tv_common_pro_price_re).setVisibility(View.GONE);
            if (item.getPeriodtype().equals("4")) {
                helper.setText(R.id.tv_common_pro_price, Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元/月起"));
            } else {
                helper.setText(R.id.tv_common_pro_price, Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
                helper.getView(R.id.tv_common_pro_price_re).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_common_pro_price_re).setVisibility(View.GONE);
            if (item.getPeriodtype().equals("4")) {
                if (item.getIsspecial().equals("1")) {
                    helper.setText(R.id.tv_common_pro_price, Html.fromHtml("首月<big><big><strong>" + item.getPrice() + "</strong></big></big>元/月起"));
                } else {
                    helper.setText(R.id.tv_common_pro_price, Html.fromHtml("<big><big><strong>" + item.getPrice() + "</strong></big></big>元/月起"));
                }
            } else {
                helper.setText(R.id.tv_common_pro_price, Html.fromHtml("<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
            }
        }

        ((TextView) helper.getView(R.id.tv_common_pro_price_re)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the tag view.
        if (!TextUtils.isEmpty(item.getTag())) {
            helper.getView(R.id.tv_common_pro_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_common_pro_tag, item.getTag());
        } else {
            helper.getView(R.id.tv_common_pro_tag).setVisibility(View.GONE);
        }

    }
}
