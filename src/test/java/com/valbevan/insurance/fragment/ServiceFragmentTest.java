/*
 * Checks the 服务 tab. setUp starts MainActivity, and openService clicks the third bottom-bar entry
 * and waits until fl_service holds a child. web() takes that frame's last child as the tab's
 * WebView, and follow asserts that the client handles a url and returns whatever activity that
 * started. One test logs in first through UserCenterFragmentTest.logIn, so the page url carries an
 * encrypted token and the user agent carries the device UUID.
 */
package com.valbevan.insurance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The 服务 tab (ServiceFragment): the service page in the tab's web view and what its links do. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Started before MainActivity is built, so its first requests reach the server.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        UserUtil.saveApp1st(app, "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Child 2 of the bottom bar's first child is the 服务 entry.
     */
    private FrameLayout openService() {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlayout)).getChildAt(0)).getChildAt(2).performClick();
        TestServer.await(() -> main.findViewById(R.id.fl_service) != null
                && ((FrameLayout) main.findViewById(R.id.fl_service)).getChildCount() > 0);
        return main.findViewById(R.id.fl_service);
    }

    private static WebView web(FrameLayout frame) {
        // Takes the last child; returningToTheTabKeepsOneWebView checks that the frame holds only
        // one.
        return (WebView) frame.getChildAt(frame.getChildCount() - 1);
    }

    /** What the app does when the page opens url: the screen it starts, or null. */
    private Intent follow(WebView wv, String url) {
        // The client is read from the shadow, which records the client the fragment set.
        WebViewClient client = shadowOf(wv).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(wv, url));
        // Null when the client handled the link without starting an activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void servicePageCarriesTheUserTokenAndItsLinksLeaveTheTab() throws Exception {
        // Logs in and delivers the way back to MainActivity before openService, so the page loads
        // with the token.
        controller.newIntent(UserCenterFragmentTest.logIn(controller, "13800138000"));
        WebView wv = web(openService());
        // The user agent carries "/UUID" followed by the device UUID, right before the app tag.
        assertTrue(wv.getSettings().getUserAgentString().endsWith("/UUID" + Util.getMyUUID(main)
                + "ValbevanApp/Android/WxContract/unionpay/appversion_54"));
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        assertTrue(wv.getSettings().getDomStorageEnabled());
        // The url must start with the service page and an opt query that holds the token.
        String url = shadowOf(wv).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://m.valbevan.cn/service?opt="));
        // Takes what follows "opt=", 4 characters past its start, decrypts it with the key given,
        // and splits on '|' (escaped because split takes a regex): field 0 is the login name and
        // field 2 the user id.
        String[] token = Util.DecryptDoNet(url.substring(url.indexOf("opt=") + 4), "leton_zm").split("\\|");
        assertEquals("13800138000", token[0]);
        assertEquals(UserUtil.getUserID(app), token[2]);

        // When the page reports a title, the tab's header shows only its final segment.
        shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, "中民网——会员中心-我的订单");
        assertEquals("我的订单", ((TextView) main.findViewById(R.id.tv_sv_title)).getText().toString());

        // Service links open in the web screen with the opt query removed.
        Intent page = follow(wv, "https://m.valbevan.cn/OrderList?state=6&opt=abc");
        assertEquals(InsrunceTypeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.valbevan.cn/OrderList?state=6", page.getStringExtra("url"));

        // A login link starts LoginActivity with type "1".
        Intent login = follow(wv, "https://m.insurer.example/login?returnurl=%2fservice");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("type"));

        // An sms: link becomes a SENDTO intent whose data uses the smsto scheme.
        Intent sms = follow(wv, "sms:10086");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:10086"), sms.getData());

        // A tel: link becomes a DIAL intent with the same tel uri, so nothing is dialled without
        // the user.
        Intent dial = follow(wv, "tel:95500");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:95500"), dial.getData());
        // A tel: found inside a page path shows an alert with a phone number instead of starting
        // an activity; the returned intent is not checked.
        follow(wv, "https://m.valbevan.cn/service/tel:400");
        assertTrue(((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("400-0000-000"));

        // The contact button opens the online chat page.
        main.findViewById(R.id.btn_service_con).performClick();
        assertEquals("https://service.valbevan.cn/webchat/chat.aspx?siteid=666666", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void loggedOutThePageLoadsWithoutToken() {
        // Logged out, the service page is loaded without an opt query.
        assertEquals("https://m.valbevan.cn/service", shadowOf(web(openService())).getLastLoadedUrl());
    }

    @Test
    public void savePictureCallSavesTheImageToTheGallery() {
        WebView wv = web(openService());
        // The fragment registers its JsObject under the name "Android".
        ServiceFragment.JsObject bridge = (ServiceFragment.JsObject) shadowOf(wv).getJavascriptInterface("Android");
        // A call with "undefined" comes first, and the test goes on only if that call does not
        // throw.
        bridge.saveZMPic("undefined");
        // A data uri with a base64 image, as a page would pass it.
        bridge.saveZMPic("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // Saving may finish off the main thread, so the test waits for the toast.
        TestServer.await(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void returningToTheTabKeepsOneWebView() {
        FrameLayout frame = openService();
        // Resuming must not add a second WebView to the frame.
        controller.pause().resume();
        // A condition that is already true, used only to let pending work run before the count is
        // read.
        TestServer.await(() -> true);
        assertEquals(1, frame.getChildCount());
    }
}
