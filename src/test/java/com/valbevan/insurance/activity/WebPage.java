/*
 * Test helper that builds a web screen with Robolectric and plays the page's part. It calls the
 * screen's WebViewClient callbacks and its "Android" JavaScript bridge directly, since nothing is
 * rendered. The app's WebView (wv) holds the platform WebView as its first child, and that inner
 * view is where Robolectric's shadow records loads, goBack calls and the bridge object. Tests get
 * a page from fromHome or open, then chain at, offline, link or call, and read the outcome with
 * loaded, loads, next or did.
 */
package com.valbevan.insurance.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.utils.UserUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A web screen (InsrunceTypeActivity / InsrunceDetailActivity) with the page's part played: no page
 * is rendered here, so the page's loads, links and bridge calls are delivered as the page would make them.
 */
final class WebPage {
    static final String SITE = "https://m.insurer.example/";
    final Activity screen;
    final WebView wv;
    final android.webkit.WebView inner;

    private WebPage(Activity screen) {
        this.screen = screen;
        wv = screen.findViewById(R.id.wv_ins);
        // The app's WebView holds the platform one as child 0; shadow lookups need the platform
        // view.
        inner = (android.webkit.WebView) wv.getChildAt(0);
    }

    /** From the app's start (home tab loaded), the tap on a home view that opens the web screen. */
    static WebPage fromHome(int viewId) {
        TestServer.start();
        UserUtil.saveApp1st(RuntimeEnvironment.getApplication(), "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Keyword text on the home tab means its first load has finished, so the tapped view's
        // target is ready.
        TestServer.await(() -> ((TextView) main.findViewById(R.id.tv_index_search_keywords)).length() > 0);
        main.findViewById(viewId).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    static WebPage open(Intent intent) {
        return new WebPage(start(intent));
    }

    static WebPage open(Class<? extends Activity> screen, String url, String type) {
        TestServer.start();
        return open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url).putExtra("type", type));
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component, so one helper can build whichever
            // screen was started; an unknown class fails the test.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The WebView has loaded the page at url (started, then finished). */
    WebPage at(String url) {
        // Started and then finished, in the same order as a real page load.
        wv.getWebViewClient().onPageStarted(wv, url, null);
        wv.getWebViewClient().onPageFinished(wv, url);
        return this;
    }

    WebPage offline() {
        // No active network info makes ConnectivityManager report the device as offline.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return this;
    }

    /** The page follows a link; true when the screen keeps it from the WebView. */
    boolean link(String url) {
        return wv.getWebViewClient().shouldOverrideUrlLoading(wv, url);
    }

    /** The page's script calls window.Android.name(args), matched as the bridge does: by name and argument count. */
    Object call(String name, Object... args) throws Exception {
        Object bridge = shadowOf(inner).getJavascriptInterface("Android");
        for (Method m : bridge.getClass().getMethods()) {
            // Only public methods marked @JavascriptInterface are reachable from script. Overloads
            // are told apart only by argument count, so the first method matching name and count
            // is used; argument types are not checked, and a mismatch surfaces as an exception
            // from invoke.
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("the page's script fails: Error: Method not found (Android." + name + " with " + args.length + " arguments)");
    }

    String loaded() {
        return shadowOf(inner).getLastLoadedUrl();
    }

    /** Every URL and script the screen loaded, in order; needs @Config(shadows = WebPage.Loads.class). */
    List<String> loads() {
        // Shadow.extract returns a Loads only when the test's @Config installed it; otherwise the
        // cast fails.
        return ((Loads) Shadow.extract(inner)).urls;
    }

    /** The platform WebView as Robolectric plays it, keeping each load, not only the last. */
    @Implements(android.webkit.WebView.class)
    public static class Loads extends ShadowWebView {
        final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Each URL is recorded before the base shadow handles it, so getLastLoadedUrl still
            // works alongside the full list.
            urls.add(url);
            super.loadUrl(url);
        }
    }

    boolean shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void tap(int id) {
        screen.findViewById(id).performClick();
    }

    /** The rows of the share sheet showing: 微信好友, 朋友圈, 微信收藏, 取消. */
    static ViewGroup sheet() {
        // The rows sit in the first child of the latest dialog's content view.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    Intent nextIntent() {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The next screen this one started, as name:type. */
    String next() {
        Intent i = nextIntent();
        String c = i.getComponent().getClassName();
        // For example "InsrunceTypeActivity:Search": the class name after its last dot, then the
        // type extra, or "null" when there is none.
        return c.substring(c.lastIndexOf('.') + 1) + ":" + i.getStringExtra("type");
    }

    /** What the screen did since the page loaded: goBack, a load, the screens it started, finish. */
    String did(String loadedBefore) {
        // Builds a space-separated log, starting with goBack if it was called at least once.
        StringBuilder out = new StringBuilder(shadowOf(inner).getGoBackInvocations() > 0 ? " goBack" : "");
        // String.valueOf turns a missing URL into "null" so the comparison cannot throw; only a
        // URL that differs from the one before is logged.
        if (!String.valueOf(loaded()).equals(loadedBefore)) out.append(' ').append(loaded());
        while (shadowOf(screen).peekNextStartedActivity() != null) out.append(' ').append(next());
        // trim drops the leading space; an empty result means the screen did nothing.
        return out.append(screen.isFinishing() ? " finish" : "").toString().trim();
    }
}
