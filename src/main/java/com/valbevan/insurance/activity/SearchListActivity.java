/*
 * Shows a search-result web page in a WebView, for the URL and search key passed in the starting
 * intent. When the user is logged in, it appends an encrypted "opt" stamp made from the user, the
 * current time and the user ID. Links whose URL lacks "Search" open InsrunceTypeActivity instead
 * of navigating. After each page loads, it injects script that hides and shows page parts and
 * reports hidden-field values to the "demo" JavaScript object. Tapping the back button, the header
 * or the key text returns to SearchActivity carrying the key.
 */
package com.valbevan.insurance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchListActivity extends BaseActivity {
    String url;
    private ImageButton back_search;
    private TextView tv_search;
    String key;
    private WebView search_wv;
    private LinearLayout ll_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_search_list);
        Intent i = getIntent();
        url = i.getStringExtra("url");

        // The url extra must be present: it is logged here and later tested with contains() in
        // initView.
        Log.e("search_url",url);
        key = i.getStringExtra("key");
        initView();
        setListener();
    }

    private void initView(){
        back_search = (ImageButton) findViewById(R.id.btn_search_back);
        tv_search  = (TextView) findViewById(R.id.et_search_list);
        search_wv = (WebView) findViewById(R.id.search_wv);
        ll_search = (LinearLayout) findViewById(R.id.search_head);
        tv_search .setText(key);
        WebSettings wSet = search_wv.getSettings();
        // Appends the device UUID and a fixed app marker to the default user agent, so every
        // request from this WebView carries them.
        wSet.setUserAgentString(wSet.getUserAgentString()+"/UUID"+ Util.getMyUUID(SearchListActivity.this)+"ValbevanApp/Android/WxContract/unionpay/appversion_54");
        wSet.setJavaScriptEnabled(true);
        // Registered as window.demo, the name the injected script calls; JavaScript is enabled
        // first so the page can reach it.
        search_wv.addJavascriptInterface(new JsObject(this),"demo");
        // The client is installed before loadUrl, so even the first link taken from the page goes
        // through shouldOverrideUrlLoading.
        search_wv.setWebViewClient(new WebClient());
        if (UserUtil.isLogin(getApplication())){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            String dt = sdf.format(date);
            Log.e("date",dt);
            String opt="";
            try {

                // The stamp has the form user|yyyy-MM-dd HH:mm:ss|userId and is DES-encrypted with
                // Consts.DES_KEY; if encryption throws, opt stays "".
                String userStamp = UserUtil.getUser(getApplicationContext()) + "|" + dt + "|" + UserUtil.getUserID(getApplicationContext());
                opt = Util.EncryptAsDoNet(userStamp, Consts.DES_KEY);

            } catch (Exception e) {
                e.printStackTrace();
            }
            String url_re = "";
            // Picks the separator: a URL ending in "list?q=x" gets "&opt=…", and one ending in
            // "list" gets "?opt=…".
            if (url.contains("?")) {
                url_re = url + "&opt=" + opt;
            } else if (!url.contains("?")) {
                url_re = url + "?opt=" + opt;
            }
            search_wv.loadUrl(url_re);
        }else{
            search_wv.loadUrl(url);
        }
    }
    /**
     * Clears every WebView cookie, then sets the cookie stored by UserUtil for the mobile site's
     * host. The 200 ms sleep gives the removal time to finish before the new cookie is set. On
     * Lollipop and later it uses removeAllCookies and flush; older releases use CookieSyncManager.
     */
    private void syncCookie(Context context, String url) {
        try {
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                manager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        Log.e("onReceiveValue", value + "`````cookie``````or``");
                    }
                });
                SystemClock.sleep(200);
                String oldCookie = UserUtil.getCookie(context);
                manager.setCookie("https://m.insurer.example", oldCookie);
                manager.flush();
            } else {
                CookieSyncManager mCookieManager = CookieSyncManager.createInstance(context);
                manager.removeAllCookie();
                SystemClock.sleep(200);
                String oldCookie = UserUtil.getCookie(context);
                manager.setCookie("https://m.insurer.example", oldCookie);
                mCookieManager.sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * All three targets do the same thing: reopen SearchActivity with the key and Type "search",
     * then finish, so the results page is not left on the stack.
     */
    private void setListener(){
        back_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),SearchActivity.class);
                i.putExtra("Key",key);
                i.putExtra("Type","search");
                startActivity(i);
                finish();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),SearchActivity.class);
                i.putExtra("Key",key);
                i.putExtra("Type","search");
                startActivity(i);
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),SearchActivity.class);
                i.putExtra("Key",key);
                i.putExtra("Type","search");
                startActivity(i);
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and emptied before destroy, then the superclass
        // call runs last.
        if (search_wv != null) {
            ViewGroup parent = (ViewGroup) search_wv.getParent();
            if (parent != null) {
                parent.removeView(search_wv);
            }
            search_wv.removeAllViews();
            search_wv.destroy();
        }
        super.onDestroy();
    }

    class JsObject {
        Activity mActivity;
        JsObject(Activity activity) {
            mActivity = activity;
        }
        @JavascriptInterface
        public void targetClick(){
        }
        @JavascriptInterface
        public void getTitle(String title){

        }
        @JavascriptInterface
        public void getSafeBrand(String SafeBrand){
            int brand = SafeBrand.length();
        }
        @JavascriptInterface
        public void getSafeType(String type){
            int brand = type.length();
        }
        @JavascriptInterface
        public void getHotSelect(String hot){
            int brand = hot.length();
        }

    }
    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The match is case-sensitive; returning true stops the WebView from loading that URL
            // itself.
            if (!url.contains("Search")){
                Intent intent = new Intent(SearchListActivity.this.getApplicationContext(), InsrunceTypeActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("type","Search");
                SearchListActivity.this.startActivity(intent);
                return true;
            }else{
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pages whose URL contains either marker get a shorter script, with no showTips and no
            // brand, type or hot-select callbacks.
            if (url.contains("UploadMaterials")||url.contains("MyCollect")){
                // Defining myFunction and calling the window.demo getters happen in one load; the
                // next load then calls myFunction, so the definition must come first.
                search_wv.loadUrl("javascript:function myFunction(){$(\"#liAppWxpay\").show();$(\".navbar\").hide();$(\"#spWebShare\").hide();$(\"#spAppShare\").show();$(\".header\").hide();$(\"#zmbxfoot\").hide();" +
                        "window.demo.getTitle($(\".headerTitle:first\").text());$(\"#lbtnBuy\").click(function () {window.demo.toHome()});$(\"a\").click(function () {window.demo.targetClick()});$(\"a\").css('textDecoration','none');}" +
                        " function showWxpay() {$(\"#zmbxfoot\").hide();} " +
                        "window.demo.getPID($(\"#hdnPId\").val());" +
                        "window.demo.getBID($(\"#hdnBId\").val());" +
                        "window.demo.getShareTitle($(\"#hdnTitle\").val());" +
                        "window.demo.getShareInfo($(\"#hdnDes\").val());" +
                        "window.demo.getShareImg($(\"#hdnImg\").val());" +
                        "window.demo.getShareUrl($(\"#hdnShareUrl\").val());");
                search_wv.loadUrl("javascript:myFunction()");
            }else{
                search_wv.loadUrl("javascript:function myFunction(){$(\"#liAppWxpay\").show();$(\".navbar\").hide();$(\"#spWebShare\").hide();$(\"#spAppShare\").show();$(\".header\").hide();$(\"#zmbxfoot\").hide();" +
                        "window.demo.getTitle($(\".headerTitle:first\").text());$(\"#lbtnBuy\").click(function () {window.demo.toHome()});$(\"a\").click(function () {window.demo.targetClick()});$(\"a\").css('textDecoration','none');}" +
                        " function showTips() {gotoBuy();}function showWxpay() {$(\"#zmbxfoot\").hide();} " +
                        "window.demo.getPID($(\"#hdnPId\").val());" +
                        "window.demo.getBID($(\"#hdnBId\").val());" +
                        "window.demo.getShareTitle($(\"#hdnTitle\").val());" +
                        "window.demo.getShareInfo($(\"#hdnDes\").val());" +
                        "window.demo.getShareImg($(\"#hdnImg\").val());" +
                        "window.demo.getSafeBrand($(\"#hdnSafeBrand\").val());" +
                        "window.demo.getSafeType($(\"#hdnSafeType\").val());" +
                        "window.demo.getHotSelect($(\"#hdnHotSelect\").val());" +
                        "window.demo.getShareUrl($(\"#hdnShareUrl\").val());" );
                search_wv.loadUrl("javascript:myFunction()");
            }

        }

    }
}
