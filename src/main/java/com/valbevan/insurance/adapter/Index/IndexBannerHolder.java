/*
 * Binds one BannerBean to a page of a com.zhpan bannerview carousel. The library inflates the
 * layout returned by getLayoutId, and onBind points that page's Fresco SimpleDraweeView at the
 * bean's ADPIC address.
 */
package com.valbevan.insurance.adapter.Index;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.BannerBean;
import com.zhpan.bannerview.holder.ViewHolder;

public class IndexBannerHolder implements ViewHolder<BannerBean> {

    @Override
    public void onBind(View view, BannerBean data, int position, int size) {
        SimpleDraweeView sdv = view.findViewById(R.id.banner_sdv);

        // Uri.parse wraps the string as given. Fetching, caching and load failures are left to
        // Fresco.
        sdv.setImageURI(Uri.parse(data.getADPIC()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_view;
    }
}
