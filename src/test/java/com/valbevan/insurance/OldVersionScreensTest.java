package com.valbevan.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.valbevan.insurance.activity.EventSpecialsActivity;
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
import org.robolectric.shadows.ShadowLooper;

import okhttp3.Dispatcher;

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
        TestServer.login("13800138000");
        settle();
    }

    /** Waits until every HTTP call has finished and its reply has been handled. */
    private static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        TestServer.await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        assertTrue(fragment.isResumed());
        assertFalse(activity.isFinishing());
        return fragment;
    }

    private static <A extends Activity> A start(Class<A> type) {
        A activity = Robolectric.buildActivity(type).setup().get();
        settle();
        assertFalse(activity.isFinishing());
        return activity;
    }

    @Test
    public void oldIndexTabOpensWithFooterAndEmptyGridsOnErrorReplies() {
        IndexFragment index = host(new IndexFragment());
        TextView year = index.getView().findViewById(R.id.tv_com_year);
        assertTrue(year.getText().toString().startsWith("© 2008-" + Util.getCurrentYear()));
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
    public void cartTabOpensWithItsWebView() {
        ShoppingCartFragment cart = host(new ShoppingCartFragment());
        assertEquals(1, ((FrameLayout) cart.getView().findViewById(R.id.fl_shop)).getChildCount());
    }

    @Test
    public void messageListOpensWithTheServersTypes() {
        MessageActivity messages = start(MessageActivity.class);
        assertTrue(((ListView) messages.findViewById(R.id.msg_list)).getAdapter().getCount() > 0);
    }

    @Test
    public void pushMessageListOpensWithTheFirstPage() {
        EventSpecialsActivity push = start(EventSpecialsActivity.class);
        ListView list = push.findViewById(R.id.msg_listView);
        // the footer row counts too
        assertTrue(list.getAdapter().getCount() > 1);
    }
}
