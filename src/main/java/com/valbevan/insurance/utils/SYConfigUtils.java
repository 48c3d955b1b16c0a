/*
 * Asks the one-tap login SDK about the device's number and records in Consts.SIM_ISOK whether it
 * is usable. When it is not usable, it opens LoginActivity carrying the caller's key/value extra.
 */
package com.valbevan.insurance.utils;

import android.content.Context;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.valbevan.insurance.activity.LoginActivity;

/**
 * 闪验一键登录：本机号码不可用时转到登录页（带上调用方的参数）
 */
public class SYConfigUtils {

    public static void SYFlashLogin(Context context, String key, String value, String from) {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                // Only result code 1022 counts as usable; the result string is not read.
                Consts.SIM_ISOK = code == 1022;
                if (!Consts.SIM_ISOK) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra(key, value);
                    // Needed because context may be a non-activity context, and from such a
                    // context an activity can only be started in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
