/*
 * A settings screen: its back button closes it, one row opens ResetPassActivity and another logs
 * the user out.
 */
package com.valbevan.insurance.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.UserUtil;

/**
 * 设置：修改密码、退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.btn_setting_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_setting_pass).setOnClickListener(v ->
                startActivity(new Intent(SettingActivity.this, ResetPassActivity.class)));
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> {
            // Logout runs in this order: UserUtil.setOut first, then MainActivity opens with the
            // extra type "0", then finish removes this screen so back does not return to it.
            UserUtil.setOut(getApplicationContext());
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            intent.putExtra("type", "0");
            startActivity(intent);
            finish();
        });
    }
}
