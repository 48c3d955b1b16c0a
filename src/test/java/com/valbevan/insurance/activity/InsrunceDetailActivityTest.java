/*
 * Tests InsrunceDetailActivity through the WebPage helper, with the tests themselves calling the
 * page's scripts and links. They cover the share sheet, which appears only once the page has
 * supplied complete share data, and Back, which asks the page's script and closes on the goback
 * link. They also cover the file chooser result and a loop that checks the topic menu and page
 * scripts on both InsrunceTypeActivity and InsrunceDetailActivity.
 */
package com.valbevan.insurance.activity;

import static com.valbevan.insurance.activity.WebPage.SITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** InsrunceDetailActivity, the second-level web screen the list pages open, with the page's part played (see WebPage). */
@RunWith(RobolectricTestRunner.class)
public class InsrunceDetailActivityTest {
    private static final String PRODUCT = SITE + "productdetail/detail?pid=1003";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens a home list page, follows link on it, and then starts the intent that the list screen
     * produced. The detail screen therefore receives exactly the extras the list gave it, before
     * being brought to the link's URL.
     */
    private static WebPage fromList(int homeView, String list, String link) {
        WebPage listPage = WebPage.fromHome(homeView).at(list);
        listPage.link(link);
        return WebPage.open(listPage.nextIntent()).at(link);
    }

    @Test
    public void newsFromTheListSharesWhenThePageGaveItsShareData() throws Exception {
        WebPage p = fromList(R.id.ll_news_more, SITE + "newsdetail/indexlistnew", SITE + "news/detail_3002_1.htm");
        String title = "轻症和中症", des = "怎么赔", img = "https://images.insurer.example/news/3002.jpg", url = SITE + "news/detail_3002_1.htm";
        // getShareInfo with an empty image argument. The tap that follows must not add a dialog,
        // which the unchanged count checks.
        p.call("getShareInfo", title, des, "", url, url, "攻略"); // the page-finish script: no image yet
        int dialogs = ShadowDialog.getShownDialogs().size();
        p.tap(R.id.btn_share_news);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no sheet without all four
        // The second call supplies the image and passes null for the last two arguments; now the
        // tap opens exactly one new dialog.
        p.call("getShareInfo", title, des, img, url, null, null); // the button's script, after the button's check
        p.tap(R.id.btn_share_news);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // Child 3 of the share sheet is the entry the cancel toast is expected from.
        WebPage.sheet().getChildAt(3).performClick();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());

        p.screen.onBackPressed();
        assertTrue(p.screen.isFinishing());
    }

    @Test
    public void backOnAProductAsksThePageWhoseGobackLinkCloses() {
        WebPage p = fromList(R.id.ll_fam_more, SITE + "productlist", PRODUCT);
        p.tap(R.id.btn_wv_back);
        // A product page under this screen gets linglingAppGoback, whereas the list screen test
        // expects insAppGoback.
        assertEquals("javascript:linglingAppGoback()", p.loaded());
        assertTrue(p.link(SITE + "wap/valbevanApp/goback"));
        assertTrue(p.screen.isFinishing());

        // Opened directly, with no list screen behind it; when offline, Back is expected to open
        // MainActivity at tab 0 and finish.
        p = WebPage.open(InsrunceDetailActivity.class, PRODUCT, null).at(PRODUCT);
        String before = p.loaded();
        p.offline().screen.onBackPressed();
        assertEquals("MainActivity:0 finish", p.did(before));
    }

    @Test
    public void fileInputGetsThePickedFiles() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WebPage p = WebPage.open(InsrunceDetailActivity.class, PRODUCT, null);
        Uri[][] got = new Uri[1][];
        // FileChooserParams is null. The result delivered to the chooser's started activity must
        // reach the callback as a one-element array holding the picked URI.
        p.wv.getWebChromeClient().onShowFileChooser(p.wv, v -> got[0] = v, null);
        Uri photo = Uri.parse("content://media/external/images/media/8");
        shadowOf(p.screen).receiveResult(shadowOf(p.screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, got[0][0]);
    }

    @Test
    public void topicAndActivityPagesGetTheTopicMenuOnBothScreens() {
        TestServer.start();
        // A raw Class array lets both screens share one loop; every page is opened fresh on each
        // screen.
        for (Class<? extends Activity> screen : new Class[]{InsrunceTypeActivity.class, InsrunceDetailActivity.class}) {
            for (String page : new String[]{"topic/summer", "activity", "hospitalbuycommon", "HKYX/index", "topic/join"}) {
                WebPage p = WebPage.open(screen, SITE + page, null).at(SITE + page);
                p.tap(R.id.btn_more_wv);
                View menu = shadowOf(app).getLatestPopupWindow().getContentView();
                // The message names the screen and page, so a failure shows which of the ten pairs
                // broke; topic/join is the only page without topic_home.
                assertEquals(screen.getSimpleName() + " " + page, !page.equals("topic/join"), menu.findViewById(R.id.topic_home) != null);
                if (page.equals("topic/join")) continue;
                menu.findViewById(R.id.topic_mine).performClick();
                // After topic_mine is tapped, the next started activity is expected to be
                // LoginActivity with the value shown after the colon.
                assertEquals("LoginActivity:4", p.next());
            }
        }
    }

    @Test
    @Config(shadows = WebPage.Loads.class)
    public void uploadAndCollectPagesGetTheirPageScriptOnBothScreens() {
        TestServer.start();
        for (Class<? extends Activity> screen : new Class[]{InsrunceTypeActivity.class, InsrunceDetailActivity.class}) {
            for (String page : new String[]{"Claim/UploadMaterials?key=C202400001", "User/MyCollect"}) {
                WebPage p = WebPage.open(screen, SITE + page, null).at(SITE + page);
                assertTrue(screen.getSimpleName() + " " + page, p.loads().stream().anyMatch(u -> u.contains("window.Android.getListTitle(")));
            }
        }
    }
}
