/*
 * Receives WeChat open SDK callbacks for this app. onCreate builds the IWXAPI and passes the
 * launching intent to handleIntent, and onNewIntent does the same for later intents, so the SDK
 * calls onReq or onResp on this activity. Any response closes the screen. A mini-program launch
 * response is also cast to read its extra message. Of the two buttons, one closes the screen and
 * the other opens WeChat and then closes it.
 */
package com.valbevan.insurance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.Consts;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private TextView gotoBtn;
    private TextView launchBtn;

    // IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI api;


    /**
     * The views are wired before api is created; the click listeners read api only when clicked,
     * which is after onCreate has set it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);
        gotoBtn = (TextView) findViewById(R.id.goto_send_btn);
        gotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        launchBtn = (TextView) findViewById(R.id.launch_wx_btn);
        launchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the WeChat app itself, then closes this screen.
               api.openWXApp();

                finish();
            }
        });

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, Consts.WX_APP_ID, false);

        // The intent that started the activity carries the SDK's request or response; handleIntent
        // dispatches it to onReq or onResp on this handler.
        Intent intent = getIntent();
        api.handleIntent(intent, this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery, since a running instance
        // receives the new intent here instead of being recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // 19: 拉起小程序的响应
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
                                  //小程序返回的额外信息
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            // The cast relies on the type check above.
            String extra = launchMiniProResp.extMsg;
        }



        // The switch has only a default branch, so every error code, success included, finishes
        // the activity.
        switch (resp.errCode) {
            default:
                finish();
                break;
        }


    }
}
