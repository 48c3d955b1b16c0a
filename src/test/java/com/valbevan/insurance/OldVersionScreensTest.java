/*
 * Opens single screens outside MainActivity, each against TestServer with a logged-in user.
 * Fragments go into a plain FragmentActivity and activities are built directly. The tests check
 * what each screen shows when its calls get error replies, when a one-off HttpServer serves chosen
 * data, and when it is shown again. host and start build a screen and then let pending work finish
 * through TestServer.settle. answering changes the process-wide server property, so every test
 * that uses it stops its server and calls TestServer.start in finally. A later test would
 * otherwise talk to a stopped server.
 */
package com.valbevan.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;
import com.valbevan.insurance.activity.EventSpecialsActivity;
import com.valbevan.insurance.activity.InsrunceTypeActivity;
import com.valbevan.insurance.activity.MessageActivity;
import com.valbevan.insurance.fragment.IndexFragment;
import com.valbevan.insurance.fragment.MyCenterFragment;
import com.valbevan.insurance.fragment.ShoppingCartFragment;
import com.valbevan.insurance.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The screens of other versions that nothing in the app opens, each hosted on its own (a fragment
 * in a plain FragmentActivity, an activity started directly) against the stand-in server, with a
 * logged-in user. The stand-in does not serve IndexNew, GetBannerByIp, UserIndex and Overview:
 * their error replies must leave the screen open and empty.
 */
@RunWith(RobolectricTestRunner.class)
public class OldVersionScreensTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The login happens before any screen is built, so every screen finds a logged-in user
        // when it is created.
        TestServer.login("13800138000");
        TestServer.settle();
    }

    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // android.R.id.content puts the fragment in the activity's root view. commitNow runs it
        // through to resumed before returning.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestServer.settle();
        // A screen that closed itself or stopped early on an error reply fails here.
        assertTrue(fragment.isResumed());
        assertFalse(activity.isFinishing());
        return fragment;
    }

    private static <A extends Activity> A start(Class<A> type) {
        A activity = Robolectric.buildActivity(type).setup().get();
        TestServer.settle();
        assertFalse(activity.isFinishing());
        return activity;
    }

    /**
     * A server, set as the app's server, that answers each call of the API named api with State
     * 10200 and the next of results as Result (the last one again once they run out), and every
     * other call with State 10404. The stand-in does not serve these old APIs.
     */
    private static HttpServer answering(String api, String... results) throws IOException {
        // Counts only the calls to the named API and picks the reply for each. With two results,
        // the first call gets results[0] and every later call gets results[1].
        AtomicInteger calls = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back after start.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // Only the exact path /api/ plus api gets the success reply. Every other path gets the
            // error reply with an empty Result.
            String reply = ex.getRequestURI().getPath().equals("/api/" + api)
                    ? "{\"State\":\"10200\",\"Message\":\"成功\",\"Result\":" + results[Math.min(calls.getAndIncrement(), results.length - 1)] + "}"
                    : "{\"State\":\"10404\",\"Message\":\"没有该接口\",\"Result\":\"\"}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, not its character count,
            // because the replies hold non-ASCII text.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        // ServerSetting.PROPERTY points the app's requests at this server until TestServer.start
        // runs again.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort());
        return http;
    }

    /** The fragment's screen is left and shown again (its host pauses and resumes). */
    private static void showAgain(Fragment fragment) {
        // Capping at STARTED pauses the fragment, and raising the cap resumes it, as when its page
        // is left and shown again. settle then lets the calls made on resume finish.
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        TestServer.settle();
    }

    @Test
    public void oldIndexTabOpensWithFooterAndEmptyGridsOnErrorReplies() {
        IndexFragment index = host(new IndexFragment());
        TextView year = index.getView().findViewById(R.id.tv_com_year);
        // The footer text must contain the current year, taken from Util.getCurrentYear.
        assertTrue(year.getText().toString().startsWith("© 2008-" + Util.getCurrentYear()));
        // The error replies leave both grids with an adapter that holds no items.
        assertEquals(0, ((AdapterView<?>) index.getView().findViewById(R.id.gv_index)).getAdapter().getCount());
        assertEquals(0, ((AdapterView<?>) index.getView().findViewById(R.id.gv_com)).getAdapter().getCount());
    }

    @Test
    public void oldUserCentreOpensWithEmptyGridsOnErrorReplies() {
        MyCenterFragment mine = host(new MyCenterFragment());
        assertEquals(0, ((AdapterView<?>) mine.getView().findViewById(R.id.Grid_order)).getAdapter().getCount());
        assertEquals(0, ((AdapterView<?>) mine.getView().findViewById(R.id.list_person)).getAdapter().getCount());
    }

    @Test
    public void oldIndexTabShowsThePlanCardAndMemberProductsOfItsIndex() throws Exception {
        // the user has no credit count yet (null) and two member products are on offer
        String product = "{\"TITLE\":\"%s\",\"DES\":\"住院医疗\",\"Name\":\"医疗险\",\"Price\":\"268\",\"DETAILURL\":"
                + "\"https://m.broker.example/productdetail/detail?pid=%s\",\"IMGURL\":\"\",\"periodtype\":\"1\","
                + "\"membertype\":\"2\",\"oprice\":\"298\",\"Tag\":\"热销\"}";
        // One IndexNew reply: a plan whose credit count is null and two member products that have
        // empty image URLs.
        HttpServer server = answering("IndexNew", "{\"plan\":{\"pbe\":\"3.2\",\"hpp\":\"1200\",\"_isOpen\":\"0\",\"_isJoinPlan1\":\"0\","
                + "\"_isJoinPlan0\":\"0\",\"PolicyInsAmount\":\"0\",\"zxcreditcount\":null},\"hycpList\":["
                + String.format(product, "百万医疗险", "1001") + "," + String.format(product, "安心住院医疗险", "1002") + "]}");
        try {
            IndexFragment index = host(new IndexFragment());
            // The plan card must show, and rv_vip gets one child per member product.
            assertEquals(View.VISIBLE, index.getView().findViewById(R.id.fl_plan_type_a).getVisibility());
            assertEquals(2, ((ViewGroup) index.getView().findViewById(R.id.rv_vip)).getChildCount());
        } finally {
            // Stopping the server and restarting TestServer restores the default address even when
            // an assertion failed.
            server.stop(0);
            TestServer.start();
        }
    }

    @Test
    public void oldUserCentreShowsEveryPlanRowWhenMorePlansCame() throws Exception {
        String plan = "{\"price\":\"%s\",\"Date\":\"2024-0%s-01\"}";
        String jump = "\"jump\":\"https://m.insurer.example/policyplan\"";
        // The first UserIndex call gets one plan, and every later call gets three plans.
        HttpServer server = answering("UserIndex",
                "{\"healthproplan\":{\"list\":[" + String.format(plan, "120", "1") + "],\"sum\":\"120\"," + jump + "}}",
                "{\"healthproplan\":{\"list\":[" + String.format(plan, "120", "1") + "," + String.format(plan, "240", "2") + ","
                        + String.format(plan, "360", "3") + "],\"sum\":\"720\"," + jump + "}}");
        try {
            MyCenterFragment mine = host(new MyCenterFragment());
            // With one plan, only the first row is filled and row b stays hidden.
            assertEquals(View.GONE, mine.getView().findViewById(R.id.ll_order_b).getVisibility());
            // two more plans bought on a page opened from here
            showAgain(mine);
            // Resuming fetches the second reply. Rows b and c show, d stays hidden with no fourth
            // plan, and c holds the third plan's price.
            assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_order_b).getVisibility());
            assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_order_c).getVisibility());
            assertEquals(View.GONE, mine.getView().findViewById(R.id.ll_order_d).getVisibility());
            assertEquals("360", ((TextView) mine.getView().findViewById(R.id.tv_price_c)).getText().toString());
        } finally {
            server.stop(0);
            TestServer.start();
        }
    }

    @Test
    public void cartTabOpensWithItsWebView() {
        ShoppingCartFragment cart = host(new ShoppingCartFragment());
        // fl_shop must hold exactly one child, so one web view was created and added.
        assertEquals(1, ((FrameLayout) cart.getView().findViewById(R.id.fl_shop)).getChildCount());
    }

    @Test
    public void cartTabShownAgainKeepsOneWebView() {
        ShoppingCartFragment cart = host(new ShoppingCartFragment());
        cart.getParentFragmentManager().beginTransaction().setMaxLifecycle(cart, Lifecycle.State.STARTED).commitNow();
        cart.getParentFragmentManager().beginTransaction().setMaxLifecycle(cart, Lifecycle.State.RESUMED).commitNow();
        // Resuming again must not add a second web view to fl_shop.
        assertEquals(1, ((FrameLayout) cart.getView().findViewById(R.id.fl_shop)).getChildCount());
    }

    @Test
    public void cartPurchaseLinkOpensWithTheJumpMarkerInItsQuery() {
        ShoppingCartFragment cart = host(new ShoppingCartFragment());
        WebView wv = (WebView) ((FrameLayout) cart.getView().findViewById(R.id.fl_shop)).getChildAt(0);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // true means the web view does not load the URL itself. The page opened instead has the
        // opt parameter replaced by the jump marker, while pid=3 is kept.
        assertTrue(client.shouldOverrideUrlLoading(wv, "https://m.valbevan.cn/buypage/12?opt=abc"));
        assertEquals("https://m.valbevan.cn/buypage/12?linglingAppjump=1",
                shadowOf(cart.getActivity()).getNextStartedActivity().getStringExtra("url"));
        assertTrue(client.shouldOverrideUrlLoading(wv, "https://m.valbevan.cn/buypage/12?pid=3&opt=abc"));
        assertEquals("https://m.valbevan.cn/buypage/12?pid=3&linglingAppjump=1",
                shadowOf(cart.getActivity()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void messageListOpensWithTheServersTypes() {
        MessageActivity messages = start(MessageActivity.class);
        // The list gets its message types from TestServer's GetMessageList reply, so at least one
        // row must show.
        assertTrue(((ListView) messages.findViewById(R.id.msg_list)).getAdapter().getCount() > 0);
    }

    @Test
    public void messageListShownAgainWithATypeLackingAFieldKeepsItsRowsTappable() throws Exception {
        String type = "{\"Des\":\"\",\"Title\":\"%s\",\"Icon\":\"\",\"Date\":\"\",\"Count\":\"0\"%s}";
        String link = ",\"linkUrl\":\"https://m.insurer.example/message/tuisongactivity\"";
        String types = "[" + String.format(type, "活动消息", link) + "," + String.format(type, "通知消息", link) + ",";
        // asked for at create and at resume, then once more when the screen is shown again: the
        // third type comes without its link
        HttpServer server = answering("GetMessageList", types + String.format(type, "理赔消息", link) + "]",
                types + String.format(type, "理赔消息", link) + "]", types + String.format(type, "理赔消息", "") + "]");
        try {
            // The screen is kept as a controller so that it can be paused and resumed later.
            ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class).setup();
            TestServer.settle();
            ListView list = screen.get().findViewById(R.id.msg_list);
            // Three row views are on screen after the first replies, each type carrying its link.
            assertEquals(3, list.getChildCount());
            screen.pause().resume();
            TestServer.settle();
            // After the third reply, whose last type has no linkUrl, two rows are on screen.
            assertEquals(2, list.getChildCount());
            for (int row = 0; row < list.getChildCount(); row++) {
                // Every remaining row must still open a page with its own link URL.
                shadowOf(list).performItemClick(row);
                assertEquals("https://m.insurer.example/message/tuisongactivity", shadowOf(screen.get()).getNextStartedActivity().getStringExtra("url"));
            }
        } finally {
            server.stop(0);
            TestServer.start();
        }
    }

    @Test
    public void pushMessageListOpensWithTheFirstPage() {
        // The first page of push messages comes from TestServer when the activity is created.
        EventSpecialsActivity push = start(EventSpecialsActivity.class);
        ListView list = push.findViewById(R.id.msg_listView);
        // the footer row counts too
        assertTrue(list.getAdapter().getCount() > 1);
    }

    @Test
    public void pushMessageTapOpensItsPage() {
        EventSpecialsActivity push = start(EventSpecialsActivity.class);
        // Tapping the first row must open InsrunceTypeActivity with that message's page URL.
        shadowOf((ListView) push.findViewById(R.id.msg_listView)).performItemClick(0);
        Intent page = shadowOf(push).getNextStartedActivity();
        assertEquals(InsrunceTypeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.insurer.example/topic/join", page.getStringExtra("url"));
    }

    @Test
    public void pushMessagePullDownThatFailsKeepsTheList() throws Exception {
        EventSpecialsActivity push = start(EventSpecialsActivity.class);
        ListView list = push.findViewById(R.id.msg_listView);
        int rows = list.getAdapter().getCount();
        // From here on every request fails to connect.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1"); // the server is out of reach
        try {
            // Reflection reads SwipeRefreshLayout's private listener field so the test can fire
            // onRefresh directly. The field name belongs to the library.
            Field pullDown = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull-down calls
            pullDown.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) pullDown.get(push.findViewById(R.id.refresh_layout))).onRefresh();
            // The count is checked twice, right away and after pending work settles: a failed
            // refresh must never clear or shrink the rows.
            assertEquals(rows, list.getAdapter().getCount());
            TestServer.settle();
            assertEquals(rows, list.getAdapter().getCount());
        } finally {
            // TestServer.start puts the default server address back for the following tests.
            TestServer.start();
        }
    }
}
