/*
 * Keeps at most one modal, non-cancelable loading dialog in a static field. Creating a new one
 * first dismisses the old one, and cancel dismisses it and clears the field.
 */
package com.pritaren.qibaidu.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框(同一时间只有一个)
 */
public class ViewUtil {

    private static ProgressDialog loadingDialog;

    public static void createLoadingDialog(Context context, String msg) {
        // Dismissing the previous dialog first means a second create call replaces the spinner
        // rather than stacking a new one on top.
        cancelLoadingDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
