// Stand-in for the Tencent X5 web engine's com.tencent.smtt.sdk.ValueCallback: the callback
// the app's file chooser and cookie calls receive a value through (like android.webkit.ValueCallback).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
