/*
 * Drives LoginActivity under Robolectric through SMS-code login, password login, local field
 * checks, server refusals, the web-page entry, the one-key login fallback and a reply whose user
 * data does not decrypt. Each test opens the screen, fills fields and taps buttons with the shared
 * AccountSteps helpers, and compares the toast each tap leaves. Replies arrive asynchronously, so
 * a test waits until the screen is finishing before it reads the next started Intent. Login state
 * lives in UserUtil storage for the whole application, which is why assertions about what was
 * saved are made against app rather than against the activity.
 */
package com.valbevan.insurance.activity;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.valbevan.insurance.R;
import com.valbevan.insurance.ServerSetting;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import static com.valbevan.insurance.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The "type" extra picks where a successful login goes. The url carries a query so that
     * loginOpenedByWebPage can check that the page address is passed on without it.
     */
    private LoginActivity login(String type) throws Exception {
        return open(new Intent(app, LoginActivity.class).putExtra("type", type).putExtra("url", "https://m.insurer.example/orderlist?opt=x1"));
    }

    /**
     * getNextStartedActivity returns null until the activity has started something, so this first
     * polls through TestServer.await until isFinishing turns true.
     */
    private static Intent next(LoginActivity login) {
        TestServer.await(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void smsCodeLoginFromMine() throws Exception {
        // Reached from tab 3 of the launched main screen, which is where the "3" type checked
        // below comes from.
        LoginActivity login = open(tapTab(launch().get(), 3));
        type(login, R.id.et_phone_num, VERIFIED);
        String code = requestCode(login, R.id.tv_sms_code_send);
        assertEquals("60秒后重发", text(login, R.id.tv_sms_code_send));
        // Advancing 61 seconds, one more than the 60-second countdown, runs every tick, so the
        // send label returns to its idle text.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(login, R.id.tv_sms_code_send));
        type(login, R.id.et_sms_code, code);
        assertEquals("登录成功", tapToast(login, R.id.btn_login_phone));
        Intent next = next(login);
        assertOpens(MainActivity.class, next);
        assertEquals("3", next.getStringExtra("type"));
        assertEquals(VERIFIED + "|100001", UserUtil.getUser(app) + "|" + UserUtil.getUserID(app));
        // A login must leave a session cookie, the logged-in flag and a non-empty time; a missing
        // one fails the whole conjunction.
        assertTrue(UserUtil.getCookie(app).startsWith("ASP.NET_SessionId=") && UserUtil.isLogin(app) && !UserUtil.getTime(app).isEmpty());
    }

    @Test
    public void smsCodeChecksAndUnverifiedUser() throws Exception {
        LoginActivity login = login("3");
        // Ten digits, one short of a mobile number, is refused locally by both the send button and
        // the login button.
        type(login, R.id.et_phone_num, "1380013800");
        assertEquals(login.getString(R.string.wrong_telephone), tapToast(login, R.id.tv_sms_code_send));
        assertEquals(login.getString(R.string.wrong_telephone), tapToast(login, R.id.btn_login_phone));
        type(login, R.id.et_phone_num, UNVERIFIED);
        String code = requestCode(login, R.id.tv_sms_code_send);
        assertEquals("发送太频繁", tapToast(login, R.id.tv_sms_code_send));
        // Chooses a code that cannot equal the real one: 222222 when the real code is 111111,
        // otherwise 111111.
        type(login, R.id.et_sms_code, code.equals("111111") ? "222222" : "111111");
        assertEquals("验证码错误或已过期", tapToast(login, R.id.btn_login_phone));
        type(login, R.id.et_sms_code, code);
        // The correct code logs this unverified user in, but the next screen is ReNameActivity
        // with Type "Login" rather than MainActivity.
        tap(login, R.id.btn_login_phone);
        Intent next = next(login);
        assertOpens(ReNameActivity.class, next);
        assertEquals("Login", next.getStringExtra("Type"));
    }

    @Test
    public void passwordLoginFromMine() throws Exception {
        LoginActivity login = open(tapTab(launch().get(), 3));
        assertEquals("登录成功", toastAfter(() -> passwordLogin(login, "zhangwei@mail.example", PASSWORD)));
        // A password login leaves the normal-login layout and the find-password link showing, and
        // the phone layout hidden.
        assertTrue(shown(login, R.id.ll_login_normal) && shown(login, R.id.tv_findpass) && !shown(login, R.id.ll_phone_login));
        assertEquals("3", next(login).getStringExtra("type"));
        assertTrue(UserUtil.getUser(app).equals(VERIFIED) && !UserUtil.getTime(app).isEmpty());
    }

    @Test
    public void passwordChecksAndServerRefusals() throws Exception {
        LoginActivity login = login("3");
        // An address with no top-level domain is neither a phone number nor an e-mail, so it is
        // refused before any request is sent.
        assertEquals(login.getString(R.string.wrong_telephone_email), toastAfter(() -> passwordLogin(login, "zhangwei@mail", PASSWORD)));
        type(login, R.id.et_user_pass, VERIFIED);
        // Five characters fail the local length rule. The six-character password on the next step
        // passes that rule and is refused by the server instead.
        type(login, R.id.et_userPass, "abc12");
        assertEquals(login.getString(R.string.wrong_password), tapToast(login, R.id.btn_login_user));
        type(login, R.id.et_userPass, "abc124");
        assertEquals("用户名或密码错误", tapToast(login, R.id.btn_login_user));
        type(login, R.id.et_user_pass, "13612080099");
        assertEquals(login.getString(R.string.retrieve_tip1), tapToast(login, R.id.btn_login_user));
        assertFalse(UserUtil.isLogin(app));
    }

    /** type "5": opened by a web page's login link; Back returns to what lay below, a login goes back to the page. */
    @Test
    public void loginOpenedByWebPage() throws Exception {
        LoginActivity back = login("5");
        // With type "5", Back finishes the screen and starts nothing, so the user lands on
        // whatever lay below.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
        LoginActivity login = login("5");
        passwordLogin(login, VERIFIED, PASSWORD);
        Intent next = next(login);
        assertOpens(InsrunceTypeActivity.class, next);
        assertEquals("https://m.insurer.example/orderlist", next.getStringExtra("url"));
    }

    @Test
    public void oneKeyLoginFallsBackToLoginScreen() throws Exception {
        LoginActivity login = open(tapTab(launch().get(), 3));
        // Idling lets the one-key setup run. Consts.SIM_ISOK stays false and the one-key view
        // stays hidden, so the normal login screen is used.
        ShadowLooper.idleMainLooper();
        assertFalse(Consts.SIM_ISOK || shown(login, R.id.ll_sy_view));
        tap(login, R.id.ll_SF_login);
        assertFalse(login.isFinishing());
        // Called with the application context, so the restarted LoginActivity is read from
        // shadowOf(app) and must carry FLAG_ACTIVITY_NEW_TASK.
        SYConfigUtils.SYFlashLogin(app, "type", "4", "fragment");
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertOpens(LoginActivity.class, next);
        assertEquals("4", next.getStringExtra("type"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A code-1 login reply whose user data does not decrypt: "登录失败，请重试" in both modes, nothing saved, no crash. */
    @Test
    public void loginReplyThatDoesNotDecrypt() throws Exception {
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort().
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            // CheckUserName gets "1"; every other call gets code "1" with "bad" where user data
            // should be, inside a State 10200 envelope.
            String result = ex.getRequestURI().getPath().endsWith("CheckUserName") ? "\"1\"" : "{\"code\":\"1\",\"message\":\"bad\"}";
            byte[] b = ("{\"State\":\"10200\",\"Message\":\"\",\"Result\":" + result + "}").getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        fake.start();
        LoginActivity login = login("3");
        // The property is set only after the screen is open, so requests made from then on go to
        // the fake server.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + fake.getAddress().getPort());
        try {
            type(login, R.id.et_phone_num, VERIFIED);
            type(login, R.id.et_sms_code, "123456");
            assertEquals(login.getString(R.string.login_tips9), tapToast(login, R.id.btn_login_phone));
            assertEquals(login.getString(R.string.login_tips9), toastAfter(() -> passwordLogin(login, VERIFIED, PASSWORD)));
            ShadowLooper.idleMainLooper();
            assertFalse(UserUtil.isLogin(app) || login.isFinishing());
        } finally {
            // Stopping the fake server with no delay and calling TestServer.start restore the
            // shared test server for the tests that follow.
            fake.stop(0);
            TestServer.start();
        }
    }
}
