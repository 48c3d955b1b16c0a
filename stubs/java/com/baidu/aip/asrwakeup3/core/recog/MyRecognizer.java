// Stand-in for the Baidu speech demo core's MyRecognizer, a recogniser with no microphone and no
// speech engine here: each start(params) is answered through the listener that nothing was heard
// (code 3101), then that recognition finished. stop and cancel are accepted; after release the
// recogniser answers nothing more. Any number of recognisers may exist at once.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;

import java.util.Map;

public class MyRecognizer {

    private static final int ERROR_NO_SPEECH = 3101;

    private final MessageStatusRecogListener listener;
    private boolean released;

    public MyRecognizer(Context context, MessageStatusRecogListener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        if (released) {
            return;
        }
        // Both callbacks run at once on the caller's thread, before start returns, whereas the
        // library's events arrive later.
        listener.onAsrError(ERROR_NO_SPEECH);
        listener.onAsrFinish();
    }

    public void stop() {
    }

    public void cancel() {
    }

    public void release() {
        released = true;
    }
}
