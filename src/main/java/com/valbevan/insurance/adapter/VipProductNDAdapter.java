/*
 * Binds HycpListModel products into the layout given at construction, with every divider hidden
 * and the whole price in one text view. For membertype "1", the original price is enlarged and the
 * member price follows in parentheses. For "2" or "3", the member price follows an exclusive-price
 * label, and any other value shows the bare price. Periodtype "4" selects the 元/月起 suffix and any
 * other value selects 元起; the image and the optional tag are set as well.
 */
package com.valbevan.insurance.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.HycpListModel;

import java.util.List;

public class VipProductNDAdapter extends BaseQuickAdapter<HycpListModel, BaseViewHolder> {


    public VipProductNDAdapter(int layoutResId, @Nullable List<HycpListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HycpListModel hycpListModel) {

        baseViewHolder.setText(R.id.vip_ins_type, hycpListModel.getName())
                .setText(R.id.tv_vip_pro_name, hycpListModel.getTITLE())
                .setText(R.id.tv_vip_pro_info, hycpListModel.getDES());

        // Both codes are compared by calling equals on the getter results, which must therefore be
        // non-null. For membertype "1", periodtype "2", oprice 20 and price 15, the text reads
        // "20元起 (会员15元起)" with the 20 enlarged.
        if (hycpListModel.getMembertype().equals("1")){
            if (hycpListModel.getPeriodtype().equals("4")) {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("<big><big>" + hycpListModel.getOprice() + "</big></big>" + "元/月起"+" (会员"+hycpListModel.getPrice()+"元/月起)"));
            }else {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("<big><big>" + hycpListModel.getOprice() + "</big></big>" + "元起"+" (会员"+hycpListModel.getPrice()+"元起)"));
            }
        }else if(hycpListModel.getMembertype().equals("2")|| hycpListModel.getMembertype().equals("3")){
            if (hycpListModel.getPeriodtype().equals("4")) {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("会员专享价:" +"<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元/月起"));
            }else {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("会员专享价:" + "<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元起"));
            }
        }else {
            if (hycpListModel.getPeriodtype().equals("4")) {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元/月起"));
            }else {
                baseViewHolder.setText(R.id.tv_vip_pro_price, Html.fromHtml("<big><big>" + hycpListModel.getPrice() + "</big></big>" + "元起"));
            }
        }

        Glide.with(mContext).load(hycpListModel.getIMGURL()).into((ImageView) baseViewHolder.getView(R.id.vip_pro_iv));

        //分割线都隐藏
        baseViewHolder.getView(R.id.pro_vip_line).setVisibility(View.GONE);


        // Visibility is set in both branches so a recycled holder never keeps a tag from an
        // earlier product, and a null or empty tag hides the view.
        if (!TextUtils.isEmpty(hycpListModel.getTag())){
            baseViewHolder.getView(R.id.vip_pro_tag).setVisibility(View.VISIBLE);

            baseViewHolder.setText(R.id.vip_pro_tag, hycpListModel.getTag());
        }else {
            baseViewHolder.getView(R.id.vip_pro_tag).setVisibility(View.GONE);
        }
    }

}
