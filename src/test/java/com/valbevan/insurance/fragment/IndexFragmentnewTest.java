/*
 * Checks the home tab that MainActivity shows at start, using Robolectric. Each test calls open(),
 * which builds the activity and waits until the search keyword text is filled from the index
 * reply. It then reads the laid-out screen or taps views and checks which activity and url the app
 * starts. The helpers share the controller and main fields, and tap runs the main looper after
 * each click so queued work is done before the next assertion. Server replies are tracked through
 * ShadowLog tags such as GET_INDEX, ADVERTISEMENT and CONTINUOUSINS: a test counts a tag before an
 * action and waits for the count to grow. Tests that swap in busyServer start TestServer again in
 * a finally block, so later tests get normal replies.
 */
package com.valbevan.insurance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.activity.InsrunceTypeActivity;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.activity.MainActivity;
import com.valbevan.insurance.activity.SearchActivity;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;

/** The home tab (IndexFragmentnew) as MainActivity shows it at start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentnewTest {

    /**
     * The Robolectric application, used as the Context for the UserUtil preference reads and
     * writes in the tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on every open(); a test that opens twice destroys the first controller before
     * opening again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Order matters here: the click flag is reset and the server is started before any test builds
     * MainActivity.
     */
    @Before
    public void setUp() throws Exception {
        // ButterKnife ignores a tap while an earlier one's re-enabling is still queued on the main
        // looper; a test that ended right after a tap leaves that flag off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so setBoolean takes null as its receiver and sets the flag for
        // every listener.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Started before the activity exists, so the first index request at setup reaches it.
        TestServer.start();
        // Stores app1st as "1" before MainActivity starts, so its startup reads the flag already
        // set.
        UserUtil.saveApp1st(app, "1");
    }

    // ---- job 1: content and its taps

    @Test
    public void homeShowsTheServersContentAndOpensWhatIsTapped() {
        // Opens logged out; nothing in this test calls TestServer.login.
        open();
        // One snapshot, taken before any tap, so the taps below cannot change what was read.
        String screen = screen();
        // The assertTrue message is the expected text itself, so a failure names what is missing;
        // the footer year comes from Util.getCurrentYear, so the check holds in any year.
        for (String s : new String[]{"百万医疗 | 少儿重疾", "医疗险", "理赔", "三口之家", "单身青年", "医疗保障", "视频",
                "百万医疗险怎么选", "保险攻略", "理赔案例", "看病报销", "热销", "会员价268元起", "298元起", "会员价158元起",
                "专属顾问", "一对一定制方案", "理赔服务", "© 2008-" + Util.getCurrentYear() + " 示例公司"}) {
            // Uses contains on the joined texts, so these checks do not depend on order or on
            // neighbouring texts.
            assertTrue(s, screen.contains(s));
        }
        // The RecyclerView sits two levels inside banner_view, as the first child of its first
        // child; a change in the banner's nesting breaks this cast.
        RecyclerView banner = (RecyclerView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_view)).getChildAt(0)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rv_com)).getAdapter().getItemCount());
        // The not-logged-in plan card shows because no user was logged in before open().
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_ins_plan_login_no).getVisibility());

        RecyclerView hot = main.findViewById(R.id.rv_hot);
        // Row 0 of the hot list has an original price, and the bitwise test checks that its paint
        // carries the strike-through flag.
        TextView struck = hot.getChildAt(0).findViewById(R.id.tv_common_pro_price_re);
        assertTrue((struck.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Row 1 has no original price, so its view is GONE rather than showing empty struck text.
        assertEquals(View.GONE, hot.getChildAt(1).findViewById(R.id.tv_common_pro_price_re).getVisibility());
        // page() takes the next started intent, so each call to it must follow exactly one tap
        // that starts an activity.
        tap(hot.getChildAt(1));
        assertEquals("https://m.insurer.example/productdetail/detail?pid=1002", page());
        tap(banner.getChildAt(0));
        assertEquals("https://m.insurer.example/productdetail/detail?pid=1001", page());
        tap(main.findViewById(R.id.ll_index_search_head));
        // getNextStartedActivity removes the intent it returns, so the login check below sees only
        // the message tap's intent.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("index", search.getStringExtra("Type"));
        // Logged out, the message icon goes to LoginActivity and carries the message url in its
        // extras.
        tap(main.findViewById(R.id.iv_index_msg));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Type "5" is the login type this entry passes.
        assertEquals("5", login.getStringExtra("type"));
        assertEquals("https://m.insurer.example/message/tuisongactivity", login.getStringExtra("url"));
    }

    @Test
    public void chipsAndHotTabsReloadTheirListsWithPricesAsTheProductAsks() {
        open();
        // click performs the item click without idling the looper; the reloads are read only later
        // through screen().
        click(R.id.hl_fam_sel, 1);
        click(R.id.hl_news_sel, 1);
        click(R.id.hl_center_tab, 2);
        // The snapshot is taken after all three selections have reloaded their lists.
        String screen = screen();
        for (String s : new String[]{"意外保障", "综合意外险", "一次住院理赔全过程", "意外骨折怎么报销",
                "会员价2360元起", "2580元起", "首月15元/月起"}) {
            assertTrue(s, screen.contains(s));
        }
        // A text from the first family list is gone, which shows the list was replaced and not
        // appended to.
        assertFalse(screen.contains("大病住院不愁"));
        ((AdapterView<?>) main.findViewById(R.id.list_fam)).performItemClick(null, 1, 1);
        // performItemClick with a null view still reaches the list's listener, using only position
        // and id.
        assertEquals("https://m.insurer.example/productdetail/detail?pid=1006", page());
        ((AdapterView<?>) main.findViewById(R.id.list_news)).performItemClick(null, 0, 0);
        assertEquals("https://m.insurer.example/news/detail_3004_1.htm", page());
        // Switching the hot tab changes the price text shown; here the expected label has no
        // member-price prefix.
        click(R.id.hl_top_tab, 1);
        assertTrue(screen().contains("36元起"));
    }

    /**
     * The ids and urls arrays are paired by index, so an entry added to one needs its match at the
     * same place in the other.
     */
    @Test
    public void fixedTapsOpenTheirPages() {
        open();
        int[] ids = {R.id.iv_sp_guwen, R.id.iv_sp_ai, R.id.ll_vip_service, R.id.ll_continues, R.id.ll_ins_order, R.id.ll_lipei,
                R.id.ll_fam_more, R.id.ll_news_more, R.id.ll_com_more, R.id.iv_top_news, R.id.iv_index_service,
                R.id.tv_bottom_about, R.id.tv_bottom_con, R.id.tv_bottom_info, R.id.tv_bottom_xuke};
        // Parallel to ids above, entry for entry.
        String[] urls = {"https://m.insurer.example/topic/wxOnetoOneOrderCharge?type=1298", "https://kf.insurer.example/",
                "https://m.insurer.example/userlevel", "https://m.insurer.example/orderlist/automaticrenewal",
                "https://m.insurer.example/orderlist", "https://m.insurer.example/claim/index",
                "https://m.insurer.example/productlist", "https://m.insurer.example/newsdetail/indexlistnew",
                "https://m.insurer.example/company", "https://m.insurer.example/news/detail_3001_1.htm",
                "https://service.insurer.example/webchat/chat.aspx?siteid=666666",
                "https://m.insurer.example/SettionMore/Information", "https://m.insurer.example/CallMe.html",
                "https://m.insurer.example/SettionMore/Privacynotic", "https://m.insurer.example/SettionMore/Aboutus"};
        // Each pass taps once and takes exactly one started intent, so the queue is empty before
        // the next tap.
        for (int i = 0; i < ids.length; i++) {
            tap(main.findViewById(ids[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            // The url is the message, so a tap that started nothing names the entry that failed.
            assertNotNull(urls[i], next);
            assertEquals(urls[i], next.getStringExtra("url"));
            // The first six entries carry type "0" and the rest carry none; for example i=5
            // (ll_lipei) expects "0" and i=6 (ll_fam_more) expects null.
            assertEquals(i < 6 ? "0" : null, next.getStringExtra("type"));
        }
        // The plan-card login button starts LoginActivity with type "0", unlike the type "5" of
        // the message icon.
        tap(main.findViewById(R.id.btn_ins_plan_login));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", login.getStringExtra("type"));
    }

    /**
     * Covers two users in turn: one whose plan card shows counts, and one who is offered the join
     * button.
     */
    @Test
    public void planCardOfALoggedInUserRollsUpItsCountsOrAsksToJoin() {
        // The login must happen before open() so the home tab loads for a logged-in user.
        TestServer.login("13800138000");
        open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_ins_plan_login).getVisibility());
        // The counts appear only after the looper's clock moves on by two seconds, so delayed
        // posts run before the reads below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("3", text(R.id.tv_ins_plan_fam));
        assertEquals("300000", text(R.id.tv_ins_plan));
        tap(main.findViewById(R.id.ll_ins_plan_family));
        assertEquals("https://m.insurer.example/orderlist", page());
        tap(main.findViewById(R.id.ll_ins_plan_plan));
        assertEquals("https://m.insurer.example/policyplan/zmhealthproplan", page());
        // Logged in, the message icon opens the message page directly instead of going through
        // LoginActivity.
        tap(main.findViewById(R.id.iv_index_msg));
        assertEquals("https://m.insurer.example/message/tuisongactivity", page());
        // The first activity is torn down before the second open(), which overwrites controller
        // and main.
        controller.pause().stop().destroy();

        TestServer.login("13900139000");
        open();
        // This second user gets the join button on the plan card instead of counts.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_ins_plan).getVisibility());
        assertEquals("加入送保额", text(R.id.btn_ins_plan));
        tap(main.findViewById(R.id.ll_ins_plan_plan));
        // Without a plan, tapping the plan entry leads to the join page.
        assertEquals("https://m.insurer.example/policyplan/join", page());
    }

    // ---- job 2: top tabs

    @Test
    public void selectionTabShowsItsSectionsAndTheirDialogsAndLinks() {
        // The selection tab loads its list through an extra index request, counted through the
        // GET_INDEX log.
        open();
        TabLayout tabs = main.findViewById(R.id.tab_top);
        assertEquals(4, tabs.getTabCount());
        // A count taken before selecting, so the difference below counts only this selection's
        // request.
        int before = selectionReplies();
        tabs.getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.rv_tab_pro);
        // Waits until all four products are bound, since the list fills after the reply arrives.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Exactly one reply mentions StrictSelectionSmallList, so selecting the tab sends one
        // request.
        assertEquals(1, selectionReplies() - before);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_youxuan).getVisibility());
        // The selection section replaces the home section; the two are never visible together
        // here.
        assertEquals(View.GONE, main.findViewById(R.id.rl_home).getVisibility());
        String screen = screen();
        for (String s : new String[]{"确诊即赔，弥补收入损失", "重疾险的轻症和中症", "成人重疾", "家庭支柱首选", "成人重疾险",
                "王顾问", "少儿重疾险", "2360元起"}) {
            assertTrue(s, screen.contains(s));
        }
        // Row 1 is used for the checks; its dialogs and links come from that product's data.
        View row = list.getChildAt(1);
        tap(row.findViewById(R.id.tv_youxuan_duty));
        assertEquals("保障责任", dialogText(R.id.tv_dialog_title));
        // dialogTexts joins every shown text with '|', which is how the duty list line is checked.
        assertTrue(dialogTexts().contains("重大疾病:基本保额100%"));
        tap(row.findViewById(R.id.tv_youxuan_pro_sp));
        assertEquals("产品亮点", dialogText(R.id.tv_dialog_title));
        // The highlight items appear joined by '|' in the collected texts.
        assertTrue(dialogTexts().contains("多次赔付|重疾最多赔付3次|轻症豁免|"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_close));
        // getLatestDialog still returns the dialog after it is dismissed, so isShowing is what
        // shows the close worked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(row.findViewById(R.id.tv_youxuan_pro_news));
        assertEquals("https://m.insurer.example/news/detail_3002_5.htm", page());
        tap(row);
        // A tap on the row itself opens the product detail page; the url checked keeps the letter
        // case the app uses.
        assertEquals("https://m.insurer.example/ProductDetail/Detail?pid=1006", page());
        tap(main.findViewById(R.id.iv_bottom_pro));
        assertEquals("https://m.insurer.example/news/detail_3002_1.htm", page());

        ((TabLayout) main.findViewById(R.id.tab_top_re)).getTabAt(0).select();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_home).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_youxuan).getVisibility());
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void advisorTabShowsItsPageAndSendsLinksOnward() {
        // Tab 1 loads a web page in the tab and decides in its client which links to open as
        // separate screens.
        open();
        ((TabLayout) main.findViewById(R.id.tab_top)).getTabAt(1).select();
        com.tencent.smtt.sdk.WebView web = main.findViewById(R.id.tab_wv);
        // Under Robolectric the X5 WebView's first child is a platform WebView, whose shadow
        // records the last url loaded.
        android.webkit.WebView platform = (android.webkit.WebView) web.getChildAt(0);
        assertEquals("https://m.insurer.example/topic/wxOnetoOneOrderCharge?type=1298", shadowOf(platform).getLastLoadedUrl());
        String agent = web.getSettings().getUserAgentString();
        // Equal first and last positions mean the app marker occurs at most once in the user
        // agent.
        assertEquals(agent.indexOf("InsurerApp/Android"), agent.lastIndexOf("InsurerApp/Android"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_index_web).getVisibility());

        com.tencent.smtt.sdk.WebViewClient client = web.getWebViewClient();
        // True means the client handled the link itself; the opened page has the opt query
        // removed.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.insurer.example/topic/summer?opt=abc"));
        assertEquals("https://m.insurer.example/topic/summer", page());
        // False means the link loads inside the tab, so no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.insurer.example/topic/wxOnetoOneOrder"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // A login link leaves the page for LoginActivity with type "1".
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.insurer.example/login?returnurl=%2ftopic"));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("type"));
        // A pay scheme link is handed to the system as a view intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void advisorPayLinksGoToThePayAppAsWrittenAndWithoutItTheTabStays() {
        open();
        ((TabLayout) main.findViewById(R.id.tab_top)).getTabAt(1).select();
        com.tencent.smtt.sdk.WebView web = main.findViewById(R.id.tab_wv);
        com.tencent.smtt.sdk.WebViewClient client = web.getWebViewClient();
        // Passed through unchanged; the check below compares the intent's data string with it,
        // character for character.
        String wechat = "weixin://wap/pay?prepayid=wx20240301ABcd&package=2987Xk&noncestr=Qm7tZ&sign=9F0E3A";
        assertTrue(client.shouldOverrideUrlLoading(web, wechat));
        assertEquals(wechat, shadowOf(main).getNextStartedActivity().getDataString());

        // a phone without WeChat or Alipay: no app takes the link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The client still reports the link as handled, so the failure to start is caught inside
        // it.
        assertTrue(client.shouldOverrideUrlLoading(web, wechat));
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=20000067&orderStr=Ab9"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The failed start neither finishes MainActivity nor hides the web tab.
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_index_web).getVisibility());
    }

    // ---- job 3: daily ad

    @Test
    public void dailyAdOpensItsPageAndIsReported() {
        // The daily ad dialog comes from a request sent at start, so the test waits for the dialog
        // to show.
        open();
        TestServer.await(() -> adDialog() != null);
        Dialog ad = adDialog();
        // Showing the ad stores today as the ad date, the record used for the once-a-day rule.
        assertEquals(Util.getDate(new Date()), UserUtil.getAdsDate(app));
        // The count before the tap, so the entry at this index is the report sent by the tap.
        int reports = ShadowLog.getLogsForTag("UPDATE_ADVERTISEMENT").size();
        tap(ad.findViewById(R.id.iv_ads));
        assertEquals("https://m.insurer.example/topic/summer", page());
        // Tapping the image also dismisses the dialog.
        assertFalse(ad.isShowing());
        TestServer.await(() -> ShadowLog.getLogsForTag("UPDATE_ADVERTISEMENT").size() > reports);
        // The report's reply must carry State 10200 for the report to have been accepted.
        assertTrue(ShadowLog.getLogsForTag("UPDATE_ADVERTISEMENT").get(reports).msg.contains("\"State\":\"10200\""));
    }

    @Test
    public void adClosesAndComesAtMostOnceADay() {
        // Checks that closing starts nothing and that a later request the same day shows no ad.
        open();
        TestServer.await(() -> adDialog() != null);
        Dialog ad = adDialog();
        tap(ad.findViewById(R.id.iv_ads_close));
        assertFalse(ad.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Taken after closing, so the wait below is for the reply to the request sent on resume.
        int replies = ShadowLog.getLogsForTag("ADVERTISEMENT").size();
        // Pausing and resuming sends the ad request again.
        controller.pause().resume();
        TestServer.await(() -> ShadowLog.getLogsForTag("ADVERTISEMENT").size() > replies);
        // The reply arrived, yet no ad dialog shows again on the same day.
        assertNull(adDialog());
    }

    // ---- job 4: renewal reminder

    @Test
    public void renewalReminderOpensTheRenewalPage() {
        // Logged in, since the renewal reminder is shown only for a user with pending renewals.
        TestServer.login("13800138000");
        open();
        View banner = main.findViewById(R.id.fl_index_conins);
        // The banner becomes visible only after the reminder reply arrives.
        TestServer.await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("您有1个订单待连续投保", text(R.id.tv_index_conins));
        // Showing the reminder stores today as the continue date.
        assertEquals(Util.getDate(new Date()), UserUtil.getContinueDate(app));
        tap(main.findViewById(R.id.tv_index_conins_btn));
        assertEquals("https://m.insurer.example/orderlist/automaticrenewal", page());
        // Tapping the banner's button also hides the banner.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void reminderFromAnEarlierDayShowsAgainClosesAndStaysClosedToday() {
        TestServer.login("13800138000");
        // An earlier day as the stored date makes the reminder due again on open.
        UserUtil.saveContinueDate(app, "2000-01-01");
        open();
        View banner = main.findViewById(R.id.fl_index_conins);
        TestServer.await(() -> banner.getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.index_conins_close));
        assertEquals(View.GONE, banner.getVisibility());
        // Counted after closing, so the wait below matches the request sent on resume.
        int replies = ShadowLog.getLogsForTag("CONTINUOUSINS").size();
        controller.pause().resume();
        TestServer.await(() -> ShadowLog.getLogsForTag("CONTINUOUSINS").size() > replies);
        // The reply arrived after resume, but the closed banner stays hidden for the rest of the
        // day.
        assertEquals(View.GONE, banner.getVisibility());
    }

    // ---- job 5: a State other than 10200

    @Test
    public void otherStateLeavesTheScreenAsItWas() throws Exception {
        // Loads normal content first, so the busy reply is known to arrive on a filled screen.
        open();
        // The texts before the busy reply, compared whole after it.
        String before = screen();
        // From here every request gets State 10500 until the finally block restarts TestServer.
        HttpServer busy = busyServer();
        try {
            int replies = ShadowLog.getLogsForTag("GET_INDEX").size();
            controller.pause().resume();
            // Waits for the busy reply to be logged before comparing, so the comparison runs after
            // it was handled.
            TestServer.await(() -> ShadowLog.getLogsForTag("GET_INDEX").size() > replies);
            assertEquals(before, screen());
        } finally {
            // stop(0) closes at once without waiting for open exchanges, and TestServer.start
            // restores the normal server for later tests.
            busy.stop(0);
            TestServer.start();
        }
    }

    @Test
    public void moreTappedBeforeAnyIndexArrivedDoesNothing() throws Exception {
        // The busy server is set before the activity is built, so even the first index reply is a
        // failure.
        HttpServer busy = busyServer();
        try {
            // Built directly rather than through open(), which would wait forever for keywords
            // that never arrive.
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
            TestServer.await(() -> ShadowLog.getLogsForTag("GET_INDEX").size() > 0);
            // The keyword text stays empty, which shows no index was applied.
            assertEquals("", text(R.id.tv_index_search_keywords));
            for (int id : new int[]{R.id.ll_fam_more, R.id.ll_news_more, R.id.ll_com_more}) {
                tap(main.findViewById(id));
            }
            // None of the more links starts anything while the index is missing.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            busy.stop(0);
            TestServer.start();
        }
    }

    // ---- helpers

    /** Starts MainActivity as the launcher does and waits for the home tab's index. */
    private void open() {
        // setup() runs create, start, resume and the first layout.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // A non-empty keyword text marks that the index reply has been applied; the null check
        // covers the time before the tab's view exists.
        TestServer.await(() -> main.findViewById(R.id.tv_index_search_keywords) != null
                && text(R.id.tv_index_search_keywords).length() > 0);
    }

    /** A server that answers every call with State 10500, set as the app's server. */
    private static HttpServer busyServer() throws Exception {
        // Port 0 lets the system choose a free port, read back below from getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // Every path gets the same body: State 10500 with an empty Result.
            byte[] body = "{\"State\":\"10500\",\"Message\":\"系统繁忙\",\"Result\":\"\"}".getBytes(StandardCharsets.UTF_8);
            // The length is given up front, so the body is sent with a fixed content length.
            ex.sendResponseHeaders(200, body.length);
            // Closing the response body completes the exchange.
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        // Points the insurer.server property at the chosen port; the test restarts TestServer when
        // it is done with this server.
        System.setProperty("insurer.server", "http://127.0.0.1:" + http.getAddress().getPort());
        return http;
    }

    /**
     * Counts the GET_INDEX log entries that mention StrictSelectionSmallList, adding 1 for each
     * match and 0 otherwise.
     */
    private int selectionReplies() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GET_INDEX")) {
            n += item.msg.contains("StrictSelectionSmallList") ? 1 : 0;
        }
        return n;
    }

    /** A tap, then the main looper is run (ButterKnife re-enables taps there, one-key login answers there). */
    private static void tap(View view) {
        // performClick calls the listener at once, but work it posts waits until the looper runs.
        view.performClick();
        // Running the looper here lets the debounce flag be set again and lets posted work finish
        // before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Does not idle the looper, unlike tap; position is passed as both position and id, with a
     * null view.
     */
    private void click(int listId, int position) {
        ((AdapterView<?>) main.findViewById(listId)).performItemClick(null, position, position);
    }

    /** The url of the web screen (InsrunceTypeActivity) the last tap opened. */
    private String page() {
        // Takes the intent off the queue; if nothing was started, next is null and the next line
        // throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails when the tap opened some screen other than the web screen.
        assertEquals(InsrunceTypeActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /**
     * Throws a ClassCastException if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * getShownDialogs keeps dialogs after they are dismissed, so isShowing leaves out closed ones,
     * and the iv_ads view tells the ad apart from other dialogs.
     */
    private Dialog adDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_ads) != null) {
                return d;
            }
        }
        // Null lets callers wait on adDialog() != null or assert that no ad is showing.
        return null;
    }

    private String dialogText(int id) {
        // Reads from the most recent dialog only, so it must follow the tap that opened it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private String dialogTexts() {
        // Laid out before collecting, so the dialog's lists have bound rows.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(root);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    /** The texts the screen shows, laid out on a phone-sized window, one after another, each ended by '|'. */
    private String screen() {
        // The whole window is read, not just the fragment, so texts from other visible parts of
        // MainActivity are included.
        View root = main.getWindow().getDecorView();
        layout(root);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    /**
     * Exact measure specs of 1080 by 2340 give every view a size, and the layout pass lets
     * RecyclerViews bind their rows before texts are read.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
    }

    private static void collect(View view, StringBuilder sb) {
        // isShown is false if this view or any ancestor is not VISIBLE, so hidden branches add
        // nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; for the texts "A", "" and "B" the result is "A|B|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        // Walks children in order, depth first, so texts appear in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
