// Stand-in for the Tencent X5 web engine's com.tencent.smtt.sdk.DownloadListener: the interface
// the web screens implement (never registered by the app).
package com.tencent.smtt.sdk;

/**
 * X5's WebView takes this through setDownloadListener, which the WebView here lacks, so
 * onDownloadStart is never called.
 */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
