/*
 * Shows a web page in a WebView built in code and added to a container padded down by the status
 * bar height. Every link the page tries to follow is intercepted and opened in a new screen
 * through startIns, tagged by URL prefix, so the embedded WebView stays on its first page. The
 * WebView is created in onViewCreated and destroyed in onDestroy.
 */
package com.valbevan.insurance.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.Util;

/*
  分类
 */
public class SearchClassFramgent extends BaseFragment {

    private WebView wv;

    @Override
    protected int setContentView() {
        return R.layout.fragment_search_class;
    }

    /**
     * Left empty because the page loads once in onViewCreated, so resuming the fragment does not
     * reload it.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout fl = view.findViewById(R.id.fl_class);
        // Top padding equal to the status bar height (0 if the dimen is not found) keeps the page
        // below the status bar.
        fl.setPadding(0, getStatusBarHeight(getMyActivity()), 0, 0);
        wv = new WebView(getMyActivity());
        fl.addView(wv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = wv.getSettings();
        // Appends a device id from Util.getMyUUID and fixed app tags to the default user agent. No
        // separator is placed between the id and the tags that follow it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/UUID" + Util.getMyUUID(getActivity()) + "ValbevanApp/Android/WxContract/unionpay/appversion_54");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            /// 分类列表和产品详情在新页面打开，返回时回到分类
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Prefix checks run on the lowercased URL, so letter case does not change the
                // branch taken, while the original URL is the one opened.
                String uLower = url.toLowerCase();
                if (uLower.startsWith("https://m.insurer.example/productlist")) {
                    startIns(url, "classlist");
                } else if (uLower.startsWith("https://m.insurer.example/productdetail/detail") || uLower.startsWith("https://m.insurer.example/zmproduct/detail")) {
                    startIns(url, "classprode");
                } else {
                    startIns(url);
                }
                // Returning true stops the WebView from loading the link itself, so every followed
                // link leaves this page.
                return true;
            }
        });
        wv.loadUrl("https://m.insurer.example/searchclass");
    }

    @Override
    public void onDestroy() {
        // wv is set only in onViewCreated, so it can still be null here if the view was never
        // created.
        if (wv != null) {
            wv.destroy();
        }
        super.onDestroy();
    }
}
