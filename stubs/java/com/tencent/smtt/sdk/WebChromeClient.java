// Stand-in for the Tencent X5 web engine's com.tencent.smtt.sdk.WebChromeClient: the browser
// events the app's clients override. com.tencent.smtt.sdk.WebView calls them from the platform
// android.webkit.WebChromeClient it installs, with the X5 WebView as argument.
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {

    /** What the page asks of the file chooser; the app only passes it along. */
    public static class FileChooserParams {
        /**
         * This carries nothing. X5's FileChooserParams exposes the page's accept types and mode.
         */
        FileChooserParams() {
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** The platform no longer calls this; it exists for the app's override. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    /** Returns false: no chooser is shown. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
