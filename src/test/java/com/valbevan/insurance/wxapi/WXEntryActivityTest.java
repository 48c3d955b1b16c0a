/*
 * Checks under Robolectric that a fully set-up WXEntryActivity is still open, then is finishing
 * once onResp gets a SendMessageToWX reply with ERR_OK.
 */
package com.valbevan.insurance.wxapi;

import static org.junit.Assert.*;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen WeChat opens with its reply to a share; the test's call plays WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void closesOnWeChatsReply() {
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Checking first that the screen is open shows that the finish comes from onResp, not from
        // setup.
        assertFalse(screen.isFinishing());
        SendMessageToWX.Resp reply = new SendMessageToWX.Resp();
        reply.errCode = SendMessageToWX.Resp.ErrCode.ERR_OK;
        screen.onResp(reply);
        assertTrue(screen.isFinishing());
    }
}
