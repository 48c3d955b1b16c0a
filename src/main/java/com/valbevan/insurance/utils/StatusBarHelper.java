/*
 * Switches the status bar to dark icons on Android 6.0 and later. It does nothing on older
 * versions or for a null activity.
 */
package com.valbevan.insurance.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour.
 */
public class StatusBarHelper {

    /**
     * Dark status bar icons, for a light status bar. Other system UI flags are kept.
     */
    public static void setStatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // ORing in the flag keeps whatever fullscreen or layout flags were already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
