/*
 * Tests InsrunceTypeActivity, grouped by job, driving the page side through WebPage: opening with
 * a token and user agent, header layout by URL, Back routing, the more menu, sharing, WeChat and
 * UnionPay payment, PDF download, file input, image saving, phone links and link routing. Several
 * tests log in through TestServer.login first. The WeChat SDK's replies are read back from its log
 * tag, because WeChat itself is absent and every request ends in a logged failure.
 */
package com.valbevan.insurance.activity;

import static com.valbevan.insurance.activity.WebPage.SITE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.Util;
import com.valbevan.insurance.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

/** InsrunceTypeActivity, the web screen the app's taps open, with the page's part played (see WebPage). */
@RunWith(RobolectricTestRunner.class)
public class InsrunceTypeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the WeChat SDK answered (WeChat is not installed here). */
    private static String sdkSaid() {
        // Returns the whole list of log items for that tag rendered by toString, so tests search
        // it with contains rather than reading single entries.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").toString();
    }

    /** InsrunceTypeActivity opened with url and type, the page loaded. */
    private static WebPage t(String url, String type) {
        return WebPage.open(InsrunceTypeActivity.class, url, type).at(url);
    }

    /** Waits for the toast the server's or the plugin's answer leads to. */
    private static void toast(String text) {
        // Waits for the exact text. On timeout, assertEquals replaces the generic timeout error
        // with one that shows the expected and the latest toast.
        try {
            TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    // job 1
    @Test
    public void opensThePageWithTokenAgentProgressTitleAndOfflineText() throws Exception {
        // Logging in first makes the token carry this phone number.
        TestServer.login("13800138000");
        WebPage p = WebPage.fromHome(R.id.ll_news_more);
        String url = p.loaded();
        assertTrue(url, url.startsWith(SITE + "newsdetail/indexlistnew?opt="));
        // The opt parameter is decrypted with Util.DecryptDoNet and Consts.DES_KEY and split on
        // "|", which must be escaped because split takes a regex. Three fields are expected: the
        // phone, a time of the form yyyy-MM-dd HH:mm:ss, and "100001".
        String[] token = Util.DecryptDoNet(url.substring(url.indexOf("opt=") + 4), Consts.DES_KEY).split("\\|");
        assertEquals("13800138000", token[0]);
        assertTrue(token[1], token[1].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("100001", token[2]);
        // The user agent must end with the device UUID from Util.getMyUUID followed by the fixed
        // suffix, so anything the platform prefixes is ignored.
        assertTrue(p.inner.getSettings().getUserAgentString().endsWith("/UUID" + Util.getMyUUID(app) + "ValbevanApp/Android/WxContract/unionpay/appversion_54"));

        // Progress 40 shows wv_pb with progress 40, and progress 100 hides it again.
        p.wv.getWebChromeClient().onProgressChanged(p.wv, 40);
        assertTrue(p.shown(R.id.wv_pb));
        assertEquals(40, ((ProgressBar) p.screen.findViewById(R.id.wv_pb)).getProgress());
        p.wv.getWebChromeClient().onProgressChanged(p.wv, 100);
        assertFalse(p.shown(R.id.wv_pb));
        // Each received title is replaced by a fixed header text in tv_wv_title rather than shown
        // as is; two titles are checked.
        p.wv.getWebChromeClient().onReceivedTitle(p.wv, "中民网——保险资讯");
        assertEquals("保险资讯", ((TextView) p.screen.findViewById(R.id.tv_wv_title)).getText().toString());
        p.wv.getWebChromeClient().onReceivedTitle(p.wv, "红酒世界网上商城");
        assertEquals("兑换红酒", ((TextView) p.screen.findViewById(R.id.tv_wv_title)).getText().toString());

        // Reloaded while offline, the screen shows wv_error and hides the WebView; tapping the
        // error view triggers exactly one reload.
        p.offline().at(url);
        assertTrue(p.shown(R.id.wv_error));
        assertEquals(View.GONE, p.wv.getVisibility());
        p.tap(R.id.wv_error);
        assertEquals(1, shadowOf(p.inner).getReloadInvocations());
    }

    @Test
    public void urlIsRewrittenAndTheTokenGoesToTheSitesHostsOnly() {
        TestServer.login("13800138000");
        // The "&amp;" in the given URL is unescaped to "&", the host is replaced by SITE, and opt
        // is appended; a chat URL on another host loads unchanged, with no token.
        String url = WebPage.open(InsrunceTypeActivity.class, "http://m201801.insurer.example/topic/http-guide?a=1&amp;b=2", null).loaded();
        assertTrue(url, url.startsWith(SITE + "topic/http-guide?a=1&b=2&opt="));
        String chat = "https://service.valbevan.cn/webchat/chat.aspx?siteid=666666";
        assertEquals(chat, WebPage.open(InsrunceTypeActivity.class, chat, null).loaded());
    }

    @Test
    public void headerFollowsTheUrl() {
        WebPage p = t(SITE, null);
        // The order of ids fixes the order of the digits in each expected string, '1' meaning
        // VISIBLE.
        int[] ids = {R.id.ins_title, R.id.wv_title_ll, R.id.wv_search_list, R.id.wv_search_head, R.id.btn_more_wv, R.id.btn_share_news, R.id.tv_add, R.id.btn_wv_back};
        // Example: "01001001" for the product page means that only wv_title_ll, btn_more_wv and
        // btn_wv_back are visible. The same screen is moved through all seven URLs in turn.
        String[] cases = {"productdetail/detail?pid=1001 01001001", "ProductList?type=1 10100001", "searchclass 10011001",
                "setting/bankmanage 11000011", "buypage/freeproductsuccess?subnumber=9 11001000", "news/detail_3001_1.htm 11000101", "topic/summer 11001001"};
        for (String c : cases) {
            p.at(SITE + c.split(" ")[0]);
            StringBuilder seen = new StringBuilder();
            for (int id : ids) seen.append(p.shown(id) ? '1' : '0');
            assertEquals(c, c.split(" ")[1], seen.toString());
        }
    }

    // job 2
    @Test
    public void backAsksTheListPageThenLeavesOnItsGoback() {
        WebPage p = WebPage.fromHome(R.id.ll_fam_more).at(SITE + "productlist");
        p.tap(R.id.btn_wv_back);
        assertEquals("javascript:insAppGoback()", p.loaded());
        // Following the page's goback link returns true and finishes the list screen.
        assertTrue(p.link(SITE + "wap/valbevanApp/goback")); // the page has no goback(): the script's fallback link
        assertTrue(p.screen.isFinishing());
    }

    private static String back(String type, String url, boolean canGoBack) {
        WebPage p = t(url, type);
        // canGoBack is forced on the shadow WebView, so the routing can be checked with and
        // without history; before marks the loads already made.
        shadowOf(p.inner).setCanGoBack(canGoBack);
        String before = p.loaded();
        p.screen.onBackPressed();
        return p.did(before);
    }

    @Test
    public void backRoutesByUrlAndType() {
        // The claim/index pair shows history deciding between goBack and finish. The typed cases
        // show type winning over the URL: with type "0", orderlist?state=2 goes to MainActivity
        // tab 0 even though it can go back.
        assertEquals("finish", back(null, SITE + "news/detail_3001_1.htm", true));
        assertEquals(SITE + "coupon/list", back(null, SITE + "coupon/jfdetail?id=1", false));
        assertEquals(SITE + "orderlist", back(null, SITE + "prepayorder?key=A202400004", false));
        assertEquals("javascript:go()", back(null, SITE + "orderlist?state=2", false));
        assertEquals(SITE + "visit/list", back(null, SITE + "visit/success", false));
        assertEquals("MainActivity:3 finish", back(null, SITE + "visit/list", false));
        assertEquals("goBack", back(null, SITE + "claim/index", true));
        assertEquals("finish", back(null, SITE + "claim/index", false));
        assertEquals("MainActivity:0 finish", back("0", SITE + "orderlist?state=2", true));
        assertEquals("MainActivity:1 finish", back("classlist", SITE + "productlist?type=1", true));
        assertEquals("finish", back("Search", SITE + "productdetail/detail?pid=1001", true));
        WebPage p = t(SITE + "productlist", null);
        String before = p.loaded();
        // When offline, Back on the list page skips the page script and opens MainActivity at tab
        // 0 before finishing.
        p.offline().screen.onBackPressed();
        assertEquals("MainActivity:0 finish", p.did(before));
    }

    private static String follow(String type, String page, String link) {
        WebPage p = t(page, type);
        String before = p.loaded();
        // The result is link()'s boolean, a space, then what followed; "false " means link()
        // returned false and nothing was observed.
        return p.link(link) + " " + p.did(before);
    }

    // job 3
    @Test
    public void moreMenuOffersHomeAndLoginOrMine() {
        WebPage p = WebPage.fromHome(R.id.ll_com_more).at(SITE + "company");
        p.tap(R.id.btn_more_wv);
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        // Logged out: the login text entry is visible and the mine entry is not.
        assertTrue(menu.findViewById(R.id.car_common_Login_tv).isShown());
        assertFalse(menu.findViewById(R.id.car_common_Login_mine).isShown());
        menu.findViewById(R.id.car_common_home).performClick();
        assertEquals("MainActivity:0", p.next());
        p.tap(R.id.btn_more_wv);
        // menu is reused after the second tap, so this expects the popup to show the same content
        // view each time.
        menu.findViewById(R.id.car_common_Login).performClick();
        assertEquals("LoginActivity:null", p.next());

        TestServer.login("13800138000");
        p.tap(R.id.btn_more_wv);
        assertTrue(menu.findViewById(R.id.car_common_Login_mine).isShown());
        menu.findViewById(R.id.car_common_Login).performClick();
        // After login the same entry shows the mine label and leads to MainActivity tab 3 instead
        // of LoginActivity.
        assertEquals("MainActivity:3", p.next());
    }

    // job 4
    @Test
    public void shareButtonSendsThePagesShareDataToWeChat() throws Exception {
        String news = SITE + "news/detail_3001_1.htm";
        WebPage p = WebPage.fromHome(R.id.iv_top_news).at(news);
        // First share data comes with an empty image and empty last arguments; the button's later
        // getShareNews supplies the image and a "?from=app" URL.
        p.call("getShareInfo", "百万医疗险怎么选", "选购要点", "", news, "", ""); // the page-finish script
        p.tap(R.id.btn_share_news);
        p.call("getShareNews", "百万医疗险怎么选", "保额与续保", "https://images.insurer.example/news/3001.jpg", news + "?from=app"); // the button's script
        WebPage.sheet().getChildAt(3).performClick();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());

        p.tap(R.id.btn_share_news);
        // Child 0 starts the WeChat share. The request fails on the signature check because WeChat
        // is absent, and the wait is on that log line.
        WebPage.sheet().getChildAt(0).performClick(); // the image host is out of reach here: the logo is the thumbnail
        TestServer.await(() -> sdkSaid().contains("sendReq failed for wechat app signature check failed"));
        // The first "share" log entry must begin with the URL, then the description, then the
        // title, concatenated without separators.
        assertTrue(ShadowLog.getLogsForTag("share").get(0).msg.startsWith(news + "?from=app保额与续保百万医疗险怎么选"));
    }

    // job 5 (cancel, failure: WXPayEntryActivityTest)
    @Test
    public void weChatPayHandsThePrepayOrderToWeChatWhoseReplyLoadsTheCallBack() {
        WebPage p = WebPage.fromHome(R.id.ll_ins_order).at(SITE + "prepayorder?key=A202400004");
        // A key of an order that is already paid makes the server answer with an error toast and
        // no WeChat request.
        p.link(SITE + "wap/appWxpay?key=A202400001&opt=x"); // a paid order: the server's error shows
        toast("订单已支付");
        assertTrue(p.link(SITE + "wap/appWxpay?key=A202400004"));
        TestServer.await(() -> sdkSaid().contains("pay fail"));
        // Request type 5 is the SDK's pay request, logged before the failure.
        assertTrue(sdkSaid(), sdkSaid().contains("sendReq, req type = 5"));

        WXPayEntryActivity result = (WXPayEntryActivity) WebPage.start(new Intent(app, WXPayEntryActivity.class));
        PayResp ok = new PayResp();
        ok.errCode = PayResp.ErrCode.ERR_OK;
        // ERR_OK gives the success toast, and the result screen's webView1 loads call_back for the
        // same key, A202400004.
        result.onResp(ok);
        assertEquals("支付结果:支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SITE + "prepayorder/call_back?key=A202400004", shadowOf((android.webkit.WebView) result.findViewById(R.id.webView1)).getLastLoadedUrl());
        // the result screen's WeChat API is made for the AppID that sent the request
        assertTrue(sdkSaid(), sdkSaid().replace("<init>, appId = " + Consts.WX_APP_ID + ",", "").indexOf("<init>, appId = ") < 0);
    }

    // job 6
    @Test
    public void unionPayEndsUnpaidWithItsFailureText() {
        WebPage p = WebPage.fromHome(R.id.ll_ins_order).at(SITE + "PrePayOrder?key=A202400004");
        // Opening the capitalised PrePayOrder URL loads the getUpayNum script.
        assertEquals("javascript:getUpayNum()", p.loaded()); // asks the page for #hdnEKey
        assertTrue(p.link(SITE + "wap/appUnionpay?tn=TN202400004"));
        toast(" 支付失败! ");
        // After the failure the last load is still getUpayNum, so nothing new was loaded in the
        // page.
        assertEquals("javascript:getUpayNum()", p.loaded()); // no paycomplete()
    }

    // job 7
    @Test
    public void policyLinkDownloadsThePdfForTheReader() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebPage p = WebPage.fromHome(R.id.ll_ins_order).at(SITE + "orderlist");
        // The policy link is handled; its start toast appears at once, and the completion toast
        // only after the download.
        assertTrue(p.link("https://policy.insurer.example:8103/policyload.aspx?policyno=P202400001"));
        assertEquals("文档开始下载", ShadowToast.getTextOfLatestToast());
        toast("文档下载完成");
        // The path extra of the queued reader intent names the saved file, and next() then removes
        // that intent.
        File pdf = new File(shadowOf(p.screen).peekNextStartedActivity().getStringExtra("path"));
        assertEquals("PDFReadActivity:null", p.next()); // PdfRenderer does not run under Robolectric: the reader is not opened
        assertEquals(new File(Environment.getExternalStorageDirectory(), "valbevan"), pdf.getParentFile());
        // ISO-8859-1 maps each byte to one char, so the file's first four bytes can be compared
        // with "%PDF" exactly.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    // job 8
    @Test
    public void fileInputOpensThePickerAndGetsThePickedFilesOrNone() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WebPage p = WebPage.fromHome(R.id.ll_lipei).at(SITE + "claim/index");
        // Two slots: the first receives the picked file, the second the result of a cancelled
        // pick.
        Uri[][] got = new Uri[2][];
        p.wv.getWebChromeClient().onShowFileChooser(p.wv, v -> got[0] = v, null);
        ShadowActivity.IntentForResult picker = shadowOf(p.screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(p.screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, got[0][0]);

        // The second slot is filled in advance, so the later assertNull proves the callback really
        // ran with null on RESULT_CANCELED.
        got[1] = new Uri[]{photo};
        p.wv.getWebChromeClient().onShowFileChooser(p.wv, v -> got[1] = v, null);
        shadowOf(p.screen).receiveResult(shadowOf(p.screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(got[1]);
    }

    // job 9
    @Test
    public void savePictureCallSavesTheImageToTheGallery() throws Exception {
        WebPage p = WebPage.fromHome(R.id.ll_vip_service).at(SITE + "userlevel");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 60 × 40 bitmap is compressed to PNG and sent as a base64 data URI with NO_WRAP, so the
        // string has no line breaks.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        p.call("saveZMPic", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        toast("图片已保存到相册");
        // The DISPLAY_NAME of the first recorded insert must be "valbevan_", digits and ".jpg".
        String name = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.matches("valbevan_\\d+\\.jpg"));
    }

    // job 10
    @Test
    public void phoneLinksAskBeforeDiallingAndSmsLinksOpenMessages() {
        WebPage p = WebPage.fromHome(R.id.tv_bottom_con).at(SITE + "CallMe.html");
        assertTrue(p.link("tel:400-0000-000"));
        // The 400 number is not dialled straight away: a confirm dialog comes first, and its
        // positive button then starts the tel intent.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拨打 400-0000-000 ?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tel:400-0000-000", p.nextIntent().getDataString());
        assertTrue(p.link("tel:021-60000000"));
        Intent dial = p.nextIntent();
        // The 021 number skips the dialog and starts ACTION_DIAL directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60000000", dial.getDataString());
        assertTrue(p.link("sms:10086"));
        Intent sms = p.nextIntent();
        // An sms: link becomes ACTION_SENDTO with the smsto: scheme and the same number.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
    }

    // job 11
    @Test
    public void listPageLinksOpenTheirScreens() {
        WebPage p = WebPage.fromHome(R.id.ll_fam_more).at(SITE + "productlist");
        p.tap(R.id.wv_search_list);
        // The search button's intent carries Type "web".
        assertEquals("web", p.nextIntent().getStringExtra("Type")); // SearchActivity
        assertTrue(p.link(SITE + "productdetail/detail?pid=1001"));
        assertEquals(SITE + "productdetail/detail?pid=1001", shadowOf(p.screen).peekNextStartedActivity().getStringExtra("url"));
        assertEquals("InsrunceDetailActivity:null", p.next());
        // Opening a product keeps the list screen, whereas settionmore opens SettingActivity and
        // finishes it.
        assertFalse(p.screen.isFinishing());
        assertTrue(p.link(SITE + "settionmore"));
        assertEquals("SettingActivity:null", p.next());
        assertTrue(p.screen.isFinishing());
    }

    @Test
    public void siteLinksRouteToTheAppsScreens() throws Exception {
        String list = SITE + "productlist", news = SITE + "newsdetail/indexlistnew", goback = SITE + "wap/valbevanApp/goback";
        // The results pair link()'s boolean with what followed. "true " for appShopCart means
        // handled with nothing started; "false " for claim/index from the news list means the link
        // is left to the WebView.
        assertEquals("true MainActivity:0 finish", follow(null, list, SITE));
        assertEquals("true finish", follow("Search", list, SITE + "Home"));
        assertEquals("true MainActivity:2 finish", follow(null, list, SITE + "service"));
        assertEquals("true LoginActivity:4 finish", follow(null, list, SITE + "UserIndex"));
        assertEquals("true LoginActivity:4 finish", follow(null, list, Consts.ZM_LOGIN));
        assertEquals("true LoginActivity:0 finish", follow(null, list, Consts.ZM_LOGIN_HOME));
        WebPage p = t(list, null);
        assertTrue(p.link(Consts.ZM_LOGIN_RE + URLEncoder.encode(SITE + "orderlist?state=2", "UTF-8")));
        assertEquals(SITE + "orderlist?state=2", p.nextIntent().getStringExtra("url"));
        assertEquals("true finish", follow(null, list, SITE + "wap/valbevanApp/gosearch"));
        assertEquals("true ", follow(null, list, SITE + "wap/appShopCart"));
        assertEquals("true InsrunceDetailActivity:null", follow(null, list, SITE + "zmproduct/detail?pid=1001"));
        assertEquals("true InsrunceDetailActivity:null", follow(null, news, SITE + "news/detail_3001_1.htm"));
        assertEquals("false ", follow(null, news, SITE + "claim/index"));
        // the page's goback link (the Back scripts' fallback) by type
        assertEquals("true MainActivity:1 finish", follow("classprode", SITE + "productdetail/detail?pid=1", goback));
        assertEquals("true MainActivity:0 finish", follow(null, "https://kf.insurer.example/", goback));
    }
}
