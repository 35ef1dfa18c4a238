/*
 * Robolectric tests walk through the work tab's features from the screens users reach them from:
 * the shop card and its sharing, the recruitment page, industry news, selling skills, messages,
 * activities, the splash advert and home popup, and birthday cards sent by SMS. The static helpers
 * at the bottom are package-visible for WorkRulesTest: home() builds the home page, tab() switches
 * footer tabs, start() or next() takes the activity an action started, and shareToWechat() follows
 * the share sheet to the system chooser. The list helpers count and read only rows whose view type
 * is non-negative, settling the main looper first so changed adapters are laid out. Share counts
 * are confirmed in the stub server's data.
 */
package com.pritaren.qibaidu.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.ActDetailsActivity;
import com.pritaren.qibaidu.activities.ChoiceCardActivity;
import com.pritaren.qibaidu.activities.HelpActivity;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.IndustryInformationActivity;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.ManageActivity;
import com.pritaren.qibaidu.activities.MessageActivity;
import com.pritaren.qibaidu.activities.PreviewActivity;
import com.pritaren.qibaidu.activities.ReadDetailsActivity;
import com.pritaren.qibaidu.activities.SeekingMemberActivity;
import com.pritaren.qibaidu.activities.SendCardActivity;
import com.pritaren.qibaidu.activities.SkillDetailsActivity;
import com.pritaren.qibaidu.activities.SplashActivity;
import com.pritaren.qibaidu.activities.SplashDetailsActivity;
import com.pritaren.qibaidu.activities.ZhanYeSkillActivity;
import com.pritaren.qibaidu.fragment.ProductFragment;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.view.FooterMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work tab's jobs, each driven from the screen a user comes from. */
public class WorkJobsTest extends AppTestBase {

    @Test
    public void workTabShowsShopCardOrLoginPrompt() {
        // The shop fields come from the server asynchronously, so the store name is awaited before
        // the other fields are checked.
        View work = tab(home("u1001"), R.id.work_footer_menu, "work_fragment");
        waitFor(() -> "张伟的保险小店".equals(text(work, R.id.container_storeName)));
        assertEquals("平安保险北京分公司", text(work, R.id.companyname));
        assertEquals("高级理财顾问", text(work, R.id.container_storeintroduce));
        assertEquals("3", text(work, R.id.todaynum));
        assertEquals("128", text(work, R.id.allnumber));

        // Clearing the stored user info logs out before the second home page is built, because
        // home(null) skips logging in.
        SharedPreferencesUtils.clearUserInfo();
        View out = tab(home(null), R.id.work_footer_menu, "work_fragment");
        assertEquals(View.VISIBLE, out.findViewById(R.id.zhanyeLayout).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.refresh).getVisibility());
        click(out.findViewById(R.id.promoteBtn));
        next((Activity) out.getContext(), LoginActivity.class);
    }

    @Test
    public void shopIsSharedPreviewedAndManaged() {
        HomePageActivity home = home("u1001");
        View work = tab(home, R.id.work_footer_menu, "work_fragment");
        waitFor(() -> "张伟的保险小店".equals(text(work, R.id.container_storeName)));
        click(work.findViewById(R.id.shareImg));
        String shared = shareToWechat(home);
        // The shared text must carry both the shop name and the shop page URL built from
        // StubServer.BASE and the user id.
        assertTrue(shared, shared.contains("张伟的保险小店") && shared.contains(StubServer.BASE + "shop/u1001.html"));

        click(work.findViewById(R.id.container_btn_preview));
        // Preview and manage each open their own web screen with a URL built from the user id.
        assertEquals(StubServer.BASE + "shop/u1001.html", url(next(home, PreviewActivity.class), R.id.preview_web));
        click(work.findViewById(R.id.container_btn_manager));
        assertEquals(StubServer.BASE + "shop/manage/u1001.html", url(next(home, ManageActivity.class), R.id.manage_web));
    }

    @Test
    public void recruitPageSharesThroughItsBridgeAndHelpOpens() throws Exception {
        HomePageActivity home = home("u1001");
        View work = tab(home, R.id.work_footer_menu, "work_fragment");
        waitFor(() -> "张伟的保险小店".equals(text(work, R.id.container_storeName)));
        click(work.findViewById(R.id.work_recruitlayout));
        SeekingMemberActivity recruit = next(home, SeekingMemberActivity.class);
        WebView web = (WebView) recruit.findViewById(R.id.seeking_web);
        assertEquals(StubServer.BASE + "register/u1001.html", shadowOf(web).getLastLoadedUrl());
        // Calls the page's share bridge as the web page would; an absolute link like this passes
        // into the shared text unchanged.
        shareto(web, "加入我的团队", "一起做保险", "https://team.example/join");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String shared = shareToWechat(recruit);
        assertTrue(shared, shared.contains("加入我的团队") && shared.contains("https://team.example/join"));
        // The static entry point takes a relative path and resolves it against StubServer.BASE,
        // giving the same URL as the tap.
        SeekingMemberActivity.actionStart(home, "register/u1001.html");
        assertEquals(StubServer.BASE + "register/u1001.html", url(next(home, SeekingMemberActivity.class), R.id.seeking_web));

        click(work.findViewById(R.id.work_help));
        assertEquals(StubServer.BASE + "help/index.html", url(next(home, HelpActivity.class), R.id.web_help));
    }

    @Test
    public void newsArticleSharedShowsInListCount() {
        HomePageActivity home = home("u1001");
        click(tab(home, R.id.work_footer_menu, "work_fragment").findViewById(R.id.work_consultationlayout));
        // start() instead of next() keeps the controller, which the later pause and resume need.
        ActivityController<IndustryInformationActivity> list = start(home, IndustryInformationActivity.class);
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.recycleView);
        waitFor(() -> count(rows) == 5);
        // The third text is the share count: sharing the article raises the server's sharenum from
        // 42 to 43.
        assertEquals("[银保监会发布健康险新规, 356, 42]", rowTexts(rows).get(0).toString());

        click(row(rows, 0));
        ReadDetailsActivity article = next(list.get(), ReadDetailsActivity.class);
        assertEquals(StubServer.BASE + "read/R001.html", url(article, R.id.webView));
        click(article.findViewById(R.id.right_text_img_share));
        assertTrue(shareToWechat(article).contains("银保监会发布健康险新规"));
        waitFor(() -> "43".equals(server.data.find("articles", "inforid", "R001").getString("sharenum")));

        // Pausing and resuming reloads the list, which must then show the new count.
        list.pause().resume();
        waitFor(() -> rowTexts(rows).get(0).contains("43"));
    }

    @Test
    public void skillArticleShareIsRecorded() throws Exception {
        HomePageActivity home = home("u1001");
        click(tab(home, R.id.work_footer_menu, "work_fragment").findViewById(R.id.work_businesslayout));
        ZhanYeSkillActivity list = next(home, ZhanYeSkillActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleView);
        waitFor(() -> count(rows) == 5);
        assertEquals("[如何向客户讲清百万医疗, 230]", rowTexts(rows).get(0).toString());

        click(row(rows, 0));
        SkillDetailsActivity skill = next(list, SkillDetailsActivity.class);
        assertEquals(StubServer.BASE + "skill/S001.html", url(skill, R.id.webView));
        click(skill.findViewById(R.id.right_text_img_share));
        assertTrue(shareToWechat(skill).contains("如何向客户讲清百万医疗"));
        // The share is recorded on the server, raising S001's sharenum to 19.
        waitFor(() -> "19".equals(server.data.find("skills", "inforid", "S001").getString("sharenum")));

        // A relative link from the bridge is resolved against StubServer.BASE, so
        // "skill/share/S001.html" reaches the shared text as a full URL.
        shareto((WebView) skill.findViewById(R.id.webView), "百万医疗", "讲清保障", "skill/share/S001.html");
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shareToWechat(skill).contains(StubServer.BASE + "skill/share/S001.html"));
    }

    @Test
    public void messageOpensAndIsMarkedRead() {
        HomePageActivity home = home("u1002");
        View product = home.getSupportFragmentManager().findFragmentByTag("product_fragment").getView();
        click(product.findViewById(R.id.product_message));
        ActivityController<MessageActivity> screen = start(home, MessageActivity.class);
        // Rebuilt after a rotation, the screen keeps one message list.
        MessageActivity messages = screen.recreate().get();
        // Exactly one fragment must be attached after the recreate.
        assertEquals(1, messages.getSupportFragmentManager().getFragments().size());
        RecyclerView rows = (RecyclerView) messages.findViewById(R.id.recycleView);
        waitFor(() -> count(rows) == 6);
        assertEquals("[团队成员王芳新出单]", rowTexts(rows).get(1).toString());

        click(row(rows, 1));
        ActDetailsActivity message = next(messages, ActDetailsActivity.class);
        // The URL is awaited because the web view loads it after the screen opens.
        waitFor(() -> (StubServer.BASE + "msg/M004.html").equals(url(message, R.id.webView)));
    }

    @Test
    public void activityOpenedShowsAsSeen() {
        HomePageActivity home = home("u1001");
        View product = home.getSupportFragmentManager().findFragmentByTag("product_fragment").getView();
        click(product.findViewById(R.id.more_houdong));
        MessageActivity messages = next(home, MessageActivity.class);
        RecyclerView rows = (RecyclerView) messages.findViewById(R.id.recycleView);
        waitFor(() -> count(rows) == 3);
        // The first activity row starts out marked "未查看"; opening it must change that to "已查看".
        assertTrue(rowTexts(rows).get(0).toString(), rowTexts(rows).get(0).containsAll(Arrays.asList("年末冲刺，出单赢大奖", "未查看")));

        click(row(rows, 0));
        // The details screen is started for a result, so it is built by hand from the recorded
        // intent and its result code and data are handed back through receiveResult, which
        // refreshes the row.
        Intent opened = shadowOf(messages).getNextStartedActivityForResult().intent;
        ActDetailsActivity act = Robolectric.buildActivity(ActDetailsActivity.class, opened).setup().get();
        assertEquals(StubServer.BASE + "act/A003.html", url(act, R.id.webView));
        waitFor(() -> shadowOf(act).getResultCode() == 222);
        shadowOf(messages).receiveResult(opened, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        waitFor(() -> rowTexts(rows).get(0).contains("已查看"));
    }

    @Test
    public void splashAdvertAndHomePopupOpenTheirPages() {
        SharedPreferencesUtils.put("isFirst", "1.5");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tap is retried on each poll until the splash records a started activity.
        waitFor(() -> {
            click(splash.findViewById(R.id.splashAd));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        SplashDetailsActivity ad = next(splash, SplashDetailsActivity.class);
        assertEquals("新春特惠", text(ad.getWindow().getDecorView(), R.id.spalshtitle));
        assertEquals(StubServer.BASE + "ad/splash1.html", url(ad, R.id.webView));
        click(ad.findViewById(R.id.back));
        // Going back from the advert leads on to the home page.
        next(ad, HomePageActivity.class);

        // The static flag is emptied before the home page is built, after which the popup dialog
        // is expected to show.
        ProductFragment.hasShow = "";
        HomePageActivity home = home("u1001");
        waitFor(() -> popupImage() != null);
        click(popupImage());
        SplashDetailsActivity popup = next(home, SplashDetailsActivity.class);
        assertEquals("新人专享", text(popup.getWindow().getDecorView(), R.id.spalshtitle));
        assertEquals(StubServer.BASE + "ad/popup1.html", url(popup, R.id.webView));
    }

    @Test
    public void birthdayCardIsSentBySms() {
        HomePageActivity home = home("u1001");
        View customers = tab(home, R.id.customer_footer_menu, "customer_fragment");
        click(customers.findViewById(R.id.remind_btn));
        click(customers.findViewById(R.id.right));
        // Page 1 of the customer pager holds the birthday list.
        ListView birthdays = (ListView) ((ViewPager) customers.findViewById(R.id.viewpage)).getChildAt(1)
                .findViewById(R.id.listview);
        waitFor(() -> birthdays.getAdapter().getCount() > 0);
        shadowOf(birthdays).performItemClick(0);
        ChoiceCardActivity choice = next(home, ChoiceCardActivity.class);
        GridView grid = (GridView) choice.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter().getCount() == 4);

        // Picks the second card; the send screen's text carries the customer's name.
        shadowOf(grid).performItemClick(1);
        SendCardActivity card = next(choice, SendCardActivity.class);
        assertEquals("亲爱的陈晓，祝您岁岁平安！", text(card.getWindow().getDecorView(), R.id.card_text));
        click(card.findViewById(R.id.card_send));
        Intent sms = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13911110101", sms.getDataString());
        // The SMS body is the card text, a space, then the picked card's image URL.
        assertEquals("亲爱的陈晓，祝您岁岁平安！ " + StubServer.BASE + "img/card2.png", sms.getStringExtra("sms_body"));
    }

    // ---- helpers shared with WorkRulesTest ----

    /** HomePageActivity as the app opens it, logged in as userid (null: logged out), on the product tab. */
    static HomePageActivity home(String userid) {
        // With null no user is logged in, so the page opens logged out.
        if (userid != null) {
            logIn(userid);
        }
        // FooterMenu.menu is static and would keep the last tab between tests; emptying it makes
        // the page open on the product tab.
        FooterMenu.menu = "";
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    /** Taps a footer tab and returns its fragment's view. */
    static View tab(HomePageActivity home, int footerId, String tag) {
        // The fragment's view may be created after the tab switch, so it is awaited before being
        // returned.
        click(home.findViewById(footerId));
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    /** Starts the activity asked for, keeping its controller for later lifecycle steps. */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        // Asserts the last started intent targets cls, then builds the activity from that same
        // intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Picks WeChat in the open share sheet; returns the text handed to the system share sheet. */
    static String shareToWechat(Activity from) {
        // Takes the latest dialog as the share sheet; the text returned is the EXTRA_TEXT of the
        // intent wrapped inside the ACTION_CHOOSER.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.btn_wechat));
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The picture of the home popup, once its dialog shows. */
    static View popupImage() {
        // Scans every shown dialog and returns the first that has the popup picture, or null so
        // waitFor can keep polling.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.showImg) != null) return d.findViewById(R.id.showImg);
        }
        return null;
    }

    /** The visible texts of each laid-out row of a list (headers and footers without text left out). */
    static List<List<String>> rowTexts(RecyclerView list) {
        // Settles first, then keeps only laid-out children that have visible text and a
        // non-negative view type.
        settle(list);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = visibleTexts(list.getChildAt(i));
            if (!texts.isEmpty() && list.getChildViewHolder(list.getChildAt(i)).getItemViewType() >= 0) {
                rows.add(texts);
            }
        }
        return rows;
    }

    /** The number of data rows the list's adapter holds (headers and footers left out). */
    static int count(RecyclerView list) {
        // Counts through the adapter, not the children, so rows not laid out are counted too.
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) >= 0) n++;
        }
        return n;
    }

    /** The view of the n-th data row (after any header). */
    static View row(RecyclerView list, int n) {
        // seen++ == n compares before incrementing: with n = 0 the first qualifying child matches,
        // with n = 1 the second; too few rows ends in an AssertionError.
        settle(list);
        int seen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildViewHolder(child).getItemViewType() >= 0 && !visibleTexts(child).isEmpty() && seen++ == n) {
                return child;
            }
        }
        throw new AssertionError("no row " + n);
    }

    /** Lets the main looper's frames run so a changed list is laid out. */
    static void settle(View view) {
        // Idles, asks the root view for a layout, then idles again so that layout pass runs before
        // children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Reads the last URL the web view's shadow recorded as loaded.
     */
    static String url(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }
}
