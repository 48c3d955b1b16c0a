/*
 * Hosts the insurance website in an smtt SDK WebView and turns the site's special links into
 * native actions: WeChat and UnionPay payment, sharing, login, PDF download, dialing and jumps to
 * other activities. onCreate reads the "url" and "type" extras, builds the views and both popups,
 * and loads the page. From then on WebClient intercepts navigations and, on every page start and
 * finish, sets the native header from the page URL. The last finished URL, lowercased and cut
 * before its "opt" parameter, is kept in time_url; together with TYPE it decides the more menu,
 * the add button and every branch of GoBack. Page scripts send share data, the UnionPay key and
 * mini-program requests back through the JsObject bridge registered as "Android".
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
import android.webkit.CookieSyncManager;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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

public class InsrunceTypeActivity extends BaseActivity {
    private WebView wv;
    private ImageButton back_btn, more_btn, search_btn, share_btn;
    private String productID;
    private ProgressBar pb;
    /**
     * Callback from the single-Uri chooser entry points. Only one of uploadFile and uploadFiles is
     * set for a request, and onActivityResult answers and clears it, so a stale callback is never
     * answered twice.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Array callback from onShowFileChooser. onActivityResult gives it every Uri the picker
     * returned, or null on cancel or denied permission, and then sets it back to null.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Request code for the Matisse picker. onActivityResult only hands picker results to the
     * upload callbacks when the request code matches and the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private ImageView iv_back_zm;
    // 支付
    IWXAPI msgApi;
    /**
     * One PayReq reused for every WeChat payment. initWXPay creates it and genPayReq overwrites
     * its fields before each send, so initWXPay must have run before any WX_Pay response arrives.
     */
    private PayReq req;
    private PopupWindow popupWindow;
    private View popview;
    private LinearLayout car_common_Login, car_common_home;
    private TextView car_common_Login_tv, car_common_Login_mine, tv_add, tv_error, tv_search_wv, tv_search_wv_nd;
    /**
     * Holds 1 normally. It is set to 0 when a contract page is handed to WeChat, so the next
     * onResume reloads the WebView once and sets it back to 1.
     */
    private int WX_SIGN = 1;
    private String flag;
    /**
     * hdnTitle through hdnUrl hold share data read from the page's hidden inputs by the JsObject
     * bridge. Each keeps its last non-empty value, so a page that lacks a value still shares the
     * previous page's value.
     */
    private String hdnTitle;
    private String hdnDes;
    private String hdnImg;
    private String hdnShareUrl;
    private String hdnUrl;

    private View topic_view;
    private PopupWindow topic_popu;
    private LinearLayout ll_topic_home, ll_topic_share, ll_topic_mine;
    private TextView topic_login_mine, topic_login_Tv;
    /**
     * Last finished page URL, lowercased and without the opt token. Only onPageFinished writes it.
     * It stays null until the first page finishes, and GoBack and the more button treat null as a
     * separate case.
     */
    String time_url;
    private RelativeLayout head;
    private FrameLayout videoContainer;
    /**
     * Entry source taken from the "type" extra, for example "Search", "classlist", "shop", "ads"
     * or "user". Several back paths set it to "" after redirecting once, so later back presses use
     * plain history instead.
     */
    String TYPE;
    String TransferURL;
    private boolean isShowlist = false;
    private LinearLayout ll_head_search;
    private TextView tvTitle;
    private String listTitle;
    private LinearLayout ll_wv_title;
    private LinearLayout ll_search_list;
    /**
     * First 17 characters of a trade page's key, uppercased, set in onPageFinished.
     */
    String ORDNUM;
    /**
     * UnionPay key read from the page's #hdnEKey field through getUPayNum. It is stored even when
     * the page sends an empty value.
     */
    private String UPayNum;
    /**
     * SE type reported by the UnionPay query callback. It is passed to startSEPay and returned to
     * pages by uPayType(), and it stays null until the asynchronous query answers.
     */
    String UPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: msgApi must exist before initWXPay registers with it; initView must
        // run before initData uses wv; and both popups must be built before setListener's handlers
        // touch their text views.
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_ins);
        msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), Consts.WX_APP_ID, false);
        Intent intent = getIntent();
        TransferURL = intent.getStringExtra("url");
        TYPE = intent.getStringExtra("type");
        Log.e("TransferURL", TransferURL);
        initView();
        initPopu();
        initTopicPop();

        initData(Util.url(TransferURL));

        initWXPay();
        setListener();

        // Starts the asynchronous query for the device's SE payment info. The callback field fills
        // UPayType later; the logged value is only what the call returns at once.
        Log.e("UPPayAssistEx", "" + UPPayAssistEx.getSEPayInfo(getApplicationContext(), callback));
    }

    private void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoBack();
            }
        });
        // Sets the login and "mine" labels in both popups from the current login state, then picks
        // the popup from the last finished URL. For example, ".../topic/abc" opens topic_popu,
        // while ".../topic/join" and ordinary pages open popupWindow. If time_url is still null
        // because no page has finished, no popup opens.
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                if (time_url != null) {
                    if ((time_url.toLowerCase().startsWith("https://m.insurer.example/topic/".toLowerCase()) && !time_url.toLowerCase().startsWith("https://m.insurer.example/topic/join"))
                            || time_url.toLowerCase().startsWith("https://m.insurer.example/activity".toLowerCase())
                            || time_url.toLowerCase().equals("https://m.insurer.example/hospitalbuycommon")
                            || time_url.toLowerCase().startsWith("https://m.insurer.example/hkyx")
                    ) {
                        topic_popu.showAsDropDown(more_btn, 50, 0);
                    } else {
                        popupWindow.showAsDropDown(more_btn, 50, 0);
                    }
                }
            }
        });
        // tv_add is only made visible on the bank-manage page, and this check makes a tap load the
        // add-bank page only while that page is current.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                wv.reload();
            }
        });
        // The injected script calls getShareNews at top level, not inside the empty myFunction, so
        // loading it already sends the values. showShare opens immediately, and share() reads the
        // hdn fields only when an item is tapped and the thumbnail has loaded.
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wv.loadUrl("javascript:function myFunction(){} window.Android.getShareNews(document.getElementById('hdnTitle').value,$(\"#hdnDes\").val(),$(\"#hdnImg\").val(),$(\"#hdnShareUrl\").val());");
                wv.loadUrl("javascript:myFunction()");
                showShare();
            }
        });
    }

    // 初始化组件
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
     * Builds the common menu popup. Focusable means it takes key and touch focus while shown. The
     * transparent ColorDrawable (alpha 0) gives it a non-null background, which PopupWindow needs
     * before outside touches and back can dismiss it.
     */
    private void initPopu() {
        popupWindow = new PopupWindow();
        popview = LayoutInflater.from(this).inflate(R.layout.car_conmon_popu, null);
        init_car_conmon_popu(popview);
        popupWindow.setContentView(popview);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popupWindow.setBackgroundDrawable(cd);
    }

    /**
     * Both rows share one Listener, which picks its action by view id and dismisses popupWindow.
     */
    private void init_car_conmon_popu(View view) {
        car_common_Login = (LinearLayout) view.findViewById(R.id.car_common_Login);
        car_common_Login_tv = (TextView) view.findViewById(R.id.car_common_Login_tv);
        car_common_Login_mine = (TextView) view.findViewById(R.id.car_common_Login_mine);
        car_common_home = (LinearLayout) view.findViewById(R.id.car_common_home);
        Listener l = new Listener();
        car_common_Login.setOnClickListener(l);
        car_common_home.setOnClickListener(l);
    }

    /**
     * Builds the topic menu, shown instead of the common menu on topic, activity,
     * hospital-purchase and hkyx pages. Unlike popupWindow it also sets outside-touchable.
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

        ColorDrawable cd = new ColorDrawable(0x0000000);
        topic_popu.setBackgroundDrawable(cd);
    }

    /**
     * The home, share and mine rows share one Listener. Its topic cases dismiss topic_popu, not
     * popupWindow.
     */
    private void init_topicview(View view) {
        ll_topic_home = (LinearLayout) view.findViewById(R.id.topic_home);
        ll_topic_share = (LinearLayout) view.findViewById(R.id.topic_share);
        topic_login_mine = (TextView) view.findViewById(R.id.topic_Login_mine);
        topic_login_Tv = (TextView) view.findViewById(R.id.topic_Login_tv);
        ll_topic_mine = (LinearLayout) view.findViewById(R.id.topic_mine);
        Listener listener = new Listener();
        ll_topic_mine.setOnClickListener(listener);
        ll_topic_home.setOnClickListener(listener);
        ll_topic_share.setOnClickListener(listener);
    }

    /**
     * Configures the WebView, wires its clients and the bridge, then loads the first page.
     * clearCache plus LOAD_NO_CACHE makes every page load come from the network. The user agent
     * keeps the default string and appends the device UUID and a fixed app marker, so pages can
     * read them from the request.
     */
    private void initData(String url) {
        String urlWithOpt = "";
        wv.clearCache(true);
        WebSettings set = wv.getSettings();
        set.setUserAgentString(set.getUserAgentString() + "/UUID" + Util.getMyUUID(this) + "ValbevanApp/Android/WxContract/unionpay/appversion_54");
        set.setJavaScriptEnabled(true);
        set.setDomStorageEnabled(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setDefaultTextEncodingName("UTF-8");
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registers the bridge under the name "Android". Every injected script calls it as
        // window.Android, so renaming one side breaks share data, the UnionPay key and
        // mini-program launches.
        wv.addJavascriptInterface(new JsObject(this), "Android");
        wv.setWebViewClient(new WebClient());
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is visible only while progress is below 100. At 100 it is hidden, and
                // the next load's first progress event shows it again.
                if (newProgress == 100) {
                    if (pb.getVisibility() != View.GONE) {
                        pb.setVisibility(View.GONE);
                    }
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // One exact page title is replaced with a fixed label. Titles that contain one of
                // the site-name forms have those prefixes, and a member-centre prefix, removed;
                // for example "会员中心-中民网——我的订单" becomes "我的订单". All other titles are shown
                // unchanged.
                if (title.equals("红酒世界网上商城")) {
                    tvTitle.setText("兑换红酒");
                } else if (title.contains("中民网——") || title.contains("中民返利导航网——")
                        || title.contains("中民网--") || title.contains("中民网")) {
                    String string = title.replace("中民网——", "").replace("中民返利导航网——", "")
                            .replace("中民网--", "")
                            .replace("中民网", "").replace("会员中心-","");
                    tvTitle.setText(string);
                } else {
                    tvTitle.setText(title);
                }
            }

            // Older single-file entry points. All three forms store the single-Uri callback and
            // open the same picker, so onActivityResult answers them the same way.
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
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            // Returning true tells the WebView the app will answer filePathCallback itself.
            // onActivityResult, or the permission-denied path, must therefore always call
            // onReceiveValue.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }
        });

        // The opt token is added only for a logged-in user on an https URL of the insurer host.
        // The plain text is "user|yyyy-MM-dd HH:mm:ss|userId", encrypted with EncryptAsDoNet under
        // Consts.DES_KEY; if encryption throws, the token is empty but the parameter is still
        // added.
        if (UserUtil.isLogin(getApplicationContext()) && isInsurerSiteUrl(url)) {
            String encryt;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //初始化Formatter的转换格式。
            String date = formatter.format(new Date());
            Log.e("date", date);
            try {
                String sign = UserUtil.getUser(getApplicationContext()) + "|" + date + "|" + UserUtil.getUserID(getApplicationContext());
                encryt = Util.EncryptAsDoNet(sign, Consts.DES_KEY);
            } catch (Exception e) {
                e.printStackTrace();
                encryt = "";
            }
            // The separator depends on whether a query already exists. For example,
            // ".../orderlist" becomes ".../orderlist?opt=T", while ".../productlist?c=1" becomes
            // ".../productlist?c=1&opt=T".
            if (url.contains("?")) {
                urlWithOpt = url + "&opt=" + encryt;
            } else if (!url.contains("?")) {
                urlWithOpt = url + "?opt=" + encryt;
            }
            Log.e("Url_Re", url);
            wv.loadUrl(urlWithOpt);
        } else {
            wv.loadUrl(url);
        }
    }

    private static boolean isInsurerSiteUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("insurer.example") || host.endsWith(".insurer.example");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, for example a rotated video, makes the window fullscreen; portrait forces the
        // status bar back. Each case clears the opposite flag first so the two flags are never
        // both set.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Intercepts navigations and sets the native header for each page. shouldOverrideUrlLoading
     * checks routes in order, so the first matching branch wins; moving a broad contains() test
     * above a more specific one changes which action runs.
     */
    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Cuts the opt token so the route tests below see the plain URL. substringBefore drops
            // everything after it, so ".../buypage?opt=T&id=5" becomes ".../buypage", and later
            // parameters are lost too.
            if (url.contains("?opt=")) {
                url = StringUtils.substringBefore(url, "?opt=");
            } else if (url.contains("&opt=")) {
                url = StringUtils.substringBefore(url, "&opt=");
            } else if (url.contains("?opt=") || url.contains("&opt=")) {
                url = "";
            }
            Log.e("soul", url);
            // The order key is whatever follows "key=", for example ".../appWxpay?key=AB12" gives
            // "AB12". WX_Pay fetches the prepay data for it, and returning true keeps the WebView
            // from loading the link.
            if (url.startsWith("https://m.insurer.example/wap/appWxpay?key=")) {
                String key = url.replace("https://m.insurer.example/wap/appWxpay?key=", "");
                WX_Pay(key);
            } else if (url.startsWith("https://m.insurer.example/wap/appUnionpay?tn=")) {
                String key = url.replace("https://m.insurer.example/wap/appUnionpay?tn=", "");
                doStartUnionPaySEPlugin(key);
            } else if (!TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/productlist") && url.toLowerCase().startsWith("https://m.insurer.example/productdetail/detail")) {
                Intent intent = new Intent(InsrunceTypeActivity.this, InsrunceDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/productlist") && url.toLowerCase().startsWith("https://m.insurer.example/zmproduct/detail")) {
                Intent intent = new Intent(InsrunceTypeActivity.this, InsrunceDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/newsdetail/indexlistnew") && url.toLowerCase().startsWith("https://m.insurer.example/news/detail_")) {
                Intent intent = new Intent(InsrunceTypeActivity.this, InsrunceDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("uppaywallet://") || url.startsWith("upwrp://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else if (url.toLowerCase().equals("https://m.insurer.example/home") || url.toLowerCase().equals("https://m.insurer.example") || url.toLowerCase().equals("https://m.insurer.example/")) {
                if (!TextUtils.isEmpty(TYPE) && TYPE.equals("Search")) {
                    InsrunceTypeActivity.this.finish();
                } else {
                    Intent intent = new Intent(InsrunceTypeActivity.this, MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    finish();
                }
            } else if (url.contains("/wap/valbevanApp/goback")) {
                if (!TextUtils.isEmpty(TYPE)) {
                    if (TYPE.equals("0") && !TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/orderlist?state")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (TYPE.equals("shop") && !TextUtils.isEmpty(time_url) && time_url.contains("insurer.example/buypage")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (TYPE.equals("ads")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (TYPE.equals("user")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (TYPE.equals("classlist") && !TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/productlist")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (TYPE.equals("classprode") && !TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/productdetail/detail")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (TYPE.equals("classprode") && !TextUtils.isEmpty(time_url) && time_url.startsWith("https://m.insurer.example/zmproduct/detail")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        finish();
                        TYPE = "";
                    } else if (wv.canGoBack()) {
                        wv.goBack();
                    } else {
                        finish();
                    }
                } else if (!TextUtils.isEmpty(time_url) && time_url.startsWith("https://kf.insurer.example/")) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    finish();
                } else if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            } else if (url.contains("/wap/valbevanApp/gosearch")) {
                finish();
            } else if (url.toLowerCase().contains("/wap/appshopcart")) {
                // 购物车链接直接拦截，不做处理
            } else if (url.toLowerCase().equals("https://m.insurer.example/settionmore")) {
                Intent intent = new Intent(InsrunceTypeActivity.this, SettingActivity.class);
                startActivity(intent);
                finish();
            } else if (url.toLowerCase().equals("https://m.insurer.example/service")) {
                Intent intent = new Intent(InsrunceTypeActivity.this, MainActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                finish();
            } else if (url.toLowerCase().startsWith("https://m.insurer.example/userindex") || url.toLowerCase().contains("userindex")) {
                if (UserUtil.isLogin(getApplicationContext())) {
                    Intent intent = new Intent(InsrunceTypeActivity.this, MainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    finish();
                } else {
                    if (Consts.SIM_ISOK) {
                        SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                    } else {
                        Intent intent = new Intent(InsrunceTypeActivity.this, LoginActivity.class);
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    }
                    finish();
                }
            } else if (url.toLowerCase().startsWith(Consts.ZM_LOGIN_RE) && !url.toLowerCase().equals(Consts.ZM_LOGIN_HOME)) {
                String returnUrl = url.substring(Consts.ZM_LOGIN_RE.length());
                try {
                    returnUrl = URLDecoder.decode(returnUrl, "UTF-8");
                    if (Consts.SIM_ISOK) {
                        SYConfigUtils.SYFlashLogin(getApplicationContext(), "url", returnUrl, "activity");
                    } else {
                        Intent intent = new Intent(InsrunceTypeActivity.this, LoginActivity.class);
                        intent.putExtra("type", "5");
                        intent.putExtra("url", returnUrl);
                        startActivity(intent);
                    }
                    finish();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (url.toLowerCase().equals(Consts.ZM_LOGIN)) {
                if (Consts.SIM_ISOK) {
                    SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                } else {
                    Intent intent = new Intent(InsrunceTypeActivity.this, LoginActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                }
                finish();
            } else if (url.toLowerCase().equals(Consts.ZM_LOGIN_HOME)) {
                if (Consts.SIM_ISOK) {
                    SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                } else {
                    Intent intent = new Intent(InsrunceTypeActivity.this, LoginActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                finish();
            } else if (url.startsWith("https://policy2016.insurer.example:9040/policyload.aspx") ||
                    url.contains(".pdf") || url.startsWith("https://policy.insurer.example:8103/policyload.aspx") ||
                    url.startsWith("https://203.0.113.74:9004/service_platform/sxApp_getPdf.action?")) {
                Log.e("info", "pdf_-----------<." + url);
                try {
                    Toast.makeText(InsrunceTypeActivity.this, "文档开始下载", Toast.LENGTH_SHORT).show();
                    DownloadPDF(url, ".pdf");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(InsrunceTypeActivity.this, "请安装浏览器下载文件！", Toast.LENGTH_SHORT).show();
                }
            } else if (url.startsWith("tel:")) {
                if (url.contains("tel:400-0000-000")) {
                    dialDialog(InsrunceTypeActivity.this);
                } else {
                    dialDialogCall(url, InsrunceTypeActivity.this);
                }
            } else if (url.startsWith("sms:")) {
                String num = url.replace("sms:", "");
                sendSMS(num);
            } else if (url.startsWith("https://m.insurer.example/p/wap/share00.aspx") || url.contains("/wap/sharebyapp") || url.contains("/p/wap/share00.aspx")) {
                Log.e("share_info_over", hdnDes + hdnTitle + hdnShareUrl + hdnImg + ";");
                showShare();
            } else if (url.startsWith("https://m.insurer.example/hospitalbuycommon/WxContractURL?url=")) {
                WX_SIGN = 0;
                OpenWebview.Req req_ = new OpenWebview.Req();
                String url_ = url.replace("https://m.insurer.example/hospitalbuycommon/WxContractURL?url=", "");
                Log.e("OpenWebview", url_);
                req_.url = url_;
                /*发送请求*/
                msgApi.sendReq(req_);
            } else {
                // Any other URL falls through to the default handling. Every branch above returns
                // true, which stops the WebView from loading the intercepted URL.
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        // 开始载入页面时调用
        @Override
        public void onPageStarted(WebView view, String url, Bitmap f) {
            super.onPageStarted(view, url, f);
            Log.e("onPageStarted", StringUtils.substringBefore(url, "opt="));
            // Strips the opt token the same way shouldOverrideUrlLoading does and lowercases the
            // result, so the literal routes below, all in lowercase, can match.
            String pageUrl;
            if (url.contains("?opt=")) {
                pageUrl = StringUtils.substringBefore(url, "?opt=").toLowerCase();
            } else if (url.contains("&opt=")) {
                pageUrl = StringUtils.substringBefore(url, "&opt=").toLowerCase();
            } else if (url.contains("?opt=") || url.contains("&opt=")) {
                pageUrl = "";
            } else {
                pageUrl = url.toLowerCase();
            }
            // These pages draw their own header, so the native head is hidden; every other page
            // shows it.
            if (pageUrl.startsWith("https://m.insurer.example/productdetail/detail") ||
                    pageUrl.equals("https://m.insurer.example/claim") || pageUrl.equals("https://m.insurer.example/claim/index") ||
                    pageUrl.equals("https://m.insurer.example/claim/fclaim") || pageUrl.toLowerCase().equals("https://m.insurer.example/home/transfer") ||
                    pageUrl.toLowerCase().contains("https://m.insurer.example/policyplan/zmhealthproplan") || pageUrl.startsWith("https://m.insurer.example/buypage?")
                    || pageUrl.startsWith("https://kf.insurer.example/")
                    || pageUrl.equals("https://m.insurer.example/orderlist") || pageUrl.startsWith("https://m.insurer.example/orderlist?state")
                    || pageUrl.equals("https://m.insurer.example/carorderlist")|| pageUrl.startsWith("https://m.insurer.example/carorderlist?state")
                    || pageUrl.equals("https://m.insurer.example/orderlist?state=2") || pageUrl.equals("https://m.insurer.example/orderlist?state=7")
                    || pageUrl.startsWith("https://m.insurer.example/orderlist/groupinsurance") || pageUrl.startsWith("https://m.insurer.example/shoppingcart") ||
                    pageUrl.startsWith("https://m.portal.example") || pageUrl.startsWith("https://m.insurer.example/policyplan/zmhealplanpolicy")
                    || pageUrl.startsWith("https://m.insurer.example/orderlist/search")||pageUrl.startsWith("https://m.insurer.example/policyplan/join")
                    || pageUrl.startsWith("https://m.insurer.example/topic/success") || pageUrl.startsWith("https://m.insurer.example/buypage/index")
                    || pageUrl.contains("zxcredit/jkbaozhangxiangqing") || pageUrl.startsWith("https://m.insurer.example/userlevel")
                    || pageUrl.startsWith("https://m.insurer.example/newsdetail/indexlistnew")
                    || pageUrl.startsWith("https://m.insurer.example/newsdetail/search") || pageUrl.equals("https://m.insurer.example/frequentcontact")
                    || pageUrl.startsWith("https://m.insurer.example/zmproduct/detail")
                    || pageUrl.startsWith("https://m.insurer.example/orderlist/automaticrenewal")) {
                head.setVisibility(View.GONE);
            } else {
                head.setVisibility(View.VISIBLE);
            }
            // Only one of the three header variants is visible at a time: the list search bar on
            // the product list, the head search bar on the search-class page, and the title
            // elsewhere.
            if (pageUrl.startsWith("https://m.insurer.example/productlist")) {
                ll_search_list.setVisibility(View.VISIBLE);
                ll_head_search.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.GONE);
            } else if (pageUrl.equals("https://m.insurer.example/searchclass")) {
                ll_head_search.setVisibility(View.VISIBLE);
                ll_search_list.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.GONE);
            } else {
                ll_head_search.setVisibility(View.GONE);
                ll_search_list.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.VISIBLE);
            }
            // Picks the right-side control. The bank-manage test must come before the broader
            // "setting" prefix, or the add button would never show. Only the final else resets
            // tv_add and share_btn, so the earlier branches leave them as they were.
            if (pageUrl.startsWith("https://m.insurer.example/setting/bankmanage")) {
                more_btn.setVisibility(View.GONE);
                tv_add.setVisibility(View.VISIBLE);
            } else if (pageUrl.startsWith("https://m.insurer.example/setting")) {
                more_btn.setVisibility(View.GONE);
            } else if (pageUrl.startsWith("https://m.insurer.example/productlist")) {
                more_btn.setVisibility(View.GONE);
            } else if (pageUrl.startsWith("https://m.insurer.example/settionmore/privacynotic")) {
                more_btn.setVisibility(View.GONE);
            } else if (pageUrl.startsWith("https://m.insurer.example/news/detail_")) {
                more_btn.setVisibility(View.GONE);
                share_btn.setVisibility(View.VISIBLE);
            } else {
                more_btn.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                ll_search_list.setVisibility(View.GONE);
                share_btn.setVisibility(View.GONE);
            }
            // The free-product success page hides the back button; every other page shows it.
            if (pageUrl.contains("buypage/freeproductsuccess?subnumber=")) {
                back_btn.setVisibility(View.GONE);
            } else {
                back_btn.setVisibility(View.VISIBLE);
            }
        }
        // 页面下载完毕,对应的就是开始载入页面的 onPageStarted ，两者是相对应的。
        @Override
        public void onPageFinished(WebView view, String url) {
            // When offline, the WebView is hidden behind tv_error, and tapping tv_error reloads.
            // The check runs after each finished load, so the WebView comes back on the next
            // successful load.
            super.onPageFinished(view, url);
            if (!Util.isNetworkConnected(getApplicationContext())) {
                tv_error.setVisibility(View.VISIBLE);
                wv.setVisibility(View.GONE);
            } else {
                tv_error.setVisibility(View.GONE);
                wv.setVisibility(View.VISIBLE);
            }
            String time_url2;
            if (url.contains("?opt=")) {
                time_url2 = StringUtils.substringBefore(url, "?opt=").toLowerCase();
            } else if (url.contains("&opt=")) {
                time_url2 = StringUtils.substringBefore(url, "&opt=").toLowerCase();
            } else if (url.contains("?opt=") || url.contains("&opt=")) {
                time_url2 = "";
            } else {
                time_url2 = url.toLowerCase();
            }
            // time_url is only updated here, so the back logic and the more menu always act on the
            // last fully loaded page, not one still loading.
            time_url = time_url2.toLowerCase();
            Log.e("time_url", time_url2);
            // The order number is the first 17 characters after "key=", uppercased. For example, a
            // key of "ab12cd34ef56gh78ij90" gives "AB12CD34EF56GH78I".
            if (time_url2.toLowerCase().startsWith("https://m.insurer.example/trade/trade?key=")) {
                String order = time_url2.toLowerCase().replace("https://m.insurer.example/trade/trade?key=", "");
                ORDNUM = order.substring(0, 17).toUpperCase();
                Log.e("ORDER_SUM", ORDNUM + "dand");
            }

            // Upload-material and collection pages get a script that hides the site's navbar,
            // header and footer and sends the page's top label back through the bridge. All other
            // pages get a script whose top-level getShareInfo call refreshes the share fields
            // after every load.
            if (time_url2.contains("uploadmaterials") || time_url2.contains("mycollect")) {
                wv.loadUrl("javascript:function myFunction(){$(\"#liAppWxpay\").show();$(\".navbar\").hide();$(\"#spWebShare\").hide();$(\"#spAppShare\").show();$(\".header\").hide();$(\"#zmbxfoot\").hide();$(\"#lbtnBuy\").click(function () {window.Android.toHome()});$(\"a\").click(function () {window.Android.targetClick()});$(\"a\").css('textDecoration','none');} function showWxpay() {$(\"#zmbxfoot\").hide();} window.Android.getListTitle($(\"#lblNameTop\").text());");
                wv.loadUrl("javascript:myFunction()");
            } else {
                wv.loadUrl("javascript:function myFunction(){} window.Android.getShareInfo(document.getElementById('hdnTitle').value,$(\"#hdnDes\").val(),$(\"#hdnImg\").val(),$(\"#hdnShareUrl\").val(),$(\"#hdnUrl\").val(),$(\"#lblNameTop\").text());");
                wv.loadUrl("javascript:myFunction()");
            }
            // On the prepay page the UnionPay key is read from the page now, so it is ready before
            // the user starts UnionPay.
            if (time_url2.startsWith("https://m.insurer.example/prepayorder?key")) {
                getUpayNum();
            }
            // Same header rules as onPageStarted, applied again to the final URL. Here the
            // product-list case also sets ll_search_list visible in the right-side chain.
            if (time_url.startsWith("https://m.insurer.example/productdetail/detail") ||
                    time_url.equals("https://m.insurer.example/claim") || time_url.equals("https://m.insurer.example/claim/index") ||
                    time_url.equals("https://m.insurer.example/claim/fclaim") || time_url.toLowerCase().equals("https://m.insurer.example/home/transfer") ||
                    time_url.toLowerCase().contains("https://m.insurer.example/policyplan/zmhealthproplan") || time_url.startsWith("https://m.insurer.example/buypage?")
                    || time_url.startsWith("https://kf.insurer.example/")
                    || time_url.equals("https://m.insurer.example/orderlist") || time_url.startsWith("https://m.insurer.example/orderlist?state")
                    || time_url.equals("https://m.insurer.example/carorderlist")|| time_url.startsWith("https://m.insurer.example/carorderlist?state")
                    || time_url.equals("https://m.insurer.example/orderlist?state=2") || time_url.equals("https://m.insurer.example/orderlist?state=7")
                    || time_url.startsWith("https://m.insurer.example/orderlist/groupinsurance") || time_url.startsWith("https://m.insurer.example/shoppingcart") ||
                    time_url.startsWith("https://m.portal.example") || time_url.startsWith("https://m.insurer.example/policyplan/zmhealplanpolicy")
                    || time_url2.startsWith("https://m.insurer.example/orderlist/search")||time_url.startsWith("https://m.insurer.example/policyplan/join")
                    || time_url.startsWith("https://m.insurer.example/topic/success") || time_url.startsWith("https://m.insurer.example/buypage/index")
                    || time_url.contains("zxcredit/jkbaozhangxiangqing") || time_url.startsWith("https://m.insurer.example/userlevel")
                    || time_url.startsWith("https://m.insurer.example/newsdetail/indexlistnew")
                    || time_url.startsWith("https://m.insurer.example/newsdetail/search") || time_url.equals("https://m.insurer.example/frequentcontact")
                    || time_url.startsWith("https://m.insurer.example/zmproduct/detail") || time_url.startsWith("https://m.insurer.example/orderlist/automaticrenewal")) {
                head.setVisibility(View.GONE);
            } else {
                head.setVisibility(View.VISIBLE);
            }
            if (time_url.startsWith("https://m.insurer.example/productlist")) {
                ll_search_list.setVisibility(View.VISIBLE);
                ll_head_search.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.GONE);
            } else if (time_url.equals("https://m.insurer.example/searchclass")) {
                ll_head_search.setVisibility(View.VISIBLE);
                ll_search_list.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.GONE);
            } else {
                ll_head_search.setVisibility(View.GONE);
                ll_search_list.setVisibility(View.GONE);
                ll_wv_title.setVisibility(View.VISIBLE);
            }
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
            if (time_url.contains("buypage/freeproductsuccess?subnumber=")) {
                back_btn.setVisibility(View.GONE);
            } else {
                back_btn.setVisibility(View.VISIBLE);
            }
            Log.e("share_info", hdnDes + hdnTitle + hdnShareUrl + hdnImg + ";");
        }
    }

    @Override
    public void onBackPressed() {
        GoBack();
    }

    /**
     * Decides what back does, first by connectivity, then by the last finished page, then by TYPE.
     * Branches are checked in order and only the first match acts, so "Search" entries finish on
     * detail pages before the generic product-list handling is reached.
     */
    private void GoBack() {
        // Offline, page-level back can't work, so the app returns to MainActivity tab "0".
        if (!Util.isNetworkConnected(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("type", "0");
            startActivity(intent);
            finish();
            return;
        }
        if (time_url != null) {
            if (!TextUtils.isEmpty(TYPE)) {
                // An order list opened with TYPE "0" returns to the main tab once and clears TYPE.
                if (TYPE.equals("0") && time_url.startsWith("https://m.insurer.example/orderlist?state")) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    finish();
                    TYPE = "";
                    return;
                }
            }
            Log.e("ooooo", time_url);
            if (time_url.toLowerCase().contains("insurer.example/productdetail") && !TextUtils.isEmpty(TYPE) && TYPE.equals("Search")) {
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct") && !TextUtils.isEmpty(TYPE) && TYPE.equals("Search")) {
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/productlist") && !TextUtils.isEmpty(TYPE) && TYPE.equals("classlist")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct") && !TextUtils.isEmpty(TYPE) && TYPE.equals("classlist")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/productdetail") && !TextUtils.isEmpty(TYPE) && TYPE.equals("classprode")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct") && !TextUtils.isEmpty(TYPE) && TYPE.equals("classprode")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else if (time_url.toLowerCase().contains("insurer.example/productlist")) {
                wv.loadUrl("javascript:function insAppGoback(){try{if(goback && typeof(goback) == \"function\"){goback();}}catch(e){location.href=\"/wap/valbevanApp/goback\";}}");
                wv.loadUrl("javascript:insAppGoback()");
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct")) {
                wv.loadUrl("javascript:function insGoback(){try{if(goback && typeof(goback) == \"function\"){goback();}}catch(e){location.href=\"/wap/valbevanApp/goback\";}}");
                wv.loadUrl("javascript:insGoback()");
            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/news/detail_")) {
                finish();
            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/coupon/jfdetail")) {
                wv.loadUrl("https://m.insurer.example/coupon/list");
            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/coupon/list")) {
                finish();
            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/company/productlist")) {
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
            } else if (time_url.toLowerCase().contains("insurer.example/productdetail") || time_url.toLowerCase().contains("insurer.example/buypage")) {
                wv.loadUrl("javascript:function linglingAppGoback(){try{if(goback && typeof(goback) == \"function\"){goback();}}catch(e){location.href=\"/wap/valbevanApp/goback\";}}");
                wv.loadUrl("javascript:linglingAppGoback()");
            } else if (time_url.toLowerCase().contains("insurer.example/zmproduct") || time_url.toLowerCase().contains("insurer.example/buypage")) {
                wv.loadUrl("javascript:function AppGoback(){try{if(goback && typeof(goback) == \"function\"){goback();}}catch(e){location.href=\"/wap/valbevanApp/goback\";}}");
                wv.loadUrl("javascript:AppGoback()");
            } else if (time_url.toLowerCase().startsWith("https://m.portal.example")) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    finish();
                }
            } else if (!TextUtils.isEmpty(TYPE)) {
                if (TYPE.equals("shop") && time_url.contains("insurer.example/buypage")) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    finish();
                    TYPE = "";
                    return;
                } else if (TYPE.equals("ads")) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    finish();
                    TYPE = "";
                    return;
                } else if (TYPE.equals("user")) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    finish();
                    TYPE = "";
                    return;
                }
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            } else if (time_url.startsWith("https://m.insurer.example/prepayorder?key=")) {
                wv.loadUrl("https://m.insurer.example/orderlist");
            } else if (time_url.toLowerCase().contains("insurer.example/orderlist")) {
                wv.loadUrl("javascript:function go(){ $('#nologinBack').click();}");
                wv.loadUrl("javascript:go()");
            } else if (time_url.toLowerCase().startsWith("https://m.insurer.example/visit/overtime")
                    || time_url.toLowerCase().startsWith("https://m.insurer.example/visit/success")
                    || time_url.toLowerCase().startsWith("https://m.insurer.example/visit/waitvisit")) {
                //回访页面返回回访列表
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
        } else if (!TextUtils.isEmpty(TYPE) && TYPE.equals("user")) {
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

    private class FileDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        }
    }

    /**
     * Asks for storage and camera together. RxPermissions emits one Boolean for a combined
     * request, true only when every permission is granted. On grant, Matisse offers all media
     * types, up to 9 items, camera capture saved through the app's file provider, and a
     * portrait-locked picker.
     */
    private void openFileChooseProcess() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Matisse.from(InsrunceTypeActivity.this)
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
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                Log.e("uploadFile", "" + mSelected.get(i));
            }
            if (uploadFile != null) {
                // The single-Uri callback is given each selected Uri in turn and then cleared; the
                // array callback gets all of them at once.
                for (int i = 0; i < mSelected.size(); i++) {
                    Uri uri = mSelected.get(i);
                    uploadFile.onReceiveValue(uri);
                }
                uploadFile = null;
            }
            if (uploadFiles != null) {
                Uri[] arr = mSelected.toArray(new Uri[mSelected.size()]);
                uploadFiles.onReceiveValue(arr);
                uploadFiles = null;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
        // Payment handling needs the result Intent; a null Intent, as on the denied-permission
        // path, stops here.
        if (data == null) {
            return;
        }
        String payResult = data.getStringExtra("pay_result");

        // On "success" the page's paycomplete() runs through an injected wrapper. On "cancel" the
        // UnionPay key is read again so the user can retry. Other values, or a missing extra, show
        // nothing.
        if (!TextUtils.isEmpty(payResult) && payResult.equalsIgnoreCase("success")) {
            showToast(" 支付成功! ");
            wv.loadUrl("javascript:function paysuccess(){ paycomplete();}");
            wv.loadUrl("javascript:paysuccess()");
        } else if (!TextUtils.isEmpty(payResult) && payResult.equalsIgnoreCase("fail")) {
            showToast(" 支付失败! ");
        } else if (!TextUtils.isEmpty(payResult) && payResult.equalsIgnoreCase("cancel")) {
            getUpayNum();
            showToast(" 你已取消了本次订单的支付! ");
        }
    }

    private void syncCookie(Context context) {
        try {
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(new android.webkit.ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean aBoolean) {
                        Log.e("onReceiveValue", aBoolean + "`````cookie``````or``");
                    }
                });
                SystemClock.sleep(200);

                String cookie = UserUtil.getCookie(context);
                cookieManager.setCookie("https://m.insurer.example", cookie);
                cookieManager.flush();
            } else {
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
                cookieManager.removeAllCookie();
                SystemClock.sleep(200);

                String cookie = UserUtil.getCookie(context);
                cookieManager.setCookie("https://m.insurer.example", cookie);

                cookieSyncManager.sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the order key in the static Consts.ORDER_NUMBER, then posts it as the "s" query
     * parameter to the prepay endpoint. The request is tagged with the application context. A
     * successful body goes to payResponse, and on error nothing happens beyond the base callback.
     */
    private void WX_Pay(String orderkey) {
        Consts.ORDER_NUMBER = orderkey;
        ((PostRequest) OkGo.post("https://m.insurer.example/WxPay/WxAppPrePay_Info" + "?s=" + orderkey).tag(getApplicationContext())).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String data = response.body().toString();
                    Log.e("GET_WXPAY_INFO", data.toString());
                    payResponse(data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Expects JSON with "state" equal to "0" plus prepay_id, timestamp, noncestr and sign; these
     * fill the shared PayReq, which is then sent to WeChat. Any other state shows the server's
     * "error" text, or a fixed message when it is blank. Missing keys or bad JSON throw
     * JSONException and show the fixed message.
     */
    private void payResponse(String response) {
        if (response == null) return;
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("state").equals("0")) {
                String prepayId = json.getString("prepay_id");
                String timeStamp = json.getString("timestamp");
                String nonceStr = json.getString("noncestr");
                String sign = json.getString("sign");
                genPayReq(prepayId, nonceStr, sign, timeStamp);
                sendPayReq();
            } else {
                String error = json.getString("error");
                Toast.makeText(this, error == null || error.trim().length() == 0 ? "获取支付订单失败!" : error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this, "获取支付订单失败!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes into the one PayReq made by initWXPay. "Sign=WXPay" is the fixed package value the
     * WeChat SDK expects for app payments. The sign comes from the server unchanged; nothing here
     * computes it.
     */
    private void genPayReq(String prepayId, String nonceStr, String sign, String timeStamp) {
        req.appId = Consts.WX_APP_ID;
        req.partnerId = Consts.WX_PARTNER_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
    }

    /**
     * Registers the app id again before each send, then opens WeChat with the filled request.
     */
    private void sendPayReq() {
        msgApi.registerApp(Consts.WX_APP_ID);
        msgApi.sendReq(req);
    }

    /**
     * Must run before any payment response arrives, because genPayReq writes into req. A failed
     * registration is only logged, and sendPayReq registers again later.
     */
    private void initWXPay() {
        req = new PayReq();
        try {
            msgApi.registerApp(Consts.WX_APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the UnionPay SE plugin with the transaction number and the SE type from the startup
     * query. If the query has not answered yet, that type is still null. The plugin's result
     * returns through onActivityResult as "pay_result".
     */
    private void doStartUnionPaySEPlugin(String key) {
        UPPayAssistEx.startSEPay(InsrunceTypeActivity.this, null, null, key, "00", UPayType);
    }

    /**
     * Answers the query started in onCreate. Only onResult stores a type; onError leaves UPayType
     * unchanged.
     */
    UPQuerySEPayInfoCallback callback = new UPQuerySEPayInfoCallback() {
        @Override
        public void onResult(String seName, String seType, int cardNumbers, Bundle reserved) {
            Log.e("UPQuerySEPayI", seName + "------>" + seType + "------>" + cardNumbers + "------>" + reserved);
            UPayType = seType;
        }

        @Override
        public void onError(String seName, String seType, String errorCode, String errorDesc) {
            Log.e("UPQuerySEError", seName + "------>" + seType + "------>" + errorDesc + "------>");
        }
    };

    /**
     * Defines a page function and then calls it. The page reads its #hdnEKey field and sends the
     * value to the bridge's getUPayNum, which stores it in UPayNum.
     */
    private void getUpayNum() {
        wv.loadUrl("javascript:function getUpayNum(){ window.Android.getUPayNum($('#hdnEKey').val());}");
        wv.loadUrl("javascript:getUpayNum()");
    }
    /*-----------------------------------------------------↑银联支付↑----------------------------------------------------*/

    /*-----------------------------------------------------↓PDF查看↓----------------------------------------------------*/

    private void DownloadPDF(String url, final String extension) {
        // Needs storage permission; when it is refused nothing is downloaded and no message is
        // shown. Files go to a "valbevan" folder in external storage under a random UUID name, so
        // two downloads never overwrite each other.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valbevan";
                            if (extension.contains(".pdf") || url.contains(".pdf")) {
                                String str = UUID.randomUUID().toString();
                                String fileName = str + ".pdf";
                                ((GetRequest) OkGo.get(url).tag(getApplicationContext())).execute(new FileCallback(path, fileName) {
                                    @Override
                                    public void onSuccess(final Response<File> response) {
                                        Toast.makeText(InsrunceTypeActivity.this, "文档下载完成", Toast.LENGTH_SHORT).show();
                                        //拿到文件
                                        File file = new File(response.body().getAbsolutePath());
                                        Log.e("File", file.getName() + String.valueOf(response.body()));
                                        if (file.exists()) {      //如果文件存在
                                            Intent intent_path = new Intent(InsrunceTypeActivity.this, PDFReadActivity.class);
                                            Uri uri = Uri.fromFile(file);
                                            intent_path.putExtra("path", response.body().getAbsolutePath());
                                            startActivity(intent_path);
                                        }
                                    }
                                });
                            } else if (extension.contains(".zip")) {
                                String str = UUID.randomUUID().toString();
                                String fileName = str + ".zip";
                                ((GetRequest) OkGo.get(url).tag(getApplicationContext())).execute(new FileCallback(path, fileName) {
                                    @Override
                                    public void onSuccess(final Response<File> response) {
                                        Toast.makeText(InsrunceTypeActivity.this, "文档下载完成", Toast.LENGTH_SHORT).show();
                                        //拿到文件
                                        File file = new File(response.body().getAbsolutePath());
                                        Log.e("File", file.getName() + String.valueOf(response.body()));
                                        if (file.exists()) {      //如果文件存在
                                            showToast("保单已下载至" + path + fileName);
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
    /*-----------------------------------------------------↑PDF查看↑----------------------------------------------------*/

    class JsObject {
        Activity mActivity;

        JsObject(Activity activity) {
            this.mActivity = activity;
        }

        @JavascriptInterface
        public void getShareInfo(String title, String des, String img, String shareUrl, String url, String listTitleText) {
            if (!TextUtils.isEmpty(title) && !title.equals("undefined")) {
                hdnTitle = title;
            }
            if (!TextUtils.isEmpty(des) && !des.equals("undefined")) {
                hdnDes = des;
            }
            if (!TextUtils.isEmpty(img) && !img.equals("undefined")) {
                hdnImg = img;
            }
            if (!TextUtils.isEmpty(shareUrl) && !shareUrl.equals("undefined")) {
                hdnShareUrl = shareUrl;
            }
            if (!TextUtils.isEmpty(url) && !url.equals("undefined")) {
                hdnUrl = url;
            }
            if (!TextUtils.isEmpty(listTitleText) && !listTitleText.equals("undefined")) {
                listTitle = listTitleText;
            }
        }

        @JavascriptInterface
        public void getShareNews(String title, String des, String img, String shareUrl) {
            if (!TextUtils.isEmpty(title) && !title.equals("undefined")) {
                hdnTitle = title;
            }
            if (!TextUtils.isEmpty(des) && !des.equals("undefined")) {
                hdnDes = des;
            }
            if (!TextUtils.isEmpty(img) && !img.equals("undefined")) {
                hdnImg = img;
            }
            if (!TextUtils.isEmpty(shareUrl) && !shareUrl.equals("undefined")) {
                hdnShareUrl = shareUrl;
            }
        }

        @JavascriptInterface
        public String uPayType() {
            return UPayType;
        }

        @JavascriptInterface
        public void uPayNum(String ekey) {
            Log.e("uPayNum", ekey);
        }

        @JavascriptInterface
        public void getUPayNum(String ekey) {
            if (!TextUtils.isEmpty(ekey) && !ekey.equals("undefined")) {
                Log.e("getUPayNum", ekey);
            }
            UPayNum = ekey;
        }

        @JavascriptInterface
        //保存图片
        public void saveZMPic(String url) {
            if (!TextUtils.isEmpty(url) && !url.equals("undefined")) {
                Log.e("saveZMPic", url);
                //通过Glide加载相片
                Glide.with(InsrunceTypeActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapUtil.saveImage(resource, InsrunceTypeActivity.this);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });

            }
        }

        @JavascriptInterface
        public void launchWxApp(String json) {
            Log.e("launchWxApp", json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String userName = jsonObject.getString("userName");  //小程序原始ID
                String path = jsonObject.getString("path"); //拉取页面路径
                WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                launchMiniProgramReq.userName = userName;
                launchMiniProgramReq.path = path;
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
                msgApi.sendReq(launchMiniProgramReq);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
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

    /**
     * One handler for both popups, chosen by view id. Each case dismisses its own popup,
     * popupWindow for the car_common rows and topic_popu for the topic rows. Login rows go to
     * MainActivity tab "3" when logged in, otherwise to one of the login flows.
     */
    private class Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.car_common_Login:
                    if (UserUtil.isLogin(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    } else {
                        if (Consts.SIM_ISOK) {
                            SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                        } else {
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        }
                    }
                    popupWindow.dismiss();
                    break;
                case R.id.car_common_home:
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    popupWindow.dismiss();
                    break;
                case R.id.topic_home:
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    topic_popu.dismiss();
                    break;
                // Runs the same share-info script as onPageFinished so the share fields reflect
                // the current page, then opens the share sheet.
                case R.id.topic_share:
                    wv.loadUrl("javascript:function myFunction(){} window.Android.getShareInfo(document.getElementById('hdnTitle').value,$(\"#hdnDes\").val(),$(\"#hdnImg\").val(),$(\"#hdnShareUrl\").val(),$(\"#hdnUrl\").val(),$(\"#lblNameTop\").text());");
                    wv.loadUrl("javascript:myFunction()");
                    showShare();
                    topic_popu.dismiss();
                    break;
                case R.id.topic_mine:
                    if (UserUtil.isLogin(getApplicationContext())) {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    } else {
                        if (Consts.SIM_ISOK) {
                            SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                        } else {
                            intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.putExtra("type", "4");
                            startActivity(intent);
                        }
                    }
                    topic_popu.dismiss();
                    break;
            }
        }
    }

    /**
     * Index 3 is cancel; 0, 1 and 2 go to share(). The thumbnail is loaded from hdnImg at tap
     * time. If it can't be loaded, share() receives ShareFlag false and uses the bundled share
     * logo.
     */
    private void showShare() {
        new ActionSheetDialog(InsrunceTypeActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .SetOnClickListerner(new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(final int which) {
                        if (which == 3) {
                            showToast("取消分享");
                            return;
                        }
//                        使用Glide加载图片
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(hdnImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        share(which, resource, true);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        share(which, null, false);
                                        super.onLoadFailed(errorDrawable);
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * Builds and sends a WeChat web-page message from the hdn fields. The link is hdnShareUrl
     * whenever it is set and hdnUrl only when hdnShareUrl is empty; with both empty, webpageUrl
     * stays unset. Codes 0, 1 and 2 pick chat, moments and favourites, and any other code leaves
     * the request's default scene.
     */
    private void share(final int code, Bitmap resource, Boolean ShareFlag) {
        Log.e("share", hdnShareUrl + hdnDes + hdnTitle + hdnImg + flag);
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
        // The thumbnail, either the loaded image or the app logo, goes through
        // BitmapUtil.zoomImage with 100 before being attached.
        if (ShareFlag) {
            msg.thumbData = BitmapUtil.zoomImage(resource, 100);
        } else {
            msg.thumbData = BitmapUtil.zoomImage(BitmapFactory.decodeResource(InsrunceTypeActivity.this.getResources(), R.drawable.ic_ins_share_logo), 100);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamped transaction id gives each share request its own identifier.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        if (code == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (code == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (code == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(InsrunceTypeActivity.this, Consts.WX_APP_ID);
        api.sendReq(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("WX_SIGN", WX_SIGN + "");
        if (WX_SIGN == 0) {
            wv.reload();
            WX_SIGN = 1;
        }
    }
}
