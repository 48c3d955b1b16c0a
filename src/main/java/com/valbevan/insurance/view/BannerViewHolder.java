/*
 * Tells the banner view which layout each page uses, and fills that page's image from the banner's
 * ADPIC link.
 */
package com.valbevan.insurance.view;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.BannerListModel;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * One page of the index banner: the banner's image (ADPIC), with the default banner picture until
 * it loads.
 */
public class BannerViewHolder implements ViewHolder<BannerListModel> {

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_list;
    }

    @Override
    public void onBind(View itemView, BannerListModel data, int position, int size) {
        ImageView iv = itemView.findViewById(R.id.banner_iv);
        // Glide.with(itemView) ties the load to the page's view. The default banner drawable is
        // shown while the image loads.
        Glide.with(itemView).load(data.getADPIC()).placeholder(R.drawable.ic_ins_banner_default).into(iv);
    }
}
