/*
 * Reports whether there is an active network that is connected, reading it through the application
 * context; no active network gives false. Reading the active network needs the
 * ACCESS_NETWORK_STATE permission.
 */
package com.pritaren.qibaidu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pritaren.qibaidu.app.AppApplication;

/**
 * 网络状态
 */
public class NetWorkUtils {

    public static boolean isNetWorkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
