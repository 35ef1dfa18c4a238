/*
 * A settings screen whose entries open the password change and about screens, switch the "isShow"
 * fee preference and log out. The entries that need a login are hidden when no user id is stored.
 * Logging out clears the user data, resets FooterMenu.menu, finishes the activities AppManager
 * tracks and starts a new home page.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppManager;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.view.FooterMenu;

/**
 * 设置:修改密码、关于、是否显示推广费("isShow")、退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initCenterTitle("设置", true);
        View password = findViewById(R.id.setting_password);
        View logout = findViewById(R.id.setting_logout);
        password.setOnClickListener(this);
        logout.setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        // With no user id, the password and logout entries are hidden, while the about entry and
        // the fee switch stay.
        if (StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            password.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);
        }
        CheckBox fee = (CheckBox) findViewById(R.id.setting_fee);
        // The box is checked unless the stored value is exactly "NO"; a missing value reads as "",
        // so fees are shown by default.
        fee.setChecked(!"NO".equals(SharedPreferencesUtils.get("isShow", "")));
        fee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once as "YES" or "NO", with no confirm step.
                SharedPreferencesUtils.put("isShow", isChecked ? "YES" : "NO");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.setting_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.setting_logout:
                // User data is cleared first so that the home page started below is built already
                // logged out.
                SharedPreferencesUtils.clearUserInfo();
                //各页签只在创建时区分登录状态,故重建首页
                FooterMenu.menu = "product_footer_menu";
                // Finishing the tracked activities before starting the home page leaves none of
                // the screens created under the old login.
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(mContext, HomePageActivity.class));
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
