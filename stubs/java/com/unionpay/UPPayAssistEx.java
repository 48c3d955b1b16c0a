// Stand-in for the UnionPay SDK's com.unionpay.UPPayAssistEx, a billing service that is not
// rebuilt here. It answers "unpaid": this device offers no SE pay (getSEPayInfo calls onError),
// and a started payment ends at once in failure: the calling activity gets onActivityResult
// with extra "pay_result" = "fail", as the UnionPay plugin's result would come.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final String TAG = "UPPayAssistEx";
    private static final int REQUEST_CODE_PAY = 10;

    private UPPayAssistEx() {
    }

    /** Always answers through callback.onError; returns 0 (query accepted). */
    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onError(null, null, "-1", "no SE pay on this device"));
        return 0;
    }

    /** Returns 0; an Activity caller then receives the "fail" result. */
    public static int startSEPay(Context context, String spId, String sysProvider, String tn, String mode, String seType) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE_PAY, Activity.RESULT_OK, data);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "could not deliver the payment result", e);
            }
        });
        return 0;
    }
}
