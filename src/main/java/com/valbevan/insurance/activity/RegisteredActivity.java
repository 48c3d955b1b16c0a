/*
 * Drives a combined sign-up and password-reset screen. The "regist" intent extra picks mode "0"
 * (register) or "1" (reset), and that choice, held in the type field, steers the layout and every
 * network step. The code button checks the phone with the account lookup, then requests an SMS
 * code and starts a 60-second countdown on mHandler. The submit button checks the code, then
 * registers or changes the password, then logs in. A successful login saves credentials, the
 * session cookie and a push alias; after registration it also checks real-name status. Every OkGo
 * request carries InsService.parse() as its Authorization header.
 */
package com.valbevan.insurance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.message.PushAgent;
import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.CommonDef;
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

public class RegisteredActivity extends BaseActivity {

    private ImageButton re_back;
    private Button btn_regist,btn_go;
    private EditText et_phone_re,et_code_re,et_pass_re;
    private TextView btn_code_re,tv_title,tv_find_login,tv_find_phone,tv_protocol;
    private ImageButton btn_phone_clear,btn_pass_clear,btn_code_clear;
    /**
     * type holds the mode string from the intent ("0" register, "1" password reset) and is read by
     * the code-button handler, SMSCode and Check_SMS to choose their branch; code receives the
     * accepted SMS reply's Result in SMSCode.
     */
    private String type,code;
    private ImageView see_Iv;
    private TextView tv_login;
    private LinearLayout ll_re,ll_go,ll_find_login,ll_protocol;
    private View lr_user,lr_pass,lr_code;
    /**
     * see tracks whether the password field currently shows plain text; it starts false, so the
     * password is masked until the eye icon is tapped.
     */
    private boolean see = false;
    /**
     * preferences points at the private "UserInfo" file; loginSoap writes the phone number and
     * hashed password there in addition to what UserUtil stores.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getApplicationContext().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_register);
        // The "regist" extra must be present, because initView calls equals on it directly; any
        // value other than "0" or "1" leaves the layout's default visibility and button text.
        final Intent intent=getIntent();
        String re=intent.getStringExtra("regist");
        type=re;
        initView(re);
        setListener();
    }

    /**
     * Binds all views and configures them for the mode in re: mode "0" shows the agreement row and
     * the login link and hides the find-login row, while mode "1" does the reverse.
     */
    private void initView(String re) {
        re_back=(ImageButton)findViewById(R.id.btn_regist_back);
        et_phone_re=(EditText)findViewById(R.id.et_phone_regist);
        et_code_re=(EditText)findViewById(R.id.et_code_regist);
        et_pass_re=(EditText)findViewById(R.id.et_pass_re);
        btn_regist=(Button)findViewById(R.id.regist_btn);
        btn_code_re=(TextView) findViewById(R.id.btn_code_regist);
        btn_go = (Button) findViewById(R.id.btn_go);
        tv_title = (TextView)findViewById(R.id.tv_re_title);
        ll_re = (LinearLayout)findViewById(R.id.ll_login_phone);
        ll_go = (LinearLayout) findViewById(R.id.ll_code_go);
        see_Iv = (ImageView)findViewById(R.id.btn_see_re);
        tv_login = (TextView) findViewById(R.id.tv_re_login);
        btn_phone_clear = (ImageButton) findViewById(R.id.ib_phone_rf_clear);
        btn_code_clear = (ImageButton) findViewById(R.id.ib_code_rf_clear);
        btn_pass_clear =(ImageButton)  findViewById(R.id.ib_pass_rf_clear);
        tv_find_login = (TextView) findViewById(R.id.tv_find_login);
        tv_find_phone = (TextView) findViewById(R.id.tv_find_phonecall);
        tv_protocol = (TextView) findViewById(R.id.tv_re_protocol);
        ll_find_login = (LinearLayout) findViewById(R.id.ll_find_login);
        ll_protocol = (LinearLayout) findViewById(R.id.ll_regist_protocol);
        ll_go.setVisibility(View.GONE);

        if (re.equals("0")){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("欢迎注册示例平台");
            btn_regist.setText(R.string.register);
            ll_find_login.setVisibility(View.GONE);
            ll_protocol.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.VISIBLE);
        }else if (re.equals("1")){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.retrieve_password);
            btn_regist.setText(R.string.confirm_ok);
            ll_find_login.setVisibility(View.VISIBLE);
            ll_protocol.setVisibility(View.GONE);
            tv_login.setVisibility(View.GONE);

        }

        // Each hint gets a 15dp size span and a normal-style span, then is copied into an
        // immutable SpannedString, so hints render at 15dp with no bold or italic whatever the
        // field's own text settings are.
        SpannableString str=new SpannableString("请输入您的手机号码");
        AbsoluteSizeSpan spCount=new AbsoluteSizeSpan(15, true);
        StyleSpan spStyle=new StyleSpan(Typeface.NORMAL);
        str.setSpan(spCount, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(spStyle, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_phone_re.setHint(new SpannedString(str));

        SpannableString str1=new SpannableString("输入验证码");
        AbsoluteSizeSpan spCount1=new AbsoluteSizeSpan(15, true);
        StyleSpan spStyle1=new StyleSpan(Typeface.NORMAL);
        str1.setSpan(spCount1, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str1.setSpan(spStyle1, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_code_re.setHint(new SpannedString(str1));

        SpannableString str2=new SpannableString("请设置密码（6位以上字母数字）");
        AbsoluteSizeSpan spCount2=new AbsoluteSizeSpan(15, true);
        StyleSpan spStyle2=new StyleSpan(Typeface.NORMAL);
        str2.setSpan(spCount2, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str2.setSpan(spStyle2, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_pass_re.setHint(new SpannedString(str2));
    }

    /**
     * Wires every click and text listener; it must run after initView, because it dereferences the
     * views that method looks up.
     */
    private void setListener(){
        re_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a session already exists, back opens MainActivity with type "0" instead of
                // finishing, so this screen stays under it on the back stack; otherwise it just
                // closes.
                if (UserUtil.isLogin(getApplication())){
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);
                }else{
                    finish();
                }
            }
        });
        btn_code_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the lookup so repeated taps cannot queue duplicate
                // requests. Each lookup callback re-enables it, and SMSCode disables it again only
                // when a code is accepted and the countdown begins. An invalid phone shows a toast
                // and leaves the button enabled.
                if (validPhone()){
                    btn_code_re.setEnabled(false);
                    Log.e("re_fi","__"+type);
                    if (type.equals("0")){
                        CheckUserNameReg();
                    }else if (type.equals("1")){
                        CheckUserNameFin();
                    }
                }
            }
        });
        // Submission is gated in checkCodeAndSubmit: first code length, then password length, then
        // the server-side SMS check, which alone decides between register() and modifyPass().
        btn_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCodeAndSubmit();
            }
        });
        // Both this link and the find-login link only finish, returning to whatever screen
        // launched this one.
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_find_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_find_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://service.insurer.example/mchat/mchat.aspx?siteid=666666");
            }
        });
        // Opens MainActivity with type "0" without finishing this activity.
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                intent.putExtra("type","0");
                startActivity(intent);
            }
        });
        // Toggles between showing and masking the password; the icon's selected state is always
        // set to match see.
        see_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!see){
                    see_Iv.setSelected(true);
                    see = true;
                    et_pass_re.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    see_Iv.setSelected(false);
                    see = false;
                    et_pass_re.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.insurer.example/register/registerXieyi");
            }
        });
        // The three watchers below share one rule: a field's clear button is visible only while
        // that field holds at least one character.
        et_phone_re.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0){
                    btn_phone_clear.setVisibility(View.VISIBLE);
                }else{
                    btn_phone_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_code_re.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0){
                    btn_code_clear.setVisibility(View.VISIBLE);
                }else{
                    btn_code_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_pass_re.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0){
                    btn_pass_clear.setVisibility(View.VISIBLE);
                }else{
                    btn_pass_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting empty text fires the matching watcher, which hides this clear button again.
        btn_phone_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_phone_re.setText("");
            }
        });
        btn_code_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_code_re.setText("");
            }
        });
        btn_pass_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_pass_re.setText("");
            }
        });
    }
    /**
     * Delegates the format check to CommonDef.isMobileNO on the trimmed input; on failure it shows
     * the wrong-telephone toast and returns false, which stops the code-button flow before any
     * network call.
     */
    private boolean validPhone(){
        if (!CommonDef.isMobileNO(et_phone_re.getText().toString().trim())){
            showToast(getString(R.string.wrong_telephone));
            return false;
        }

        return true;
    }

    private boolean validPass(){
        // A trimmed length under 6 fails, so "abc12" (5 characters) or a run of spaces is rejected
        // and focus moves to the password field.
        if (et_pass_re.getText().toString().trim().equals("")||et_pass_re.getText().toString().trim().length()<6) {
            // 不合法
            showToast(getString(R.string.wrong_password));
            et_pass_re.requestFocus();
            return false;
        }
        return true;
    }

    private void checkCodeAndSubmit(){
        String code = et_code_re.getText().toString().trim();
        // Exactly six trimmed characters are required before the password is even checked. For
        // example, "12345" shows the incomplete toast, "1234567" the too-long toast, and an empty
        // field the empty-code toast.
        if (code.length()>0&&code.length()==6){
            if (validPass()){
                Check_SMS(code);
            }
        }else if (code.length()==0){
            showToast(getString(R.string.sms_code_null));
        }else if (code.length()>6){
            showToast(getString(R.string.login_tips10));
        }else if (code.length()<6){
            showToast(getString(R.string.sms_code_incomplete));
        }

    }

    /**
     * 验证用户名是否已经被注册
     */
    private void CheckUserNameReg(){
        // Sends the encrypted phone to the account lookup and, in register mode, requests an SMS
        // code only when Result is "0". Result "1" reports the name as taken, and "-1" reports a
        // signature failure. If encryption throws, phone stays empty and the lookup is sent with
        // an empty userName.
        String phone = "";
        try {
            phone= Util.EncryptAsDoNet(et_phone_re.getText().toString().trim(), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url= "https://interface.insurer.example/api/CheckUserName?userName=" + phone;
        OkGo.getInstance().<String>get(url)
                .tag("CheckUserName")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The button is re-enabled as soon as any response arrives, so a rejected
                        // lookup lets the user try again at once; a State other than "10200" or a
                        // JSON parse error produces no message.
                        btn_code_re.setEnabled(true);
                        String checkData = response.body().toString();
                        Log.e("CHECK_USERNAME_REG",checkData.toString());
                        try {
                            JSONObject checkReply = new JSONObject(checkData);
                            String state = checkReply.getString("State");
                            checkReply.getString("Message");
                            String result = checkReply.getString("Result");
                            if (state.equals("10200")){
                                if (result!=null){
                                    if (result.equals("1")){
                                        showToast("用户名已被注册");
                                    }else if (result.equals("0")){//用户名可用，发送短信验证码
                                        SMSCode();
                                    }else if (result.equals("-1")){
                                        showToast("验签失败");
                                    }
                                }else{
                                    showToast("验签失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        btn_code_re.setEnabled(true);
                    }
                });
    }

    /**
     * 验证用户名是否未被注册
     */
    private void CheckUserNameFin(){
        // Same lookup as CheckUserNameReg with the Result test inverted for reset mode: "1" leads
        // to SMSCode, and "0" shows the not-registered toast. Both lookups share the
        // "CheckUserName" request tag.
        String phone="";
        try {
            phone= Util.EncryptAsDoNet(et_phone_re.getText().toString().trim(), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url= "https://interface.insurer.example/api/CheckUserName?userName=" + phone;
        OkGo.getInstance().<String>get(url)
                .tag("CheckUserName")
                .headers("Authorization",InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        btn_code_re.setEnabled(true);
                        String checkData = response.body().toString();
                        Log.e("CHECK_USERNAME_FIN",checkData.toString());
                        try {
                            JSONObject checkReply = new JSONObject(checkData);
                            String state = checkReply.getString("State");
                            checkReply.getString("Message");
                            String result = checkReply.getString("Result");
                            if (state.equals("10200")){
                                if (result!=null){
                                    if (result.equals("1")){
                                        SMSCode();
                                    }else if (result.equals("0")){
                                        showToast("用户未注册");
                                    }else if (result.equals("-1")){
                                        showToast("验签失败");
                                    }
                                }else{
                                    showToast("验签失败");
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        btn_code_re.setEnabled(true);
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    private void SMSCode() {
        // Builds the SMS request by mode, with _type=3 for register and _type=4 for reset. The
        // encrypted phone is used here, as in the lookups.
        String phone = "";
        try {
            phone = Util.EncryptAsDoNet(et_phone_re.getText().toString().trim(), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "";
        if (type.equals("0")){
            url = "https://interface.insurer.example/api/SendCode_SMS?phone="+phone+"&_type=3";
        }
        if (type.equals("1")){
            url = "https://interface.insurer.example/api/SendCode_SMS?phone="+phone+"&_type=4";
        }
        OkGo.getInstance().<String>get(url)
                .tag("SendCode_SMS")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String mSendCode = response.body().toString();
                        Log.e("SENDCODE_SMS",mSendCode.toString());
                        btn_code_re.setEnabled(true);
                        try {
                            JSONObject mCode = new JSONObject(mSendCode);
                            String state = mCode.getString("State");
                            String message = mCode.getString("Message");
                            String result = mCode.getString("Result");
                            String phonec = "";
                            if (state.equals("10200")) {
                                // Result values "MM", "M", "N", "" and "-1" each map to a refusal
                                // toast; any other value counts as accepted, is stored in code,
                                // and starts the countdown.
                                if (result.equals("MM")) {
                                    showToast(getApplicationContext().getString(R.string.sms_code_tip1));
                                } else if (result.equals("M")) {
                                    showToast("发送太频繁");
                                } else if (result.equals("N")) {
                                    showToast(getApplicationContext().getString(R.string.sms_code_tip2));
                                } else if (result.equals("")) {
                                    showToast(getApplicationContext().getString(R.string.sms_code_tip5));
                                } else if (result.equals("-1")) {
                                    showToast(getApplicationContext().getString(R.string.sms_code_tip6));
                                } else {
                                    code = result;
                                    // The button is disabled again after the callback above
                                    // enabled it. Message 100 carrying 60 then starts the
                                    // countdown that mHandler decrements each second.
                                    btn_code_re.setEnabled(false);
                                    mHandler.sendMessage(mHandler.obtainMessage(100, 60));
                                    // Masks the middle of the number for the toast by keeping the
                                    // first three characters and characters 7 to 10; "13912345678"
                                    // becomes "139****5678". The input must therefore be at least
                                    // 11 characters long.
                                    phonec = et_phone_re.getText().toString().trim().substring(0, 3) + "****" + et_phone_re.getText().toString().trim().substring(7, 11);
                                    showToast("验证码已发送至你的手机："+phonec);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        btn_code_re.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the encrypted phone and the URI-encoded trimmed password to the password-change
     * endpoint. On Result "1" it logs in with loginSoap("0"), the value loginSoap treats as "after
     * password change". Results "-2", "-1" and "0" each map to their own modify toast.
     */
    private void modifyPass(){
        String phone = "";
        try {
            phone = Util.EncryptAsDoNet(et_phone_re.getText().toString().trim(), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://interface.insurer.example/api/ModifyPwd?userName="+phone+"&password="+Uri.encode(et_pass_re.getText().toString().trim());
        OkGo.getInstance().<String>get(url)
                .tag("ModifyPwd")
                .headers("Authorization",InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String modifyData = response.body().toString();
                        Log.e("MODIFY_PWD",modifyData.toString());
                        try {
                            JSONObject mPass = new JSONObject(modifyData);
                            String state = mPass.getString("State");
                            String message = mPass.getString("Message");
                            String result = mPass.getString("Result");
                            if (state.equals("10200")){
                                if (result!=null){
                                    if (result.equals("1")){
                                        loginSoap("0");
                                    }else if (result.equals("-2")){
                                        showToast(getApplicationContext().getString(R.string.modify_tips2));
                                    }else if (result.equals("-1")){
                                        showToast(getApplicationContext().getString(R.string.modify_tips1));
                                    }else if (result.equals("0")){
                                        showToast(getApplicationContext().getString(R.string.modify_tips4));
                                    }
                                }else{
                                    showToast(getApplicationContext().getString(R.string.modify_tips1));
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
     * Registers the encrypted phone with the URI-encoded trimmed password and also sends the app's
     * User-Agent. Result "1" logs in with loginSoap("1"). Every other value, unknown ones
     * included, ends in a reg_tips toast, with reg_tips15 for "0" and anything unlisted.
     */
    private void register(){
        String phone="";
        try {
            phone= Util.EncryptAsDoNet(et_phone_re.getText().toString().trim(), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://interface.insurer.example/api/PhoneRegister?userName="+phone+"&password="+Uri.encode(et_pass_re.getText().toString().trim());
        OkGo.getInstance().<String>get(url)
                .tag("PhoneRegister")
                .headers("User-Agent", Consts.HTTP_USER_AGENT)
                .headers("Authorization",InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String mregist = response.body().toString();
                        Log.e("PHONE_REGISTER",mregist.toString());
                        try {
                            JSONObject mRegist = new JSONObject(mregist);
                            String state = mRegist.getString("State");
                            String message = mRegist.getString("Message");
                            String result = mRegist.getString("Result");
                            if (state.equals("10200")){
                                if (result!=null){
                                    if (result.equals("1")){
                                        loginSoap("1");
                                    }else if (result.equals("0")){
                                        showToast(getApplicationContext().getString(R.string.reg_tips15));
                                    }else if (result.equals("-1")){
                                        showToast(getApplicationContext().getString(R.string.reg_tips16));
                                    }else if (result.equals("-2")){
                                        showToast(getApplicationContext().getString(R.string.reg_tips17));
                                    }else {
                                        showToast(getApplicationContext().getString(R.string.reg_tips15));
                                    }
                                }else{
                                    showToast(getApplicationContext().getString(R.string.reg_tips15));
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
     * 验证手机短信验证码是否一致
     * @param code 输入框中的验证码
     */
    private void Check_SMS(String code) {
        // Sends the trimmed phone and the six-character code exactly as typed.
        String url = "https://interface.insurer.example/api/CheckSMSCode?phone="+et_phone_re.getText().toString().trim()+"&smsCode="+code;
        OkGo.getInstance().<String>get(url)
                .tag("CheckSMSCode")
                .headers("Authorization",InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String smsData = response.body().toString();
                        Log.e("CHECK_SMS_CODE", smsData.toString());
                        try {
                            JSONObject smsChecked = new JSONObject(smsData);
                            String state = smsChecked.getString("State");
                            String message = smsChecked.getString("Message");
                            String result = smsChecked.getString("Result");
                            if (state.equals("10200")) {
                                // Result "0" rejects the code. Any other Result is decrypted and
                                // read as "phone|retCode|…": for "13912345678|1|x", username is
                                // "13912345678" and ret_code is "1". With only one "|", firstSplit
                                // equals lastSplit and ret_code is empty, which leads to the
                                // mismatch toast.
                                if (result.equals("0")) {
                                    showToast(getApplicationContext().getString(R.string.sms_code_tip3));
                                } else {
                                    if (result != null) {
                                        String name = null;
                                        try {
                                            name = Util.DecryptDoNet(result, Consts.DES_KEY);
                                            Log.e("name", name + "```````````name````````");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        int firstSplit = name.indexOf("|");
                                        int lastSplit = name.lastIndexOf("|");

                                        String username = name.substring(0, firstSplit);
                                        String ret_code = name.substring(firstSplit + 1, lastSplit);

                                        Log.e("name", ret_code + "``````````return code````````");
                                        if (ret_code.equals("1")) {
                                            Log.e("name", username + "``````````phone_check````````");
                                            // The decrypted phone must equal the current field, so
                                            // editing the number after requesting a code makes the
                                            // check fail. Only on a match does the mode pick
                                            // register() or modifyPass().
                                            if (username.equals(et_phone_re.getText().toString().trim())) {
                                                if (type.equals("0")){
                                                    register();
                                                }else if (type.equals("1")){
                                                    modifyPass();
                                                }
                                            } else {
                                                showToast(getApplicationContext().getString(R.string.sms_code_tip4));
                                            }
                                        } else {
                                            showToast(getApplicationContext().getString(R.string.sms_code_tip4));
                                        }
                                    } else {
                                        showToast(getApplicationContext().getString(R.string.sms_code_tip3));
                                    }
                                    // After any non-"0" reply, the code button is enabled only if
                                    // no countdown message is pending, so a running countdown
                                    // keeps it disabled until it reaches zero.
                                    btn_code_re.setEnabled(!mHandler.hasMessages(100));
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
     * 登录并保存用户信息、cookie及推送别名
     * @param type "0" 修改密码后，"1" 注册后
     */
    private void loginSoap(final String type) {
        // Logs in with the encrypted phone, an uppercase MD5 of the lowercased trimmed password,
        // the device UUID, and the model name with spaces turned into underscores. The type
        // parameter shadows the field and uses its own values: "0" means after a password change
        // and "1" means after registration, the reverse of the screen's mode codes.
        String user = "";
        try {
            user = Util.EncryptAsDoNet(et_phone_re.getText().toString().trim(), Consts.DES_KEY);
            Log.e("enc", user+"```````eeeee```");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String ptype = Build.MODEL.replace(" ", "_");
        // Lowercasing before hashing makes "Abc123" and "abc123" produce the same hash. This
        // uppercase hash, not the typed text, is what gets saved below.
        final String pass = Util.getMD5(et_pass_re.getText().toString().trim().toLowerCase()).toUpperCase();
        String url = "https://interface.insurer.example/api/LoginNewB?userName=" + user +
                "&password=" + pass +
                "&UUid=" + Util.getMyUUID(this) +
                "&PhoneType=" + ptype;
        OkGo.<String>get(url)
                .tag("LoginNewB")
                .headers("User-Agent", Consts.HTTP_USER_AGENT)
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String login = response.body().toString();
                        Log.e("LOGIN", login.toString());
                        try {
                            JSONObject loginData = new JSONObject(login);
                            String state = loginData.getString("State");
                            String message = loginData.getString("Message");
                            String result = loginData.getString("Result");
                            if (state.equals("10200")) {
                                // Result is itself a JSON object whose code and encrypted message
                                // fields describe the login. Only code "1" goes on; any other
                                // value returns before the cookie and push-alias steps.
                                JSONObject mLogin = new JSONObject(result);
                                String logcode = mLogin.getString("code");
                                String logmsg = mLogin.getString("message");//加密的用户数据
                                if (logcode != null) {
                                    switch (logcode) {
                                        case "1":
                                            try {
                                                // The decrypted user data is split on "|": field 1
                                                // is saved as the user and field 3 as the user ID,
                                                // so it needs at least four fields. If decryption or
                                                // indexing throws, those two saves are skipped, but
                                                // the steps after the catch still run.
                                                String decipherinfo = Util.DecryptDoNet(logmsg, Consts.DES_KEY);// 解密用户数据
                                                String[] finalstr = decipherinfo.split("\\|");//将数据按“|”分割
                                                UserUtil.saveUser(getApplicationContext(), finalstr[1]);
                                                UserUtil.saveUserID(getApplicationContext(), finalstr[3]);//用户ID
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The phone and hash go both to UserUtil and to the
                                            // "UserInfo" preferences; commit writes synchronously,
                                            // so the values are on disk before any navigation
                                            // below.
                                            UserUtil.saveUserName(getApplicationContext(), et_phone_re.getText().toString().trim());
                                            UserUtil.savePassword(getApplicationContext(), pass);
                                            UserUtil.saveTime(getApplicationContext(), new Date().getTime() + "");

                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("user", et_phone_re.getText().toString().trim());
                                            editor.putString("pass", pass);
                                            /* 写入数据*/
                                            editor.commit();//提交数据
                                            ll_go.setVisibility(View.GONE);
                                            ll_re.setVisibility(View.GONE);
                                            if (type.equals("0")){
                                                showToast("密码修改成功！");
                                                // finish() does not stop this callback: the cookie
                                                // and push-alias code after the switch still runs in
                                                // both modes. In register mode, ReName runs
                                                // asynchronously and decides the next screen itself.
                                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                                intent.putExtra("type","3");
                                                startActivity(intent);
                                                finish();
                                            }else if (type.equals("1")){
                                                showToast("注册成功！");
                                                ReName();
                                            }
                                            break;
                                        default:
                                            return;
                                    }
                                }
                                // Keeps only cookies whose text starts with "ASP.NET_SessionId"
                                // and concatenates them. Zero matches save an empty string, and
                                // several matches are joined with no separator.
                                List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
                                StringBuilder stringBuilder = new StringBuilder();
                                for (Cookie cookie : cookies) {
                                    if (cookie.toString().startsWith("ASP.NET_SessionId")) {
                                        stringBuilder.append(cookie.toString());
                                    }
                                }
                                String cookie = stringBuilder.toString();
                                UserUtil.saveCookie(getApplicationContext(), cookie);
                                Log.e("login_cookie", "first_login------>" + (cookie.isEmpty() ? "no session cookie" : "session cookie saved"));

                                // The push alias is the uppercase MD5 of the user value saved from
                                // field 1 above, registered under alias type "valbevan"; the
                                // callback only logs the outcome.
                                String user = UserUtil.getUser(getApplicationContext());
                                String mu = Util.getMD5(user);
                                PushAgent.getInstance(getApplicationContext()).setAlias(mu.toUpperCase(), "valbevan", (isSuccess, s) -> Log.e("Umeng", "setAlias：-------->  s:" + s));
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
     *  判定是否实名认证，未认证时跳转实名页面
     */
    private void ReName(){
        // Must run after loginSoap has saved the user, because it encrypts UserUtil.getUser rather
        // than the phone field. If the Result's flag is anything but "3", it opens ReNameActivity
        // with the raw Result JSON and Type "Regist" and closes this screen. Flag "3" leaves the
        // user here.
        String user="";
        try {
            user= Util.EncryptAsDoNet(UserUtil.getUser(getApplication()), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url= "https://interface.insurer.example/api/JudgeIdentity?USERNAME=" + user;
        OkGo.getInstance().<String>get(url)
                .tag("JudgeIdentity")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String out = response.body().toString();
                        Log.e("JUDGE_IDENTITY",out.toString());
                        try {
                            JSONObject mIdentify = new JSONObject(out);
                            String state = mIdentify.getString("State");
                            String message = mIdentify.getString("Message");
                            String result = mIdentify.getString("Result");
                            if (state.equals("10200")){
                                JSONObject mresult = new JSONObject(result);
                                String flag = mresult.getString("flag");
                                if (!flag.equals("3")){
                                    Intent intent = new Intent(getApplicationContext(),ReNameActivity.class);
                                    intent.putExtra("data",result);
                                    intent.putExtra("Type","Regist");
                                    startActivity(intent);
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

    /**
     * Countdown for the code button, driven by message 100 whose obj is the remaining seconds.
     * Each tick shows the number in grey and reposts itself one second later with seconds-1, so 60
     * shows 60, 59 … 1, and then 0 restores the enabled blue label. Elsewhere, hasMessages(100)
     * serves as the "countdown running" test.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 100) {
                // The cast relies on obj being an Integer, which holds because every post of
                // message 100 in this class passes an int.
                int seconds = (int) message.obj;
                if (seconds > 0) {
                    btn_code_re.setText(String.format(getApplicationContext().getString(R.string.reg_tips8), String.valueOf(seconds)));
                    btn_code_re.setBackgroundColor(Color.WHITE);
                    btn_code_re.setTextColor(Color.parseColor("#838383"));
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(100, seconds - 1), 1000);
                } else {
                    btn_code_re.setEnabled(true);
                    btn_code_re.setText(getApplicationContext().getString(R.string.reg_tips7));
                    btn_code_re.setBackgroundColor(Color.WHITE);
                    btn_code_re.setTextColor(Color.parseColor("#3197ff"));
                }
            }
            return false;
        }
    });

    /**
     * Restores the same idle label and colours as the countdown's zero branch.
     */
    private void enableCode(){
        btn_code_re.setEnabled(true);
        btn_code_re.setText(getApplication().getString(R.string.reg_tips7));
        btn_code_re.setBackgroundColor(Color.WHITE);
        btn_code_re.setTextColor(Color.parseColor("#3197ff"));
    }

    /**
     * Coming back to the screen re-enables the code button unless a countdown is pending, which
     * also recovers a button left disabled by a lookup that never answered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mHandler.hasMessages(100)) enableCode();
    }
}
