/*
 * Shows the shopping cart page in a WebView that is rebuilt on each resume and then reloaded, with
 * the same encrypted opt token in the URL for logged-in users as on the service screen. WebClient
 * strips that token from tapped links, lets the plain cart page load in the WebView, and sends
 * login, buy and other pages to their own screens. The top header is hidden while a cart URL is
 * shown and visible otherwise. Page start and finish set the shared Consts.RE_SHOP and
 * Consts.SEND_SHOP flags. A request tagged "GetShoppingCount" can fetch the cart count and pass it
 * to callBack, and stopLoad cancels it by that tag.
 */
package com.valbevan.insurance.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valbevan.insurance.R;
import com.valbevan.insurance.activity.InsrunceTypeActivity;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class ShoppingCartFragment extends BaseFragment {


    /**
     * Null until the first resume; each resume replaces it.
     */
    private WebView wv;
    private FrameLayout fl;
    /**
     * Header that WebClient's page callbacks show for non-cart pages and hide for cart pages.
     */
    private RelativeLayout head;
    private TextView title_Tv;

    public ShoppingCartFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Cancels a pending GetShoppingCount request so its callback does not run after loading
        // stops.
        OkGo.getInstance().cancelTag("GetShoppingCount");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The top padding equals the status bar height; initView must run first because it assigns
        // fl.
        fl.setPadding(0, getStatusBarHeight(getMyActivity()), 0, 0);
    }


    private void initView(View view) {

        head = view.findViewById(R.id.rl_top);
        title_Tv = view.findViewById(R.id.tv_shop_title);
        fl = view.findViewById(R.id.fl_shop);

    }

    //wv相关
    private void initWeb() {
        // The WebView of the previous resume goes, so the frame holds only the new one.
        if (wv != null) {
            fl.removeView(wv);
            wv.destroy();
        }
        wv = new WebView(getMyActivity());
        //第一个参数:New创建的对象
        //第二个参数:我们想要添加到的父亲对象布局参数
        fl.addView(wv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Dropping disk-cached files as well means each rebuilt WebView fetches the cart again.
        wv.clearCache(true);//清除缓存
        //设置webview的属性
        WebSettings webSettings = wv.getSettings();
        // Uses the same agent suffix as the service screen: the device UUID from Util.getMyUUID
        // plus a fixed app marker.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/UUID" + Util.getMyUUID(getActivity()) + "ValbevanApp/Android/WxContract/unionpay/appversion_54");
        webSettings.setJavaScriptEnabled(true);

        //实现 网页跳转的时候加载本网页的时候,跳转网页的时候依然使用我们本WebView
        wv.setWebViewClient(new WebClient());

        //支持DomStore
        webSettings.setDomStorageEnabled(true);

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title rules match the service screen: one exact shop title becomes a fixed
                // header text, site-name prefixes are stripped with the longer ones first, and any
                // other title shows as is.
                if (title.equals("红酒世界网上商城")) {
                    title_Tv.setText("兑换红酒");
                } else if (title.contains("中民网——") || title.contains("中民返利导航网——") || title.contains("中民网--") || title.contains("中民网")) {
                    title = title.replace("中民网——", "").replace("中民返利导航网——",
                            "").replace("中民网--", "").replace("中民网", "").replace("会员中心-", "");
                    title_Tv.setText(title);
                } else {
                    title_Tv.setText(title);
                }

            }
        });

        // Logged-in users load the cart with the signed opt token, and others load the plain cart
        // URL.
        if (UserUtil.isLogin(getMyActivity())) {
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String sign = "";
            try {
                // The plain text is the user name, the local time to the second and the user ID
                // joined by "|"; if the encryption throws, sign stays empty.
                String text = UserUtil.getUser(getMyActivity()) + "|" + date + "|" + UserUtil.getUserID(getMyActivity());
                // Only the timestamp is logged, not the plain text.
                Log.e("shop_1", "sign：" + date);
                sign = Util.EncryptAsDoNet(text, "leton_zm");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // the sign is a login credential, so only whether it is set gets logged
            Log.e("shop_2", "sign：" + (TextUtils.isEmpty(sign) ? "" : "***"));
            String url = "https://m.valbevan.cn/shoppingcart?opt=" + sign;
            // Logs the URL with the token cut off.
            Log.e("shop_3", StringUtils.substringBefore(url, "?opt="));

            wv.loadUrl(url);

        } else {
            wv.loadUrl("https://m.valbevan.cn/shoppingcart");
        }

    }

    /**
     * Replaces all WebView cookies with the one string from UserUtil.getCookie, set for the site
     * root; any exception is caught and printed.
     */
    private void syncCookie(Context context, String url) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Lollipop and later use the asynchronous removeAllCookies and then flush. Older
            // releases need CookieSyncManager to be created before the cookie manager is used, and
            // sync is called afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        Log.e("onReceiveValue", value + "`````cookie``````or``");
                    }
                });
                // removeAllCookies completes asynchronously, and the calling thread pauses 200 ms
                // before the new cookie is set.
                SystemClock.sleep(200L);
                String cookieStr = UserUtil.getCookie(context);
                // Logs only whether a cookie was found, never its value.
                Log.e("cookieManager", (TextUtils.isEmpty(cookieStr) ? "" : "***") + "````````````cookie``````or``");
                cookieManager.setCookie("https://m.valbevan.cn", cookieStr);

                cookieManager.flush();
                Log.e("cookie_sync_ok", (TextUtils.isEmpty(cookieManager.getCookie(url)) ? "" : "***") + "```cookie``````or``");

            } else {
                CookieSyncManager.createInstance(context);
                cookieManager.removeAllCookie();
                SystemClock.sleep(200L);
                String cookieStr = UserUtil.getCookie(context);
                Log.e("CookieSyncManager", (TextUtils.isEmpty(cookieStr) ? "" : "***") + "````````````cookie``````or``");
                cookieManager.setCookie("https://m.valbevan.cn", cookieStr);
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String uLower = "";
            // Strips the opt token before matching, as on the service screen. Links are matched
            // lower-cased; pages open with the URL as given.
            if (url.contains("?opt=")) {
                url = StringUtils.substringBefore(url, "?opt=");
                uLower = url.toLowerCase();
            } else if (url.contains("&opt=")) {
                url = StringUtils.substringBefore(url, "&opt=");
                uLower = url.toLowerCase();
            } else if (url.contains("?opt=") || url.contains("&opt=")) {
                uLower = "";
            } else {
                uLower = url.toLowerCase();
            }
            Log.e("shop_4", uLower);
            // The plain cart URL goes to the base class, which returns false, so the WebView loads
            // the originally requested URL itself.
            if (uLower.toLowerCase().equals("https://m.valbevan.cn/shoppingcart")) {
                return super.shouldOverrideUrlLoading(view, uLower);
            } else {
                // App cart links are consumed with no action.
                if (uLower.toLowerCase().contains("/wap/appshopcart")) {
                    return true;
                }
                // A link with the login prefix opens LoginActivity with type "3", and an exact
                // login URL opens it with type "4"; when Consts.SIM_ISOK holds, both start
                // SYConfigUtils.SYFlashLogin instead.
                if (uLower.toLowerCase().startsWith(Consts.ZM_LOGIN_RE)) {
                    if (Consts.SIM_ISOK) {
                        SYConfigUtils.SYFlashLogin(getMyActivity(), "type", "4", "fragment");
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);//"com.valbevan.insurance.activity.LoginActivity"
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    }
                    return true;
                } else if (uLower.toLowerCase().equals(Consts.ZM_LOGIN)) {
                    if (Consts.SIM_ISOK) {
                        SYConfigUtils.SYFlashLogin(getMyActivity(), "type", "4", "fragment");
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);//"com.valbevan.insurance.activity.LoginActivity"
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    }
                    return true;
                } else if (uLower.toLowerCase().contains("valbevan.cn/buypage")) {
                    Intent intent =new Intent(getActivity(),InsrunceTypeActivity.class);
                    intent.putExtra("url", url + (url.contains("?") ? "&" : "?") + "linglingAppjump=1");
                    intent.putExtra("type","shop");
                    startActivity(intent);
                    return true;
                } else {
                    // Every other link opens through startIns in its original casing, without the
                    // token.
                    startIns(url);
                    return true;
                }
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("shop_5", url + "|" + System.currentTimeMillis());
            // Set on every page start; nothing in this class clears it.
            Consts.RE_SHOP = true;

            // Hiding the header at start keeps it off while a cart page is still loading, and
            // onPageFinished then sets the final state.
            if (url.toLowerCase().contains("shoppingcart")) {
                head.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Consts.SEND_SHOP = true;
            // Any non-cart page brings the header back once it has finished loading.
            if (url.toLowerCase().contains("shoppingcart")) {
                head.setVisibility(View.GONE);
            } else {
                head.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Counts only when State is "10200" and Result is non-empty; Result is then handed to
     * callBack.updateCartCount. A missing State, Message or Result throws JSONException, which is caught and
     * printed. Tagged so stopLoad can cancel it.
     */
    private void getShopCount() {
        // InsService.parse supplies the value of the Authorization header.
        String url = "https://interface.valbevan.cn/api/GetShoppingCount?userName=" + UserUtil.getUser(getActivity());
        OkGo.<String>get(url)
                .tag("GetShoppingCount")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        Log.e("GET_SHOPPING_COUNT", s.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String state = jsonObject.getString("State");
                            String message = jsonObject.getString("Message");
                            String result = jsonObject.getString("Result");
                            // Example: {"State":"10200","Message":"","Result":"3"} passes "3" on,
                            // while the same body with another State updates nothing.
                            if (state.equals("10200") && !TextUtils.isEmpty(result)) {
                                callBack.updateCartCount(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("shoponResume", "onResume");
        // initWeb assigns a new WebView before this check, so the reload acts on that new view.
        initWeb();
        if (wv != null) {
            wv.reload();
        }
    }

    @Override
    public void onDestroy() {
        //重要的一步:清理 webview
        //释放资源之类的
        if (wv != null) {
            // The WebView leaves its parent before destroy, which WebView.destroy expects.
            ViewGroup parent = (ViewGroup) wv.getParent();
            if (parent != null) {
                parent.removeView(wv);
            }
            wv.removeAllViews();
            wv.destroy();//重要的
        }
        super.onDestroy();
    }

}
