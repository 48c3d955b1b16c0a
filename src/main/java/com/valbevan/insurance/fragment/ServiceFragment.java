/*
 * Shows the online service page in a WebView that is built anew on every resume and torn down in
 * onDestroy. When the user is logged in, the page URL carries an opt token made from the user
 * name, the current time and the user ID joined by "|" and passed through Util.EncryptAsDoNet.
 * Tapped links go through WebClient, which strips that token and sends each link to the dialer,
 * SMS, a login screen or startIns. Page titles feed the header text, and a JavaScript bridge named
 * "Android" lets the page save a picture to the device. Page start and finish set the shared
 * Consts.RE_SERVICE and Consts.SEND_SERVICE flags.
 */
package com.valbevan.insurance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valbevan.insurance.R;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.utils.BitmapUtil;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/*
  在线客服
 */
public class ServiceFragment extends BaseFragment {


    /**
     * Null until the first resume; each call to initWeb replaces it with a new WebView.
     */
    private WebView wv;
    /**
     * Holds the current WebView; initView assigns it, so initWeb can only run after the view has
     * been created.
     */
    private FrameLayout fl;
    private TextView title_Tv;
    private ImageButton btn_service_con;
    private LinearLayout ll_service;

    public ServiceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_service;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The translucent status bar lets content draw under the bar; the padding set after
        // initView moves the layout back below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Activity ac = getMyActivity();
            //设置透明状态栏
            ac.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView(view);
        // Must come after initView, which assigns ll_service; the top padding equals the status
        // bar height.
        ll_service.setPadding(0, getStatusBarHeight(getMyActivity()), 0, 0);
    }

    private void initView(View view) {
        fl = view.findViewById(R.id.fl_service);
        title_Tv = view.findViewById(R.id.tv_sv_title);
        ll_service = view.findViewById(R.id.ll_service);
        btn_service_con = view.findViewById(R.id.btn_service_con);
        btn_service_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens the chat page through startIns, not in this fragment's WebView.
                startIns("https://service.valbevan.cn/webchat/chat.aspx?siteid=666666");
            }
        });
    }


    //wv相关
    private void initWeb() {
        // The WebView of the previous resume goes, so the frame holds only the new one.
        if (wv != null) {
            fl.removeView(wv);
            wv.destroy();
        }
        // The new WebView is tied to the fragment's activity and fills the frame.
        wv = new WebView(getMyActivity());
        //第一个参数:New创建的对象
        //第二个参数:我们想要添加到的父亲对象布局参数
        fl.addView(wv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Passing true also drops disk-cached files, so each resume fetches the page again.
        wv.clearCache(true);//清除缓存
        //设置webview的属性
        WebSettings webSettings = wv.getSettings();
        // The page's requests carry the device UUID from Util.getMyUUID and a fixed app marker
        // after the default agent string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/UUID" + Util.getMyUUID(getActivity()) + "ValbevanApp/Android/WxContract/unionpay/appversion_54");
        webSettings.setJavaScriptEnabled(true);

        //设置它刷新回调
        //实现 网页跳转的时候加载本网页的时候,跳转网页的时候依然使用我们本WebView
        wv.setWebViewClient(new WebClient());
        //支持DomStore
        webSettings.setDomStorageEnabled(true);
        //JS允许调用本地方法:设置JS的接口
        wv.addJavascriptInterface(new JsObject(getMyActivity()), "Android");
        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // One exact page title is swapped for a fixed header text.
                if (title.equals("红酒世界网上商城")) {
                    title_Tv.setText("兑换红酒");
                } else if (title.contains("中民网——") || title.contains("中民返利导航网——") || title.contains("中民网--") || title.contains("中民网")) {
                    // The longer prefixes are removed before the bare site name; in the other
                    // order, removing the bare name first would leave the trailing dashes behind.
                    // The member-centre prefix is dropped only in this branch, so a title made of
                    // a site prefix, that prefix and a page name ends up as just the page name.
                    title = title.replace("中民网——", "").replace("中民返利导航网——", "").replace("中民网--", "").replace("中民网", "").replace("会员中心-", "");
                    title_Tv.setText(title);
                } else {
                    // Any other title is shown unchanged.
                    title_Tv.setText(title);
                }

            }
        });
        // Logged-in users get the signed variant of the page, and others load the plain URL.
        if (UserUtil.isLogin(getMyActivity())) {
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String sign = "";
            try {
                // If the encryption throws, sign stays empty and the URL ends in a bare "?opt=".
                String text = UserUtil.getUser(getMyActivity()) + "|" + date + "|" + UserUtil.getUserID(getMyActivity());
                sign = Util.EncryptAsDoNet(text, "leton_zm");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = "https://m.valbevan.cn/service?opt=" + sign;
            wv.loadUrl(url);
        } else {
            wv.loadUrl("https://m.valbevan.cn/service");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen rebuilds the WebView and loads the
        // page again.
        initWeb();
    }


    @Override
    public void onDestroy() {
        //重要的一步:清理 webview
        //释放资源之类的
        if (wv != null) {
            // The WebView leaves its parent before destroy, which WebView.destroy expects of a
            // view still in a layout.
            ViewGroup parent = (ViewGroup) wv.getParent();
            if (parent != null) {
                parent.removeView(wv);
            }
            wv.removeAllViews();
            wv.destroy();//重要的
        }
        super.onDestroy();
    }


    /**
     * Cuts the opt token and everything after it before any matching, so handlers never see it.
     * Links are matched lower-cased; other pages open with the URL as given. Every branch returns
     * true, so no link loads in this WebView.
     */
    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            Log.e("sss", url);
            String uLower = "";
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
            Log.e("sss", uLower);
            // Any URL that contains "tel:" is consumed. On the service page itself it calls
            // phonecallZM; a URL that starts with "tel:" goes to phoneCall in lower case; any
            // other is swallowed with no action.
            if (uLower.contains("tel:")) {
                if (uLower.contains("https://m.valbevan.cn/service")) {
                    phonecallZM(getMyActivity());
                } else {
                    if (uLower.startsWith("tel:")) {
                        phoneCall(uLower, getMyActivity());
                    }
                }
                return true;
            } else if (uLower.startsWith("sms:")) {
                // Every "sms:" is removed and the rest is passed in lower case, so "sms:12345"
                // sends "12345".
                sendSMS(uLower.replace("sms:", ""));
                return true;

            } else if (uLower.toLowerCase().equals("https://m.valbevan.cn/claim/index")) {
                if (uLower.toLowerCase().equals("https://m.valbevan.cn/claim/index")) {
                    startIns(uLower);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, uLower);
                }

            } else if (uLower.toLowerCase().startsWith(Consts.ZM_LOGIN_RE)) {
                if (Consts.SIM_ISOK) {
                    SYConfigUtils.SYFlashLogin(getMyActivity(), "type", "4", "fragment");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);//"com.valbevan.insurance.activity.LoginActivity"
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                return true;
            } else {
                // Every other link opens through startIns in its original casing, without the opt
                // token.
                startIns(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Set on every page start; nothing in this class clears it.
            Consts.RE_SERVICE = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Set on every page finish; nothing in this class clears it.
            Consts.SEND_SERVICE = true;
            Log.e("url_service", url);
        }

    }

    class JsObject {
        Activity mActivity;

        JsObject(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void saveZMPic(String picUrl) {
            // Skips empty input and the literal string "undefined", which a page passes when its
            // variable is unset.
            if (!TextUtils.isEmpty(picUrl) && !picUrl.equals("undefined")) {
                Log.e("saveZMPic", picUrl);
                //指定target的方式
                Glide.with(getMyActivity()).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapUtil.saveImage(resource, getMyActivity());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
            }
        }
    }

}
