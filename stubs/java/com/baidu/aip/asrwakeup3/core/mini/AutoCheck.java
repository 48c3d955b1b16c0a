// Stand-in for the Baidu speech demo core's AutoCheck: checks what speech input would need on this
// device (the RECORD_AUDIO permission, a microphone) and notes that no speech engine is built in;
// checkAsr posts the result to the Handler as what=100 with this AutoCheck as obj, and
// obtainErrorMessage returns the findings.
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.Map;

public class AutoCheck {

    private static final int WHAT_CHECKED = 100;

    private final Context context;
    private final Handler handler;
    private String errorMessage = "";

    public AutoCheck(Context context, Handler handler, boolean offline) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * This stub reads neither params nor the offline flag, while the library's AutoCheck checks
     * the credentials in params and, when offline is set, the offline files.
     */
    public void checkAsr(Map<String, Object> params) {
        StringBuilder found = new StringBuilder();
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            found.append("RECORD_AUDIO is not granted; ");
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            found.append("this device has no microphone; ");
        }
        found.append("no speech engine is built in: recognition reports that nothing was heard");
        synchronized (this) {
            errorMessage = found.toString();
        }
        handler.sendMessage(handler.obtainMessage(WHAT_CHECKED, this));
    }

    public synchronized String obtainErrorMessage() {
        return errorMessage;
    }
}
