/*
 * Keeps process-wide state: a static reference to the running Application and its context, two
 * pixel offsets derived from screen density, and cached area choices with getters and setters. The
 * static fields are set only in onCreate, so getApp, getContext and getImgBaseURL have nothing to
 * return before the application has been created.
 */
package com.pritaren.qibaidu.app;

import android.app.Application;
import android.content.Context;

import com.pritaren.qibaidu.R;

/**
 * 全局Application
 */
public class AppApplication extends Application {

    private static AppApplication instance;
    private static Context context;

    /**
     * SwipeRefreshLayout进度圈的下拉位置(px)
     */
    public static int offhight;
    public static int offnormal;

    //地区选择缓存
    private String province;
    private String city;
    private String shortname;
    private int currentIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px by the screen density and truncates the result; at a density of 2.75,
        // 80 dp gives 220 px and 64 dp gives 176 px.
        offhight = (int) (80 * density);
        offnormal = (int) (64 * density);
    }

    public static AppApplication getApp() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 服务器地址,相对路径的图片和页面都以它为前缀
     */
    public static String getImgBaseURL() {
        // Reads the server_url string resource, so changing the server address needs only that
        // resource.
        return getContext().getString(R.string.server_url);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
