/*
 * Collects small helpers that take an Activity, Fragment, Context or view: starting screens,
 * dialler and SMS intents, host-based WebView link routing, edit state, dp and px conversion, the
 * soft keyboard and ListView sizing. The intent and edit helpers are instance methods, so they
 * need an ActivityUtils object. The conversion, keyboard, host and sizing helpers are static.
 */
package com.pritaren.qibaidu.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pritaren.qibaidu.app.AppApplication;

/**
 * 界面跳转、拨号短信、键盘与尺寸工具
 */
public class ActivityUtils {

    public void jumpToActivityFormActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public void jumpToActivityFormFragment(Fragment fragment, Class<?> cls) {
        fragment.startActivity(new Intent(fragment.getActivity(), cls));
    }

    public void jumpToActivityFormFragment(Fragment fragment, Class<?> cls, int id) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        // The extra is an int under the key "id", so the started screen must read it with
        // getIntExtra and not as a string.
        intent.putExtra("id", id);
        fragment.startActivity(intent);
    }

    /**
     * 打开拨号界面
     */
    public void callSystemPhone(String phone, Context context) {
        // ACTION_DIAL only fills in the number in the dialler, so no call permission is needed. A
        // null phone becomes the text "tel:null".
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * True when url is on the host of ownUrl, the page that a web screen opened.
     */
    public static boolean isOnHostOf(String url, String ownUrl) {
        if (url == null || ownUrl == null) {
            return false;
        }
        // Hosts compare without regard to letter case, so a host differing only in case matches,
        // while a subdomain or other host does not. A string with no host, such as a relative
        // path, yields false, and so does a null ownUrl host, since equalsIgnoreCase(null) is
        // false.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ownUrl).getHost());
    }

    /**
     * Loads a link on the host of ownUrl in the screen's WebView and hands any other link to the
     * browser, so only the app's own pages reach the screen's script bridge.
     */
    public static void loadOnOwnHost(Activity activity, WebView view, String url, String ownUrl) {
        if (isOnHostOf(url, ownUrl)) {
            view.loadUrl(url);
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // If no app can open the link, the failure is only printed and the tap does
                // nothing.
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开短信界面并填入内容
     */
    public void callSystemSms(Activity activity, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // sms_body is the extra that messaging apps read to prefill the text.
        intent.putExtra("sms_body", body);
        activity.startActivity(intent);
    }

    /**
     * 设置输入框是否可编辑
     */
    public void setEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        // With both focus flags and the cursor off, the text stays visible but cannot be edited;
        // passing true restores all three.
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, so 28 px.
        return (int) (dp * AppApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(float px) {
        return px / AppApplication.getContext().getResources().getDisplayMetrics().density;
    }

    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
        // closeKeybord.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 按所有子项高度设置ListView高度(嵌套在ScrollView中时)
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED in both directions, so each row reports its natural
            // height. Passing no convertView means a fresh view is built for every row.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1: three 48px rows with a 2px divider give
        // 144 + 4 = 148.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
