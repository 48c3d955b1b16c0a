/*
 * Checks the 我的 tab. Each test logs in through the real LoginActivity with logIn, then hands the
 * intent LoginActivity returns back to MainActivity. openMine counts GET_USER_INDEX replies before
 * logging in and waits for a new one. view and text look ids up inside the UserCenterFragment that
 * mine() finds, and row waits for a RecyclerView position to be bound. Dialogs are told apart by
 * the text of their cancel button, so one layout serves both the return-visit gate and the renewal
 * reminder. logIn is static so ServiceFragmentTest can log in the same way.
 */
package com.valbevan.insurance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.valbevan.insurance.R;
import com.valbevan.insurance.ServerSetting;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.activity.InsrunceTypeActivity;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.activity.MainActivity;
import com.valbevan.insurance.activity.ReNameActivity;
import com.valbevan.insurance.activity.SettingActivity;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Date;

/** The 我的 tab (UserCenterFragment), opened from the app's start and logged in through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * Prefix for the expected page urls, joined with each path in the assertions.
     */
    private static final String M = "https://m.insurer.example/";
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's debounce flag is static; a test that ended right after a click leaves it off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is static, so it is set with a null receiver before every test.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        UserUtil.saveApp1st(app, "1");
        // setUp builds the activity logged out; each test logs in itself.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Runs after every test so work still in progress settles before the next setUp starts the
        // server again.
        TestServer.settle();
    }

    /** Taps 我的, logs in with the password form; gives the app's way back to 我的 (via 跳过 for an unverified user). */
    static Intent logIn(ActivityController<MainActivity> controller, String user) {
        // Child 3 of the bottom bar is 我的; tapping it while logged out starts LoginActivity.
        MainActivity main = controller.get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlayout)).getChildAt(0)).getChildAt(3).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // tv_login_type switches to the password form that the fields below belong to.
        login.findViewById(R.id.tv_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_user_pass)).setText(user);
        ((EditText) login.findViewById(R.id.et_userPass)).setText("abc123");
        login.findViewById(R.id.btn_login_user).performClick();
        // The login answer arrives later, so the test waits until LoginActivity has started
        // something.
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // A user who is not verified is sent to ReNameActivity; its skip button yields the intent
        // back to MainActivity.
        if (next.getComponent().getClassName().equals(ReNameActivity.class.getName())) {
            ReNameActivity rename = Robolectric.buildActivity(ReNameActivity.class, next).setup().get();
            rename.findViewById(R.id.rename_skip).performClick();
            next = shadowOf(rename).getNextStartedActivity();
        }
        // The intent is returned, not delivered; the caller passes it to controller.newIntent.
        return next;
    }

    private UserCenterFragment openMine(String user) {
        // Counted before logging in, so the wait below is for this login's reply.
        int replies = replies("GET_USER_INDEX");
        controller.newIntent(logIn(controller, user));
        TestServer.await(() -> replies("GET_USER_INDEX") > replies);
        return mine();
    }

    /**
     * Scans the fragment manager; null until the fragment has been added.
     */
    private UserCenterFragment mine() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                return (UserCenterFragment) f;
            }
        }
        return null;
    }

    private static int replies(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    private <T extends View> T view(int id) {
        // Throws if the fragment or its view is not there yet.
        return mine().getView().findViewById(id);
    }

    private String text(int id) {
        return text(mine().getView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private boolean checked(int member) {
        // The radio button in the member row shows which member is selected.
        return ((RadioButton) row(R.id.rv_person, member).findViewById(R.id.rb_select_person)).isChecked();
    }

    private View row(int recyclerId, int position) {
        RecyclerView rv = view(recyclerId);
        // A RecyclerView binds only the positions it has laid out, so this waits until the holder
        // exists.
        TestServer.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce is lifted there). */
    private static void tap(View view) {
        view.performClick();
        // Idling lets the debounce flag be set again and lets posted work finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the last tap opened in the web screen. */
    private String opened() {
        // Fails unless the last tap started InsrunceTypeActivity.
        return started(InsrunceTypeActivity.class).getStringExtra("url");
    }

    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The showing dialog_daihuifang_tips dialog whose cancel button reads cancelText, or null. */
    private static Dialog dialog(String cancelText) {
        // If several dialogs match, the last one found wins.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView cancel = d.findViewById(R.id.huifang_cancel);
            // The cancel text picks the dialog: "暂不回访" for the return-visit gate and "取消" for the
            // renewal reminder.
            if (d.isShowing() && cancel != null && cancel.getText().toString().equals(cancelText)) {
                found = d;
            }
        }
        return found;
    }

    @Test
    public void mineShowsTheUserCentreAndEachEntryOpensItsPage() {
        openMine("13800138000");
        // The shown login name keeps its first three and last four digits and masks the rest.
        assertEquals("138****8000", text(R.id.tv_user_name));
        assertEquals("张伟", text(R.id.tv_user_rname));
        assertEquals("有效期至2026-12-31", text(R.id.tv_user_level_info));
        View unpaid = row(R.id.rv_user_order, 0);
        assertEquals("待支付", text(unpaid, R.id.tv_user_order_name));
        // The unpaid entry shows a badge count of 1.
        assertEquals("1", text(unpaid, R.id.tv_user_order_redot_n));
        // The fifth order entry has no badge, so its count view is GONE.
        assertEquals(View.GONE, row(R.id.rv_user_order, 4).findViewById(R.id.tv_user_order_redot_n).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.banner_user).getVisibility());
        assertEquals("家庭保障方案", text(R.id.tv_u_ins_fa));
        View visit = row(R.id.rv_ins_plan, 0);
        assertEquals("在线回访", text(visit, R.id.tv_ins_plan_name));
        assertEquals(View.VISIBLE, visit.findViewById(R.id.tv_ins_plan_redot_n).getVisibility());
        // The third plan entry has no pending count, so its badge is hidden.
        assertEquals(View.GONE, row(R.id.rv_ins_plan, 2).findViewById(R.id.tv_ins_plan_redot_n).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_review).getVisibility());

        // The unpaid entry opens the order list filtered with state=2.
        tap(unpaid);
        assertEquals(M + "orderlist?state=2", opened());
        tap(row(R.id.rv_ins_plan, 1));
        assertEquals(M + "orderlist/automaticrenewal", opened());
        tap(row(R.id.rv_user_func, 0));
        assertEquals(M + "frequentcontact", opened());
        tap(row(R.id.rv_review, 0));
        assertEquals(M + "productdetail/detail?pid=1003", opened());
        tap(view(R.id.ll_ins_project));
        assertEquals(M + "productlist", opened());
        tap(view(R.id.tv_user_name));
        assertEquals(M + "setting", opened());
        tap(view(R.id.btn_user_servicce));
        assertEquals("https://service.insurer.example/webchat/chat.aspx?siteid=666666", opened());
        // The fifth function entry and the settings button both start SettingActivity.
        tap(row(R.id.rv_user_func, 4));
        started(SettingActivity.class);
        tap(view(R.id.btn_user_set));
        started(SettingActivity.class);
    }

    @Test
    public void familyStripLoadsTheTappedMembersOrdersAndProducts() {
        openMine("13800138000");
        // The first member's list is loaded once the tab shows, so the test waits for that first
        // reply.
        TestServer.await(() -> replies("GET_USE_INDEX_PMLIST") > 0);
        // Member 0 starts out selected.
        assertTrue(checked(0));
        assertEquals("1单", text(row(R.id.rv_fam_order, 0), R.id.tv_fam_ins_count));

        // Tapping another member sends a second list request, and the selection moves to that
        // member.
        tap(row(R.id.rv_person, 1));
        TestServer.await(() -> replies("GET_USE_INDEX_PMLIST") > 1);
        assertFalse(checked(0));
        assertTrue(checked(1));
        assertEquals("1单", text(row(R.id.rv_fam_order, 2), R.id.tv_fam_ins_count));
        View card = row(R.id.rv_fam_ins, 0);
        assertEquals("医疗险", text(card, R.id.tv_fam_pro_name));
        // The title colour is compared as a parsed colour int.
        assertEquals(Color.parseColor("#1976F5"), ((TextView) card.findViewById(R.id.tv_fam_pro_title)).getCurrentTextColor());
        assertEquals("保额200万", text(card, R.id.tv_fam_pro_ins_money));
        tap(card);
        assertEquals(M + "productdetail/detail?pid=1001", opened());

        // Tapping the fourth entry opens the member management page instead of selecting a member.
        tap(row(R.id.rv_person, 3));
        assertEquals(M + "settionmore/programmanagement", opened());
    }

    @Test
    public void familyStripKeepsTheSessionAfterARestartOfTheApp() {
        openMine("13800138000");
        // the user leaves once the tab has all its replies
        TestServer.settle();
        controller.pause().stop().destroy();
        // Runs the application's startup again, as a fresh launch would.
        app.onCreate(); // started again within five minutes of the login: no background re-login
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        int lists = replies("GET_USE_INDEX_PMLIST");
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlayout)).getChildAt(0)).getChildAt(3).performClick();
        TestServer.await(() -> replies("GET_USE_INDEX_PMLIST") > lists);
        // The entry at index lists is the first reply after the tap, and it must succeed.
        String reply = ShadowLog.getLogsForTag("GET_USE_INDEX_PMLIST").get(lists).msg;
        assertTrue(reply, reply.contains("\"State\":\"10200\""));
        assertEquals("1单", text(row(R.id.rv_fam_order, 0), R.id.tv_fam_ins_count));
    }

    @Test
    public void withoutMembersOrPendingVisitsTheStripIsEmptyAndOrdersOpenDirectly() {
        // A user without family members and without pending visits.
        openMine("13700137000");
        assertEquals("未实名", text(R.id.tv_user_rname));
        // With no members, the empty-family view shows instead of the order strip.
        assertEquals(View.VISIBLE, view(R.id.ll_fam_no_order).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_fam_order).getVisibility());
        tap(row(R.id.rv_user_order, 4));
        assertEquals(M + "claim/index", opened());
        tap(view(R.id.tv_user_order_more));
        assertEquals(M + "orderlist?state=6", opened());
        // No return-visit gate appears for this user.
        assertNull(dialog("暂不回访"));
    }

    @Test
    public void pendingReturnVisitGatesClaimsAndMoreOrders() {
        openMine("13800138000");
        // With a visit pending, the claims entry starts nothing and shows the gate.
        tap(row(R.id.rv_user_order, 4));
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog gate = dialog("暂不回访");
        // The gate cannot be cancelled with back or an outside tap, so only its buttons close it.
        assertFalse(shadowOf(gate).isCancelable());
        // Accepting opens the visit list and dismisses the gate.
        tap(gate.findViewById(R.id.huifang_ok));
        assertEquals(M + "visit/list", opened());
        assertFalse(gate.isShowing());

        tap(view(R.id.tv_user_order_more));
        // Cancelling the gate on more orders still goes on to the order list.
        tap(dialog("暂不回访").findViewById(R.id.huifang_cancel));
        assertEquals(M + "orderlist?state=6", opened());
    }

    @Test
    public void renewalReminderShowsOnceADay() {
        int checks = replies("CONTINUOUSINS");
        openMine("13800138000");
        // Waits both for the renewal reply and for the reminder dialog it leads to.
        TestServer.await(() -> replies("CONTINUOUSINS") > checks && dialog("取消") != null);
        Dialog reminder = dialog("取消");
        assertEquals("您有1个订单待连续投保，为了保障您的权益，请及时前往查看，并尽快完成连续投保",
                ((TextView) reminder.findViewById(R.id.tv_dhf_info)).getText().toString());
        // Showing the reminder stores today as the continue date.
        assertEquals(Util.getDate(new Date()), UserUtil.getContinueDate(app));
        tap(reminder.findViewById(R.id.huifang_cancel));
        assertFalse(reminder.isShowing());
        // Cancelling only closes the dialog and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        int again = replies("CONTINUOUSINS");
        controller.pause().resume();
        // The reply comes on resume, but the reminder does not show again on the same day.
        TestServer.await(() -> replies("CONTINUOUSINS") > again);
        assertNull(dialog("取消"));

        // Setting the date to an earlier day makes the reminder due again on the next resume.
        UserUtil.saveContinueDate(app, "2000-01-01");
        int nextDay = replies("CONTINUOUSINS");
        controller.pause().resume();
        TestServer.await(() -> replies("CONTINUOUSINS") > nextDay && dialog("取消") != null);
        // Accepting the reminder opens the renewal order list.
        tap(dialog("取消").findViewById(R.id.huifang_ok));
        assertEquals(M + "orderlist/automaticrenewal", opened());
    }

    @Test
    public void levelBadgeOfAVerifiedUserOpensTheLevelPage() {
        openMine("13800138000");
        tap(view(R.id.iv_user_level));
        // The level page may start only after a reply, so the test waits for a started activity.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(M + "userlevel", opened());
    }

    @Test
    public void levelBadgeOfAnUnverifiedUserOpensRealNameWithTheIdentityData() throws Exception {
        openMine("13900139000");
        // For an unverified user the validity line is hidden and a real-name badge shows instead.
        assertEquals(View.GONE, view(R.id.tv_user_level_info).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.iv_rename_level).getVisibility());
        tap(view(R.id.iv_user_level));
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent rename = started(ReNameActivity.class);
        // ReNameActivity is told it comes from this tab and gets the identity data as JSON.
        assertEquals("My", rename.getStringExtra("Type"));
        JSONObject data = new JSONObject(rename.getStringExtra("data"));
        assertEquals("1", data.getString("flag"));
        // The first msg entry carries the name field of the identity data.
        assertEquals("王芳", data.getJSONArray("msg").getJSONObject(0).getString("CHINESENAME"));
    }

    @Test
    public void scrollingFadesInTheHeaderAndDarkensTheStatusBarText() {
        openMine("13800138000");
        NestedScrollView scroll = view(R.id.sv_user);
        View head = view(R.id.ll_user_head);
        View decor = main.getWindow().getDecorView();
        // A small scroll fades the header in only partly, so its alpha stays below 255.
        scroll.scrollTo(0, 10);
        assertTrue(Color.alpha(((ColorDrawable) head.getBackground()).getColor()) < 255);
        assertEquals(View.GONE, view(R.id.bg_user_top).getVisibility());
        // At that point the light status-bar flag is still clear.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Scrolled well past the header, it turns fully white, the title shows in black and the
        // status bar turns white with dark icons.
        scroll.scrollTo(0, 2000);
        assertEquals(Color.WHITE, ((ColorDrawable) head.getBackground()).getColor());
        assertEquals(View.VISIBLE, view(R.id.bg_user_top).getVisibility());
        assertEquals("张伟", text(R.id.tv_user_title));
        assertEquals(Color.BLACK, ((TextView) view(R.id.tv_user_title)).getCurrentTextColor());
        assertEquals(Color.WHITE, main.getWindow().getStatusBarColor());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        // Back at the top, the flag is cleared and the top background is hidden again.
        scroll.scrollTo(0, 0);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(View.GONE, view(R.id.bg_user_top).getVisibility());
    }

    // ---- slips seen in a run

    @Test
    public void levelBadgeTappedBeforeTheDataArrivesDoesNothing() {
        // Saved so it can be put back after the simulated outage.
        String server = System.getProperty(ServerSetting.PROPERTY);
        Intent back = logIn(controller, "13800138000");
        // Port 1 on the loopback address refuses connections, so requests sent after this point
        // fail.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");   // the network is down
        controller.newIntent(back);
        // Waits only for the fragment's view, because the user data never arrives.
        TestServer.await(() -> mine() != null && mine().getView() != null);
        // Restored before the tap, so later requests reach the server again.
        System.setProperty(ServerSetting.PROPERTY, server);
        tap(view(R.id.iv_user_level));
        // Without the level data, the badge tap starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void afterSwitchingToAnAccountWithFewerMembersATapSelectsTheMember() {
        openMine("13800138000");
        // The fourth entry of this larger family opens a page; the next line takes its intent off
        // the queue.
        tap(row(R.id.rv_person, 3));
        shadowOf(main).getNextStartedActivity();
        tap(view(R.id.btn_user_set));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Logging out from settings yields the intent back to MainActivity, delivered on the next
        // line.
        setting.findViewById(R.id.tv_setting_logout).performClick();
        controller.newIntent(shadowOf(setting).getNextStartedActivity());

        int replies = replies("GET_USER_INDEX");
        controller.newIntent(logIn(controller, "13900139000"));
        // Waiting for the new user's masked name makes sure the tab shows the second account
        // before its rows are read.
        TestServer.await(() -> replies("GET_USER_INDEX") > replies && text(R.id.tv_user_name).equals("139****9000"));
        int families = replies("GET_USE_INDEX_PMLIST");
        // In the shorter list, a tap at position 0 must select the member.
        tap(row(R.id.rv_person, 0));
        TestServer.await(() -> replies("GET_USE_INDEX_PMLIST") > families);
        assertTrue(checked(0));
    }
}
