/*
 * Hosts four fragments in a ViewPager2 that cannot be swiped and is driven by a bottom
 * CommonTabLayout, and routes both tab taps and an integer-string "type" intent extra to the same
 * page index. On creation it reads a stored first-run flag: if the flag is "1" it asks the server
 * for version info and may offer an APK download, otherwise it shows a privacy dialog that must be
 * accepted or the process exits. Tab taps reset shared Consts flags, log MobclickAgent events, and
 * re-run the login when the stored login time is more than five minutes old. The pager callback
 * mirrors page changes back into the tab bar. Every pending OkGo request is cancelled when the
 * activity is destroyed.
 */
package com.valbevan.insurance.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.azhon.appupdate.manager.DownloadManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.valbevan.insurance.R;
import com.valbevan.insurance.common.FragmentCallBack;
import com.valbevan.insurance.common.LoginUtil;
import com.valbevan.insurance.common.TabEntity;
import com.valbevan.insurance.fragment.IndexFragmentnew;
import com.valbevan.insurance.fragment.SearchClassFramgent;
import com.valbevan.insurance.fragment.ServiceFragment;
import com.valbevan.insurance.fragment.UserCenterFragment;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.StatusBarUtil;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements FragmentCallBack {
    private CommonTabLayout ctl;

    private String[] titles = {"首页", "分类", "服务", "我的"};
    /**
     * Built once in initViewPager, and the adapter hands back these same instances. Their order
     * must match mTitles and the icon arrays, because a tab index and a page index are used
     * interchangeably.
     */
    private List<Fragment> fragmentList;
    private ViewPager2 viewPager ;
    MainPagerAdapter mAdapter ;
    /**
     * Time of the last back press, in milliseconds. It starts at 0, so the first press only shows
     * the toast and never exits.
     */
    private long mBackPressed;
    private DownloadManager manager;
    /**
     * Window in milliseconds in which a second back press exits the activity.
     */
    private static final int TIME_INTERVAL = 2000;
    private String[] mTitles = {"首页", "分类", "服务", "我的"};
    /**
     * Parallel to mTitles and mIconSelectIds by index. initViewPager reads index i of all three
     * for each title, so each array needs at least mTitles.length entries.
     */
    private int[] mIconUnselectIds = {
            R.drawable.ic_in_index_menu_home_nor, R.drawable.ic_in_index_menu_pro_nor,
            R.drawable.ic_in_index_menu_service_nor, R.drawable.ic_in_index_menu_mine_nor};
    private int[] mIconSelectIds = {
            R.drawable.ic_in_index_menu_home_sel, R.drawable.ic_in_index_menu_pro_sel,
            R.drawable.ic_in_index_menu_service_sle, R.drawable.ic_in_index_menu_mine_sel };
    /**
     * Filled by initViewPager and read by initTabLayout through setTabData, so the tab bar has no
     * entries if that order is reversed.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initViewPager must come first because it fills mTabEntities. Both calls must finish
        // before selectFrag below, which uses ctl and viewPager.
        initViewPager();
        initTabLayout();
        // saveApp1st stores "1" only when the privacy dialog is accepted. Any other stored value
        // shows the dialog again instead of checking for updates.
        if (UserUtil.getApp1st(getApplicationContext()).equals("1")) {
            appVersion();
        } else {
            privacyDialog();
        }
        // The extra carries a tab index as a decimal string, for example "3" as sent by the login
        // path in onTabSelect. When it is absent the pager stays on page 0.
        String type = getIntent().getStringExtra("type");
        Log.e("type", type + ".......");
        if (type != null) {
            selectFrag(type);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String type = intent.getStringExtra("type");
        Log.e("type", type + ".......");
        if (type != null) {
            selectFrag(type);
        }
    }

    /**
     * Parses the index and moves both the tab bar and the pager without animation. For example,
     * "3" becomes pos 3, the fourth tab and page. A string that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    private void selectFrag(String index) {
        int pos = Integer.parseInt(index);
        Log.e("pos", pos + "......");
        ctl.setCurrentTab(pos);
        viewPager.setCurrentItem(pos,false);
    }

    // 初始化导航栏图标跳转
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new IndexFragmentnew());
        fragmentList.add(new SearchClassFramgent());
        fragmentList.add(new ServiceFragment());
        fragmentList.add(new UserCenterFragment());
        // Builds one TabEntity per title from the title, the selected icon and the unselected icon
        // at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        viewPager = findViewById(R.id.viewPager);
         mAdapter = new MainPagerAdapter(this);

        // With swiping off, pages change only through tab taps or selectFrag. That is what lets
        // the logged-out branch of case 3 keep the user-center page from being shown.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(mAdapter);
        // Only onPageSelected adds behaviour: it keeps the tab bar in step when the page changes
        // in code. The other two overrides just call super.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ctl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Serves the pre-built fragments from fragmentList by position instead of creating new ones,
     * so the item count is fragmentList.size(), which is 4.
     */
    public class MainPagerAdapter extends FragmentStateAdapter {

        public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }
    /**
     * 底部导航栏初始化
     */
    private void initTabLayout() {
        ctl = (CommonTabLayout) findViewById(R.id.ctlayout);
        ctl.setTabData(mTabEntities);
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every case sets a white status bar in light mode and changes the page with
                // setCurrentItem(position, false), which does not animate. Cases 0, 2 and 3 also
                // reset the Consts flags through initFlag; case 1 does not. Each case logs its own
                // analytics event name.
                switch (position) {
                    case 0:
                        StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.white));
                        StatusBarHelper.setStatusBarLightMode(MainActivity.this);
                        initFlag();
                        commonLogin();
                        MobclickAgent.onEvent(getApplicationContext(), "bar_2018index");
                        viewPager.setCurrentItem(position, false);
                        break;
                    case 1:
                        StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.white));
                        StatusBarHelper.setStatusBarLightMode(MainActivity.this);
                        commonLogin();
                        MobclickAgent.onEvent(getApplicationContext(), "bar_2018service");
                        viewPager.setCurrentItem(position, false);
                        break;
                    case 2:
                        StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.white));
                        StatusBarHelper.setStatusBarLightMode(MainActivity.this);
                        initFlag();
                        commonLogin();
                        viewPager.setCurrentItem(position, false);
                        MobclickAgent.onEvent(getApplicationContext(), "bar_2018jifenbao");
                        break;
                    case 3:
                        StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.white));
                        StatusBarHelper.setStatusBarLightMode(MainActivity.this);
                        initFlag();
                        // Page 3 opens only for a logged-in user. Otherwise the pager stays where
                        // it was, and a login flow starts with type "3", the same extra that
                        // onCreate and onNewIntent read to choose a tab.
                        if (UserUtil.isLogin(getApplication())) {
                            commonLogin();
                            viewPager.setCurrentItem(position, false);
                        } else {
                            if (Consts.SIM_ISOK) {
                                SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "3", "fragment");
                            } else {
                                // Cancels every pending OkGo request before starting LoginActivity
                                // from the application context.
                                OkGo.getInstance().cancelAll();
                                Intent intent = new Intent(getApplication(), LoginActivity.class);
                                intent.putExtra("type", "3");
                                startActivity(intent);
                            }
                        }
                        MobclickAgent.onEvent(getApplicationContext(), "bar_2018center");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Sets four shared static flags in Consts to true. Any code that reads them sees the reset
     * after each tab 0, 2 or 3 tap.
     */
    private void initFlag() {
        Consts.RE_SERVICE = true;
        Consts.RE_SHOP = true;
        Consts.SEND_SHOP = true;
        Consts.SEND_SERVICE = true;
    }

    @Override
    protected void setStatusBar() {
        // Passes null as the view argument of the translucent status bar helper for this fragment
        // host.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }



    /// 获取版本
    private void appVersion() {
        // Sends an Authorization header built by InsService.parse() and tags the request
        // "GetVision", so it can be cancelled by tag or by cancelAll.
        String url = "https://interface.insurer.example/api/GetVision?_type=3";
        OkGo.getInstance().<String>get(url).tag("GetVision").headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                Log.e("GET_VERSION", body.toString());
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String State = jsonObject.getString("State");
                        String Message = jsonObject.getString("Message");
                        String Result = jsonObject.getString("Result");
                        // The body is acted on only when State is "10200". In that case Result
                        // holds a JSON array as a string, and only its first element is read.
                        if (State.equals("10200")) {
                            JSONArray array = new JSONArray(Result);
                            if (array.length() > 0) {
                                JSONObject info = array.getJSONObject(0);
                                String version = info.getString("Version");
                                String url = info.getString("DownloadUrl");
                                String updatemsg = info.getString("Description");
                                // VersionCode arrives as a string and is trimmed before parsing.
                                // For example, " 55 " becomes 55, which is greater than 54, so the
                                // dialog shows; a value of 54 shows nothing.
                                int versionCode = Integer.parseInt(info.getString("VersionCode").trim());

                                Log.i("infoupdate", "AppVersionResponse------------" + array.toString());
                                Log.e("url", "------->" + url);
                                if (versionCode > 54) {
                                    updateDialog(url, updatemsg, version);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing key ends here; the exception is only
                        // printed and no dialog is shown.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /// 获取是否是第一次安装APP
    private void getAPPUUID() {
        // Sends the device UUID from Util.getMyUUID. The privacy dialog opens only when State is
        // "10200" and Result is "0".
        String uuid = Util.getMyUUID(this);
        String url = "https://interface.insurer.example/api/GetAppMsg?uuid=" + uuid;
        OkGo.getInstance().<String>get(url).tag("GetAppMsg").headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                Log.e("GET_APP_MSG", body.toString());
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String State = jsonObject.getString("State");
                        String Message = jsonObject.getString("Message");
                        String Result = jsonObject.getString("Result");
                        if (State.equals("10200")) {
                            if (Result.equals("0")) {
                                privacyDialog();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /// 发送UUID
    private void sendUUID() {
        String uuid = Util.getMyUUID(this);
        // Sends the same UUID to another endpoint. The JSON response is parsed and parse errors
        // are printed.
        String url = "https://interface.insurer.example/api/AppMsg?uuid=" + uuid;
        OkGo.getInstance().<String>get(url).tag("AppMsg").headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                Log.e("APP_MSG", body.toString());
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String State = jsonObject.getString("State");
                        String Message = jsonObject.getString("Message");
                        String Result = jsonObject.getString("Result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /// 版本更新弹框
    private void updateDialog(String url, String info, String version) {
        // Tapping outside does not dismiss this dialog. It closes only through the confirm button,
        // the cancel button or the close image.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.update_dialog);
        TextView info_tv = (TextView) dialog.findViewById(R.id.update_info_tv);
        TextView dialog_version = (TextView) dialog.findViewById(R.id.update_dialog_ver);
        Button dialog_ok = (Button) dialog.findViewById(R.id.update_ok_btn);
        Button cancel_ok = (Button) dialog.findViewById(R.id.update_cancel_btn);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.update_dialog_close);
        // Turns each full-width semicolon into an ASCII semicolon plus a newline, so "A；B"
        // displays as "A;" and "B" on two lines.
        info_tv.setText(info.replace("；", ";\n"));
        dialog_version.setText("示例网" + version + "客户端全新发布");
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for WRITE_EXTERNAL_STORAGE before downloading. The dialog is dismissed
                // straight away, whatever the user answers to the permission request.
                RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A download starts only when permission is granted. A denial leaves no
                        // dialog and no download.
                        if (aBoolean) {
                            downloadDialog(url);
                            showToast("新版APP更新正在下载中……");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                dialog.dismiss();
            }
        });
        cancel_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /// 下载APK
    private void downloadDialog(String url) {
        // The appupdate DownloadManager singleton saves the file as insurance.apk, uses the
        // launcher icon for its notification, and has its newer-version toast turned off.
        manager = DownloadManager.getInstance(getApplicationContext());
        manager.setApkName("insurance.apk")
                .setApkUrl(url)
                .setShowNewerToast(false)
                .setSmallIcon(R.drawable.ic_launcher)
                .download();
    }
    /// 安装APK
    private void installApk(String absPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = "com.valbevan.insurance.fileprovider";
            data = FileProvider.getUriForFile(this, authority, new File(absPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(new File(absPath));
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // The activity is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is set above.
        getApplication().startActivity(intent);
    }
    /////应用隐私政策
    private void privacyDialog() {
        Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line before, this blocks both outside taps and the back key, so only
        // the two buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_privacy_tips);
        TextView cancel = dialog.findViewById(R.id.privacy_cancel);
        TextView confirm = dialog.findViewById(R.id.privacy_ok);
        QMUISpanTouchFixTextView tips_tv = dialog.findViewById(R.id.privacy_tips);
        // These two calls let the touchable spans below receive clicks while other touches still
        // reach the parent.
        tips_tv.setMovementMethodDefault();
        tips_tv.setNeedForceEventToParent(true);
        String string = getString(R.string.privacy_tips);
        // An empty string skips the link styling, leaving the text as the layout defines it.
        if (string.length() > 0) {
            int normalColor = ContextCompat.getColor(this, R.color.common_blue1);
            int pressedColor = ContextCompat.getColor(this, R.color.common_blue1);
            int normalBgColor = QMUIResHelper.getAttrColor(this, R.attr.qmui_config_color_gray_8);
            int pressedBgColor = QMUIResHelper.getAttrColor(this, R.attr.qmui_config_color_gray_6);
            SpannableString spanString = new SpannableString(string);
            // 用户协议以及隐私政策
            String text = "《用户协议与隐私政策》";
            int start = 0;
            int index;
            // Finds every occurrence of the bracketed title and attaches a touchable span to it.
            // start moves past each match, and the loop stops when indexOf returns -1. For
            // example, with the title at 10 and 40 and a length of 11, the spans cover [10,21) and
            // [40,51).
            while ((index = string.indexOf(text, start)) > -1) {
                final int end = index + text.length();
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(normalColor, pressedColor, normalBgColor, pressedBgColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        startIns("https://m.insurer.example/settionmore/privacynotic");
                    }
                };
                spanString.setSpan(touchableSpan, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                start = end;
            }
            tips_tv.setText(spanString);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "0" and ends the whole process with System.exit, so the next launch reads
                // a value other than "1" and shows this dialog again.
                UserUtil.saveApp1st(getApplicationContext(), "0");
                dialog.dismiss();
                System.exit(0);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "1" so later launches go straight to appVersion from onCreate, then runs
                // the version check now, because onCreate skipped it.
                UserUtil.saveApp1st(getApplicationContext(), "1");
                appVersion();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // 时间长登录
    private void commonLogin() {
        // Re-logs in only a logged-in user whose stored time is non-empty and more than 300000 ms
        // old. For example, a last time of 1,000,000 and a now of 1,400,000 gives 400,000, so
        // loginSoap runs. The stored time must be a decimal millisecond string for parseLong.
        if (UserUtil.isLogin(getApplication())) {
            Date date = new Date();
            long sysTime = date.getTime();
            String lastLoginTime = UserUtil.getTime(getApplicationContext());
            if ((!TextUtils.isEmpty(lastLoginTime)) && (sysTime - Long.parseLong(lastLoginTime) > (1000 * 60 * 5))) {
                LoginUtil.loginSoap(MainActivity.this, UserUtil.getUser(getApplicationContext()), UserUtil.getPassword(getApplicationContext()));
            }
        }
    }
    @Override
    public void updateCartCount(String msg) {
    }
    //退入后台双击退出APP
    @Override
    public void onBackPressed() {
        // For example, a press at 10,000 ms stores 10,000 and shows the toast. A press at 11,500
        // exits because 12,000 > 11,500. A press at 12,500 shows the toast again and restarts the
        // window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getApplicationContext(), "再点一次退出示例网", Toast.LENGTH_SHORT).show();
        }
        // Reached only on the toast path, since the exit path returns first.
        mBackPressed = System.currentTimeMillis();
    }


    /// 获取购物车数量红点显示
    private void getShopCount() {
        String username = UserUtil.getUser(getApplicationContext());
        String url = "https://interface.insurer.example/api/GetShoppingCount" + "?userName=" + username;
        OkGo.getInstance().<String>get(url).tag("GetShoppingCount").headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String body = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String State = jsonObject.getString("State");
                    String Message = jsonObject.getString("Message");
                    String Result = jsonObject.getString("Result");
                    if (State.equals("10200") && (!TextUtils.isEmpty(Result))) {
                        if (Result.equals("0")) {
                            ctl.hideMsg(3);
                        } else {
                            ctl.showMsg(3, Integer.parseInt(Result));
                            // Moves the badge by -15 and 5 relative to the icon of tab 3.
                            ctl.setMsgMargin(3, -15, 5);
                        }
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
    protected void onResume() {
        // Each return to the foreground resumes the analytics session and repeats the five-minute
        // login check.
        super.onResume();
        MobclickAgent.onResume(getApplicationContext());
        commonLogin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every pending OkGo request, not only the tagged ones, so requests started here do
        // not go on to show dialogs or change the tab bar after the activity is gone.
        OkGo.getInstance().cancelAll();
    }

}
