/*
 * Drives MainActivity under Robolectric against the local TestServer. The tests cover first-start
 * privacy consent, the update check and download, tab switching, a double back press to exit, and
 * silent re-login. setUp starts the server, and each test seeds UserUtil values before building
 * the activity, because the screen reads them when it is created. Dialogs and network replies
 * arrive later, so the tests wait on conditions through TestServer.await rather than asserting at
 * once.
 */
package com.valbevan.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.valbevan.insurance.activity.InsrunceTypeActivity;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.activity.MainActivity;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity start() {
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The showing dialog that holds the view id (the home tab may show its own dialogs too). */
    private static Dialog awaitDialog(int viewId) {
        // A one-element array lets the lambda pass its result out, since captured locals must be
        // effectively final.
        Dialog[] found = new Dialog[1];
        TestServer.await(() -> {
            // Scans every dialog shown since the last reset; the last one still showing that holds
            // the id is kept.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void firstStartAsksPrivacyConsentThenChecksForUpdate() {
        MainActivity activity = start();
        Dialog privacy = awaitDialog(R.id.privacy_ok);
        // The consent dialog is not cancelable, so it can only be left through its own buttons.
        assertFalse(shadowOf(privacy).isCancelable());

        TextView tips = privacy.findViewById(R.id.privacy_tips);
        // The tip text carries clickable spans. Calling the first span's onSpanClick acts like a
        // tap on that link, which must open InsrunceTypeActivity with the page in the url extra.
        QMUITouchableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), QMUITouchableSpan.class);
        assertTrue(links.length > 0);
        links[0].onSpanClick(tips);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsrunceTypeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.insurer.example/settionmore/privacynotic", page.getStringExtra("url"));

        privacy.findViewById(R.id.privacy_ok).performClick();
        // Accepting stores "1" as the first-start marker. The other tests save the same value to
        // skip the dialog.
        assertEquals("1", UserUtil.getApp1st(app));
        Dialog update = awaitDialog(R.id.update_ok_btn);
        String version = ((TextView) update.findViewById(R.id.update_dialog_ver)).getText().toString();
        assertTrue(version, version.contains("4.6.0"));
        assertTrue(((TextView) update.findViewById(R.id.update_info_tv)).length() > 0);
        update.findViewById(R.id.update_cancel_btn).performClick();
        assertFalse(update.isShowing());

        // consent given: the next start asks no more and goes straight to the update check
        ShadowDialog.reset();
        start();
        awaitDialog(R.id.update_ok_btn);
        // Only dialogs shown since the reset are listed, so this checks that the second start
        // alone never asks for consent again.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog.findViewById(R.id.privacy_ok) == null);
        }
    }

    @Test
    public void updateNowDownloadsTheApkAndHandsItToTheInstaller() {
        UserUtil.saveApp1st(app, "1");
        // Storage permission is granted up front, so the test does not hang on a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        Dialog update = awaitDialog(R.id.update_ok_btn);
        update.findViewById(R.id.update_ok_btn).performClick();
        // The toast is shown at once on the tap, before any download progress.
        assertEquals("新版APP更新正在下载中……", ShadowToast.getTextOfLatestToast());
        // The installer is started through the application context once the download ends. peek
        // waits for it without taking it off the queue, and get then takes it.
        TestServer.await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package must be saved under this name in the app's external files directory. A
        // non-empty file shows that the download wrote data.
        File apk = new File(app.getExternalFilesDir(null), "insurance.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void tabsSwitchPagesAndMineAsksForLoginWhenLoggedOut() {
        UserUtil.saveApp1st(app, "1");
        MainActivity activity = start();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // The tab layout's first child holds the tab views in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ctlayout)).getChildAt(0);
        for (int i = 1; i < 3; i++) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        tabs.getChildAt(3).performClick();
        // The pager stays on page 2 from the loop, so the fourth tab switches nothing. It opens
        // the login screen with type "3" instead.
        assertEquals(2, pager.getCurrentItem());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("3", login.getStringExtra("type"));

        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        UserUtil.saveApp1st(app, "1");
        MainActivity activity = start();
        // The first press only shows the hint toast. The second, right after it, falls within the
        // window and finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再点一次退出示例网", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldLoginIsRenewedSilently() {
        UserUtil.saveApp1st(app, "1");
        UserUtil.saveUserName(app, "13800138000");
        UserUtil.saveUser(app, "13800138000");
        UserUtil.savePassword(app, Util.getMD5("abc123").toUpperCase());
        // A saved login time ten minutes old, in milliseconds as text: now minus 600000.
        String old = "" + (System.currentTimeMillis() - 10 * 60 * 1000);
        UserUtil.saveTime(app, old);
        start();
        // Waits for the stored time to change, then checks that it moved forward and that a
        // session cookie and a user id were saved.
        TestServer.await(() -> !UserUtil.getTime(app).equals(old));
        assertTrue(Long.parseLong(UserUtil.getTime(app)) > Long.parseLong(old));
        assertTrue(UserUtil.getCookie(app).startsWith("ASP.NET_SessionId"));
        assertFalse(UserUtil.getUserID(app).isEmpty());
    }
}
