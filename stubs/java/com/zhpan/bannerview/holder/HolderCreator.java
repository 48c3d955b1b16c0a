// Stand-in for zhpan BannerViewPager 2.x (com.zhpan.bannerview), not served by any registry here: makes a
// ViewHolder for each page (the app passes a lambda).
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}
