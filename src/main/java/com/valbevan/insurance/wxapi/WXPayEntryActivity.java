/*
 * Shows the payment result after WeChat Pay returns to the app. onCreate creates the IWXAPI, hands
 * the intent to handleIntent and sets up the WebView; onResp, reached through handleIntent here or
 * in onNewIntent, reacts to pay responses. On success it replaces the cookies with the saved user
 * cookie and loads the order callback page for Consts.ORDER_NUMBER; on cancel it finishes, and on
 * other errors it goes back. The WebView client keeps the callback page in the view, routes
 * user-index links to the main or login screen, and opens other links in InsrunceTypeActivity.
 * payRet, shared by these paths and onDestroy, decides whether closing opens MainActivity.
 */
package com.valbevan.insurance.wxapi;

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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbevan.insurance.R;
import com.valbevan.insurance.activity.InsrunceTypeActivity;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.activity.MainActivity;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.UserUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	private WebView wv;
	private ImageButton btnHome;

	private int payRet = -1;//支付结果-1 失败或者取消  0成功; back to -1 when a close opens its own screen

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, Consts.WX_APP_ID);

        // handleIntent runs before init, so a response handled here can reach onResp while wv is
        // still null.
        api.handleIntent(getIntent(), this);

		init();
	}

	private void init() {

		wv = findViewById(R.id.webView1);
		// JavaScript is needed for the scripts injected on page and resource loads and for the
		// "demo" bridge, which exposes JsObject to page scripts as window.demo.
		wv.getSettings().setJavaScriptEnabled(true);// 可用JS
		wv.addJavascriptInterface(new JsObject(WXPayEntryActivity.this), "demo");
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("pay_url",url);
                // Lower-casing makes the match case-insensitive; the contains check also covers
                // the startsWith case, so any URL with "userindex" anywhere takes this branch.
                if (url.toLowerCase().startsWith("https://m.insurer.example/userindex")||
                        url.toLowerCase().contains("userindex")) {
                    payRet = -1; // this path opens its own screen, so onDestroy opens none
                    if (UserUtil.isLogin(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("type", "3");
                        startActivity(intent);

                        WXPayEntryActivity.this.finish();
                    } else {
                        // When Consts.SIM_ISOK is set, the login goes through
                        // SYConfigUtils.SYFlashLogin; otherwise LoginActivity opens. Both pass
                        // type "4".
                        if (Consts.SIM_ISOK) {
                            SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "fragment");
                        } else {
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.putExtra("type", "4");
                            startActivity(intent);
                        }
						WXPayEntryActivity.this.finish();
                    }
                    return true;
                }else if (url.startsWith("https://m.insurer.example/prepayorder/call_back?key=")){

                    return super.shouldOverrideUrlLoading(view, url);
				} else {
					Intent intent = new Intent(getApplicationContext(),
							InsrunceTypeActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
                    return true;
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The script defines myFunction, which hides elements with class "header" and
				// makes each img click call toHome through the bridge; it relies on the page
				// providing jQuery's $.
				super.onPageFinished(view, url);

				//加载Js方法
				view.loadUrl(
						"javascript:"
								+"function myFunction(){"
								+"$(\".header\").hide();"
								+"$(\"img\").click(function () {window.demo.toHome()});"
								+"}"
								);
				//执行js方法
				view.loadUrl("javascript:myFunction()");

			}

			@Override
			public void onLoadResource(WebView view, String url) {
				// The same injection runs on each resource load, so the header is hidden and the
				// handlers are attached while the page is still loading, not only when it
				// finishes.
				super.onLoadResource(view, url);

				//加载Js方法
				view.loadUrl(
						"javascript:"
								+"function myFunction(){"
								+"$(\".header\").hide();"
								+"$(\"img\").click(function () {window.demo.toHome()});"
								+"}"
								);
				//执行js方法
				view.loadUrl("javascript:myFunction()");

			}
		});

		btnHome = findViewById(R.id.btn_home);
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                payRet = -1; // MainActivity is open already, so onDestroy opens none
                WXPayEntryActivity.this.finish();
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // Covers onResp being called from handleIntent in onCreate before init has run.
        if(wv == null){
            init();
        }
        if( resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            //0 成功  -1 错误  -2 用户取消
            if( resp.errCode==BaseResp.ErrCode.ERR_OK){
                payRet = 0;
				syncCookie(getApplicationContext(),"https://m.insurer.example/prepayorder/call_back?key="+Consts.ORDER_NUMBER);
                Toast.makeText(this,"支付结果:支付成功",Toast.LENGTH_SHORT).show();
                wv.loadUrl("https://m.insurer.example/prepayorder/call_back?key="+Consts.ORDER_NUMBER);

            }else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                Toast.makeText(this,"支付结果:支付取消",Toast.LENGTH_SHORT).show();
                this.finish();
            }else{
                Toast.makeText(this,"支付结果:支付失败",Toast.LENGTH_SHORT).show();
                // onBackPressed on a plain Activity finishes it, and payRet stays at -1.
                this.onBackPressed();
            }
        }
	}

	/**
	 * Clears all WebView cookies, waits 200 ms, then sets the cookie from UserUtil.getCookie on
	 * the site root. Lollipop and later persist it with CookieManager.flush, earlier versions with
	 * CookieSyncManager.sync. Any exception is caught and only printed.
	 */
	private void syncCookie(Context context, String url) {
		try {
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
					@Override
					public void onReceiveValue(Boolean value) {
						Log.e("onReceiveValue", value + "`````cookie``````or``");
					}
				});
				// removeAllCookies completes asynchronously; the pause gives it time to finish
				// before the new cookie is set, so the removal does not wipe the new cookie.
				SystemClock.sleep(200);
				String newCookie = UserUtil.getCookie(context);
				Log.e("cookieManager", (newCookie != null) + "````````````cookie``````or``");
				cookieManager.setCookie("https://m.insurer.example", newCookie);
				cookieManager.flush();
				String setCookie = cookieManager.getCookie("https://m.insurer.example");
				Log.e("cookieManager", (setCookie != null) + "```cookie``````or``");
			} else {
				CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
				cookieManager.removeAllCookie();
				SystemClock.sleep(200);
				String newCookie =UserUtil.getCookie(context);
				Log.e("CookieSyncManager", (newCookie != null) + "````````````cookie``````or``");
				cookieManager.setCookie("https://m.insurer.example", newCookie);
				cookieSyncManager.sync();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and destroyed before super.onDestroy runs.
        if(wv != null){
            ViewGroup parent = (ViewGroup)wv.getParent();
            if(parent != null){
                parent.removeView(wv);
            }
            wv.removeAllViews();
            wv.destroy();
        }
        super.onDestroy();
        // A close after a successful payment opens MainActivity, unless the path that closed the
        // screen opened a screen itself (home button, user index link).
        if(payRet == 0){
            startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
        }
    }

    /**
     * Bridge object exposed to page scripts as window.demo. getTitle and targetClick do nothing;
     * toHome closes this screen.
     */
    class JsObject  {
		Activity mActivity;

		JsObject(Activity activity) {
			mActivity = activity;
		}

		@JavascriptInterface
		public void getTitle(String title) {
		}

		@JavascriptInterface
		public void targetClick() {
		}

		@JavascriptInterface
		public void toHome() {
			// This calls the enclosing WXPayEntryActivity's finish and leaves payRet unchanged, so
			// after a successful payment onDestroy still opens MainActivity.
			finish();
		}
	}


}
