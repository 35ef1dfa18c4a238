/*
 * Static helpers that read facts about the running app and device from Android system services:
 * the installed package's version code and name, a device identifier, and whether a network is
 * connected. Each call takes a Context and keeps no state between calls.
 */
package com.pritaren.qibaidu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 描述：</p>设备信息
 */
public class DeviceUtil {

    /**
     * 返回版本号
     * @param c
     * @return
     */
    public static int getVersionCode(Context c){
        // Stays 0 when the package manager cannot find this app's own package name, so callers get
        // 0 instead of an exception.
        int versionCode =0;
        try {
            PackageInfo packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
             versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 返回版本名字
     * @param c
     * @return
     */
    public static String getVersionName(Context c){
        // Stays the empty string when the package lookup fails.
        String versionName="";
        try {
            PackageInfo packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取imei
     * @param c
     * @return
     */
    public static String getDeviceId(Context c){
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = mTelephonyMgr.getDeviceId();
        // When the telephony service gives no id (null), the Settings.Secure ANDROID_ID is
        // returned instead, so the result may be either kind of identifier.
        if (imei==null) {
            imei = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;

    }

    /**
     * 判断网络连接状况
     * @param context
     * @return
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // False both when there is no active network at all (null info) and when one exists but is
        // not connected.
        return info != null && info.isConnected();
    }

}
