// Stand-in for the Baidu speech demo core's MessageStatusRecogListener: turns recogniser events
// into status strings posted to the caller's Handler (msg.obj), in the format SearchActivity
// parses: "[asr.partial]SpeechCode-<code>" and "[asr.finish]SpeechFinish".
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;

public class MessageStatusRecogListener {

    private static final int STATUS_ERROR = 1;
    private static final int STATUS_FINISHED = 2;

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    /** Recognition ended with an error code (e.g. 3101: no speech heard). */
    public void onAsrError(int errorCode) {
        send(STATUS_ERROR, "[asr.partial]SpeechCode-" + errorCode);
    }

    /** Recognition is over. */
    public void onAsrFinish() {
        send(STATUS_FINISHED, "[asr.finish]SpeechFinish");
    }

    private void send(int status, String text) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(status, text));
        }
    }
}
