package com.pritaren.qibaidu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.alibaba.fastjson.JSONObject;
import com.pritaren.qibaidu.entity.UserInfo;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared base of the app's tests: the stub server, ButterKnife's click debounce, and waiting for the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by every test in the class; only its data is reset between tests.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, before any test in it.
        server = StubServer.start();
    }

    @Before
    public void resetState() throws Exception {
        // Each test starts from the same seed users, orders and addresses, whatever earlier tests
        // changed.
        server.data.reset();
        // The debounce flag is a private static field, so it is set by reflection with a null
        // receiver. A flag left off by the last click of the previous test would swallow the first
        // click of this one.
        Class<?> debounce = Class.forName("butterknife.internal.DebouncingOnClickListener");
        Field enabled = debounce.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets the requests still under way answer while this test's screens live, so none lands in the next test. */
    @After
    public void finishRequests() throws Exception {
        // The app's shared OkHttp client is a private static field; it is read through reflection
        // with a null receiver.
        Field field = XutilsRequest.class.getDeclaredField("client");
        field.setAccessible(true);
        final OkHttpClient client = (OkHttpClient) field.get(null);
        // The wait is capped at 5 s so a call that never ends cannot stall the suite. After that
        // the teardown goes on regardless.
        long end = System.currentTimeMillis() + 5000;
        while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Answers that arrived are posted to the main looper, and idling runs them before the
        // screens go.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers arrive through it), or fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // A null result counts as not yet.
                if (Boolean.TRUE.equals(condition.call())) return;
                // The real sleep gives the network threads time to answer between idles.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // A condition that throws ends the wait at once instead of being retried. Conditions
            // should return false until the screen is ready.
            throw new AssertionError(e);
        }
        fail("condition not reached in 10 s");
    }

    /** Logs a seed user in as the login screens do: its id, user name and name are saved. */
    public static void logIn(String userid) {
        // The user id must be present in the server's seed data.
        JSONObject user = server.data.user(userid);
        UserInfo info = new UserInfo();
        info.setUserid(userid);
        info.setUsername(user.getString("username"));
        info.setName(user.getString("name"));
        SharedPreferencesUtils.saveUserInfo(info);
    }

    /** Calls shareto on the page's script bridge as its page does, with no picture and no login needed. */
    public static void shareto(WebView page, String title, String detail, String desturl) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("sevenhduObj");
        // The five string arguments are, in order: an empty picture, the title, the detail, the
        // link and "0".
        bridge.getClass().getMethod("shareto", String.class, String.class, String.class, String.class, String.class)
                .invoke(bridge, "", title, detail, desturl, "0");
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Flings the list to its last row and lets it come to rest, as a user's swipe would. */
    public static void scrollToEnd(RecyclerView rows) {
        // Robolectric resets the clock for each test but not the animation time AnimationUtils last
        // reported; reading it outside a frame brings it back in step, or the scroll never moves.
        AnimationUtils.currentAnimationTimeMillis();
        // The target is the last position, count - 1.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        // 30 steps of 100 ms give the fling 3 s of simulated time to settle.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Clicks a view and lets the click's posted work (and ButterKnife's debounce reset) run. */
    public static void click(View view) {
        view.performClick();
        // Work posted by the click, including ButterKnife's debounce reset, runs here rather than
        // leaking into the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // This takes the intent off the queue, so the same started activity is not returned twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        ActivityController<T> c = Robolectric.buildActivity(expected, intent);
        // setup() takes the activity through create, start, resume and visible.
        return c.setup().get();
    }

    /** Each adapter row as it is drawn: its visible texts joined by spaces (headers and footers left out). */
    public static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Only adapter positions between the headers and the footers are read. Example: 1 header,
        // 1 footer and 5 items in all give positions 1 to 3. A null convertView makes each row
        // inflate fresh.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.add(String.join(" ", visibleTexts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed, and blank ones are left out.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
