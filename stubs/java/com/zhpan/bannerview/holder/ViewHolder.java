// Stand-in for zhpan BannerViewPager 2.x (com.zhpan.bannerview), not served by any registry here: one
// page of a BannerViewPager. The pager inflates getLayoutId() and calls onBind with the page's view, its
// item, its position and the number of pages.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {

    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
