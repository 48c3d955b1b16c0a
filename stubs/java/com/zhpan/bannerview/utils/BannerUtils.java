// Stand-in for zhpan BannerViewPager 2.x (com.zhpan.bannerview), not served by any registry here: dp to
// pixels with the system display density.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public final class BannerUtils {

    private BannerUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
