/*
 * Hosts the insurer's mobile web pages in a WebView and wraps them in native chrome. The header
 * parts, popup menus and back button change with the current page URL, and the screen also handles
 * sharing, file picking, PDF download and WeChat and UnionPay payment. onCreate reads a start URL
 * and an entry TYPE from the intent, builds the views and popups, then initData configures the
 * WebView and loads the URL, adding a signed opt token for logged-in users. WebClient intercepts
 * navigation to hand payment, login, dial and download links to native code, and after each page
 * it stores the lowercased URL, without its opt part, in time_url. That field, TYPE and the share
 * fields filled through the JsObject bridge are the state that the menus, back handling and
 * sharing all read.
 */
package com.valbevan.insurance.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.BitmapUtil;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;
import com.valbevan.insurance.view.ActionSheetDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InsrunceDetailActivity extends BaseActivity {
    private RelativeLayout head;
    private WebView wv;
    private ProgressBar pb;
    /**
     * Start URL from the "url" intent extra; it goes through Util.url before the first load and is
     * also logged as received.
     */
    String TransferURL;
    private ImageButton back_btn;
    private ImageButton more_btn;
    private ImageButton search_btn;
    private TextView tvTitle;
    private TextView tv_search_wv, tv_add;
    private TextView tv_search_wv_nd;
    private TextView tv_error;
    private LinearLayout ll_search_list;
    private LinearLayout ll_wv_title;
    private LinearLayout ll_head_search;
    /**
     * Stays 1 normally and becomes 0 when a signing page is handed to WeChat, so that onResume
     * reloads this page once and sets it back to 1.
     */
    private int WX_SIGN = 1;
    /**
     * Created once in initWXPay and refilled by genPayReq for every payment, so WX_Pay depends on
     * onCreate having run initWXPay first.
     */
    private PayReq req;
    /**
     * Request code shared by the picker launch and onActivityResult; it is also passed when a
     * denied permission is reported back as a cancel.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Lowercased URL of the last finished page with any opt token cut off. It stays null until the
     * first onPageFinished, and GoBack and the more button both treat that null case separately.
     */
    String time_url;
    /**
     * Order number taken from a trade page URL in onPageFinished: the first 17 characters of its
     * key, uppercased.
     */
    String ORDNUM;
    IWXAPI msgApi;
    private PopupWindow popupWindow;
    private View popview;
    //面板布局
    private LinearLayout car_common_Login, car_common_home;
    //登录分享布局
    private LinearLayout ll_topic_share, ll_topic_home, ll_topic_mine;
    /**
     * Entry origin from the "type" intent extra. It is compared with fixed tokens such as Search,
     * shop, ads, user, classlist, classprode and commore to choose where back and the goback route
     * lead, and is cleared to an empty string after some of those exits so they fire only once.
     */
    String TYPE;
    /**
     * Last value the page reported through getUPayNum; stored even when empty or the text
     * undefined.
     */
    private String UPayNum;
    /**
     * SE type reported by the UnionPay query callback. It is null until that callback succeeds and
     * is passed unchanged to startSEPay and returned to the page by uPayType.
     */
    String UPayType;
    private ImageButton share_btn;
    private String productID;
    private PopupWindow topic_popu;
    private View topic_view;
    private TextView car_common_Login_mine, car_common_Login_tv, topic_login_mine, topic_login_Tv;
    /**
     * This field and the three after it hold the share title, description, image URL and share URL
     * as last reported by getShareInfo. Each keeps its earlier value when the page reports an
     * empty or undefined one, so the values carry over from page to page.
     */
    private String hdnTitle;
    private String hdnDes;
    private String hdnImg;
    private String hdnShareUrl;
    /**
     * Page URL reported by getShareInfo; share uses it as the link only when hdnShareUrl is empty.
     */
    private String hdnUrl;
    private String listTitle;
    private ImageView iv_back_zm;
    private boolean isShowlist = false;
    /**
     * Pending callbacks from the page's file input: the single-Uri form comes from the older
     * openFileChooser entry points and the array form from onShowFileChooser. Each is answered
     * once in onActivityResult and then set to null.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Holds the fullscreen video view between onShowCustomView and onHideCustomView.
     */
    private FrameLayout videoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_ins);
        // msgApi serves the pay, signing and mini-program requests; registerApp is called on it in
        // initWXPay and again before each payment.
        msgApi = WXAPIFactory.createWXAPI(this, Consts.WX_APP_ID, false);
        Intent intent = getIntent();
        TransferURL = intent.getStringExtra("url");
        TYPE = intent.getStringExtra("type");
        Log.e("TransferURL", TransferURL);
        // initView must run first, because initPopu, initTopicPop, initData and setListener all
        // dereference the views it looks up.
        initView();
        initPopu();
        initTopicPop();
        // Configures the WebView and starts the first load.
        initData(Util.url(TransferURL));
        // Creates the shared PayReq and registers the app with WeChat; only the payment path needs
        // it, so it may follow the first load.
        initWXPay();
        setListener();
        // Queries the device's UnionPay SE pay info. The answer arrives later through the callback
        // field, which is already set because field initialisers run before onCreate. The returned
        // int is only logged.
        int getSecurePayInfo = UPPayAssistEx.getSEPayInfo(this.getApplicationContext(), callback);
        Log.e("UPPayAssistEx", getSecurePayInfo + "");
    }

    /**
     * Wires the header controls. It must run after initView and after both popups exist, because
     * the more button writes into the popup views.
     */
    private void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoBack();
            }
        });
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both popups carry a login text and a my-account text, and only one of each pair
                // is visible. The choice is made from the current login state every time the menu
                // opens, so a login made elsewhere shows up on the next tap.
                if (UserUtil.isLogin(getApplicationContext())) {
                    car_common_Login_mine.setVisibility(View.VISIBLE);
                    car_common_Login_tv.setVisibility(View.GONE);

                    topic_login_mine.setVisibility(View.VISIBLE);
                    topic_login_Tv.setVisibility(View.GONE);
                } else {
                    car_common_Login_mine.setVisibility(View.GONE);
                    car_common_Login_tv.setVisibility(View.VISIBLE);

                    topic_login_mine.setVisibility(View.GONE);
                    topic_login_Tv.setVisibility(View.VISIBLE);

                }

                // Nothing opens while time_url is null, that is before the first page has finished
                // loading.
                if (time_url != null) {
                    // Topic pages other than the join page, activity pages, the exact hospital-buy
                    // page and the hkyx pages get the topic popup, which has a share row; every
                    // other page gets the plain popup. Because && binds tighter than ||, the join
                    // exclusion applies only to the topic prefix.
                    if (time_url.toLowerCase().startsWith("https://m.insurer.example/topic/".toLowerCase()) && !time_url.toLowerCase().startsWith("https://m.insurer.example/topic/join") || time_url.toLowerCase().startsWith("https://m.insurer.example/activity".toLowerCase()) || time_url.toLowerCase().equals("https://m.insurer.example/hospitalbuycommon") || time_url.toLowerCase().startsWith("https://m.insurer.example/hkyx")) {
                        // The offset is 50 pixels to the right, with the popup directly under the
                        // button.
                        topic_popu.showAsDropDown(more_btn, 50, 0);
                    } else {
                        popupWindow.showAsDropDown(more_btn, 50, 0);


                    }
                }

            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add link only acts on the bank-management page, where the page callbacks
                // make it visible. It then loads the add-bank page in the same WebView.
                if (!TextUtils.isEmpty(time_url)) {
                    if (time_url.startsWith("https://m.insurer.example/setting/bankmanage")) {
                        wv.loadUrl("https://m.insurer.example/Setting/AddBank");
                    }

                }
            }
        });
        ll_head_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both search bars open SearchActivity with an empty key and type web; this screen
                // stays open underneath.
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("Key", "");
                intent.putExtra("Type", "web");
                startActivity(intent);
            }
        });
        ll_search_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("Key", "");
                intent.putExtra("Type", "web");
                startActivity(intent);
            }
        });
        tv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error text doubles as a retry button; reload repeats the last request, and
                // onPageFinished hides the text again once the network is back.
                wv.reload();
            }
        });
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first script makes the page call getShareInfo with four hidden-field values,
                // and null for the page URL and list title, which getShareInfo ignores; myFunction
                // itself is empty, so the second load does nothing more.
                wv.loadUrl("javascript:function myFunction(){} window.Android.getShareInfo(document.getElementById('hdnTitle').value,document.getElementById('hdnDes').value,document.getElementById('hdnImg').value,document.getElementById('hdnShareUrl').value,null,null)");
                wv.loadUrl("javascript:myFunction()");
                // The check reads the share fields as stored at this moment: from this call if the
                // bridge has already run, otherwise from the values reported when the page
                // finished. The sheet only opens when all four are non-empty.
                if (!(TextUtils.isEmpty(hdnTitle)) && !(TextUtils.isEmpty(hdnDes)) && !(TextUtils.isEmpty(hdnImg)) && !(TextUtils.isEmpty(hdnShareUrl))) {
                    showShare();

                }

            }
        });
    }

    /**
     * Looks up the header and WebView views from activity_ins and fills both search hints with
     * Consts.SEARCH_KEY.
     */
    private void initView() {
        head = (RelativeLayout) findViewById(R.id.ins_title);
        back_btn = (ImageButton) findViewById(R.id.btn_wv_back);
        more_btn = (ImageButton) findViewById(R.id.btn_more_wv);
        search_btn = (ImageButton) findViewById(R.id.btn_search_wv);
        share_btn = (ImageButton) findViewById(R.id.btn_share_news);
        tvTitle = (TextView) findViewById(R.id.tv_wv_title);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_error = (TextView) findViewById(R.id.wv_error);
        tv_search_wv = (TextView) findViewById(R.id.tv_wv_search);
        tv_search_wv_nd = (TextView) findViewById(R.id.tv_wv_search_nd);

        tv_search_wv.setText(Consts.SEARCH_KEY);
        tv_search_wv_nd.setText(Consts.SEARCH_KEY);
        ll_wv_title = (LinearLayout) findViewById(R.id.wv_title_ll);
        ll_head_search = (LinearLayout) findViewById(R.id.wv_search_head);
        ll_search_list = (LinearLayout) findViewById(R.id.wv_search_list);
        wv = (WebView) findViewById(R.id.wv_ins);
        pb = (ProgressBar) findViewById(R.id.wv_pb);
        videoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);

    }

    /**
     * Builds the plain more-menu popup from car_conmon_popu, sized to its content and focusable.
     */
    private void initPopu() {
        popupWindow = new PopupWindow();
        popview = LayoutInflater.from(this).inflate(R.layout.car_conmon_popu, null);
        init_car_conmon_popu(popview);
        popupWindow.setContentView(popview);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Colour value 0 is fully transparent, so only the inflated layout is visible.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(colorDrawable);

    }

    /**
     * Keeps references to the two login texts so the more button can switch them, and attaches one
     * Listener to both rows.
     */
    private void init_car_conmon_popu(View popview) {
        car_common_Login = (LinearLayout) popview.findViewById(R.id.car_common_Login);
        car_common_Login_tv = (TextView) popview.findViewById(R.id.car_common_Login_tv);
        car_common_Login_mine = (TextView) popview.findViewById(R.id.car_common_Login_mine);
        car_common_home = (LinearLayout) popview.findViewById(R.id.car_common_home);
        Listener listener = new Listener();
        car_common_Login.setOnClickListener(listener);
        car_common_home.setOnClickListener(listener);
    }

    /**
     * Builds the topic popup in the same way as initPopu, with outside touches enabled as well;
     * its rows are share, home and my account.
     */
    private void initTopicPop() {
        topic_popu = new PopupWindow();
        topic_view = LayoutInflater.from(this).inflate(R.layout.topic_popu, null);
        init_topicview(topic_view);
        topic_popu.setContentView(topic_view);
        topic_popu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        topic_popu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        topic_popu.setFocusable(true);
        topic_popu.setOutsideTouchable(true);
        topic_popu.setTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0);
        topic_popu.setBackgroundDrawable(colorDrawable);
    }

    /**
     * Keeps the topic popup's login texts for the more button and attaches one Listener to the
     * share, home and my-account rows.
     */
    private void init_topicview(View topic_view) {
        ll_topic_home = (LinearLayout) topic_view.findViewById(R.id.topic_home);
        ll_topic_share = (LinearLayout) topic_view.findViewById(R.id.topic_share);
        topic_login_mine = (TextView) topic_view.findViewById(R.id.topic_Login_mine);
        topic_login_Tv = (TextView) topic_view.findViewById(R.id.topic_Login_tv);
        ll_topic_mine = (LinearLayout) topic_view.findViewById(R.id.topic_mine);
        Listener listener = new Listener();
        ll_topic_mine.setOnClickListener(listener);
        ll_topic_home.setOnClickListener(listener);
        ll_topic_share.setOnClickListener(listener);
    }

    /**
     * Dispatches taps from both popups by view id. After starting the next screen it dismisses the
     * popup the row belongs to, and this activity stays open.
     */
    private class Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.car_common_Login:
                    // Logged-in users get MainActivity with type 3. Others get the flash login
                    // when Consts.SIM_ISOK is set, or else LoginActivity; this row starts
                    // LoginActivity without a type extra, while the topic popup's row sends 4.
                    if (UserUtil.isLogin(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    } else {
                        if (Consts.SIM_ISOK) {
                            //闪验快捷登录
                            SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                        } else {
                            //快捷登录
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        }
                    }
                    popupWindow.dismiss();
                    break;
                case R.id.car_common_home:
                    // The home row opens MainActivity with type 0.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    popupWindow.dismiss();
                    break;
                case R.id.topic_share:
                    // Same share sequence as the header share button, but this script reads three
                    // values with jQuery and also passes the hdnUrl field and the lblNameTop text.
                    // It therefore needs jQuery on the page.
                    wv.loadUrl("javascript:function myFunction(){} window.Android.getShareInfo(document.getElementById('hdnTitle').value,$(\"#hdnDes\").val(),$(\"#hdnImg\").val(),$(\"#hdnShareUrl\").val(),$(\"#hdnUrl\").val(),$(\"#lblNameTop\").text());");
                    wv.loadUrl("javascript:myFunction()");
                    if (!(TextUtils.isEmpty(hdnTitle)) && !(TextUtils.isEmpty(hdnDes)) && !(TextUtils.isEmpty(hdnImg)) && !(TextUtils.isEmpty(hdnShareUrl))) {
                        showShare();

                    }
                    topic_popu.dismiss();
                    break;
                case R.id.topic_mine:
                    // My-account row of the topic popup: the same login split as the plain popup's
                    // login row, but LoginActivity receives type 4.
                    if (UserUtil.isLogin(getApplicationContext())) {
                        Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
                        intent1.putExtra("type", "3");
                        startActivity(intent1);
                    } else {
                        if (Consts.SIM_ISOK) {
                            //闪验快捷登录
                            SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                        } else {
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            intent2.putExtra("type", "4");
                            startActivity(intent2);
                        }
                    }
                    topic_popu.dismiss();
                    break;
                case R.id.topic_home:
                    // Home row of the topic popup: MainActivity with type 0.
                    Intent intent3 = new Intent(getApplicationContext(), MainActivity.class);
                    intent3.putExtra("type", "0");
                    startActivity(intent3);
                    topic_popu.dismiss();
                    break;
            }
        }
    }

    /**
     * Configures the WebView once and issues the first load. Only logged-in users opening an HTTPS
     * address on the insurer host or one of its subdomains get the opt parameter, an encryption of
     * user, time and user ID; every other URL loads unchanged.
     */
    private void initData(String url) {

        // Stays empty if encryption throws, in which case opt is appended with no value.
        String enc = "";
        // Together with LOAD_NO_CACHE below, this makes every page come from the network instead
        // of a stored copy.
        wv.clearCache(true);

        WebSettings webSettings = wv.getSettings();
        // Appends the device UUID from Util.getMyUUID and a fixed app marker string to the default
        // user agent, so pages can tell they are running inside this app.
        String u = webSettings.getUserAgentString() + "/UUID"+ Util.getMyUUID(InsrunceDetailActivity.this) +"ValbevanApp/Android/WxContract/unionpay/appversion_54";
        webSettings.setUserAgentString(u);
        // JavaScript and DOM storage are needed by the injected scripts and by the bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // A single-column layout with a wide viewport and overview mode fits pages to the screen
        // width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes JsObject as window.Android. Every javascript: string in this class calls the
        // bridge under that name, so the name must stay in step with those strings.
        wv.addJavascriptInterface(new JsObject(InsrunceDetailActivity.this), "Android");

        // WebClient handles layout changes and native interception of links.
        wv.setWebViewClient(new WebClient());

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100 and otherwise shown with the new value, so each new
                // load brings it back.
                if (newProgress == 100) {
                    if (pb.getVisibility() != View.GONE)
                        pb.setVisibility(View.GONE);
                } else {
                    if (pb.getVisibility() != ProgressBar.VISIBLE) {
                        pb.setVisibility(ProgressBar.VISIBLE);
                    }
                    pb.setProgress(newProgress);

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                if (s.equals("红酒世界网上商城")) {
                    tvTitle.setText("兑换红酒");
                } else if (s.contains("中民网——") || s.contains("中民返利导航网——") || s.contains("中民网--") || s.contains("中民网")) {
                    // The dash-suffixed forms are removed before the bare name, because removing
                    // the bare name first would leave the dashes behind in the title.
                    s = s.replace("中民网——", "");
                    s = s.replace("中民返利导航网——", "");
                    s = s.replace("中民网--", "");
                    s = s.replace("中民网", "");
                    s = s.replace("会员中心-", "");
                    tvTitle.setText(s);
                } else {
                    tvTitle.setText(s);
                }
            }

            // Older WebView versions call one of these three openFileChooser overloads. Each
            // stores the single-Uri callback and starts the same picker flow.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {

                Log.i("test", "openFileChooser 2");

                uploadFile = valueCallback;

                openFileChooseProcess();

            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.i("test", "openFileChooser 1");

                uploadFile = valueCallback;

                openFileChooseProcess();

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");

                uploadFile = uploadMsg;

                openFileChooseProcess();

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Newer entry point with an array callback. Returning true below tells the WebView
                // the app will answer the callback, which onActivityResult then does with either
                // the selection or null.
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;

                openFileChooseProcess();

                return true;

            }

            //视频全屏的方法
            IX5WebChromeClient.CustomViewCallback mCallback;

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Fullscreen video hides the WebView and the header, moves the supplied view into
                // videoContainer, and keeps the callback in mCallback.
                Log.i("ToVmp", "onShowCustomView");
                wv.setVisibility(View.GONE);
                head.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                mCallback = customViewCallback;
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView; removeAllViews drops the video view so the next
                // fullscreen starts from an empty container.
                Log.i("ToVmp", "onHideCustomView");
                wv.setVisibility(View.VISIBLE);
                head.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                videoContainer.removeAllViews();
                super.onHideCustomView();
            }


        });

        // isInsurerSiteUrl limits the signed token to the insurer's own HTTPS hosts; a logged-out
        // user or any other site gets a plain load.
        if (UserUtil.isLogin(getApplicationContext()) && isInsurerSiteUrl(url)) {
            // The timestamp uses the device clock and default time zone and is formatted to the
            // second.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = new Date();
            String date = format.format(d);
            Log.e("date", date);
            try {
                // The signed text is the user, the date and the user ID joined by '|', encrypted
                // with Consts.DES_KEY through Util.EncryptAsDoNet.
                String sign = UserUtil.getUser(getApplicationContext()) + '|' + date + '|' + UserUtil.getUserID(getApplicationContext());
                enc = Util.EncryptAsDoNet(sign, Consts.DES_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String urlWithOpt = "";
            // Example: a URL without a query becomes url?opt=TOKEN, and one with a query such as
            // a?x=1 becomes a?x=1&opt=TOKEN. WebClient later cuts everything from the opt marker
            // on before it compares URLs.
            if (url.contains("?")) {
                urlWithOpt = url + "&opt=" + enc;
            } else if (!url.contains("?")) {
                urlWithOpt = url + "?opt=" + enc;
            }
            wv.loadUrl(urlWithOpt);
        } else {
            wv.loadUrl(url);
        }


    }

    /**
     * Returns true only for HTTPS URLs whose host, ignoring case, is the insurer domain itself or
     * ends with a dot followed by that domain. A host that ends with the same letters but lacks
     * the dot fails, and a missing host, as in a relative input, returns false.
     */
    private boolean isInsurerSiteUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("insurer.example") || host.endsWith(".insurer.example");
    }

    /**
     * 以下的代码是进行全屏处理
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        // Android only calls this for configuration changes the activity handles itself. Landscape
        // switches the window to fullscreen and portrait forces it back out.
        super.onConfigurationChanged(config);
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }


    /**
     * 重新同步Cookie
     */
    private void syncCookie(final Context context) {
        try {
            CookieManager mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // From Lollipop on, removeAllCookies completes asynchronously and only logs its
                // outcome. The pause comes before the new cookie is set, and flush then writes the
                // cookie to storage.
                mCookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        Log.e("onReceiveValue", value + "`````cookie``````or``");
                    }
                });

                SystemClock.sleep(200);
                String thecookie = UserUtil.getCookie(context);
                mCookieManager.setCookie("https://m.insurer.example", thecookie);
                mCookieManager.flush();

            } else {

                // Before Lollipop, CookieSyncManager must be created before its instance can sync
                // the new cookie.
                CookieSyncManager.createInstance(context);
                mCookieManager.removeAllCookie();

                SystemClock.sleep(200);
                String thecookie = UserUtil.getCookie(context);
                mCookieManager.setCookie("https://m.insurer.example", thecookie);
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            // Any failure is only printed, and the WebView keeps whatever cookies exist at that
            // point.
            e.printStackTrace();
        }
    }

    private void openFileChooseProcess() {

        // Asks for storage and camera access and then opens the picker. RxPermissions emits a
        // single true only when both are granted.
        RxPermissions mRxPermissions = new RxPermissions(this);
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // The Matisse picker allows all MIME types, a numbered selection of up to 9
                    // items, and camera capture saved through the app's file provider authority,
                    // and it is fixed to portrait. The result returns to onActivityResult under
                    // REQUEST_CODE_CHOOSE.
                    Matisse.from(InsrunceDetailActivity.this)
                            .choose(MimeType.ofAll(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, "com.valbevan.insurance.fileprovider"))
                            .maxSelectable(9)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                } else {
                    // A denied permission answers the page as a cancelled picker does.
                    onActivityResult(REQUEST_CODE_CHOOSE, RESULT_CANCELED, null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles both the picker result and a payment plugin result; the latter is recognised by
        // the pay_result extra in the returned data.
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick answers whichever page callback is pending. The single-Uri callback is
        // called once per selected item and the array callback once with all of them; both are
        // then cleared so a later result cannot answer them again.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            //文件上传控件
            List<Uri> selected = Matisse.obtainResult(data);
            for (int i = 0; i < selected.size(); i++) {
                Log.e("uploadFile", "" + selected.get(i));
            }
            if (uploadFile != null) {
                for (int i = 0; i < selected.size(); i++) {
                    uploadFile.onReceiveValue(selected.get(i));
                }
                uploadFile = null;
            }
            if (uploadFiles != null) {
                // Example: two selected items produce a two-element Uri array in the order the
                // picker returned them.
                Uri[] results = selected.toArray(new Uri[selected.size()]);
                uploadFiles.onReceiveValue(results);
                uploadFiles = null;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Any cancelled result, from any request code, answers pending callbacks with null.
            // The WebView expects every chooser callback to receive an answer before it opens
            // another chooser.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }

        // Both the cancel sent by the permission path, which passes null data, and a picker cancel
        // without data stop here.
        if (data == null) {
            return;
        }

        //处理支付返回结果
        String payResult = data.getStringExtra("pay_result");
        if (!TextUtils.isEmpty(payResult) && payResult.equalsIgnoreCase("success")) {

            showToast(" 支付成功! ");

            // The first script only defines paysuccess and the second runs it, so paycomplete must
            // exist in the page for the call to take effect.
            wv.loadUrl("javascript:function paysuccess(){ paycomplete();}");
            wv.loadUrl("javascript:paysuccess()");


        } else if (!TextUtils.isEmpty(payResult) && payResult.equalsIgnoreCase("fail")) {
            showToast(" 支付失败! ");
        } else if (!TextUtils.isEmpty(payResult) && payResult.equalsIgnoreCase("cancel")) {
            getUpayNum();

            showToast(" 你已取消了本次订单的支付! ");
        }

    }

    /**
     * Applies the header layout when each page starts and again when it finishes, and intercepts
     * navigation for native actions.
     */
    class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap favicon) {
            // Applies the header layout from the requested URL before the page paints.
            // onPageFinished applies the same rules to the final URL, so the two lists have to be
            // kept in step.
            super.onPageStarted(webView, s, favicon);
            String urlBeforeOpt = "";
            String url_searchs = "";
            Log.e("onPageStarted", s);

            // Cuts the URL at the opt marker so the signed token never affects matching, then
            // lowercases it. Example: a?opt=X becomes a, and a?y=1&opt=X becomes a?y=1.
            if (s.contains("?opt=")) {
                urlBeforeOpt = StringUtils.substringBefore(s, "?opt=");
                url_searchs = urlBeforeOpt.toLowerCase();
            } else if (s.contains("&opt=")) {
                urlBeforeOpt = StringUtils.substringBefore(s, "&opt=");
                url_searchs = urlBeforeOpt.toLowerCase();
            } else if (s.contains("?opt=") || s.contains("&opt=")) {
                url_searchs = "";
            } else {
                url_searchs = s.toLowerCase();
            }
            // Pages matched here show without the native header, and every other page shows it.
            if (url_searchs.startsWith("https://m.insurer.example/productdetail/detail")
                    || url_searchs.equals("https://m.insurer.example/claim")
                    || url_searchs.equals("https://m.insurer.example/claim/index")
                    || url_searchs.equals("https://m.insurer.example/claim/fclaim")
                    || url_searchs.toLowerCase().equals("https://m.insurer.example/home/transfer")
                    || url_searchs.toLowerCase().contains("https://m.insurer.example/policyplan/zmhealthproplan")
                    || url_searchs.startsWith("https://m.insurer.example/buypage?")
                    || url_searchs.startsWith("https://kf.insurer.example/")
                    || url_searchs.equals("https://m.insurer.example/orderlist")
                    || url_searchs.startsWith("https://m.insurer.example/orderlist?state")
                    || url_searchs.equals("https://m.insurer.example/carorderlist")
                    || url_searchs.startsWith("https://m.insurer.example/carorderlist?state")
                    || url_searchs.equals("https://m.insurer.example/orderlist?state=2")
                    || url_searchs.equals("https://m.insurer.example/orderlist?state=7")
                    || url_searchs.startsWith("https://m.insurer.example/orderlist/groupinsurance")
                    || url_searchs.startsWith("https://m.insurer.example/shoppingcart")
                    || url_searchs.startsWith("https://m.mall.example")
                    || url_searchs.startsWith("https://m.insurer.example/policyplan/zmhealplanpolicy")
                    || url_searchs.startsWith("https://m.insurer.example/orderlist/search")
                    || url_searchs.startsWith("https://m.insurer.example/policyplan/join")
                    || url_searchs.startsWith("https://m.insurer.example/topic/success")
                    || url_searchs.startsWith("https://m.insurer.example/buypage/index")
                    || url_searchs.contains("zxcredit/jkbaozhangxiangqing")
                    || url_searchs.startsWith("https://m.insurer.example/userlevel")
                    || url_searchs.startsWith("https://m.insurer.example/newsdetail/indexlistnew")
                    || url_searchs.startsWith("https://m.insurer.example/newsdetail/search")
                    || url_searchs.equals("https://m.insurer.example/frequentcontact")
                    || url_searchs.startsWith("https://m.insurer.example/zmproduct/detail")
                    || url_searchs.startsWith("https://m.insurer.example/orderlist/automaticrenewal")
            ) {
                head.setVisibility(View.GONE);
            } else {
                head.setVisibility(View.VISIBLE);
            }
            // The product list shows the list search bar, the search page shows the head search
            // bar, and every other page shows the title.
            if (url_searchs.startsWith("https://m.insurer.example/productlist")) {
                ll_search_list.setVisibility(View.VISIBLE);
                ll_head_search.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.GONE);
            } else if (url_searchs.equals("https://m.insurer.example/searchclass")) {
                ll_head_search.setVisibility(View.VISIBLE);
                ll_search_list.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.GONE);

            } else {
                ll_head_search.setVisibility(View.GONE);
                ll_search_list.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.VISIBLE);
            }
            // Right-side action: bank management swaps more for the add link; the settings,
            // product-list and privacy pages drop the more button; news detail swaps it for share.
            // Other pages show more and hide add, share and the list search bar. Bank management
            // must stay first because it also starts with the settings prefix.
            if (url_searchs.startsWith("https://m.insurer.example/setting/bankmanage")) {
                more_btn.setVisibility(View.GONE);
                tv_add.setVisibility(View.VISIBLE);

            } else if (url_searchs.startsWith("https://m.insurer.example/setting")) {
                more_btn.setVisibility(View.GONE);

            } else if (url_searchs.startsWith("https://m.insurer.example/productlist")) {
                more_btn.setVisibility(View.GONE);
            } else if (url_searchs.startsWith("https://m.insurer.example/settionmore/privacynotic")) {
                more_btn.setVisibility(View.GONE);
            } else if (url_searchs.startsWith("https://m.insurer.example/news/detail_")) {
                more_btn.setVisibility(View.GONE);
                share_btn.setVisibility(View.VISIBLE);
            } else {
                more_btn.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                ll_search_list.setVisibility(View.GONE);
                share_btn.setVisibility(View.GONE);
            }
            // The free-product success page hides back; every other page shows it.
            if (url_searchs.contains("buypage/freeproductsuccess?subnumber=")) {
                back_btn.setVisibility(View.GONE);
            } else {
                back_btn.setVisibility(View.VISIBLE);
            }
        }

        /*内部支持支付操作*/
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returns true when native code takes the navigation, and false or the superclass
            // result to let the WebView load it. The URL is cut at the opt marker first, so every
            // test below, and the superclass calls, see it without the token.
            String urlBeforeOpt = "";
            if (s.contains("?opt=")) {
                urlBeforeOpt = StringUtils.substringBefore(s, "?opt=");
                s = urlBeforeOpt;
            } else if (s.contains("&opt=")) {
                urlBeforeOpt = StringUtils.substringBefore(s, "&opt=");
                s = urlBeforeOpt;
            } else if (s.contains("?opt=") || s.contains("&opt=")) {
                s = "";
            }
            Log.e("soul", s);
            // WeChat pay link: everything after the fixed key prefix is the order key that WX_Pay
            // sends to the server.
            if (s.startsWith("https://m.insurer.example/wap/appWxpay?key=")) {
                s = s.replace("https://m.insurer.example/wap/appWxpay?key=", "");
                WX_Pay(s);
                return true;
            }

            // UnionPay link: everything after tn= is the transaction number for the SE plugin.
            if (s.startsWith("https://m.insurer.example/wap/appUnionpay?tn=")) {
                s = s.replace("https://m.insurer.example/wap/appUnionpay?tn=", "");
                doStartUnionPaySEPlugin(s);
                return true;
            }
            // Payment-app schemes are handed to the system as a VIEW intent instead of being
            // loaded in the WebView.
            if (s.startsWith("weixin://wap/pay?") || s.startsWith("alipays://platformapi/startApp?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(s));
                startActivity(intent);
                return true;
            } else if (s.startsWith("uppaywallet://") || s.startsWith("upwrp://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(s));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            } else if (s.toLowerCase().equals("https://m.insurer.example/home") || s.toLowerCase().equals("https://m.insurer.example") || s.toLowerCase().equals("https://m.insurer.example/")) {
                //home---返回处理
                if (!TextUtils.isEmpty(TYPE) && TYPE.equals("Search")) {
                    // Any of the three forms of the site home closes this screen. A Search entry
                    // just finishes; any other entry first opens MainActivity on tab type 0.
                    finish();
                } else {
                    Intent intent = new Intent(InsrunceDetailActivity.this, MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    finish();
                }
                return true;
            } else if (s.contains("/wap/valbevanApp/goback")) {
                // The goback route, which is also the fallback of the injected back scripts in
                // GoBack. With a TYPE, the shop, ads, user and matching classlist or classprode
                // cases open a MainActivity tab, finish and clear TYPE; other TYPEs step back in
                // history or finish. Without a TYPE, customer-service pages go home and other
                // pages step back or finish.
                if (!TextUtils.isEmpty(TYPE)) {
                    if (TYPE.equals("shop") && !TextUtils.isEmpty(time_url) && time_url.contains("insurer.example/buypage")) {
                        //商城---返回处理
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (TYPE.equals("ads")) {
                        //闪屏广告
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (TYPE.equals("user")) {
                        //个人中心
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        finish();
                        TYPE = "";

                    } else if (TYPE.equals("classlist") && !TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/productlist")) {
                        //产品列表
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        finish();
                        TYPE = "";

                    } else if (TYPE.equals("classprode") && !TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/productdetail/detail")) {
                        //产品详情
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        finish();
                        TYPE = "";

                    } else if (TYPE.equals("classprode") && !TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/zmproduct/detail")) {
                        //产品详情
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        finish();
                        TYPE = "";

                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                } else {
                    //H5客服
                    if (!TextUtils.isEmpty(time_url) && time_url.startsWith("https://kf.insurer.example/")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        finish();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                return true;
            } else if (s.contains("/wap/valbevanApp/gosearch")) {
                //产品详情---返回
                finish();
                return true;
            } else if (s.toLowerCase().contains("/wap/appshopcart")) {
                //查看购物车
                return true;
            } else if (s.toLowerCase().equals("https://m.insurer.example/service")) {
                //服务
                Intent intent = new Intent(InsrunceDetailActivity.this, MainActivity.class);
                // The service page opens MainActivity on tab type 2 and closes this screen.
                intent.putExtra("type", "2");
                startActivity(intent);
                finish();
                return true;
            } else if (s.toLowerCase().startsWith("https://m.insurer.example/userindex") || s.toLowerCase().contains("userindex")) {
                //返回个人中心
                if (UserUtil.isLogin(getApplicationContext())) {
                    // Account centre: logged-in users get MainActivity on tab type 3, others get
                    // the flash login or LoginActivity with type 4, and this screen closes in both
                    // cases. Any URL containing userindex matches, not only the full address.
                    Intent intent = new Intent(InsrunceDetailActivity.this, MainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    finish();
                } else {
                    if (Consts.SIM_ISOK) {
                        //闪验快捷登录
                        SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                    } else {
                        //快捷登录
                        Intent intent2 = new Intent(InsrunceDetailActivity.this, LoginActivity.class);
                        intent2.putExtra("type", "4");
                        startActivity(intent2);
                    }
                    finish();
                }
                return true;
            } else if (s.toLowerCase().startsWith(Consts.ZM_LOGIN_RE) && !s.toLowerCase().equals(Consts.ZM_LOGIN_HOME)) {
                // Login redirect: the text after the Consts.ZM_LOGIN_RE prefix is a URL-encoded
                // return address handed to the login flow. Example: a suffix of %2Fa%3Fb%3D1
                // decodes to /a?b=1, which the flash login receives under url, or LoginActivity
                // under url with type 5.
                String encodedReturnUrl = s.substring(Consts.ZM_LOGIN_RE.length());
                try {
                    // UTF-8 is always supported, so the catch below exists only because
                    // URLDecoder.decode declares the checked exception; true is returned either
                    // way.
                    String returnUrl = URLDecoder.decode(encodedReturnUrl, "UTF-8");
                    if (Consts.SIM_ISOK) {
                        //闪验快捷登录
                        SYConfigUtils.SYFlashLogin(getApplicationContext(), "url", returnUrl, "activity");
                    } else {
                        Intent intent = new Intent(InsrunceDetailActivity.this, LoginActivity.class);
                        intent.putExtra("type", "5");
                        intent.putExtra("url", returnUrl);
                        startActivity(intent);
                    }
                    finish();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (s.toLowerCase().equals(Consts.ZM_LOGIN)) {
                // The plain login page starts the flash login or LoginActivity with type 4, then
                // finishes.
                if (Consts.SIM_ISOK) {
                    //闪验快捷登录
                    SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                } else {
                    Intent intent = new Intent(InsrunceDetailActivity.this, LoginActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                }
                finish();
                return true;
            } else if (s.toLowerCase().equals("https://m.insurer.example/settionmore")) {
                //设置
                Intent intent = new Intent(InsrunceDetailActivity.this, SettingActivity.class);
                // The settings page opens SettingActivity and closes this screen.
                startActivity(intent);
                finish();
                return true;
            } else if (s.toLowerCase().equals(Consts.ZM_LOGIN_HOME)) {
                // The login-home page starts the flash login or LoginActivity with type 0. This
                // branch has no return of its own, so control continues into the checks below and
                // ends in the superclass call unless one of them matches.
                if (Consts.SIM_ISOK) {
                    //闪验快捷登录
                    SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                } else {
                    Intent intent = new Intent(InsrunceDetailActivity.this, LoginActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                finish();
            }
            //保单文件下载
            if (s.startsWith("https://policy2016.insurer.example:9040/policyload.aspx") || s.contains(".pdf") || s.startsWith("https://policy.insurer.example:8103/policyload.aspx") || s.startsWith("https://203.0.113.10:9004/service_platform/sxApp_getPdf.action?")) {
                // Policy document links, and any URL containing .pdf, are downloaded natively and
                // opened in PDFReadActivity instead of being loaded in the WebView.
                Log.e("info", "pdf_-----------<." + s);
                try {
                    Toast.makeText(InsrunceDetailActivity.this, "文档开始下载", Toast.LENGTH_SHORT).show();
                    // The catch only covers failures while starting the request; the download
                    // itself runs later, after the permission answer.
                    DownloadPDF(s, ".pdf");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(InsrunceDetailActivity.this, "请安装浏览器下载文件！", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (s.startsWith("tel:")) {
                //拨号--页面
                if (s.contains("tel:400-0000-000")) {
                    // One fixed hotline number goes to dialDialog; any other tel: link passes its
                    // full text, prefix included, to dialDialogCall.
                    dialDialog(InsrunceDetailActivity.this);
                } else {
                    dialDialogCall(s, InsrunceDetailActivity.this);
                }
                return true;

            } else if (s.startsWith("sms:")) {
                //发送短信--页面
                String case_num = s.replace("sms:", "");
                // Everything after the sms: prefix, including any query part, is handed to
                // sendSMS.
                sendSMS(case_num);
                return true;
            } else if (s.startsWith("https://m.insurer.example/p/wap/share00.aspx") || s.contains("/wap/sharebyapp") || s.contains("/p/wap/share00.aspx")) {
                //网页分享
                Log.e("share_info_over", hdnDes + hdnTitle + hdnShareUrl + hdnImg + ";");
                // Share links open the share sheet with the fields the page last reported, even if
                // some of them are empty.
                showShare();
                return true;
            } else if (s.startsWith("https://m.insurer.example/hospitalbuycommon/WxContractURL?url=")) {
                //在微信中打开签约页面
                WX_SIGN = 0;
                // Signing link: the text after url= is opened as a web page inside WeChat, and
                // WX_SIGN is set to 0 so onResume reloads this page on return. The address is
                // passed as it stands, without URL decoding.
                OpenWebview.Req webpage = new OpenWebview.Req();
                String realUrl = s.replace("https://m.insurer.example/hospitalbuycommon/WxContractURL?url=", "");
                Log.e("OpenWebview", realUrl);
                webpage.url = realUrl;
                msgApi.sendReq(webpage);

                return true;
            } else if (s.contains("/launchWxApp")) {
                //跳转小程序
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // Launches the release build of a fixed mini program; the bridge method
                // launchWxApp does the same with identifiers supplied by the page.
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "https://mp.weixin.qq.com/s/waC-etyZYrRPgWlI4nd8Aw";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0：正式版
                msgApi.sendReq(req);
                return true;
            } else {
                // Any other link loads normally in the WebView.
                return super.shouldOverrideUrlLoading(webView, s);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Runs after every finished load: it shows the error text when offline, records
            // time_url, captures the order number on trade pages, injects the share or
            // page-adjusting script, asks for the UnionPay key on prepay pages, and reapplies the
            // header layout.
            super.onPageFinished(webView, s);
            // Connectivity is checked only when a load finishes, and tapping the error text
            // reloads the page.
            if (!Util.isNetworkConnected(getApplicationContext())) {
                tv_error.setVisibility(View.VISIBLE);
                wv.setVisibility(View.GONE);
            } else {
                tv_error.setVisibility(View.GONE);
                wv.setVisibility(View.VISIBLE);
            }
            String urlBeforeOpt = "";
            String url_searchs = "";
            if (s.contains("?opt=")) {
                urlBeforeOpt = StringUtils.substringBefore(s, "?opt=");
                url_searchs = urlBeforeOpt.toLowerCase();
            } else if (s.contains("&opt=")) {
                urlBeforeOpt = StringUtils.substringBefore(s, "&opt=");
                url_searchs = urlBeforeOpt.toLowerCase();
            } else if (s.contains("?opt=") || s.contains("&opt=")) {
                url_searchs = "";
            } else {
                url_searchs = s.toLowerCase();
            }
            // time_url is what the more button, the add link, GoBack and the goback route all
            // read.
            time_url = url_searchs.toLowerCase();
            Log.e("time_url", s);
            if (time_url.toLowerCase().startsWith("https://m.insurer.example/trade/trade?key=")) {
                String key1 = time_url.toLowerCase().replace("https://m.insurer.example/trade/trade?key=", "");
                // Example: with a key of twenty characters, the first 17 are kept and uppercased.
                // substring needs at least 17 characters after the prefix.
                ORDNUM = key1.substring(0, 17).toUpperCase();
                Log.e("ORDER_SUM", ORDNUM + "dand");
            }
            // Upload-materials and collection pages get a script that reshapes the page through
            // jQuery, routes buy and link taps to the bridge names toHome and targetClick, and
            // reports the lblNameTop text to getListTitle. Every other page reports its share
            // fields through getShareInfo.
            if (time_url.contains("uploadmaterials") || time_url.contains("mycollect")) {
                wv.loadUrl("javascript:function myFunction(){$(\"#liAppWxpay\").show();$(\".navbar\").hide();$(\"#spWebShare\").hide();$(\"#spAppShare\").show();$(\".header\").hide();$(\"#zmbxfoot\").hide();$(\"#lbtnBuy\").click(function () {window.Android.toHome()});$(\"a\").click(function () {window.Android.targetClick()});$(\"a\").css('textDecoration','none');} function showWxpay() {$(\"#zmbxfoot\").hide();} window.Android.getListTitle($(\"#lblNameTop\").text());");
                wv.loadUrl("javascript:myFunction()");

            } else {
                wv.loadUrl("javascript:function myFunction(){} window.Android.getShareInfo($(\"#hdnTitle\").val(),$(\"#hdnDes\").val(),$(\"#hdnImg\").val(),$(\"#hdnShareUrl\").val(),$(\"#hdnUrl\").val(),$(\"#lblNameTop\").text());");
                wv.loadUrl("javascript:myFunction()");

            }
            // Prepay pages report their hdnEKey value to getUPayNum as soon as they finish.
            if (url_searchs.startsWith("https://m.insurer.example/prepayorder?key")) {
                getUpayNum();

            }

            // Same page list as onPageStarted, but negated: the header is shown when none of the
            // entries match. The order-search test reads url_searchs, which equals time_url at
            // this point.
            if (!time_url.startsWith("https://m.insurer.example/productdetail/detail")
                    && !time_url.equals("https://m.insurer.example/claim")
                    && !time_url.equals("https://m.insurer.example/claim/index")
                    && !time_url.equals("https://m.insurer.example/claim/fclaim")
                    && !time_url.toLowerCase().equals("https://m.insurer.example/home/transfer")
                    && !time_url.toLowerCase().contains("https://m.insurer.example/policyplan/zmhealthproplan")
                    && !time_url.startsWith("https://m.insurer.example/buypage?")
                    && !time_url.startsWith("https://kf.insurer.example/")
                    && !time_url.equals("https://m.insurer.example/orderlist")
                    && !time_url.startsWith("https://m.insurer.example/orderlist?state")
                    && !time_url.equals("https://m.insurer.example/carorderlist")
                    && !time_url.startsWith("https://m.insurer.example/carorderlist?state")
                    && !time_url.equals("https://m.insurer.example/orderlist?state=2")
                    && !time_url.equals("https://m.insurer.example/orderlist?state=7")
                    && !time_url.startsWith("https://m.insurer.example/orderlist/groupinsurance")
                    && !time_url.startsWith("https://m.insurer.example/shoppingcart")
                    && !time_url.startsWith("https://m.mall.example")
                    && !time_url.startsWith("https://m.insurer.example/policyplan/zmhealplanpolicy")
                    && !url_searchs.startsWith("https://m.insurer.example/orderlist/search")
                    && !time_url.startsWith("https://m.insurer.example/policyplan/join")
                    && !time_url.startsWith("https://m.insurer.example/topic/success")
                    && !time_url.startsWith("https://m.insurer.example/buypage/index")
                    && !time_url.contains("zxcredit/jkbaozhangxiangqing")
                    && !time_url.startsWith("https://m.insurer.example/userlevel")
                    && !time_url.startsWith("https://m.insurer.example/newsdetail/indexlistnew")
                    && !time_url.startsWith("https://m.insurer.example/newsdetail/search")
                    && !time_url.equals("https://m.insurer.example/frequentcontact")
                    && !time_url.startsWith("https://m.insurer.example/zmproduct/detail")
                    && !time_url.startsWith("https://m.insurer.example/orderlist/automaticrenewal")

            ) {
                head.setVisibility(View.VISIBLE);

            } else {
                head.setVisibility(View.GONE);

            }
            // Same search-bar rules as in onPageStarted, applied to the final URL.
            if (time_url.startsWith("https://m.insurer.example/productlist")) {
                ll_search_list.setVisibility(View.VISIBLE);
                ll_head_search.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.GONE);

            } else if (time_url.equals("https://m.insurer.example/searchclass")) {
                ll_head_search.setVisibility(View.VISIBLE);
                ll_search_list.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.GONE);

            } else {
                ll_search_list.setVisibility(View.GONE);
                ll_head_search.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.VISIBLE);
            }
            // Same right-side rules as onPageStarted, except that the product-list branch also
            // re-shows the list search bar here; the bank-management test must stay first because
            // its prefix also matches the settings prefix.
            if (time_url.startsWith("https://m.insurer.example/setting/bankmanage")) {
                more_btn.setVisibility(View.GONE);
                tv_add.setVisibility(View.VISIBLE);

            } else if (time_url.startsWith("https://m.insurer.example/productlist")) {
                ll_search_list.setVisibility(View.VISIBLE);
                more_btn.setVisibility(View.GONE);


            } else if (time_url.startsWith("https://m.insurer.example/setting")) {
                more_btn.setVisibility(View.GONE);
            } else if (time_url.startsWith("https://m.insurer.example/settionmore/privacynotic")) {
                more_btn.setVisibility(View.GONE);
            } else if (time_url.startsWith("https://m.insurer.example/news/detail_")) {
                more_btn.setVisibility(View.GONE);
                share_btn.setVisibility(View.VISIBLE);
            } else {
                more_btn.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                ll_search_list.setVisibility(View.GONE);
                share_btn.setVisibility(View.GONE);
            }
            // The free-product success page keeps the back button hidden after it finishes.
            if (time_url.contains("buypage/freeproductsuccess?subnumber=")) {
                back_btn.setVisibility(View.GONE);
            } else {
                back_btn.setVisibility(View.VISIBLE);
            }

            Log.e("share_info", hdnDes + hdnTitle + hdnShareUrl + hdnImg + ";");

        }
    }

    //和js交互
    class JsObject {
        Activity mActivity;

        JsObject(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @JavascriptInterface
        public void getShareInfo(String title, String des, String img, String shareUrl, String url, String listTitleText) {
            // Each value is stored only when it is non-empty and not the literal text undefined,
            // so a page that lacks a field leaves the earlier value in place.
            if (!TextUtils.isEmpty(title) && !(title.equals("undefined"))) {
                hdnTitle = title;
            }
            if (!TextUtils.isEmpty(des) && !(des.equals("undefined"))) {
                hdnDes = des;
            }
            if (!TextUtils.isEmpty(img) && !(img.equals("undefined"))) {
                hdnImg = img;
            }
            if (!TextUtils.isEmpty(shareUrl) && !(shareUrl.equals("undefined"))) {
                hdnShareUrl = shareUrl;
            }
            if (!TextUtils.isEmpty(url) && !(url.equals("undefined"))) {
                hdnUrl = url;
            }
            if (!TextUtils.isEmpty(listTitleText) && !(listTitleText.equals("undefined"))) {
                listTitle = listTitleText;
            }
        }

        @JavascriptInterface
        public String uPayType() {
            // Lets the page read the SE type found by the UnionPay query; it is null if no answer
            // has arrived.
            return UPayType;
        }

        @JavascriptInterface
        public void uPayNum(String key) {
            // Only logs the key it receives.
            Log.e("uPayNum", key);
        }

        @JavascriptInterface
        public void getUPayNum(String key) {
            // The key is stored regardless of its value; this check only decides whether it is
            // logged.
            if (!TextUtils.isEmpty(key) && !(key.equals("undefined"))) {
                Log.e("getUPayNum", key);
            }
            UPayNum = key;
        }

        @JavascriptInterface
        public void launchWxApp(String json) {
            // Page-driven mini-program launch. The JSON needs the string fields userName and path,
            // for example {"userName":"id","path":"p"}. If either is missing, getString throws and
            // nothing is sent.
            Log.e("launchWxApp", json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String userName = jsonObject.getString("userName");
                String path = jsonObject.getString("path");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0：正式版
                msgApi.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void saveZMPic(String url) {
            // Downloads the image as a bitmap with Glide and saves it through
            // BitmapUtil.saveImage. Empty or undefined URLs are ignored, and a failed load saves
            // nothing.
            if (!TextUtils.isEmpty(url) && !(url.equals("undefined"))) {
                Log.e("saveZMPic", url);
                Glide.with(InsrunceDetailActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapUtil.saveImage(resource, InsrunceDetailActivity.this);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rules as the header back button.
        GoBack();
    }

    private void GoBack() {
        // Decides back navigation from connectivity, time_url and TYPE; the first matching branch
        // wins. When offline it always opens MainActivity on tab type 0 and finishes, whatever
        // page is showing.
        if (!Util.isNetworkConnected(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("type", "0");
            startActivity(intent);
            finish();
            return;
        }
        if (time_url != null) {
            // A Search entry on a product page finishes back to the search screen, while classlist
            // or classprode entries on product pages open MainActivity on tab type 1.
            if (time_url.toLowerCase().contains("insurer.example/productdetail") && !TextUtils.isEmpty(TYPE) && TYPE.equals("Search")) {
                //搜索---返回
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct") && !TextUtils.isEmpty(TYPE) && TYPE.equals("Search")) {
                //搜索---返回
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/productlist") && !TextUtils.isEmpty(TYPE) && TYPE.equals("classlist")) {
                //产品列表
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct") && !TextUtils.isEmpty(TYPE) && TYPE.equals("classlist")) {
                //产品列表
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/productdetail") && !TextUtils.isEmpty(TYPE) && TYPE.equals("classprode")) {
                //产品详情
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct") && !TextUtils.isEmpty(TYPE) && TYPE.equals("classprode")) {
                //产品详情
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/productlist")) {
                //产品列表
                wv.loadUrl("javascript:function insAppGoback(){try{if(goback && typeof(goback) == \"function\"){goback();}}catch(e){location.href=\"/wap/valbevanApp/goback\";}}");
                wv.loadUrl("javascript:insAppGoback()");

            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct")) {
                wv.loadUrl("javascript:function insGoback(){try{if(goback && typeof(goback) == \"function\"){goback();}}catch(e){location.href=\"/wap/valbevanApp/goback\";}}");
                wv.loadUrl("javascript:insGoback()");

            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/news/detail_")) {
                finish();

            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/company/productlist")) {
                // The company product list returns to the company page once when it was entered
                // with commore, clearing TYPE so the next back finishes.
                if (!TextUtils.isEmpty(TYPE) && TYPE.equals("commore")) {
                    TYPE = "";
                    wv.loadUrl("https://m.insurer.example/company");

                } else {
                    finish();
                }

            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/company")) {
                finish();

            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/newsdetail/indexlistnew")) {
                finish();

            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/coupon/jfdetail")) {
                //返回积分详情---优惠券列表
                wv.loadUrl("https://m.insurer.example/coupon/list");
            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/coupon/list")) {
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/productdetail") || time_url.toLowerCase().contains("insurer.example/buypage")) {
                wv.loadUrl("javascript:function linglingAppGoback(){try{if(goback && typeof(goback) == \"function\"){goback();}}catch(e){location.href=\"/wap/valbevanApp/goback\";}}");
                wv.loadUrl("javascript:linglingAppGoback()");
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct") || time_url.toLowerCase().contains("insurer.example/buypage")) {
                wv.loadUrl("javascript:function AppGoback(){try{if(goback && typeof(goback) == \"function\"){goback();}}catch(e){location.href=\"/wap/valbevanApp/goback\";}}");
                wv.loadUrl("javascript:AppGoback()");
            } else if (time_url.toLowerCase().startsWith("https://m.mall.example")) {
                // 商城首页返回---首页
                if (wv.canGoBack()) {
                    // Mall pages step back in history, and go to MainActivity on tab type 0 only
                    // when no history is left.
                    wv.goBack();
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    finish();
                }
            } else if (!TextUtils.isEmpty(TYPE)) {
                // Same TYPE handling as the goback route: these exits clear TYPE, and any other
                // TYPE steps back or finishes. Because every non-empty TYPE lands here, the
                // prepay, order-list and visit rules below only apply when TYPE is empty.
                if (TYPE.equals("shop") && time_url.contains("insurer.example/buypage")) {
                    //商城---返回处理
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    finish();
                    TYPE = "";
                } else if (TYPE.equals("ads")) {
                    //闪屏广告
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    finish();
                    TYPE = "";
                } else if (TYPE.equals("user")) {
                    //个人中心
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    finish();
                    TYPE = "";

                } else {
                    if (wv.canGoBack()) {
                        wv.goBack();
                    } else {
                        finish();
                    }
                }

            } else if (time_url.startsWith("https://m.insurer.example/prepayorder?key=")) {
                // The prepay page goes to the order list instead of stepping back.
                wv.loadUrl("https://m.insurer.example/orderlist");
            } else if (time_url.toLowerCase().contains("insurer.example/orderlist")) {

                // Order lists press the page's own nologinBack element through jQuery.
                wv.loadUrl("javascript:function go(){ $('#nologinBack').click();}");
                wv.loadUrl("javascript:go()");

            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/visit/overtime") || time_url.toLowerCase().startsWith("https://m.insurer.example/visit/success") || time_url.toLowerCase().startsWith("https://m.insurer.example/visit/waitvisit")) {
                // The visit result pages return to the visit list, and the visit list itself opens
                // MainActivity on tab type 3.
                wv.loadUrl("https://m.insurer.example/visit/list");
            } else if (time_url.toLowerCase().equals("https://m.insurer.example/visit/list")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                finish();
            } else {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            }
        } else {
            // No page has finished yet: user and ads entries return to their MainActivity tab, and
            // others step back or finish.
            if (!TextUtils.isEmpty(TYPE) && TYPE.equals("user")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                finish();
            } else if (!TextUtils.isEmpty(TYPE) && TYPE.equals("ads")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                finish();
            } else {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            }
        }

    }


    /**
     * 微信支付
     **/
    private void WX_Pay(String key) {

        // Stores the order key in Consts.ORDER_NUMBER for code outside this class, then posts it
        // as the s parameter to the prepay endpoint. The JSON reply goes to payResponse; a failed
        // request only runs the default onError, so no toast appears.
        Consts.ORDER_NUMBER = key;
        String url_wx = "https://m.insurer.example/WxPay/WxAppPrePay_Info" + "?s=" + key;
        OkGo.<String>post(url_wx)
                .tag(getApplicationContext())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response != null) {
                            // The body is the raw JSON text of the server's reply.
                            String result = response.body().toString();
                            Log.e("GET_WXPAY_INFO", result.toString());
                            payResponse(result);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取支付请求然后发送支付请求.
     *
     * @param json
     */
    private void payResponse(String json) {
        // State 0 means a prepay order exists: its prepay_id, noncestr, sign and timestamp are
        // copied into req and sent to WeChat. Any other state shows the server's error text, or a
        // fixed failure message when that text is blank. Malformed JSON or a missing key also
        // shows the fixed message.
        String payState = "";
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                payState = jsonObject.getString("state");
                if (payState.equals("0")) {
                    String prepay_id = jsonObject.getString("prepay_id");
                    String timestamp = jsonObject.getString("timestamp");
                    genPayReq(prepay_id, jsonObject.getString("noncestr"),
                            jsonObject.getString("sign"), timestamp);
                    sendPayReq();
                } else {
                    String jsonStr = jsonObject.getString("error");
                    Toast.makeText(this,
                            jsonStr == null || jsonStr.trim().length() == 0 ? "获取支付订单失败!"
                                    : jsonStr, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(this, "获取支付订单失败!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 生成支付请求实体.
     *
     * @param prepay_id
     * @param nonceStr
     * @param sign
     * @param timeStamp
     */
    private void genPayReq(String prepay_id, String nonceStr, String sign,
                           String timeStamp) {
        // Fills the shared req. The app and partner ids come from Consts, and packageValue is the
        // fixed value that the WeChat pay request uses.
        req.appId = Consts.WX_APP_ID;
        req.partnerId = Consts.WX_PARTNER_ID;
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;

    }

    /**
     * 发送微信支付请求.
     */
    private void sendPayReq() {

        // Registers the app again before each send, then hands the filled req to WeChat.
        msgApi.registerApp(Consts.WX_APP_ID);
        msgApi.sendReq(req);

    }

    /**
     * 初始化微信请求
     */
    private void initWXPay() {
        // req must exist before any pay link is followed; a failed registration is only printed.
        req = new PayReq();
        try {
            msgApi.registerApp(Consts.WX_APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 银联支付
     *
     * @param tn
     */
    private void doStartUnionPaySEPlugin(String tn) {
        // Starts the UnionPay SE plugin with the transaction number, the fixed mode string and the
        // SE type found at start-up. The plugin's answer returns to onActivityResult as
        // pay_result.
        UPPayAssistEx.startSEPay(InsrunceDetailActivity.this, null, null, tn, "00", UPayType);
    }

    /**
     * Receives the SE pay info query made in onCreate. On success only the SE type is kept, and
     * errors are only logged.
     */
    UPQuerySEPayInfoCallback callback = new UPQuerySEPayInfoCallback() {

        @Override
        public void onResult(String seName, String seType, int cardNumbers,
                             Bundle reserved) {

            Log.e("UPQuerySEPayI", seName + "------>" + seType + "------>" + cardNumbers + "------>" + reserved);
            UPayType = seType;
        }

        @Override
        public void onError(String seName, String seType, String errorCode,
                            String errorDesc) {
            Log.e("UPQuerySEError", seName + "------>" + seType + "------>" + errorDesc + "------>");
        }
    };

    private void getUpayNum() {
        // Defines getUpayNum in the page so it passes the hdnEKey field value through the bridge,
        // then runs it; the answer ends up in UPayNum.
        wv.loadUrl("javascript:function getUpayNum(){ window.Android.getUPayNum($('#hdnEKey').val());}");
        wv.loadUrl("javascript:getUpayNum()");

    }

    private void DownloadPDF(String url, String extension) {
        // Asks for storage write permission, then downloads with OkGo into the insurer folder on
        // external storage, naming the file with a random UUID. A PDF opens in PDFReadActivity
        // once saved, while a zip only reports where it went. A denial or a failed download shows
        // nothing.
        RxPermissions mRxPermissions = new RxPermissions(InsrunceDetailActivity.this);
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/insurer";
                // The extension argument or a .pdf anywhere in the URL selects this branch, so
                // policy endpoints without the extension are still saved as PDF when passed .pdf.
                if (extension.contains(".pdf")||url.contains(".pdf")) {
                    String fileName = UUID.randomUUID().toString() + ".pdf";
                    OkGo.<File>get(url)
                            .tag(getApplicationContext())
                            .execute(new FileCallback(filepath, fileName) {  //文件下载时保存文件的文件夹和文件名
                                @Override
                                public void onSuccess(Response<File> response) {
                                    Toast.makeText(InsrunceDetailActivity.this, "文档下载完成", Toast.LENGTH_SHORT).show();
                                    File file = new File(response.body().getAbsolutePath());
                                    Log.e("File", file.getName() + response.body() + "");
                                    if (file.exists()) {
                                        // The reader receives the saved file's absolute path under
                                        // the path extra.
                                        Intent intent_pdf = new Intent(InsrunceDetailActivity.this, PDFReadActivity.class);
                                        Uri uri = Uri.fromFile(file);
                                        // 准备好文件
                                        intent_pdf.putExtra("path", response.body().getAbsolutePath());
                                        startActivity(intent_pdf);
                                    }
                                }
                            });

                } else if (extension.contains(".zip")) {
                    // Zip downloads get a UUID name with a .zip ending in the same folder.
                    String fileName = UUID.randomUUID().toString() + ".zip";
                    OkGo.<File>get(url)
                            .tag(getApplicationContext())
                            .execute(new FileCallback(filepath, fileName) {  //文件下载时保存文件的文件夹和文件名
                                @Override
                                public void onSuccess(Response<File> response) {
                                    Toast.makeText(InsrunceDetailActivity.this, "文档下载完成", Toast.LENGTH_SHORT).show();
                                    File zip_file = new File(response.body().getAbsolutePath());
                                    Log.e("File", zip_file.getName() + response.body() + "");
                                    if (zip_file.exists()) {
                                        showToast("保单已下载至" + filepath + fileName);
                                    }
                                }
                            });
                }

            }
        }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    private void showShare() {
        // Opens the share sheet. Entries 0, 1 and 2 map to the WeChat chat, timeline and
        // favourites scenes in share, and 3 cancels. The image is loaded first, and sharing goes
        // ahead without a bitmap if that load fails.
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder();
        actionSheetDialog.setCancelable(true);
        // Back cancels the sheet, but a touch outside it does not.
        actionSheetDialog.setCanceledOnTouchOutside(false);
        actionSheetDialog.SetOnClickListerner(new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 3) {
                    showToast("取消分享");
                } else {
                    // Loads the share image with the application context so the request is not
                    // tied to this activity's lifecycle.
                    Glide.with(getApplicationContext()).asBitmap().load(hdnImg).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            share(which, resource, true);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {

                            share(which, null, true);
                            super.onLoadFailed(errorDrawable);

                        }
                    });


                }

            }
        });

        actionSheetDialog.show();
    }



    /**
     * 调用微信分享功能
     *
     * @param type 微信场景--0,1,2
     * @param resource
     * @param isUrl
     */
    private void share(int type, Bitmap resource, Boolean isUrl) {
        // Picks the link: hdnShareUrl whenever it is set, otherwise hdnUrl. If both are empty,
        // webpageUrl stays unset.
        WXWebpageObject webpage = new WXWebpageObject();
        if (!TextUtils.isEmpty(hdnShareUrl) && TextUtils.isEmpty(hdnUrl)) {
            webpage.webpageUrl = hdnShareUrl;
        } else if (TextUtils.isEmpty(hdnShareUrl) && !TextUtils.isEmpty(hdnUrl)) {
            webpage.webpageUrl = hdnUrl;
        } else if (!TextUtils.isEmpty(hdnShareUrl) && !TextUtils.isEmpty(hdnUrl)) {
            webpage.webpageUrl = hdnShareUrl;
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = hdnTitle;
        msg.description = hdnDes;
        // isUrl true uses the loaded bitmap and false the bundled logo; either one passes through
        // BitmapUtil.zoomImage with 100 before becoming thumbData.
        if (isUrl) {
            Bitmap thumb = resource;
            msg.thumbData = BitmapUtil.zoomImage(thumb, 100);
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ins_share_logo);
            msg.thumbData = BitmapUtil.zoomImage(thumb, 100);
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction id distinct, for example webpage followed by the
        // current time in milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Types other than 0 to 2 leave scene at its default value.
        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (type == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        // A fresh API handle is created here instead of reusing msgApi.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Consts.WX_APP_ID);
        api.sendReq(req);


    }

    /**
     * 从微信签约页面返回后刷新页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("WX_SIGN", WX_SIGN + "");
        // Reloads once after a WeChat signing detour, then resets the flag so later resumes do not
        // reload.
        if (WX_SIGN == 0) {
            wv.reload();
            WX_SIGN = 1;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and its child views are removed before it is
        // destroyed, all before the activity itself is torn down.
        if (wv != null) {
            ViewGroup parent = (ViewGroup) wv.getParent();
            if (parent != null) {
                parent.removeView(wv);
            }

            wv.removeAllViews();
            wv.destroy();
        }
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
    }

    private class FileDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String s1, String contentDisposition, String mimetype, long l) {
        }
    }
}
