/*
 * Logs in again in the background with a stored user name and password. It encrypts the name,
 * sends one GET to LoginNewB, and on a success reply saves the session cookie, user, user id and
 * login time through UserUtil. There is no result callback, so callers see the outcome only
 * through what UserUtil has stored.
 */
package com.valbevan.insurance.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

import okhttp3.Cookie;

/**
 * Silent re-login with the saved account, the same LoginNewB call as LoginActivity's password
 * login.
 */
public class LoginUtil {

    /**
     * password is the stored one, already MD5-hashed and upper case, so it is sent as it is. On
     * code "1" the session cookie, user, user id and login time are saved; anything else leaves
     * the saved login unchanged.
     */
    public static void loginSoap(Activity activity, String user, String password) {
        // The response callback uses the application context, so it keeps no reference to the
        // activity after the request returns.
        final Context context = activity.getApplicationContext();
        String encryptedUser = "";
        // If encryption throws, the error is printed and the request is still sent, with userName
        // left blank.
        try {
            encryptedUser = Util.EncryptAsDoNet(user, Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spaces in the model name become underscores, so "Pixel 7" becomes "Pixel_7", because the
        // value goes straight into the query text.
        String phoneType = Build.MODEL.replace(" ", "_");
        // This host is one of ServerSetting's hosts, so the request is redirected whenever the
        // insurer.server property is set.
        String loginUrl = "https://interface.insurer.example/api/LoginNewB?userName=" + encryptedUser + "&password=" + password + "&UUid=" + Util.getMyUUID(activity) + "&PhoneType=" + phoneType;
        OkGo.getInstance()
                .<String>get(loginUrl)
                .tag("LoginNewB")
                .headers("User-Agent", Consts.HTTP_USER_AGENT)
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e("LOGIN", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing State or Result key throws JSONException, which is
                            // printed, and nothing is saved.
                            String state = jsonObject.getString("State");
                            String result = jsonObject.getString("Result");
                            // Result is itself JSON text and is parsed a second time. Any State
                            // other than "10200" ends the callback silently.
                            if (state.equals("10200")) {
                                JSONObject loginResult = new JSONObject(result);
                                String code = loginResult.getString("code");
                                String message = loginResult.getString("message");
                                if (code.equals("1")) {
                                    // The store holds cookies from every host. Only those whose
                                    // full string form starts with the session cookie's name are
                                    // kept, attributes included, and several matches are joined
                                    // with no separator.
                                    List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
                                    StringBuilder sb = new StringBuilder();
                                    for (Cookie cookie : cookies) {
                                        if (cookie.toString().startsWith("ASP.NET_SessionId")) {
                                            sb.append(cookie.toString());
                                        }
                                    }
                                    UserUtil.saveCookie(context, sb.toString());
                                    try {
                                        // The decrypted message is split on "|", so "a|b|c|d"
                                        // saves user "b" and id "d". Fewer than four fields throw
                                        // inside this try, so with two or three fields the user is
                                        // saved but the id is not.
                                        String userInfo = Util.DecryptDoNet(message, Consts.DES_KEY);
                                        String[] userFields = userInfo.split("\\|");
                                        UserUtil.saveUser(context, userFields[1]);
                                        UserUtil.saveUserID(context, userFields[3]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The time is saved whenever code is "1", even if decryption
                                    // failed, as milliseconds since the epoch in text.
                                    UserUtil.saveTime(context, "" + (new Date()).getTime());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
