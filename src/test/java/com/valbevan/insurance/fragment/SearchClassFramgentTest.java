/*
 * Checks the 分类 tab. setUp starts MainActivity, clicks the second entry of the bottom bar
 * (ctlayout) and waits until fl_class holds a WebView. follow feeds a url to that view's client,
 * asserts that it opened InsrunceTypeActivity with the same url, and returns the intent so each
 * test can check its type extra. One test also builds the web screen from that intent and checks
 * where its back button leads.
 */
package com.valbevan.insurance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.activity.InsrunceTypeActivity;
import com.valbevan.insurance.activity.MainActivity;
import com.valbevan.insurance.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 分类 tab (SearchClassFramgent): the category page, and its lists and products in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchClassFramgentTest {

    private MainActivity main;
    /**
     * The WebView that setUp takes from fl_class; follow and the url checks all use it.
     */
    private WebView wv;

    @Before
    public void setUp() {
        TestServer.start();
        UserUtil.saveApp1st(RuntimeEnvironment.getApplication(), "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlayout)).getChildAt(0)).getChildAt(1).performClick();
        // The frame gets its WebView only after the tab is shown, so the wait checks both that the
        // view exists and that it has a child.
        TestServer.await(() -> main.findViewById(R.id.fl_class) != null
                && ((FrameLayout) main.findViewById(R.id.fl_class)).getChildCount() > 0);
        wv = (WebView) ((FrameLayout) main.findViewById(R.id.fl_class)).getChildAt(0);
    }

    private Intent follow(String url) {
        // True means the link is opened as a new screen and not loaded inside the tab.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(InsrunceTypeActivity.class.getName(), page.getComponent().getClassName());
        // The url is passed on unchanged; no query part is removed in this tab.
        assertEquals(url, page.getStringExtra("url"));
        return page;
    }

    @Test
    public void productOpensInTheWebScreenWhoseBackReturnsToTheCategoryTab() {
        // The tab loads the searchclass page on first show.
        assertEquals("https://m.insurer.example/searchclass", shadowOf(wv).getLastLoadedUrl());
        // The user agent ends with the app's tag, which pages can use to detect the app.
        assertTrue(wv.getSettings().getUserAgentString().endsWith("ValbevanApp/Android/WxContract/unionpay/appversion_54"));
        String product = "https://m.insurer.example/productdetail/detail?pid=1001";
        Intent page = follow(product);
        // Product detail links get the type classprode.
        assertEquals("classprode", page.getStringExtra("type"));

        // The web screen is built from the very intent the tab started, so it sees the type extra.
        InsrunceTypeActivity web = Robolectric.buildActivity(InsrunceTypeActivity.class, page).setup().get();
        com.tencent.smtt.sdk.WebView shown = web.findViewById(R.id.wv_ins);
        // Called by hand as if loading finished, before back is pressed.
        shown.getWebViewClient().onPageFinished(shown, product);   // the page has loaded
        web.onBackPressed();
        // Back from a product opened in this tab starts MainActivity again instead of only
        // finishing.
        Intent back = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Type "1" matches the position of the 分类 entry clicked in setUp.
        assertEquals("1", back.getStringExtra("type"));
    }

    @Test
    public void categoryListsAndOtherLinksOpenWithTheirTypes() {
        // A productlist link gets classlist, a product detail link gets classprode, and any other
        // link gets no type.
        assertEquals("classlist", follow("https://m.insurer.example/productlist?type=2").getStringExtra("type"));
        assertEquals("classprode", follow("https://m.insurer.example/zmproduct/detail?pid=1005").getStringExtra("type"));
        assertNull(follow("https://m.insurer.example/topic/summer").getStringExtra("type"));
    }
}
