/*
 * Supplies the pages of a com.youth.banner carousel from a list of BannerBean. onCreateHolder
 * builds one full-size ImageView per page in code, without inflating a layout, and onBindView has
 * Glide load each bean's ADPIC address into that view. The holder only keeps a reference to that
 * same ImageView, so binding needs no view lookup.
 */
package com.valbevan.insurance.adapter.Index;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.util.BannerUtils;
import com.valbevan.insurance.bean.Index.BannerBean;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<BannerBean, BannerAdapter.BannerViewHolder> {

    public BannerAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the picture to fill the whole page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 14 is the value handed to the library for the corner rounding. Below Lollipop this
            // call is skipped and pages keep square corners.
            BannerUtils.setBannerRound(imageView, 14);
        }
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        Glide.with(holder.imageView)
                .load(data.getADPIC())
                .into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
