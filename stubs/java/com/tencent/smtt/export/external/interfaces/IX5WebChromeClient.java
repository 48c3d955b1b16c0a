// Stand-in for the Tencent X5 web engine's IX5WebChromeClient: only its CustomViewCallback,
// which InsrunceDetailActivity's onShowCustomView receives; it hands on to the platform's
// android.webkit.WebChromeClient.CustomViewCallback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
