/*
 * Gives every screen the same status-bar colour once its layout is set. It also offers shared
 * helpers for toasts, for opening a URL in InsrunceTypeActivity, and for handing calls and texts
 * to the system dialler and messaging app.
 */
package com.valbevan.insurance.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.StatusBarUtil;

/**
 * 所有页面的基类
 */
public class BaseActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be in place before setStatusBar runs. A subclass's override of
        // setStatusBar is applied at this same point on every setContentView(int) call.
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /// 状态栏，子类可重写
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /// 在APP内打开网页
    public void startIns(String url) {
        Intent intent = new Intent(this, InsrunceTypeActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /// 拨打客服热线，先确认
    public void dialDialog(Activity activity) {
        // The dialler opens only from the positive button; the negative button just dismisses the
        // dialog. The given activity, not this one, hosts both the dialog and the dial.
        new AlertDialog.Builder(activity)
                .setMessage("拨打 400-0000-000 ?")
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", (dialog, which) -> dialDialogCall("tel:400-0000-000", activity))
                .show();
    }

    /// 打开拨号
    public void dialDialogCall(String telUrl, Activity activity) {
        // ACTION_DIAL opens the dialler with the number filled in but places no call itself, so no
        // call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
    }

    /// 发送短信
    public void sendSMS(String number) {
        // The smsto: scheme opens a messaging app addressed to number, with no message body.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }
}
