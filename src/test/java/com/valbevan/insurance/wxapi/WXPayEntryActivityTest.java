/*
 * Drives WXPayEntryActivity under Robolectric with hand-built PayResp replies and checks the
 * outcome through shadows: the latest toast, isFinishing and the queue of started intents. Cancel
 * and failure must each show their text and finish. After a success, each way out must finish the
 * screen and start exactly one activity.
 */
package com.valbevan.insurance.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valbevan.insurance.R;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** WeChat's reply to a payment (a success: InsrunceTypeActivityTest); the test's call plays WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void cancelAndFailureShowTheirTextAndLeave() {
        String[] texts = {"支付结果:支付取消", "支付结果:支付失败"};
        // Parallel to texts: index 0 pairs ERR_USER_CANCEL with the cancel text, and index 1 pairs
        // ERR_COMM with the failure text.
        int[] codes = {PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_COMM};
        for (int i = 0; i < 2; i++) {
            WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp reply = new PayResp();
            reply.errCode = codes[i];
            screen.onResp(reply);
            assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    /** After a success, each way out opens one screen: home and Back MainActivity, a user index link (logged out) the login. */
    @Test
    public void afterSuccessEachWayOutOpensOneScreen() {
        String[] opens = {MainActivity.class.getName(), LoginActivity.class.getName(), MainActivity.class.getName()};
        for (int way = 0; way < 3; way++) {
            ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
            WXPayEntryActivity screen = controller.get();
            PayResp reply = new PayResp();
            reply.errCode = PayResp.ErrCode.ERR_OK;
            screen.onResp(reply);
            WebView wv = screen.findViewById(R.id.webView1);
            if (way == 0) {
                screen.findViewById(R.id.btn_home).performClick();
            } else if (way == 1) {
                // Calls the activity's own WebViewClient as a tapped link would. True means the
                // activity took the URL itself rather than letting the WebView load it.
                assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://m.insurer.example/userindex"));
            } else {
                screen.onBackPressed();
            }
            assertTrue(screen.isFinishing());
            // The screen is taken through destroy before the started intents are read. An activity
            // started in onPause, onStop or onDestroy is then counted too, so the one-screen check
            // covers the whole exit.
            controller.pause().stop().destroy();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(opens[way], next.getComponent().getClassName());
            // getNextStartedActivity removes each intent it returns, so a null on the second call
            // proves that only one activity was started. The first argument is only the failure
            // message.
            assertNull(opens[way], shadowOf(screen).getNextStartedActivity());
        }
    }
}
