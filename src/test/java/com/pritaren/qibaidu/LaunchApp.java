package com.pritaren.qibaidu;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric against the stub server. It starts the manifest's launcher
 * activity, lets the clock run so the app goes on by itself, starts each activity the app asks for (the
 * host's part), and prints every screen reached with its visible texts. Only the guide's start button,
 * a user's tap, is pressed for the user. Run it with: mvn -q test -Dtest=LaunchApp
 */
public class LaunchApp extends AppTestBase {

    public static void main(String[] args) {
        // The exit code is 0 only when the test passed, so a shell can check it.
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a device has an id; Robolectric's has none
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "launchapp-device");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        // The first activity that resolves as launcher is used. This throws if the manifest has
        // none.
        launcher.setClassName(context, found.get(0).activityInfo.name);
        Activity current = start(launcher);
        // At most 8 screens are followed, so a loop between screens still ends.
        for (int step = 0; step < 8; step++) {
            // Each screen gets 5 s of simulated time to move on by itself.
            Intent next = runClock(current, 5000);
            // The guide only moves on from a tap, so the tap is made only once its clock runs out.
            if (next == null && current.getClass().getSimpleName().equals("GuidePageActivity")) {
                next = tapGuideStart(current);
            }
            if (next == null) break;
            current = start(next);
        }
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // With 0 ms the clock loop runs once, so immediate work and quick answers show up before
        // printing.
        runClock(activity, 0);
        print(activity);
        return activity;
    }

    /** Lets time pass in small steps, waiting for network answers, until the activity starts another. */
    private Intent runClock(Activity activity, long millis) throws Exception {
        // The stubbed task list reports this activity as the top one to code that asks the
        // ActivityManager.
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, activity.getClass());
        shadowOf(am).setTasks(Collections.singletonList(task));
        // The loop steps 100 ms at a time. 5000 ms gives 51 steps, from 0 to 5000 inclusive.
        for (long t = 0; t <= millis; t += 100) {
            // Five real 10 ms pauses let network threads answer, and each idle delivers what came.
            for (int i = 0; i < 5; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A started activity is checked before the clock moves on, so its intent is not
            // missed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private Intent tapGuideStart(Activity guide) throws Exception {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_guideActivity);
        // The start button is on the last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Several pages may be laid out at once, so only a visible button is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.vp_lastpage_btnStart);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                System.out.println("    (tap: " + button.getClass().getSimpleName() + " vp_lastpage_btnStart)");
                button.performClick();
                return runClock(guide, 0);
            }
        }
        // A null return ends the run.
        return null;
    }

    private void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getName() + " ===");
        System.out.println("    " + TextUtils.join(" | ", visibleTexts(activity.getWindow().getDecorView())));
    }
}
