// Stand-in for the Tencent X5 web engine's com.tencent.smtt.sdk.WebViewClient: the page events
// the app's clients override. com.tencent.smtt.sdk.WebView calls them from the platform
// android.webkit.WebViewClient it installs, with the X5 WebView as argument.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /** Returns false: the WebView loads the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
