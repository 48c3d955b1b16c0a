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
        final Context context = activity.getApplicationContext();
        String p = "";
        try {
            p = Util.EncryptAsDoNet(user, Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String Phone_Type = Build.MODEL.replace(" ", "_");
        String loginUrl = "https://interface.insurer.example/api/LoginNewB?userName=" + p + "&password=" + password + "&UUid=" + Util.getMyUUID(activity) + "&PhoneType=" + Phone_Type;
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
                            String state = jsonObject.getString("State");
                            String Result = jsonObject.getString("Result");
                            if (state.equals("10200")) {
                                JSONObject jsonObject1 = new JSONObject(Result);
                                String code = jsonObject1.getString("code");
                                String resnames = jsonObject1.getString("message");
                                if (code.equals("1")) {
                                    List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
                                    StringBuilder sb = new StringBuilder();
                                    for (Cookie cookie : cookies) {
                                        if (cookie.toString().startsWith("ASP.NET_SessionId")) {
                                            sb.append(cookie.toString());
                                        }
                                    }
                                    UserUtil.saveCookie(context, sb.toString());
                                    try {
                                        String data_pass = Util.DecryptDoNet(resnames, Consts.DES_KEY);
                                        String[] pass_name = data_pass.split("\\|");
                                        UserUtil.saveUser(context, pass_name[1]);
                                        UserUtil.saveUserID(context, pass_name[3]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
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
