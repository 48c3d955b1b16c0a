package com.valbevan.insurance.wxapi;

import static org.junit.Assert.*;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat's reply to a payment (a success: InsrunceTypeActivityTest); the test's call plays WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void cancelAndFailureShowTheirTextAndLeave() {
        String[] texts = {"支付结果:支付取消", "支付结果:支付失败"};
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
}
