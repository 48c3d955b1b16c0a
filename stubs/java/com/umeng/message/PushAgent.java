// Stand-in for Umeng push's com.umeng.message.PushAgent: no push service is reached from here;
// setAlias is accepted and reports success to its callback.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (callBack != null) {
            // Answers at once, on the caller's thread, rather than after a server reply as Umeng
            // does.
            callBack.onMessage(true, "alias " + alias + " of type " + aliasType + " accepted");
        }
    }
}
