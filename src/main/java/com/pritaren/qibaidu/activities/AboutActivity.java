/*
 * Shows the About screen: it sets the title and app version, then sends every tap on its rows to
 * one click handler. Each of the website, public account, QQ, phone, email and back views gets
 * this activity as its listener. The website row opens a browser only when one can handle web
 * links. The phone row hands a fixed number to a helper, and the public account, QQ and email rows
 * copy fixed text to the clipboard and confirm with a toast. The clipboard service is fetched in
 * onCreate before any listener is set, so it is ready for the first tap.
 */
package com.pritaren.qibaidu.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.DeviceUtil;

import java.util.List;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;//返回键
    private TextView title;
    private TextView code;//版本号
    private TextView websit;
    private RelativeLayout websitLayout,publicLayout,QQLayout,phoneLayout,emailLayout;
    private ClipboardManager cmb;//复制
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Fetched before initView wires the listeners, because the copy cases in onClick use it.
        cmb=(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        initView();
    }

    private void initView() {
        back= (RelativeLayout) findViewById(R.id.back);
        title= (TextView) findViewById(R.id.title);
        title.setText("关于我们");
        websitLayout= (RelativeLayout) findViewById(R.id.websitLayout);
        publicLayout= (RelativeLayout) findViewById(R.id.publicLayout);
        QQLayout= (RelativeLayout) findViewById(R.id.QQLayout);
        phoneLayout= (RelativeLayout) findViewById(R.id.phoneLayout);
        emailLayout= (RelativeLayout) findViewById(R.id.emailLayout);
        websit= (TextView) findViewById(R.id.websit);
        websit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        websit.getPaint().setAntiAlias(true);//抗锯齿
        code= (TextView) findViewById(R.id.code);
        // Shows the version name from DeviceUtil with a "v " prefix, so a version name of 2.1
        // reads "v 2.1".
        code.setText("v " + DeviceUtil.getVersionName(this));
        back.setOnClickListener(this);
        websitLayout.setOnClickListener(this);
        publicLayout.setOnClickListener(this);
        QQLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first. The switch then acts only on the ids registered in
        // initView, and any other id passes through untouched.
        super.onClick(view);
        switch (view.getId()){
            case R.id.websitLayout:
                // Without this check startActivity would throw when nothing can open the link, so
                // the user gets a toast instead.
                if(hasBrowser(this)) {
                    Uri uri = Uri.parse("http://www.sample-site.example");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }else {
                    Toast.makeText(this,"您手机上未安装浏览器",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.publicLayout:
                cmb.setText("sample_public_account");
                copyToast();
                break;
            case R.id.QQLayout:
                cmb.setText("100000000");
                copyToast();
                break;
            case R.id.phoneLayout:
                new ActivityUtils().callSystemPhone("400-000-0000",this);
                break;
            case R.id.emailLayout:
                cmb.setText("service@sample-site.example");
                copyToast();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void copyToast() {
        Toast.makeText(this,"已复制到剪切板",Toast.LENGTH_SHORT).show();
    }
    /**
     * 判断是否装有浏览器
     */
    private boolean hasBrowser(Context context) {
        PackageManager pm = context.getPackageManager();
        // Looks for any activity that accepts a browsable VIEW of a bare http URI, which is what
        // web browsers register for. The GET_SIGNATURES flag only adds signature data and does not
        // change how many matches come back.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://"));
        List<ResolveInfo> list = pm.queryIntentActivities(intent,
                PackageManager.GET_SIGNATURES);
        // A null result is treated like an empty one, meaning no browser is installed.
        return list == null ? false : list.size() > 0;
    }
}
