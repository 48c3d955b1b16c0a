/*
 * Tests the results screen SearchListActivity, each time reached by a real keyboard search through
 * SearchActivityTest's static helpers. Its WebView's client sorts links: a product page opens
 * InsrunceTypeActivity with type "Search", while another search page loads in place and starts
 * nothing. The back button, the header and the term box each finish the screen and reopen
 * SearchActivity with the term under "Key" and Type "search". The last test logs in first and
 * decrypts the token appended to the results URL.
 */
package com.valbevan.insurance.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.valbevan.insurance.activity.SearchActivityTest.RESULTS;
import static com.valbevan.insurance.activity.SearchActivityTest.keyboardSearch;
import static com.valbevan.insurance.activity.SearchActivityTest.openFromHome;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The results screen, reached from the app's start: home search bar → SearchActivity → a search. */
@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetGlobals() {
        // The helpers here run the full search screen, so its statics are cleared exactly as in
        // SearchActivityTest.
        Consts.SEARCH_KEY = "";
        Consts.LINE_SUM = 0;
    }

    private static SearchListActivity results(String term) {
        // Each call runs a fresh app start and a new search, so every results screen in a test is
        // independent.
        return Robolectric.buildActivity(SearchListActivity.class, keyboardSearch(openFromHome(), term)).setup().get();
    }

    private static String loaded(SearchListActivity list) {
        return shadowOf((WebView) list.findViewById(R.id.search_wv)).getLastLoadedUrl();
    }

    private static WebViewClient client(SearchListActivity list) {
        return shadowOf((WebView) list.findViewById(R.id.search_wv)).getWebViewClient();
    }

    @Test
    public void resultLinkOpensWebScreenAndBackReturnsToSearchWithTerm() {
        SearchListActivity list = results("意外险");
        String link = "https://m.insurer.example/productdetail/detail?pid=1003";
        // True means the client kept the link from the WebView and started another screen instead.
        assertTrue(client(list).shouldOverrideUrlLoading((WebView) list.findViewById(R.id.search_wv), link));
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(InsrunceTypeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
        assertEquals("Search", web.getStringExtra("type"));

        list.findViewById(R.id.btn_search_back).performClick();
        assertTrue(list.isFinishing());
        Intent back = shadowOf(list).getNextStartedActivity();
        // The back intent uses "Key" with a capital K, while the forward results intent uses
        // "key".
        assertEquals("意外险", back.getStringExtra("Key"));
        assertEquals("search", back.getStringExtra("Type"));
        SearchActivity search = SearchActivityTest.open(back);
        assertEquals("意外险", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        // as after typing the term: suggestions, the clear button, no suggested tags
        TestServer.await(() -> search.findViewById(R.id.search_list).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_del).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_default).getVisibility());
    }

    @Test
    public void headerAndTermAlsoReturnAndSearchPagesLoadInPlace() {
        // Both views act like the back button; a new results screen is built each time round
        // because the click finishes the previous one.
        for (int id : new int[]{R.id.search_head, R.id.et_search_list}) {
            SearchListActivity list = results("重疾");
            // False: a search paging link stays in the WebView, and no screen is started.
            assertFalse(client(list).shouldOverrideUrlLoading((WebView) list.findViewById(R.id.search_wv), "https://m.insurer.example/Search?key=重疾&page=2"));
            assertNull(shadowOf(list).getNextStartedActivity());
            list.findViewById(id).performClick();
            assertTrue(list.isFinishing());
            Intent back = shadowOf(list).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), back.getComponent().getClassName());
            assertEquals("重疾", back.getStringExtra("Key"));
            assertEquals("search", back.getStringExtra("Type"));
        }
    }

    @Test
    public void loggedInSearchCarriesLoginToken() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlayout)).getChildAt(0)).getChildAt(3).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_login_type).performClick();
        ((TextView) login.findViewById(R.id.et_user_pass)).setText("13800138000");
        ((TextView) login.findViewById(R.id.et_userPass)).setText("abc123");
        login.findViewById(R.id.btn_login_user).performClick();
        // The login reply comes from TestServer after the click, so the test waits until UserUtil
        // reports a login.
        TestServer.await(() -> UserUtil.isLogin(app));

        String url = loaded(results("意外险"));
        // Logged in, the results URL gains "&opt=" followed by an encrypted token.
        assertTrue(url, url.startsWith(RESULTS + "意外险&opt="));
        // Everything after "&opt=" (5 characters) is decrypted with Consts.DES_KEY and split on
        // "|": the phone number, a time in yyyy-MM-dd HH:mm:ss form, and the user ID.
        String[] token = Util.DecryptDoNet(url.substring(url.indexOf("&opt=") + 5), Consts.DES_KEY).split("\\|");
        assertEquals("13800138000", token[0]);
        assertTrue(token[1].matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(UserUtil.getUserID(app), token[2]);
        assertFalse(token[2].isEmpty());
    }
}
