/*
 * Tests the settings screen's password change and log-out against TestServer, using the
 * AccountSteps helpers for registering, launching, tapping, typing and reading toasts. A
 * successful change must store the uppercase MD5 hex of the new password, including a password
 * with characters that are reserved in URLs and forms. The refusals test goes through each check
 * in the order the screen makes them. Logging out must clear the stored user and send the app back
 * to its first page.
 */
package com.valbevan.insurance.activity;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.common.LoginUtil;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static com.valbevan.insurance.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** SettingActivity's rows: 修改密码 (ResetPassActivity) and 退出登录. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Logged in: 我的 → the gear → 设置. */
    private static SettingActivity openSettings(MainActivity main) throws Exception {
        // While logged in, the 我的 tab starts no other screen (null); the gear only exists once the
        // tab's content has loaded.
        assertNull(tapTab(main, 3));
        TestServer.await(() -> main.findViewById(R.id.btn_user_set) != null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled"); // static: a test ended right after a click leaves it off
        debounce.setAccessible(true);
        // The flag is static, so reflection turns it back on before the gear tap; otherwise that
        // tap could be ignored.
        debounce.setBoolean(null, true);
        tap(main, R.id.btn_user_set);
        return open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void changePassword() throws Exception {
        register("13612080004");
        SettingActivity settings = openSettings(launch().get());
        tap(settings, R.id.tv_setting_pass);
        ResetPassActivity reset = open(shadowOf(settings).getNextStartedActivity());
        type(reset, R.id.et_old_pass, PASSWORD);
        type(reset, R.id.et_new_pass, "xyz789");
        assertEquals("密码修改成功！", tapToast(reset, R.id.btn_confirm_reset));
        TestServer.await(() -> shadowOf(reset).peekNextStartedActivity() != null);
        // After a successful change the reset screen starts another screen with type "0".
        assertEquals("0", shadowOf(reset).getNextStartedActivity().getStringExtra("type"));
        assertEquals(Util.getMD5("xyz789").toUpperCase(), UserUtil.getPassword(app));
    }

    /** Old and new passwords with +, # and &: changed as typed, and back. */
    @Test
    public void changePasswordWithReservedCharacters() throws Exception {
        register("13612080204");
        // Opened directly; reaching this screen through settings is covered by changePassword.
        ResetPassActivity reset = open(new Intent(app, ResetPassActivity.class));
        type(reset, R.id.et_old_pass, PASSWORD);
        type(reset, R.id.et_new_pass, "a+b#c&12");
        assertEquals("密码修改成功！", tapToast(reset, R.id.btn_confirm_reset));
        TestServer.await(() -> shadowOf(reset).getNextStartedActivity() != null);
        assertEquals(Util.getMD5("a+b#c&12").toUpperCase(), UserUtil.getPassword(app));
        // Using the reserved-character password as the old one and changing back proves it was
        // stored as typed.
        type(reset, R.id.et_old_pass, "a+b#c&12");
        type(reset, R.id.et_new_pass, PASSWORD);
        assertEquals("密码修改成功！", tapToast(reset, R.id.btn_confirm_reset));
    }

    @Test
    public void changePasswordRefusals() throws Exception {
        ResetPassActivity reset = open(new Intent(app, ResetPassActivity.class));
        // Logs in straight through LoginUtil with the uppercase MD5 of PASSWORD, then waits for
        // the stored user before the first tap.
        LoginUtil.loginSoap(reset, VERIFIED, Util.getMD5(PASSWORD).toUpperCase());
        TestServer.await(() -> !UserUtil.getUser(app).isEmpty());
        // Refusals in order: an empty old password, an empty new one, a new one that is too short
        // ("xy"), and a wrong old one ("abc124").
        assertEquals("请输入旧密码！", tapToast(reset, R.id.btn_confirm_reset));
        type(reset, R.id.et_old_pass, PASSWORD);
        assertEquals("请输入新密码！", tapToast(reset, R.id.btn_confirm_reset));
        type(reset, R.id.et_new_pass, "xy");
        assertEquals("密码不合要求！", tapToast(reset, R.id.btn_confirm_reset));
        type(reset, R.id.et_old_pass, "abc124");
        type(reset, R.id.et_new_pass, "xyz789");
        assertEquals("原密码错误！", tapToast(reset, R.id.btn_confirm_reset));
    }

    @Test
    public void logOut() throws Exception {
        LoginActivity login = open(new Intent(app, LoginActivity.class).putExtra("type", "3"));
        passwordLogin(login, VERIFIED, PASSWORD);
        TestServer.await(login::isFinishing);
        assertEquals("3", shadowOf(login).getNextStartedActivity().getStringExtra("type"));
        ActivityController<MainActivity> main = launch();
        SettingActivity settings = openSettings(main.get());
        tap(settings, R.id.tv_setting_logout);
        assertFalse(UserUtil.isLogin(app));
        // Concatenating the three values gives an empty string only if all three are empty.
        assertEquals("", UserUtil.getUser(app) + UserUtil.getCookie(app) + UserUtil.getUserID(app));
        Intent home = shadowOf(settings).getNextStartedActivity();
        // The settings screen's intent is delivered to the running MainActivity, which must switch
        // to its first page.
        main.newIntent(home);
        assertEquals(0, ((ViewPager2) main.get().findViewById(R.id.viewPager)).getCurrentItem());
        // Once logged out, the 我的 tab opens LoginActivity again.
        assertOpens(LoginActivity.class, tapTab(main.get(), 3));
    }
}
