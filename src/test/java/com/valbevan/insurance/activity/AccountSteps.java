/*
 * Static helpers for the account tests that hide view lookups by id and the waits on server
 * replies. Every screen opened here goes through TestServer.start first. toastAfter and
 * requestCode record a count before acting and wait with TestServer.await until it grows, so
 * earlier toasts or logged codes never satisfy the wait. register chains open, requestCode and the
 * form fields, and it returns the intent the registration screen starts once it finishes.
 */
package com.valbevan.insurance.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests do as a user: start the app, tap, type, read the SMS code, register a number. */
final class AccountSteps {
    /**
     * PASSWORD is also the default that register(phone) uses.
     */
    static final String VERIFIED = "13800138000", UNVERIFIED = "13900139000", PASSWORD = "abc123";

    /** The launcher's start against the stand-in server, 同意 on the privacy dialog. */
    static ActivityController<MainActivity> launch() {
        TestServer.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Every shown dialog that holds privacy_ok gets the tap; if no such dialog is shown,
        // nothing is tapped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.privacy_ok) != null) d.findViewById(R.id.privacy_ok).performClick();
        }
        return main;
    }

    /** Taps a bottom tab (3 = 我的); gives the screen it opened, if any. */
    static Intent tapTab(MainActivity main, int tab) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlayout)).getChildAt(0)).getChildAt(tab).performClick();
        // The tabs are reached as the children of ctlayout's first child, by index.
        // getNextStartedActivity removes the intent from the queue and returns null when the tab
        // changed in place.
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        TestServer.start();
        // The class is loaded from the intent's component name and the intent is passed to the
        // controller, so its extras reach onCreate. A T that does not match that class fails with
        // a ClassCastException where the result is assigned.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Only the class names are compared, so the intent's extras and action play no part.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        // Checks this view's own visibility only; a VISIBLE view inside a hidden parent still
        // counts as shown, unlike View.isShown().
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Does the tap; gives the toast it leads to, at once or after the server's answer. */
    static String toastAfter(Runnable tap) {
        // Counting first means a toast shown earlier cannot end the wait. If several toasts
        // appear, the text returned is the latest one.
        int before = ShadowToast.shownToastCount();
        tap.run();
        TestServer.await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    static String tapToast(Activity a, int id) {
        return toastAfter(() -> tap(a, id));
    }

    /** Taps a code button; gives the code the server sent (what the user reads in the SMS). */
    static String requestCode(Activity a, int button) throws Exception {
        // The code is taken from the log tag SENDCODE_SMS. The newest entry's message is parsed as
        // JSON and its "Result" field is returned; the count taken first keeps an older code from
        // being reused.
        int before = ShadowLog.getLogsForTag("SENDCODE_SMS").size();
        tap(a, button);
        TestServer.await(() -> ShadowLog.getLogsForTag("SENDCODE_SMS").size() > before);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SENDCODE_SMS");
        return new JSONObject(logs.get(logs.size() - 1).msg).getString("Result");
    }

    /** Password mode: types user and password, taps 登录. */
    static void passwordLogin(LoginActivity login, String user, String password) {
        // The mode switch is tapped before anything is typed; the two fields are then filled in as
        // passwordLogin's own comment describes.
        tap(login, R.id.tv_login_type);
        type(login, R.id.et_user_pass, user);
        type(login, R.id.et_userPass, password);
        tap(login, R.id.btn_login_user);
    }

    /** Registers phone (logged in after); gives the screen that follows. */
    static Intent register(String phone) throws Exception {
        return register(phone, PASSWORD);
    }

    /** Registers phone with password (logged in after); gives the screen that follows. */
    static Intent register(String phone, String password) throws Exception {
        // The screen is opened with the extra "regist" set to "0" and goes through open(), which
        // also starts the server.
        RegisteredActivity reg = open(new Intent(RuntimeEnvironment.getApplication(), RegisteredActivity.class).putExtra("regist", "0"));
        type(reg, R.id.et_phone_regist, phone);
        // The code is requested only after the phone field is filled, then typed into the code
        // field before the password.
        type(reg, R.id.et_code_regist, requestCode(reg, R.id.btn_code_regist));
        type(reg, R.id.et_pass_re, password);
        tap(reg, R.id.regist_btn);
        // Finishing of the registration screen is the sign that the server answered. The intent it
        // started is then taken off the queue, or null if it started none.
        TestServer.await(reg::isFinishing);
        return shadowOf(reg).getNextStartedActivity();
    }

    /** Taps the view showing text under root. */
    static void tapText(View root, String text) {
        // A matching TextView is clicked and not descended into. The loop carries on over all
        // siblings, so every matching view in the tree is tapped, hidden ones included.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
