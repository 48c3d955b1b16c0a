/*
 * Receives download progress percentages, a completion signal, or an error message.
 */
package com.valbevan.insurance.common;

public interface DownloadCallBack {

    void onCompleted();

    void onError(String error);

    void onProgress(int progress);
}
