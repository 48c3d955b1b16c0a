/*
 * Covers RegisteredActivity in both modes through the SMS code button, the field checks, the
 * server answers and what is saved. Registration logs the new user in and leads to identity
 * verification, and a password reset stores the new password's hash and returns to the main
 * screen. The assertions fix the order of the local checks and show that passwords with reserved
 * characters reach the server unchanged. The last two tests hold the code button to its rules: it
 * stays disabled through a wrong code and a pause and resume, and it comes back after a request
 * that fails.
 */
package com.valbevan.insurance.activity;

import android.app.Application;
import android.content.Intent;

import com.valbevan.insurance.R;
import com.valbevan.insurance.ServerSetting;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import static com.valbevan.insurance.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** RegisteredActivity: register (regist "0") and forgot password (regist "1"). */
@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registerFromLogin() throws Exception {
        LoginActivity login = open(tapTab(launch().get(), 3));
        tap(login, R.id.login_register);
        RegisteredActivity reg = open(shadowOf(login).getNextStartedActivity());
        assertEquals("欢迎注册示例平台", text(reg, R.id.tv_re_title));
        type(reg, R.id.et_phone_regist, "13612080001");
        // requestCode runs first, and the toast it leaves shows the number masked to the first
        // three and last four digits, as in 136****0001.
        type(reg, R.id.et_code_regist, requestCode(reg, R.id.btn_code_regist));
        assertEquals("验证码已发送至你的手机：136****0001", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_pass_re, PASSWORD);
        tap(reg, R.id.regist_btn);
        // Registration finishes asynchronously, so the test waits until the screen is finishing
        // before it reads the toast and the saved user.
        TestServer.await(reg::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertOpens(ReNameActivity.class, next);
        assertEquals("Regist", next.getStringExtra("Type"));
        assertTrue(UserUtil.isLogin(app) && UserUtil.getUser(app).equals("13612080001"));
    }

    @Test
    public void registerChecks() throws Exception {
        RegisteredActivity reg = open(new Intent(app, RegisteredActivity.class).putExtra("regist", "0"));
        // A number starting with 2 fails the local phone rule before any request is sent.
        type(reg, R.id.et_phone_regist, "23612080002");
        assertEquals(reg.getString(R.string.wrong_telephone), tapToast(reg, R.id.btn_code_regist));
        type(reg, R.id.et_phone_regist, VERIFIED);
        // VERIFIED already has an account, so registration refuses to send a code.
        assertEquals("用户名已被注册", tapToast(reg, R.id.btn_code_regist));
        type(reg, R.id.et_phone_regist, "13612080002");
        type(reg, R.id.et_pass_re, PASSWORD);
        // The checks run in this order: empty code, code shorter than six digits, code longer than
        // six digits, then password too short.
        assertEquals(reg.getString(R.string.sms_code_null), tapToast(reg, R.id.regist_btn));
        type(reg, R.id.et_code_regist, "12345");
        assertEquals(reg.getString(R.string.sms_code_incomplete), tapToast(reg, R.id.regist_btn));
        type(reg, R.id.et_code_regist, "1234567");
        assertEquals(reg.getString(R.string.login_tips10), tapToast(reg, R.id.regist_btn));
        type(reg, R.id.et_code_regist, "123456");
        type(reg, R.id.et_pass_re, "abc12");
        assertEquals(reg.getString(R.string.wrong_password), tapToast(reg, R.id.regist_btn));
        type(reg, R.id.et_pass_re, PASSWORD);
        // Every local check now passes, but no code has been requested for this number yet, so the
        // submit is refused with sms_code_tip3.
        assertEquals(reg.getString(R.string.sms_code_tip3), tapToast(reg, R.id.regist_btn));
        String code = requestCode(reg, R.id.btn_code_regist);
        type(reg, R.id.et_code_regist, code.equals("111111") ? "222222" : "111111");
        assertEquals(reg.getString(R.string.sms_code_tip4), tapToast(reg, R.id.regist_btn));
        assertFalse(UserUtil.isLogin(app));
    }

    @Test
    public void forgotPasswordFromLogin() throws Exception {
        String phone = "13612080003";
        register(phone);
        // Registering logs the user in, so logging out through SettingActivity makes tab 3 open
        // the login screen again.
        tap(open(new Intent(app, SettingActivity.class)), R.id.tv_setting_logout);
        LoginActivity login = open(tapTab(launch().get(), 3));
        // Switches to password mode, which is where the find-password link is shown.
        tap(login, R.id.tv_login_type);
        tap(login, R.id.tv_findpass);
        RegisteredActivity reg = open(shadowOf(login).getNextStartedActivity());
        assertEquals("找回密码", text(reg, R.id.tv_re_title));
        type(reg, R.id.et_phone_regist, "13612080098");
        // In reset mode an unknown number is refused, which is the opposite of register mode.
        assertEquals("用户未注册", tapToast(reg, R.id.btn_code_regist));
        type(reg, R.id.et_phone_regist, phone);
        type(reg, R.id.et_code_regist, requestCode(reg, R.id.btn_code_regist));
        type(reg, R.id.et_pass_re, "xyz789");
        assertEquals("密码修改成功！", tapToast(reg, R.id.regist_btn));
        assertEquals("3", shadowOf(reg).getNextStartedActivity().getStringExtra("type"));
        // The saved password is the new password's MD5 in upper-case hex, so the old password no
        // longer logs in.
        assertEquals(Util.getMD5("xyz789").toUpperCase(), UserUtil.getPassword(app));
        LoginActivity again = open(new Intent(app, LoginActivity.class));
        assertEquals("用户名或密码错误", toastAfter(() -> passwordLogin(again, phone, PASSWORD)));
    }

    /** Passwords with +, # and &: registered and reset as typed. */
    @Test
    public void passwordsWithReservedCharacters() throws Exception {
        String phone = "13612080201";
        assertOpens(ReNameActivity.class, register(phone, "abc+123"));
        // Equal hashes show that "+" reached the server as typed, and the reset below does the
        // same for "#" and "&".
        assertEquals(Util.getMD5("abc+123").toUpperCase(), UserUtil.getPassword(app));
        RegisteredActivity reg = open(new Intent(app, RegisteredActivity.class).putExtra("regist", "1"));
        type(reg, R.id.et_phone_regist, phone);
        type(reg, R.id.et_code_regist, requestCode(reg, R.id.btn_code_regist));
        type(reg, R.id.et_pass_re, "xyz#7&89");
        assertEquals("密码修改成功！", tapToast(reg, R.id.regist_btn));
        assertEquals(Util.getMD5("xyz#7&89").toUpperCase(), UserUtil.getPassword(app));
    }

    /** 获取验证码 stays off while the 60 s run: after a wrong code, and after the user comes back from reading the SMS. */
    @Test
    public void codeButtonOffDuringCountdown() throws Exception {
        TestServer.start();
        // Built with a controller rather than open so that the lifecycle can be driven by hand
        // later.
        ActivityController<RegisteredActivity> controller = Robolectric.buildActivity(RegisteredActivity.class,
                new Intent(app, RegisteredActivity.class).putExtra("regist", "0")).setup();
        RegisteredActivity reg = controller.get();
        type(reg, R.id.et_phone_regist, "13612080202");
        String code = requestCode(reg, R.id.btn_code_regist);
        assertFalse(reg.findViewById(R.id.btn_code_regist).isEnabled());
        type(reg, R.id.et_code_regist, code.equals("111111") ? "222222" : "111111");
        type(reg, R.id.et_pass_re, PASSWORD);
        assertEquals(reg.getString(R.string.sms_code_tip4), tapToast(reg, R.id.regist_btn));
        assertFalse(reg.findViewById(R.id.btn_code_regist).isEnabled());
        // Pausing, stopping, restarting and resuming stands for leaving the app to read the SMS.
        // The countdown must survive this and keep the button off.
        controller.pause().stop().restart().start().resume();
        assertFalse(reg.findViewById(R.id.btn_code_regist).isEnabled());
        assertTrue(text(reg, R.id.btn_code_regist).endsWith("秒后重发"));
        // One second past the 60-second countdown, the button is enabled again and its idle label
        // is back.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(reg.findViewById(R.id.btn_code_regist).isEnabled());
        assertEquals("获取验证码", text(reg, R.id.btn_code_regist));
    }

    /** The user-name check gets no answer: the code button comes back, in both modes. */
    @Test
    public void codeButtonBackAfterNetworkError() throws Exception {
        RegisteredActivity register = open(new Intent(app, RegisteredActivity.class).putExtra("regist", "0"));
        RegisteredActivity find = open(new Intent(app, RegisteredActivity.class).putExtra("regist", "1"));
        // Binding port 0 and then closing the socket gives a port with very likely no listener, so
        // the user-name check fails to connect.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + closed);
        try {
            for (RegisteredActivity reg : new RegisteredActivity[]{register, find}) {
                type(reg, R.id.et_phone_regist, VERIFIED);
                tap(reg, R.id.btn_code_regist);
                // The tap disables the button at once, and the await then waits for the failed
                // request to enable it again.
                assertFalse(reg.findViewById(R.id.btn_code_regist).isEnabled());
                TestServer.await(reg.findViewById(R.id.btn_code_regist)::isEnabled);
            }
        } finally {
            // TestServer.start restores the shared server address for later tests.
            TestServer.start();
        }
    }
}
