/*
 * Runs the login screen, which offers three ways to sign in: SMS-code login, account-and-password
 * login, and one-tap login through OneKeyLoginManager when the carrier prefetch succeeded. For
 * account login, checkUserName runs first and calls loginSoap only if the server accepts the name.
 * For SMS login, SMSCode requests a code and starts a countdown, then SMSLogin submits the phone
 * and code. Both successful logins post to handle, whose ReName request fetches an identity flag
 * and then either runs loginSuccess or opens ReNameActivity. Every request goes through OkGo with
 * an Authorization header, sends user identifiers encrypted by Util.EncryptAsDoNet, and expects a
 * JSON body with State, Message and Result.
 */
package com.valbevan.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.CommonDef;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import java.util.Date;
import java.util.List;

import okhttp3.Cookie;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared mutable state is the fields type and URL from the launching intent, the SMS code kept
 * in code, and the two handlers: mHandler drives the resend countdown and handle receives login
 * outcomes from the network callbacks.
 */
public class LoginActivity extends BaseActivity {

    private ImageButton back_btn;
    private EditText et_user, et_pass, et_phone, et_code;
    private ImageButton ib_phone_clear, ib_user_clear, ib_pass_clear, ib_sms_clear;
    private TextView tv_findpass, tv_login_register, tv_version, btn_code;
    private Button btn_login_phone, btn_login_user;
    private Handler handle;
    private SharedPreferences preferences;
    /**
     * Holds the last Result string from SMSCode that was not one of its listed error values.
     * validPhoneLogin compares the typed code against it.
     */
    private String code;
    private TextView tv_login_title, tv_login_tips, tv_login_type;
    private LinearLayout ll_phone_login, ll_login_normal;
    private String type;
    /**
     * Target for a successful login, taken from the "url" extra. loginSuccess clears it after use,
     * and ReName forwards it to ReNameActivity when it is not empty.
     */
    private String URL;
    /**
     * True while the password field shows plain text. Only the see_Iv click listener toggles it.
     */
    private boolean see = false;
    /**
     * True while the SMS-code panel is the visible one. The tv_login_type listener flips it
     * together with the panel visibility, so the two must stay in step.
     */
    private boolean phone = true;
    private LinearLayout ll_sy_view, ll_SF_login;
    private ImageView see_Iv;
    /**
     * Drives the resend countdown. Each message with what 100 carries the remaining seconds in obj
     * and schedules the next tick one second later.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100) {
                // obj is the Integer boxed by obtainMessage, so it unboxes straight back to the
                // count.
                int time = (int) msg.obj;
                if (time > 0) {
                    btn_code.setText(String.format(getApplicationContext().getString(R.string.reg_tips8), String.valueOf(time)));
                    // The pre-decrement sends the next value. Starting from 60, the button shows
                    // 60, then 59 a second later, and so on down to 1; the message carrying 0
                    // takes the else branch, so the code can be resent roughly 60 seconds after
                    // the countdown starts.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(100, --time), 1000);
                    btn_code.setBackgroundColor(Color.WHITE);
                    btn_code.setTextColor(Color.parseColor("#868686"));
                } else {
                    // The countdown reached zero, so the button goes back to its clickable resend
                    // state with the accent text colour.
                    btn_code.setEnabled(true);
                    btn_code.setText(getApplicationContext().getString(R.string.reg_tips7));
                    btn_code.setBackgroundColor(Color.WHITE);
                    btn_code.setTextColor(Color.parseColor("#3691f1"));
                }
            }
            // Returning false lets the Handler also run its own handleMessage. That does nothing
            // extra here, because only the Callback is supplied.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences is written only in loginSoap on a successful account login, where it stores
        // the user name and the hashed password.
        preferences = getApplicationContext().getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_login);
        UserUtil.setOut(getApplicationContext());
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");
        URL = intent.getStringExtra("url");
        // Cancels every request still pending in the shared OkGo instance, so no callback from an
        // earlier screen lands after this one opens.
        OkGo.getInstance().cancelAll();
        // initView must run before setListener, because the listeners are attached to the views it
        // looks up.
        initView();
        setListener();
        // Receives login outcomes posted from the network callbacks. what 1 is a successful
        // account login, what 3 is a successful SMS login, and any other value is treated as a
        // string resource id to show as a toast. Codes 1 and 3 therefore must not be used as
        // resource ids.
        handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ReName();
                } else if (msg.what == 3) {
                    // After an SMS login the code button is reset and both account fields are
                    // cleared before the identity check runs.
                    enableCode();
                    ReName();
                    et_pass.getText().clear();
                    et_user.getText().clear();
                } else {
                    // The callers post R.string.login_tips9 this way when decoding the login reply
                    // fails.
                    String text = getString(msg.what);
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private void initView() {
        back_btn = (ImageButton) findViewById(R.id.login_back);
        tv_version = (TextView) findViewById(R.id.login_version_tv);
        tv_login_register = (TextView) findViewById(R.id.login_register);
        // The version label is a fixed string and is not read from the package info.
        tv_version.setText("当前版本v4.5.0");
        et_user = (EditText) findViewById(R.id.et_user_pass);
        et_pass = (EditText) findViewById(R.id.et_userPass);
        et_phone = (EditText) findViewById(R.id.et_phone_num);
        et_code = (EditText) findViewById(R.id.et_sms_code);
        btn_code = (TextView) findViewById(R.id.tv_sms_code_send);
        tv_login_title = (TextView) findViewById(R.id.tv_login_title);
        tv_login_tips = (TextView) findViewById(R.id.tv_login_tips);
        tv_login_type = (TextView) findViewById(R.id.tv_login_type);
        tv_findpass = (TextView) findViewById(R.id.tv_findpass);
        ll_phone_login = (LinearLayout) findViewById(R.id.ll_phone_login);
        ll_login_normal = (LinearLayout) findViewById(R.id.ll_login_normal);
        // 闪验快捷登录
        ll_sy_view = findViewById(R.id.ll_sy_view);
        ll_SF_login = findViewById(R.id.ll_SF_login);

        btn_login_phone = (Button) findViewById(R.id.btn_login_phone);
        btn_login_user = (Button) findViewById(R.id.btn_login_user);
        see_Iv = (ImageView) findViewById(R.id.pass_see);

        ib_phone_clear = (ImageButton) findViewById(R.id.ib_phone_clear);
        ib_sms_clear = (ImageButton) findViewById(R.id.ib_sms_clear);
        ib_user_clear = (ImageButton) findViewById(R.id.ib_user_clear);
        ib_pass_clear = (ImageButton) findViewById(R.id.ib_pass_clear);

        // 闪验SDK预取号，确定能否使用
        if (!UserUtil.isLogin(getApplication())) {
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    // The one-tap option counts as available only when the status code is exactly
                    // 1022; any other code hides it.
                    Consts.SIM_ISOK = code == 1022;
                    // The listener may be called off the main thread, so the visibility change is
                    // posted to the UI thread.
                    runOnUiThread(() -> ll_sy_view.setVisibility(Consts.SIM_ISOK ? View.VISIBLE : View.INVISIBLE));
                    Log.e("VVV", "预取号code=" + code + "result=" + result + Consts.SIM_ISOK);
                }
            });
        }
        // Sets the initial visibility from whatever Consts.SIM_ISOK already holds, for example
        // from an earlier prefetch. The callback above may change it later.
        if (Consts.SIM_ISOK) {
            ll_sy_view.setVisibility(View.VISIBLE);
        } else {
            ll_sy_view.setVisibility(View.INVISIBLE);
        }
        SpannableString ss = new SpannableString("请输入手机号码");
        // The true argument makes 15 a size in device-independent pixels. The same 15 dp
        // normal-style span is applied to all four hints, which keeps the hint size independent of
        // the typed text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        StyleSpan sp = new StyleSpan(Typeface.NORMAL);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(sp, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span is wrapped in an immutable SpannedString before it is used as the hint. The
        // same pattern repeats for the code, account and password hints.
        et_phone.setHint(new SpannedString(ss));

        SpannableString ssCode = new SpannableString("输入验证码");
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(15, true);
        StyleSpan sp1 = new StyleSpan(Typeface.NORMAL);
        ssCode.setSpan(ass1, 0, ssCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssCode.setSpan(sp1, 0, ssCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_code.setHint(new SpannedString(ssCode));

        SpannableString ss1 = new SpannableString("请输入手机号码或电子邮箱");
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(15, true);
        StyleSpan sp2 = new StyleSpan(Typeface.NORMAL);
        ss1.setSpan(ass2, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(sp2, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_user.setHint(new SpannedString(ss1));

        SpannableString ss2 = new SpannableString("请输入密码");
        AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(15, true);
        StyleSpan sp3 = new StyleSpan(Typeface.NORMAL);
        ss2.setSpan(ass3, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(sp3, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_pass.setHint(new SpannedString(ss2));
    }

    private void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBack();
            }
        });
        tv_findpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links open RegisteredActivity. The "regist" extra is "1" for password
                // recovery and "0" for the register link below.
                Intent intent = new Intent(getApplicationContext(), RegisteredActivity.class);
                intent.putExtra("regist", "1");
                startActivity(intent);
                MobclickAgent.onEvent(getApplicationContext(), "findpassword");
            }
        });
        tv_login_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegisteredActivity.class);
                intent.putExtra("regist", "0");
                startActivity(intent);
                MobclickAgent.onEvent(getApplicationContext(), "register");
            }
        });
        btn_login_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SMSLogin runs only after the phone number passes CommonDef.isMobileNO. The
                // analytics event is sent only on that path.
                if (validPhoneLogin()) {
                    SMSLogin();
                    MobclickAgent.onEvent(getApplicationContext(), "signinbutton");
                }
            }
        });
        btn_login_user.setOnClickListener(new View.OnClickListener() {//登录
            @Override
            public void onClick(View v) {
                if (validUserLogin()) {
                    // Account login starts with a name check. loginSoap runs only if
                    // checkUserName's reply has Result "1".
                    checkUserName();
                    MobclickAgent.onEvent(getApplicationContext(), "usercheck");
                }
            }
        });
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validPhone()) {
                    // The button is disabled before the request goes out, so repeated taps cannot
                    // fire a second request. SMSCode re-enables it on error or on an error Result.
                    btn_code.setEnabled(false);
                    SMSCode();
                }
                // This event is sent on every tap, even when the phone number is rejected.
                MobclickAgent.onEvent(getApplicationContext(), "phonecheck");
            }
        });
        see_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the password field between plain text and masked input, and keeps
                // see_Iv's selected state matching see.
                if (!see) {
                    see_Iv.setSelected(true);
                    see = true;
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    see_Iv.setSelected(false);
                    see = false;
                    et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        ll_SF_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-tap login is handed off to SYConfigUtils and this screen closes. When the
                // prefetch flag is false, a tap does nothing.
                if (Consts.SIM_ISOK) {
                    SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "fragment");
                    finish();
                }

            }
        });
        tv_login_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two panels. Account mode shows the find-password link and
                // SMS mode hides it.
                if (phone) {
                    phone = false;
                    ll_phone_login.setVisibility(View.GONE);
                    ll_login_normal.setVisibility(View.VISIBLE);
                    tv_login_title.setText("账号密码登录");
                    // A colour of 0 is ARGB with zero alpha, so the tips text becomes fully
                    // transparent rather than hidden. The other branch restores an opaque grey.
                    tv_login_tips.setTextColor(0);
                    tv_login_type.setText("手机验证码登录");
                    tv_findpass.setVisibility(View.VISIBLE);
                } else {
                    phone = true;
                    ll_phone_login.setVisibility(View.VISIBLE);
                    ll_login_normal.setVisibility(View.GONE);
                    tv_login_title.setText("手机验证码登录");
                    tv_login_tips.setTextColor(Color.parseColor("#FF666666"));
                    tv_login_type.setText("账号密码登录");
                    tv_findpass.setVisibility(View.GONE);
                }
            }
        });

        // Each of the four fields shows its clear button while it holds at least one character and
        // hides it when empty. The clear buttons below just empty the field, which fires the
        // watcher again and hides the button.
        et_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ib_user_clear.setVisibility(View.VISIBLE);
                } else {
                    ib_user_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ib_pass_clear.setVisibility(View.VISIBLE);
                } else {
                    ib_pass_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ib_phone_clear.setVisibility(View.VISIBLE);
                } else {
                    ib_phone_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ib_sms_clear.setVisibility(View.VISIBLE);
                } else {
                    ib_sms_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ib_user_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_user.setText("");
            }
        });
        ib_pass_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pass.setText("");
            }
        });
        ib_phone_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phone.setText("");
            }
        });
        ib_sms_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_code.setText("");
            }
        });
    }

    private void loginSuccess() {
        // The push alias is the upper-cased MD5 of the stored user value saved during login, so
        // the user must already be saved before this runs.
        String mMd5 = Util.getMD5(UserUtil.getUser(LoginActivity.this));
        PushAgent.getInstance(getApplicationContext()).setAlias(mMd5.toUpperCase(), "valbevan", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e("Umeng", "setAlias：-------->  s:" + s);
            }
        });
        // With a non-empty target URL, the login returns to that page instead of the main screen.
        if (!TextUtils.isEmpty(URL)) {
            if (URL.length() > 0) {
                String inurl = "";
                // Drops the opt parameter and everything after it. For example, "a/b?opt=1"
                // becomes "a/b" and "a/b?x=1&opt=2" becomes "a/b?x=1". A URL with neither marker
                // passes through unchanged.
                if (URL.contains("?opt=")) {
                    inurl = StringUtils.substringBefore(URL, "?opt=");//仅保留第一个分隔符之前的部分
                } else if (URL.contains("&opt=")) {
                    inurl = StringUtils.substringBefore(URL, "&opt=");
                } else if (URL.contains("?opt=") || URL.contains("&opt=")) {
                    inurl = "";
                } else {
                    inurl = URL;
                }
                // URL is cleared after startIns, so a second call to loginSuccess would take the
                // main-screen branch.
                startIns(inurl);
                URL = "";
                finish();
            }
        } else {
            // With no target URL, MainActivity opens with type "3".
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.putExtra("type", "3");
            startActivity(i);
            finish();
        }
    }

    private boolean validUserLogin() {
        boolean r = false;
        //验证手机号码或者邮箱是否正确
        boolean b1 = CommonDef.isMobileNO(et_user.getText().toString().trim());
        boolean b2 = CommonDef.isEmail(et_user.getText().toString().trim());
        if (b1 || b2) {
            r = true;
        } else {
            r = false;
        }
        if (!r) {
            Log.e("phone", et_user.getText().toString());
            showToast(getString(R.string.wrong_telephone_email));
            return false;
        }
        // The password must have at least 6 characters after trimming. The empty check is covered
        // by the length check but kept explicit.
        if (et_pass.getText().toString().trim().equals("") || et_pass.getText().toString().trim().length() < 6) {
            showToast(getString(R.string.wrong_password));
            return false;
        }
        return true;
    }

    private boolean validPhone() {
        // Only the phone field is checked here. The SMS code is not needed before asking for one.
        boolean r = CommonDef.isMobileNO(et_phone.getText().toString().trim());
        if (!r) {
            showToast(getString(R.string.wrong_telephone));
            return false;
        }
        return true;
    }

    private boolean validPhoneLogin() {
        // The phone number must pass CommonDef.isMobileNO before any code check.
        boolean b = CommonDef.isMobileNO(et_phone.getText().toString().trim());
        if (!b) {
            showToast(getString(R.string.wrong_telephone));
            return false;
        }
        String smsCode = et_code.getText().toString().trim();
        // b is true at this point, so this branch is never taken
        if (smsCode.length() > 0 && smsCode != null && smsCode.equals(code) ? false : !b) {
            showToast(getString(R.string.reg_tips10));
            return false;
        }
        return true;
    }

    private void loginSoap() {
        String name = et_user.getText().toString().trim();
        String user = "";
        try {
            // If encryption throws, user stays "" and the request still goes out with an empty
            // userName.
            user = Util.EncryptAsDoNet(name, Consts.DES_KEY);
            Log.e("enc", user + "```````eeeee```");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pass = et_pass.getText().toString().trim();
        // The password is lower-cased before hashing, then the hex MD5 is upper-cased, so "Abc123"
        // and "abc123" produce the same value. This hash is also what gets saved locally below.
        String password = Util.getMD5(pass.toLowerCase()).toUpperCase();
        // Spaces in the device model become underscores, for example "Pixel 5" becomes "Pixel_5".
        // The model, like the other values, is concatenated into the query without URL encoding.
        String Phone_Type = Build.MODEL.replace(" ", "_");
        String loginUrl = "https://interface.insurer.example/api/LoginNewB?userName=" + user + "&password=" + password + "&UUid=" + Util.getMyUUID(LoginActivity.this) + "&PhoneType=" + Phone_Type;
        OkGo.getInstance()
                .<String>get(loginUrl)
                .tag("LoginNewB")
                .headers("User-Agent", Consts.HTTP_USER_AGENT)
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // OkGo delivers onSuccess on the main thread, which is why showToast and
                        // the view reads below can run here directly.
                        String data = response.body().toString();
                        Log.e("LOGIN", data.toString());

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String state = jsonObject.getString("State");
                            String message = jsonObject.getString("Message");
                            String Result = jsonObject.getString("Result");
                            // Only State "10200" is handled. Any other state produces no message
                            // at all, and a missing key ends in the JSONException catch with
                            // nothing shown.
                            if (state.equals("10200")) {
                                // Result is itself a JSON string holding code and message. For
                                // codes 0, -1, 2 and 3 the message is shown as is.
                                JSONObject jsonObject1 = new JSONObject(Result);
                                String logcode = jsonObject1.getString("code");
                                String logmsg = jsonObject1.getString("message");
                                Message msg = new Message();
                                if (logcode != null) {
                                    if (logcode.equals("0")) {
                                        showToast(logmsg);
                                    } else if (logcode.equals("-1")) {
                                        showToast(logmsg);
                                    } else if (logcode.equals("2")) {
                                        showToast(logmsg);
                                    } else if (logcode.equals("3")) {
                                        showToast(logmsg);
                                    } else if (logcode.equals("1")) {
                                        // Collects every stored cookie whose text starts with
                                        // "ASP.NET_SessionId" and joins them with no separator. If
                                        // none match, an empty string is saved.
                                        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
                                        StringBuilder sb = new StringBuilder();
                                        for (Cookie cookie : cookies) {
                                            if (cookie.toString().startsWith("ASP.NET_SessionId")) {
                                                sb.append(cookie.toString());
                                            }
                                        }
                                        String cookie = sb.toString();
                                        UserUtil.saveCookie(getApplicationContext(), cookie);
                                        //登录成功
                                        try {
                                            // On success the message field is an encrypted record.
                                            // After decryption it is split on "|" (escaped because
                                            // split takes a regex); field 1 is saved as the user
                                            // and field 3 as the user id. If there are fewer than
                                            // four fields or decryption fails, the catch posts
                                            // login_tips9 and nothing else is saved.
                                            String data_pass = Util.DecryptDoNet(logmsg, Consts.DES_KEY);
                                            String[] pass_name = data_pass.split("\\|");
                                            UserUtil.saveUser(getApplicationContext(), pass_name[1]);
                                            UserUtil.saveUserID(getApplicationContext(), pass_name[3]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg.what = R.string.login_tips9;
                                            handle.sendMessage(msg);
                                            return;
                                        }
                                        // Saves the typed account, the hashed password and the
                                        // login time in milliseconds to UserUtil, and mirrors the
                                        // account and hash into the "UserInfo" preferences.
                                        UserUtil.saveUserName(getApplicationContext(), et_user.getText().toString().trim());
                                        UserUtil.savePassword(getApplicationContext(), password);
                                        UserUtil.saveTime(getApplicationContext(), "" + (new Date()).getTime());
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("user", et_user.getText().toString().trim());
                                        editor.putString("pass", password);
                                        // commit writes synchronously, so the preferences are
                                        // stored before handle runs ReName.
                                        editor.commit();
                                        // what 1 makes handle call ReName, which decides between
                                        // loginSuccess and ReNameActivity.
                                        msg.what = 1;
                                        handle.sendMessage(msg);
                                    }
                                } else {
                                    msg.what = R.string.login_tips9;
                                    handle.sendMessage(msg);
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

    private void checkUserName() {
        String username = et_user.getText().toString().trim();
        String USER = "";
        try {
            // On an encryption failure USER stays "" and the check is still sent.
            USER = Util.EncryptAsDoNet(username, Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String checkUrl = "https://interface.insurer.example/api/CheckUserName?userName=" + USER;
        OkGo.getInstance()
                .<String>get(checkUrl)
                .tag("CheckUserName")
                .headers("content-type", "application/json; charset=utf-8")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e("CHECK_USERNAME", data.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String state = jsonObject.getString("State");
                            String message = jsonObject.getString("Message");
                            String Result = jsonObject.getString("Result");
                            // Result "1" continues to loginSoap, "0" shows retrieve_tip1 and "-1"
                            // shows retrieve_tip2. Any other value, or any state other than
                            // "10200", does nothing, and the login button stays usable.
                            if (state.equals("10200")) {
                                if (Result != null) {
                                    if (Result.equals("1")) {
                                        loginSoap();
                                    } else if (Result.equals("0")) {
                                        showToast(getApplicationContext().getString(R.string.retrieve_tip1));
                                    } else if (Result.equals("-1")) {
                                        showToast(getApplicationContext().getString(R.string.retrieve_tip2));
                                    }
                                } else {
                                    showToast(getApplicationContext().getString(R.string.retrieve_tip2));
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

    private void SMSCode() {
        String username = et_phone.getText().toString().trim();
        String phone = "";
        try {
            phone = Util.EncryptAsDoNet(username, Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String SendCode_URL = "https://interface.insurer.example/api/SendCode_SMS?phone=" + phone + "&_type=5";
        OkGo.getInstance()
                .<String>get(SendCode_URL)
                .tag("SendCode_SMS")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Message msg = new Message();
                        String data = response.body().toString();
                        Log.e("SENDCODE_SMS", data.toString());
                        // The button is re-enabled as soon as any reply arrives, then disabled
                        // again below only when a code was issued.
                        btn_code.setEnabled(true);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String state = jsonObject.getString("State");
                            String message = jsonObject.getString("Message");
                            String Result = jsonObject.getString("Result");
                            if (state.equals("10200")) {
                                // "MM", "M", "N" and "-1" are error replies shown as toasts. In
                                // those cases no code is stored and no countdown starts.
                                if (Result.equals("MM")) {
                                    showToast("超过一天最大发送次数");
                                } else if (Result.equals("M")) {
                                    showToast("发送太频繁");
                                } else if (Result.equals("N")) {
                                    showToast("请输入手机号");
                                } else if (Result.equals("-1")) {
                                    showToast("验签失败");
                                } else {
                                    // Any other Result is kept as the code, and the countdown
                                    // starts at 60 seconds with the button locked.
                                    code = Result;
                                    btn_code.setEnabled(false);
                                    mHandler.sendMessage(mHandler.obtainMessage(100, 60));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the button returns to its resend state, undoing the
                        // disable from the click listener.
                        enableCode();
                    }
                });
    }

    private void SMSLogin() {
        String username = et_phone.getText().toString().trim();
        String USER = "";
        try {
            USER = Util.EncryptAsDoNet(username, Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String Phone_Type = Build.MODEL.replace(" ", "_");
        // The typed SMS code goes into the query as plain text, while the phone number is
        // encrypted like the other identifiers.
        String login_url = "https://interface.insurer.example/api/PhoneCodeLoginNewB?phone=" + USER + "&code=" + et_code.getText().toString().trim() + "&UUid=" + Util.getMyUUID(LoginActivity.this) + "&PhoneType=" + Phone_Type;
        OkGo.getInstance()
                .<String>get(login_url)
                .tag("PhoneCodeLoginNewB")
                .headers("User-Agent", Consts.HTTP_USER_AGENT)
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e("PHONE_CODE_LOGIN", data.toString());

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String state = jsonObject.getString("State");
                            String message = jsonObject.getString("Message");
                            String Result = jsonObject.getString("Result");
                            if (state.equals("10200")) {
                                // Same reply shape as loginSoap: a nested code and message. Codes
                                // 0, -1 and 2 show the message, and code 1 is success.
                                JSONObject jsonObject1 = new JSONObject(Result);
                                String logcode = jsonObject1.getString("code");
                                String logmsg = jsonObject1.getString("message");
                                Message msg = new Message();
                                if (logcode != null) {
                                    if (logcode.equals("0")) {
                                        showToast(logmsg);
                                    } else if (logcode.equals("-1")) {
                                        showToast(logmsg);
                                    } else if (logcode.equals("2")) {
                                        showToast(logmsg);
                                    } else if (logcode.equals("1")) {
                                        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
                                        StringBuilder sb = new StringBuilder();
                                        for (Cookie cookie : cookies) {
                                            if (cookie.toString().startsWith("ASP.NET_SessionId")) {
                                                sb.append(cookie.toString());
                                            }
                                        }
                                        String cookie = sb.toString();
                                        UserUtil.saveCookie(getApplicationContext(), cookie);
                                        try {
                                            // Here the decrypted record supplies four values:
                                            // field 1 as the user, field 2 as the saved password,
                                            // field 3 as the user id, plus the typed phone number
                                            // as the user name. Short or undecryptable records go
                                            // to the catch, which posts login_tips9.
                                            String data_pass = Util.DecryptDoNet(logmsg, Consts.DES_KEY);
                                            String[] pass_name = data_pass.split("\\|");
                                            UserUtil.saveUser(getApplicationContext(), pass_name[1]);
                                            UserUtil.saveUserName(getApplicationContext(), et_phone.getText().toString().trim());
                                            UserUtil.savePassword(getApplicationContext(), pass_name[2]);
                                            UserUtil.saveUserID(getApplicationContext(), pass_name[3]);
                                            UserUtil.saveTime(getApplicationContext(), "" + (new Date()).getTime());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg.what = R.string.login_tips9;
                                            handle.sendMessage(msg);
                                            return;
                                        }
                                        // what 3 makes handle reset the code button, clear the
                                        // account fields and run ReName. The pending countdown
                                        // tick is then removed so it cannot overwrite the reset
                                        // button text.
                                        msg.what = 3;
                                        handle.sendMessage(msg);
                                        //删除之前的任务
                                        mHandler.removeMessages(100);
                                        //解除发送锁定
                                        enableCode();
                                    }
                                } else {
                                    msg.what = R.string.login_tips9;
                                    handle.sendMessage(msg);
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

    private void ReName() {
        // Uses the user value saved by either login path, so ReName must run only after a
        // successful save. If encryption throws, an empty USERNAME is sent.
        String data_uname = UserUtil.getUser(getApplication());
        String Data_Uname = "";
        try {
            Data_Uname = Util.EncryptAsDoNet(data_uname, Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String Rename_url = "https://interface.insurer.example/api/JudgeIdentity?USERNAME=" + Data_Uname;
        OkGo.getInstance()
                .<String>get(Rename_url)
                .tag("JudgeIdentity")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e("JUDGE_IDENTITY", data.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String state = jsonObject.getString("State");
                            String message = jsonObject.getString("Message");
                            String Result = jsonObject.getString("Result");
                            if (state.equals("10200")) {
                                JSONObject jsonObject1 = new JSONObject(Result);
                                String flag = jsonObject1.getString("flag");
                                // Flag "3" completes the login through loginSuccess. Any other
                                // flag opens ReNameActivity, which receives the raw Result JSON,
                                // "Login" as Type, and the pending URL so it can continue the same
                                // redirect.
                                if (flag.equals("3")) {
                                    loginSuccess();
                                    showToast("登录成功");
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), ReNameActivity.class);
                                    intent.putExtra("data", Result);
                                    intent.putExtra("Type", "Login");
                                    if (!TextUtils.isEmpty(URL)) {
                                        intent.putExtra("url", URL);
                                    }
                                    startActivity(intent);
                                    // This screen closes in both branches once a State "10200"
                                    // reply arrives. Other states or a parse error leave the user
                                    // here with no message.
                                    finish();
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

    private void enableCode() {
        // Restores the resend button. Its text colour differs slightly from the one the countdown
        // sets when it ends.
        btn_code.setEnabled(true);
        btn_code.setText(this.getApplication().getString(R.string.reg_tips7));
        btn_code.setBackgroundColor(Color.WHITE);
        btn_code.setTextColor(Color.parseColor("#3197ff"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same navigation as the on-screen back button. The method returns true for
        // every key, so all key presses are consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loginBack();
        }
        return true;
    }

    private void loginBack() {
        // type "0", "2", "3", "4", any unlisted value and a missing extra all open MainActivity
        // with type "0". Type "1" opens it with type "1", and type "5" only closes this screen.
        if (type != null) {
            if (type.equals("0") || type.equals("2") ||
                    type.equals("3") || type.equals("4")) {
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                i.putExtra("type", "0");
                startActivity(i);
                finish();
            } else if (type.equals("1")) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (type.equals("5")) {
                finish();
            } else {
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                i.putExtra("type", "0");
                startActivity(i);
                finish();
            }
        } else {
            Intent i = new Intent(LoginActivity.this, MainActivity.class);
            i.putExtra("type", "0");
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning to the screen with no countdown tick pending, the resend button is reset.
        // A countdown still running is left alone.
        if (!mHandler.hasMessages(100)) enableCode();
    }
}
