/*
 * Helpers shared by the fragments: reading the system status bar height, and opening a URL in
 * InsrunceTypeActivity with the URL and a type string as intent extras.
 */
package com.valbevan.insurance.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valbevan.insurance.activity.InsrunceTypeActivity;

/**
 * Fragment基类
 */
public class BaseFragmentR extends Fragment {

    /// 状态栏高度
    public int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen does not exist, so the height falls back to 0 and
        // no padding is added.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public void startIns(String url) {
        // Passes a null type, so the "type" extra is still put on the intent, but with a null
        // value.
        startIns(url, null);
    }

    /// 在APP内打开网页，type决定返回的去向
    public void startIns(String url, String type) {
        Intent intent = new Intent(getActivity(), InsrunceTypeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
