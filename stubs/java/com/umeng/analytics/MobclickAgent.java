// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent: no analytics service is
// reached from here; the app's events and page calls are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
