/*
 * Starts each activity listed in the app's manifest with a logged-in user and the extras its usual
 * starter puts in. It collects every failure and fails at the end with the full list. It also
 * opens each home tab in turn, and checks that back first moves from another tab to the product
 * tab and only then shows the exit prompt.
 */
package com.pritaren.qibaidu.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.entity.PictureInfo;
import com.pritaren.qibaidu.entity.carEntity.Coverage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens every activity of the manifest, logged in, as its starter would, and fails on the first exception. */
public class EveryScreenOpensTest extends AppTestBase {

    @Test
    public void everyActivityOpens() throws Exception {
        // The activity list comes from the manifest through PackageManager, so any activity added
        // there is covered as well.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(info.packageName, info.name);
            addStarterExtras(intent, info.name);
            logIn("u1001"); // the guide logs out
            try {
                // Throwable is caught, not just Exception, so class-loading and other errors are
                // collected and the loop goes on to the next activity.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                // Queued work gets a turn inside the try, so a failure in a posted callback is
                // counted against this screen.
                waitFor(() -> true);
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(info.name + ": " + e);
            }
        }
        // The message lists every failed activity with its error.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void everyHomeTabOpens() {
        logIn("u1001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // tabs and tags line up index by index.
        int[] tabs = {R.id.work_footer_menu, R.id.customer_footer_menu, R.id.me_footer_menu, R.id.product_footer_menu};
        String[] tags = {"work_fragment", "customer_fragment", "me_fragment", "product_fragment"};
        for (int i = 0; i < tabs.length; i++) {
            click(home.findViewById(tabs[i]));
            final Fragment shown = home.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], shown != null && shown.isVisible());
            // The fragment may be visible before its view exists, so the test waits for the view.
            waitFor(() -> shown.getView() != null);
        }
    }

    @Test
    public void backReturnsToTheProductTabThenAsksBeforeLeaving() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        FragmentManager tabs = home.getSupportFragmentManager();
        // On the product tab, back does not leave at once but shows the press-again toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        click(home.findViewById(R.id.work_footer_menu));
        assertTrue(tabs.findFragmentByTag("work_fragment").isVisible());
        assertFalse(tabs.findFragmentByTag("product_fragment").isVisible());
        // From another tab, back switches to the product tab instead of showing the toast. Idling
        // the looper lets that tab change finish before the checks.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.findFragmentByTag("product_fragment").isVisible());
        assertFalse(tabs.findFragmentByTag("work_fragment").isVisible());
    }

    /** The extras that the starters of the screens that need them put in. */
    private static void addStarterExtras(Intent intent, String activity) {
        // Matching is on the simple class name, the part after the last dot.
        String name = activity.substring(activity.lastIndexOf('.') + 1);
        if (name.equals("RemindDetailActivity")) {
            intent.putExtra("policyid", "PA20260001").putExtra("name", "张三").putExtra("phone", "13900000001")
                    .putExtra("remindday", "2026-12-31");
        } else if (name.equals("SendCardActivity")) {
            PictureInfo picture = new PictureInfo();
            picture.setPicurl("img/card1.png");
            intent.putExtra("picture", picture).putExtra("customerName", "张三").putExtra("phone", "13900000001");
        } else if (name.equals("CarOrderDetailsActivity")) {
            intent.putExtra("orderid", "CO1001").putExtra("upStep", "HB");
        } else if (name.equals("PolicyEditActivity")) {
            intent.putExtra("showList", new ArrayList<Coverage>()).putExtra("newcoverageList", new ArrayList<Coverage>());
        } else if (name.equals("UnderwritingActivity")) {
            intent.putExtra("param", "{}");
        }
    }
}
