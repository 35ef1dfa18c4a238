/*
 * Tracks open activities in a static stack. Activities add themselves when created and remove
 * themselves when destroyed. finishAllActivity finishes every tracked activity and then empties
 * the stack. The single instance is created on first request.
 */
package com.pritaren.qibaidu.app;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // finish only schedules destruction, so the removeActivity calls from onDestroy come after
        // this loop; clear empties the stack at once.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit(Context context) {
        finishAllActivity();
    }
}
