/*
 * Keeps one StandInServer for the whole test JVM and points the app's server system property at
 * its port on every start(). start() also cancels any HTTP calls still pending on the OkGo client
 * of an earlier test, detected by client identity. await() alternates short sleeps with
 * main-looper idles until a condition holds. settle() and login() build on it to drain outstanding
 * calls or to sign a user in through LoginActivity.
 */
package com.valbevan.insurance;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.utils.UserUtil;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.StandInServer;

/**
 * Starts the stand-in backend (stubs/server) once per test JVM on a free port of 127.0.0.1 and
 * points the app's server setting at it. Call {@link #start()} before the screen makes its calls.
 */
public final class TestServer {

    /**
     * Created lazily on the first start() and kept in a static field, so every later test in the
     * same JVM reuses the same server and port.
     */
    private static StandInServer server;
    /**
     * The OkGo client seen at the previous start(), compared by identity to detect that a new
     * Application built a new client.
     */
    private static OkHttpClient lastClient;

    private TestServer() {
    }

    public static synchronized StandInServer start() {
        if (server == null) {
            // Port 0 leaves the choice to the system; port() then reports the port actually bound,
            // which is what the property is built from.
            server = StandInServer.start(0);
        }
        // Set on every call, not only when the server is created, so each start() leaves the
        // property naming this server's port.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        // calls of the previous test (its own Application's client) must not answer into this one
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // On the first call lastClient is null and nothing is cancelled; a second start() within
        // the same test sees the same client and also cancels nothing.
        if (lastClient != null && lastClient != client) {
            lastClient.dispatcher().cancelAll();
        }
        lastClient = client;
        return server;
    }

    /** Runs the main looper (where OkGo delivers replies) until the condition holds, 20 s at most. */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock, 20000 ms from the call, and covers both the sleeps and the
        // time spent running callbacks.
        long end = System.currentTimeMillis() + 20000;
        // A first idle before the check lets replies that are already posted count; a condition
        // already true returns after this single pass.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits until every HTTP call has finished and its reply has been handled, so none lands in the next test. */
    public static void settle() {
        // The dispatcher is taken once, when the method is called, so the wait concerns the client
        // that is current at that moment.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        // A last idle runs a reply that was posted just as both counts reached zero; otherwise it
        // could be delivered during the next test.
        ShadowLooper.idleMainLooper();
    }

    /** Logs the user (password abc123) in through the login screen, taking off the screen it opens next. */
    public static void login(String phone) {
        // login() calls start() itself, so callers need not start the server first.
        start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_pass)).setText(phone);
        ((EditText) login.findViewById(R.id.et_userPass)).setText("abc123");
        login.findViewById(R.id.btn_login_user).performClick();
        // Success is detected by the login screen starting another activity;
        // getNextStartedActivity then removes that intent so a test's later peek does not see it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        if (!UserUtil.isLogin(login)) {
            throw new AssertionError(phone + " not logged in");
        }
    }
}
