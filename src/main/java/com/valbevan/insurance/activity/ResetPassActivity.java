/*
 * Lets a user change their password and then logs them in again with it. The confirm button checks
 * both fields and the network, then sends the old and new password with the encrypted user name to
 * the modify-password endpoint. A result of "1" triggers a second login request that stores the
 * returned user fields, the hashed password, the time and the session cookie, then opens
 * MainActivity. initView must run before setListener, because the listeners attach to views and
 * the popup built there; preferences is set between them and is only read later, in the login
 * callback.
 */
package com.valbevan.insurance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import java.util.Date;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassActivity extends BaseActivity{
    private EditText oldEtv,newEtv;
    private Button confirmBtn;
    private TextView titleTv;
    private ImageButton back_Iv;
    /**
     * Shared "UserInfo" preferences; assigned in onCreate and written by loginSoap with the user
     * name and the hashed password.
     */
    SharedPreferences preferences;
    /**
     * Views inside the popup layout, found by init_car_conmon_popu, not by the activity's
     * findViewById.
     */
    private TextView car_common_Login_mine,car_common_Login_tv;
    private LinearLayout car_common_Login,car_common_home;
    private ImageButton btn_more;
    private PopupWindow popupWindow;
    private View popview;
    private LinearLayout set_pwd_ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_reset_pass);

        initView();
        preferences = getApplicationContext().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        setListener();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.tv_find_pass_title);
        back_Iv = (ImageButton) findViewById(R.id.btn_pass_back);
        oldEtv = (EditText) findViewById(R.id.et_old_pass);
        newEtv = (EditText) findViewById(R.id.et_new_pass);
        confirmBtn = (Button) findViewById(R.id.btn_confirm_reset);
        set_pwd_ll = (LinearLayout) findViewById(R.id.set_pwd_ll);
        titleTv.setText(R.string.reset_pwd);
        btn_more = (ImageButton) findViewById(R.id.btn_more_reset);
        // The popup is built once here and reused; the more button's listener only updates its
        // labels and shows it.
        popupWindow = new PopupWindow();
        popview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.car_conmon_popu, null);
        // Children are wired before the view becomes the popup content, so the field references
        // are set before any click can reach them.
        init_car_conmon_popu(popview);
        popupWindow.setContentView(popview);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus a non-null (here fully transparent) background lets the popup close on an
        // outside touch or the back key.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        btn_more.setVisibility(View.VISIBLE);



    }
    private void setListener(){
        // Returning true consumes touches that reach this layout itself, so they do not fall
        // through to whatever lies behind it.
        set_pwd_ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        back_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newEtv.getText().toString().trim();
                // Checks run in order (old field, new field, network), and the first failure shows
                // its toast and stops. isEmpty sees the untrimmed text, so whitespace-only input
                // passes here and is sent as an empty string after changePass trims it.
                if (TextUtils.isEmpty(oldEtv.getText())){
                    showToast("请输入旧密码！");
                    return;
                }
                if (TextUtils.isEmpty(newEtv.getText())){
                    showToast("请输入新密码！");
                    return;
                }
                if (!Util.isNetworkConnected(getApplicationContext())){
                    showToast("网络中断,请检查你的网络连接");
                    return;
                }
                changePass();

            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is chosen each time the menu opens, so it follows login changes made
                // while this screen is alive.
                if (UserUtil.isLogin(getApplicationContext())){
                    car_common_Login_mine.setVisibility(View.VISIBLE);
                    car_common_Login_tv.setVisibility(View.GONE);
                }else{
                    car_common_Login_mine.setVisibility(View.GONE);
                    car_common_Login_tv.setVisibility(View.VISIBLE);
                }
                // Drops the popup below the button, shifted 50 px to the right.
                popupWindow.showAsDropDown(btn_more,50,0);

            }
        });
    }
    //请求接口，更改密码。
    private void changePass() {
        String Url="";
        String user="";
        String _newPwd=newEtv.getText().toString().trim();
        String _oldPwd = oldEtv.getText().toString().trim();
        try {
            // If encryption throws, user stays "" and the request still goes out with an empty
            // userName.
            user = Util.EncryptAsDoNet(UserUtil.getUser(getApplicationContext()), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both passwords are trimmed and percent-encoded; the user name is added exactly as the
        // encryption returns it.
        Url = "https://interface.insurer.example/api/ModifyPassword"+"?userName="+user+"&_newPwd="+Uri.encode(_newPwd)+"&_oldPwd="+Uri.encode(_oldPwd);

        // The tag lets OkGo cancel this request by name, and the Authorization header comes from
        // InsService.parse().
        OkGo.getInstance().<String>get(Url)
                .tag("ModifyPassword")
                .headers("Authorization",InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseData = response.body().toString();
                        Log.e("MODIFY_PASSWORD",responseData);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseData);
                            // getString throws JSONException when a key is absent; the catch below
                            // only prints it, so the user sees no message.
                            String state  = jsonObject.getString("State");
                            String msg = jsonObject.getString("Message");
                            String rlt = jsonObject.getString("Result");
                            // Only state "10200" is handled; any other state ends silently.
                            if (state.equals("10200")){
                                if (rlt!=null ){
                                    // Result codes map to toasts: 1 success, 0 wrong old password,
                                    // -1 decryption failure, 2 server error, -2 password rejected.
                                    // Any other value shows nothing.
                                    if (rlt.equals("1")){
                                        showToast("密码修改成功！");
                                        // Passes the raw field text; loginSoap trims it before
                                        // hashing, so the hash matches the trimmed password that
                                        // was just sent.
                                        loginSoap(UserUtil.getUser(getApplicationContext()), newEtv.getText().toString());
                                    }else if (rlt.equals("0")){
                                        showToast("原密码错误！");
                                    }else if (rlt.equals("-1")){
                                        showToast("解密失败！");
                                    }else if (rlt.equals("2")){
                                        showToast("服务器错误！");
                                    }else if (rlt.equals("-2")){
                                        showToast("密码不合要求！");
                                    }

                                }else{
                                    showToast("校验失败！");
                                }



                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }
    /**
     * Both popup entries share one Listener instance, which tells them apart by view id.
     */
    private void init_car_conmon_popu(View contentView) {
        car_common_Login = (LinearLayout) contentView.findViewById(R.id.car_common_Login);
        car_common_Login_tv = (TextView) contentView.findViewById(R.id.car_common_Login_tv);
        car_common_Login_mine = (TextView) contentView.findViewById(R.id.car_common_Login_mine);
        car_common_home = (LinearLayout) contentView.findViewById(R.id.car_common_home);
        Listener listener = new Listener();
        car_common_Login.setOnClickListener(listener);
        car_common_home.setOnClickListener(listener);
    }
    /**
     * Both menu entries open MainActivity and close the popup; login state does not change where
     * they lead.
     */
    private class Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.car_common_Login:
                case R.id.car_common_home:
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();

                    break;

            }
        }
    }
    /**
     * Logs in with the new password and refreshes every stored credential and the session cookie
     * from the reply.
     */
    private void loginSoap(String username, String pass) {

        String user="";
        try {
            user = Util.EncryptAsDoNet(username, Consts.DES_KEY);
            Log.e("enc",user+"```````eeeee```");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spaces in the device model become underscores, so it can sit in the query string
        // unencoded.
        String phoneType = Build.MODEL.replace(" ","_");
        // The password is normalised as trim, lowercase, MD5, uppercase hex; for example " Abc"
        // and "abc" give the same value.
        String password = Util.getMD5(pass.trim().toLowerCase()).toUpperCase();
        String address = "https://interface.insurer.example/api/LoginNewB"+"?userName="+user+"&password="+password+"&UUid="+Util.getMyUUID(ResetPassActivity.this)+"&PhoneType="+phoneType;
        OkGo.getInstance().<String>get(address)
                .tag("LoginNewB")
                .headers("Authorization", InsService.parse())
                .headers("User-Agent", Consts.HTTP_USER_AGENT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject;
                        String data = response.body().toString();
                        Log.e("LOGIN",data.toString());
                        try {
                            jsonObject = new JSONObject(data);
                            String state  = jsonObject.getString("State");
                            String msg = jsonObject.getString("Message");
                            String rlt = jsonObject.getString("Result");
                            if (state.equals("10200")){
                                // Result is itself a JSON string carrying code and message.
                                JSONObject lrjson = new JSONObject(rlt);
                                String  code = lrjson.getString("code");
                                String message = lrjson.getString("message");

                                if (code!=null && code.equals("1")){
                                    String userData ="";
                                    try {
                                        // message decrypts to pipe-separated fields; field 1 is
                                        // saved as the user and field 3 as the user ID. With fewer
                                        // than four fields the array access throws and the broad
                                        // catch swallows it. With exactly two fields, the user is
                                        // already saved before that happens.
                                        userData = Util.DecryptDoNet(message, Consts.DES_KEY);
                                        // split takes a regex, so the pipe has to be escaped.
                                        String[] userFields =userData.split("\\|");
                                        UserUtil.saveUser(getApplicationContext(),userFields[1]);
                                        UserUtil.saveUserID(getApplicationContext(),userFields[3]);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // These saves run even when decryption failed, so name, hash
                                    // and time are always refreshed when code is "1".
                                    UserUtil.saveUserName(getApplicationContext(),username);
                                    UserUtil.savePassword(getApplicationContext(),password);
                                    UserUtil.saveTime(getApplicationContext(),new Date().getTime() + "");//记录时间


                                    // Credentials are mirrored into the "UserInfo" preferences;
                                    // commit writes synchronously.
                                    SharedPreferences.Editor edit = preferences.edit();
                                    edit.putString("user",username);
                                    edit.putString("pass",password);
                                    edit.commit();
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);

                                    intent.putExtra("type", "0");
                                    startActivity(intent);
                                }
                                // Cookie capture runs whenever state is "10200", even if code was
                                // not "1". Only cookies whose text starts with the session-id name
                                // are kept, and several matches are joined with no separator.
                                List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
                                StringBuilder sb = new StringBuilder();
                                for (Cookie cookie : cookies){
                                    if (cookie.toString().startsWith("ASP.NET_SessionId")){
                                        sb.append(cookie.toString());
                                    }
                                }
                                String cookie = sb.toString();
                                UserUtil.saveCookie(getApplicationContext(),cookie);

                                // The same cookie string is stored twice, through UserUtil and in
                                // the separate "cookie" preferences.
                                SharedPreferences my_cookie = getApplicationContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = my_cookie.edit();
                                edit.putString("cookie",cookie);
                                Log.e("login_cookie","first_login");
                                edit.commit();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }
}
