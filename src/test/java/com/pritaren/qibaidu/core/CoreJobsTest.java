/*
 * Drives start-up, update, login, password, settings and Me-tab flows end to end through real
 * activities under Robolectric, with the stub server's data tables serving the answers and holding
 * what the assertions read back. Each test builds screens with Robolectric, fills fields with
 * type, taps with click, reaches the started screen with next, and polls with waitFor until
 * asynchronous results show up. State in SharedPreferencesUtils and server.data carries from step
 * to step within one test, so the order of steps in each test matters. The private helpers at the
 * end find tabs, dialogs, rows, log entries and private fields for the tests.
 */
package com.pritaren.qibaidu.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.AboutActivity;
import com.pritaren.qibaidu.activities.ChangePasswordActivity;
import com.pritaren.qibaidu.activities.FastLoginAWordActivity;
import com.pritaren.qibaidu.activities.GuidePageActivity;
import com.pritaren.qibaidu.activities.HelpActivity;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.MessageActivity;
import com.pritaren.qibaidu.activities.MyBankCard;
import com.pritaren.qibaidu.activities.MyFavorites;
import com.pritaren.qibaidu.activities.MyOrdersActivity;
import com.pritaren.qibaidu.activities.MyTeamActivity;
import com.pritaren.qibaidu.activities.NewIncomeDetailsActivity;
import com.pritaren.qibaidu.activities.PersonInformationActivity;
import com.pritaren.qibaidu.activities.PreductListAcitivity;
import com.pritaren.qibaidu.activities.SelectAccountActivity;
import com.pritaren.qibaidu.activities.SettingActivity;
import com.pritaren.qibaidu.activities.SplashActivity;
import com.pritaren.qibaidu.activities.SplashDetailsActivity;
import com.pritaren.qibaidu.activities.UpdateActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarInsuranceOrderActivity;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.view.FooterMenu;
import com.pritaren.qibaidu.view.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, login, account and Me-tab jobs, driven through the real screens against the stub server. */
public class CoreJobsTest extends AppTestBase {

    /** The app's static state as a fresh process has it. */
    @Before
    public void freshProcess() {
        // Both fields are static, so without this reset a value left by one test would carry into
        // the next test run in the same JVM.
        FooterMenu.menu = "";
        HomePageActivity.isFirst = false;
    }

    @Test
    public void launchShowsGuideOnceThenTheAdvert() throws Exception {
        // The host has no device id; a phone always has one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // setup() runs create, start and resume, so the splash begins its requests and its delayed
        // move on at once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // SYS-04 has answered (the first launch shows nothing of it), then the splash's 3 s pass in steps.
        waitFor(() -> field(splash, "desurl") != null);
        // 30 steps of 100 ms add up to 3 s of looper time; the 20 ms real sleep in each step lets
        // other threads post to the main looper before the next slice runs.
        for (int step = 0; step < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // On a first launch the splash moves on to the guide pages rather than to the home page.
        GuidePageActivity guide = next(splash, GuidePageActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_guideActivity);
        // Page index 2 is the page with the start button, and every child the pager keeps holds
        // that button, so only the visible one is clicked.
        pager.setCurrentItem(2);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.vp_lastpage_btnStart);
            if (start.getVisibility() == View.VISIBLE) {
                click(start);
            }
        }
        // Reaching the home page registers the device and fetches SYS-03; the wait ends only when
        // the stub holds exactly one device and the categories are cached locally.
        next(guide, HomePageActivity.class);
        waitFor(() -> server.data.table("devices").size() == 1
                && SharedPreferencesUtils.getSys_03(RuntimeEnvironment.getApplication()) != null);
        // The first cached category must be the all-categories entry.
        assertEquals("全部", SharedPreferencesUtils.getSys_03(RuntimeEnvironment.getApplication()).getCates()[0]);

        // A second launch, now with the first-launch flag set, so the splash is expected to show
        // the advert and not the guide.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView ad = (ImageView) again.findViewById(R.id.splashAd);
        // The drawable is set only after image loading and layout, which need looper time to pass,
        // so the clock-driving wait is used here.
        waitWithClock(() -> ad.getDrawable() != null);
        assertNull("no advert on the first launch", ((ImageView) splash.findViewById(R.id.splashAd)).getDrawable());
        click(ad);
        // peekNextStartedActivity leaves the intent queued, so next can still consume it on the
        // following line; the URL extra is the advert link resolved against the stub base.
        assertEquals(StubServer.BASE + "ad/splash1.html",
                shadowOf(again).peekNextStartedActivity().getStringExtra("URL"));
        next(again, SplashDetailsActivity.class);

        // A first launch left with back before its 3 s are up opens nothing.
        SharedPreferencesUtils.put("isFirst", "");
        // Back, then a full pause, stop and destroy, then 4 s of looper time, past the 3 s delay:
        // any start still queued by the splash would appear as a started activity.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void updateDownloadsTheNewVersionAndDropsAForeignPackage() throws Exception {
        // A 50000-byte file of zeros is registered below as the file served for the new version;
        // it is not a package signed like the app.
        File apk = File.createTempFile("ssbd-1.6", ".apk");
        apk.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[50000]);
        }
        JSONObject v = new JSONObject();
        v.put("versioncode", "16");
        v.put("versionname", "1.6");
        v.put("url", "apk/ssbd-1.6.apk");
        v.put("isforce", "N");
        v.put("description", "<p>新版本</p>");
        v.put("file", apk.getPath());
        // Adding version code 16 to the versions table makes the home page's version check report
        // a newer version than the app under test.
        server.data.table("versions").add(v);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The dialog appears only after the version answer comes back, so it is looked for among
        // the shown dialogs until one is showing.
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("已有新版本 1.6 可供下载", text(dialog.findViewById(R.id.insure_title)));
        click(dialog.findViewById(R.id.positiveButton));
        ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.download_progress);
        // The download is written to files/ssbd.apk; the wait needs full progress and that file
        // gone again once the download has been handled.
        File saved = new File(home.getFilesDir(), "ssbd.apk");
        waitFor(() -> bar.getProgress() == 100 && !saved.exists());
        assertEquals("100%", text(dialog.findViewById(R.id.progressTxt)));
        // getNextStartedActivity returns null only if no activity was started, so no install
        // screen was opened for this package.
        assertNull("no installer for a package not signed like the app", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void passwordLoginWithOneOrSeveralAccountsAndAWrongPassword() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // With nobody logged in, the Me tab offers the login entry.
        View me = tab(home, R.id.me_footer_menu, "me_fragment");
        click(me.findViewById(R.id.toLogin));
        LoginActivity login = next(home, LoginActivity.class);
        type(login, R.id.login_name, "zhangwei");
        type(login, R.id.login_password, "zw000000");
        click(login.findViewById(R.id.login_Btn));
        // The first attempt uses a wrong password; the error tip is filled in after the request
        // returns, so it is waited for.
        waitFor(() -> "账号或密码错误".equals(text(login.findViewById(R.id.login_errorTip))));
        type(login, R.id.login_password, "zw123456");
        click(login.findViewById(R.id.login_Btn));
        // A good login starts the home page; peek waits for that start without consuming it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomePageActivity loggedIn = next(login, HomePageActivity.class);
        assertEquals("u1001", SharedPreferencesUtils.getUserId());
        // The push alias is set asynchronously and can only be seen in the log under the JPush
        // tag, which lastAlias reads.
        waitFor(() -> "setAliasAndTags u1001".equals(lastAlias()));
        View meTab = loggedIn.getSupportFragmentManager().findFragmentByTag("me_fragment").getView();
        assertTrue(meTab.findViewById(R.id.loginLayout).isShown());
        // After switching to the work tab, the product fragment must not be the visible one.
        click(loggedIn.findViewById(R.id.work_footer_menu));
        assertFalse(loggedIn.getSupportFragmentManager().findFragmentByTag("product_fragment").isVisible());

        // Giving u1003 this password makes a login by the mobile number match two accounts, so a
        // choice screen opens instead of the home page.
        server.data.user("u1003").put("password", "lm123456");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.login_name, "13800000002");
        type(again, R.id.login_password, "lm123456");
        click(again.findViewById(R.id.login_Btn));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        SelectAccountActivity select = next(again, SelectAccountActivity.class);
        ListView rows = (ListView) select.findViewById(R.id.select_listview);
        assertEquals(2, rows.getAdapter().getCount());
        // Position 1 is the second account, u1003, as the assertions below show.
        shadowOf(rows).performItemClick(1);
        click(select.findViewById(R.id.select_Btn));
        next(select, HomePageActivity.class);
        assertEquals("u1003", SharedPreferencesUtils.getUserId());
        assertEquals("赵敏", SharedPreferencesUtils.getName());
        waitFor(() -> "setAliasAndTags u1003".equals(lastAlias()));
    }

    @Test
    public void smsLoginRefusesAWrongCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_fast));
        FastLoginAWordActivity fast = next(login, FastLoginAWordActivity.class);
        String code = sendCode(fast, "13800000001");
        // The wrong code is picked so it cannot equal the real one: 000001 if the sent code
        // happens to be 000000, otherwise 000000.
        type(fast, R.id.login_verification, code.equals("000000") ? "000001" : "000000");
        click(fast.findViewById(R.id.login_next));
        waitFor(() -> "验证码错误或已失效".equals(text(fast.findViewById(R.id.fastlogin_errorTip))));
        type(fast, R.id.login_verification, code);
        click(fast.findViewById(R.id.login_next));
        waitFor(() -> shadowOf(fast).peekNextStartedActivity() != null);
        next(fast, HomePageActivity.class);
        assertEquals("u1001", SharedPreferencesUtils.getUserId());
        waitFor(() -> "setAliasAndTags u1001".equals(lastAlias()));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_forget));
        // Opened from the forget link, this screen moves on to UpdateActivity after a valid code
        // instead of to the home page.
        FastLoginAWordActivity forget = next(login, FastLoginAWordActivity.class);
        type(forget, R.id.login_verification, sendCode(forget, "13800000001"));
        click(forget.findViewById(R.id.login_next));
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        UpdateActivity update = next(forget, UpdateActivity.class);
        type(update, R.id.update_password, "zw654321");
        type(update, R.id.update_repassword, "zw654321");
        click(update.findViewById(R.id.update_Btn));
        // layout_sucess shows once the reset is accepted; the account's name is then stored as it
        // is after a login.
        waitFor(() -> update.findViewById(R.id.layout_sucess).isShown());
        assertEquals("张伟", SharedPreferencesUtils.getName());
        waitFor(() -> "setAliasAndTags u1001".equals(lastAlias()));
        // One more second of looper time lets the success screen's delayed move to the home page
        // run before next looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(update, HomePageActivity.class);

        // With the stored user cleared, the next login has to go to the server: the old password
        // must now fail and the new one pass.
        SharedPreferencesUtils.clearUserInfo();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.login_name, "zhangwei");
        type(again, R.id.login_password, "zw123456");
        click(again.findViewById(R.id.login_Btn));
        waitFor(() -> again.findViewById(R.id.login_errorTip).isShown());
        type(again, R.id.login_password, "zw654321");
        click(again.findViewById(R.id.login_Btn));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("u1001", SharedPreferencesUtils.getUserId());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        logIn("u1001");
        SettingActivity setting = openSetting(home());
        click(setting.findViewById(R.id.setting_password));
        ChangePasswordActivity change = next(setting, ChangePasswordActivity.class);
        type(change, R.id.oldpasswork, "zw000000");
        type(change, R.id.newpasswork, "zw888888");
        type(change, R.id.renewpasswork, "zw888888");
        click(change.findViewById(R.id.setting_commit));
        // The refusal arrives as a toast after an asynchronous step, so it is waited for rather
        // than read at once.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.oldpasswork, "zw123456");
        click(change.findViewById(R.id.setting_commit));
        // Finishing the screen is the sign of success; the stub's user record must then hold the
        // new password.
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("zw888888", server.data.user("u1001").getString("password"));
    }

    @Test
    public void feeSwitchHidesFeesAndLogOutReturnsTabsToLoggedOut() {
        logIn("u1001");
        HomePageActivity home = home();
        View product = tab(home, R.id.product_footer_menu, "product_fragment");
        click(product.findViewById(R.id.allPreduct));
        PreductListAcitivity shown = next(home, PreductListAcitivity.class);
        // Before the switch, the first row's fee view is shown.
        assertTrue(rowViews(shown.findViewById(R.id.recycleView), R.id.right_two).get(0).isShown());
        SettingActivity setting = openSetting(home);
        click(setting.findViewById(R.id.setting_fee));
        // The switch stores NO under isShow; every screen opened after this must hide each fee
        // view.
        assertEquals("NO", SharedPreferencesUtils.get("isShow", ""));

        click(tab(home, R.id.product_footer_menu, "product_fragment").findViewById(R.id.allPreduct));
        PreductListAcitivity list = next(home, PreductListAcitivity.class);
        for (View fee : rowViews(list.findViewById(R.id.recycleView), R.id.right_two)) {
            assertFalse(fee.isShown());
        }
        View me = tab(home, R.id.me_footer_menu, "me_fragment");
        click(me.findViewById(R.id.linear_carorder));
        CarInsuranceOrderActivity cars = next(home, CarInsuranceOrderActivity.class);
        // On the car orders screen the rows sit inside a pager; rowViews searches the whole view
        // tree under it.
        for (View fee : rowViews(cars.findViewById(R.id.carorder_pager), R.id.fanyong_price)) {
            assertFalse(fee.isShown());
        }

        // The setting screen from before is still alive, so logout is tapped on it directly and it
        // starts a fresh home page.
        click(setting.findViewById(R.id.setting_logout));
        HomePageActivity loggedOut = next(setting, HomePageActivity.class);
        assertEquals("", SharedPreferencesUtils.getUserId());
        // After logout, each tab falls back to its logged-out layout.
        assertTrue(tab(loggedOut, R.id.me_footer_menu, "me_fragment").findViewById(R.id.unloginLayout).isShown());
        assertTrue(tab(loggedOut, R.id.work_footer_menu, "work_fragment").findViewById(R.id.zhanyeLayout).isShown());
        assertTrue(tab(loggedOut, R.id.customer_footer_menu, "customer_fragment").findViewById(R.id.kehuLayout).isShown());
    }

    @Test
    public void aboutShowsVersionAndContactsAndHelpLoadsTheServersPage() {
        logIn("u1001");
        HomePageActivity home = home();
        SettingActivity setting = openSetting(home);
        click(setting.findViewById(R.id.setting_about));
        AboutActivity about = next(setting, AboutActivity.class);
        // The label is the app's version name with a v prefix; the update test's 1.6 is newer than
        // this.
        assertEquals("v 1.5", text(about.findViewById(R.id.code)));
        click(about.findViewById(R.id.QQLayout));
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the contact row copies its number to the clipboard.
        assertEquals("100000000", clip.getText().toString());

        View work = tab(home, R.id.work_footer_menu, "work_fragment");
        // The expected shop name is read from the stub's shops table rather than written out here.
        String shop = server.data.find("shops", "userid", "u1001").getString("shopname");
        waitFor(() -> shop.equals(text(work.findViewById(R.id.container_storeName))));
        click(work.findViewById(R.id.work_help));
        HelpActivity help = next(home, HelpActivity.class);
        assertEquals(StubServer.BASE + "help/index.html",
                shadowOf((android.webkit.WebView) help.findViewById(R.id.web_help)).getLastLoadedUrl());
    }

    @Test
    public void personalInformationLoadsValidatesAndSaves() {
        logIn("u1001");
        HomePageActivity home = home();
        click(tab(home, R.id.me_footer_menu, "me_fragment").findViewById(R.id.layout_information));
        PersonInformationActivity info = next(home, PersonInformationActivity.class);
        waitFor(() -> "张伟".equals(text(info.findViewById(R.id.activity_person_name))));
        View edit = info.findViewById(R.id.activity_person_edit);
        // The edit control toggles: the first tap enables editing, each later tap tries to save
        // and validates first.
        click(edit);
        // Rows of values are bad input, expected toast, good input; the good value is typed before
        // the next field is tried, so only one field is wrong per save. The 10-digit phone
        // 1380000000 is refused and the 11-digit 13800000009 kept; the two ID numbers differ only
        // in the last check character; the first mail has no dot in its domain.
        int[] fields = {R.id.activity_person_phone, R.id.activity_person_idcard, R.id.activity_person_mail};
        String[][] values = {{"1380000000", "请输入正确的手机号", "13800000009"},
                {"110101198503120011", "请输入正确的身份证号", "110101198503120017"},
                {"zhangwei@example", "请输入正确的邮箱", "wei.zhang@example.com"}};
        for (int i = 0; i < fields.length; i++) {
            type(info, fields[i], values[i][0]);
            click(edit);
            assertEquals(values[i][1], ShadowToast.getTextOfLatestToast());
            type(info, fields[i], values[i][2]);
        }
        click(edit);
        // Saving finishes the screen; the stub must then hold the new mail.
        waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wei.zhang@example.com", server.data.user("u1001").getString("mail"));
        // A fresh screen loads again from the server, so the values were stored and not only kept
        // on screen.
        PersonInformationActivity reopened = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
        waitFor(() -> "wei.zhang@example.com".equals(text(reopened.findViewById(R.id.activity_person_mail))));
        assertEquals("13800000009", text(reopened.findViewById(R.id.activity_person_phone)));
    }

    @Test
    public void meTabShowsTheDashboardAndOpensEachRow() {
        logIn("u1001");
        HomePageActivity home = home();
        View me = tab(home, R.id.me_footer_menu, "me_fragment");
        // The expected figures come from the PSN-01 answer for this user and the current month,
        // the same request the Me tab makes.
        JSONObject psn = CoreRulesTest.answer("PSN-01", "{\"userid\":\"u1001\",\"month\":\"" + DateUtil.getCurrentDate() + "\"}");
        waitFor(() -> psn.getString("monthfee").equals(text(me.findViewById(R.id.textView_income))));
        assertEquals(psn.getString("sumfee"), text(me.findViewById(R.id.textView_accumulatedincome)));
        // Order counts are shown in brackets, so 3 is shown as (3).
        assertEquals("(" + psn.getString("psnpolicynum") + ")", text(me.findViewById(R.id.personorder)));
        assertEquals("(" + psn.getString("carinnum") + ")", text(me.findViewById(R.id.carorder)));
        assertEquals("已绑定", text(me.findViewById(R.id.textview_bdyhk)));
        // The message dot appears only after a later answer, so it is waited for.
        waitFor(() -> me.findViewById(R.id.message_point).isShown());
        // rows and screens are parallel arrays of ten: tapping rows[i] must start screens[i].
        int[] rows = {R.id.title_mefragment, R.id.layout_information, R.id.linear_allorder, R.id.linear_personorder,
                R.id.linear_carorder, R.id.layout_mycard, R.id.layout_mygroup, R.id.layout_wdsc,
                R.id.layout_mymessage, R.id.meSetting};
        Class<?>[] screens = {NewIncomeDetailsActivity.class, PersonInformationActivity.class, MyOrdersActivity.class,
                MyOrdersActivity.class, CarInsuranceOrderActivity.class, MyBankCard.class, MyTeamActivity.class,
                MyFavorites.class, MessageActivity.class, SettingActivity.class};
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            click(me.findViewById(rows[i]));
            // getNextStartedActivity removes each intent, so each click is checked only against
            // its own start.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Records the id and isbindbank extras as id/isbindbank; a missing int gives 0 and a
            // missing string gives null.
            opened.add(started.getIntExtra("id", 0) + "/" + started.getStringExtra("isbindbank"));
        }
        // Both order rows open MyOrdersActivity and differ only by passing their own view id as
        // id; the bank-card row passes no id and Y as isbindbank.
        assertEquals(R.id.linear_allorder + "/null", opened.get(2));
        assertEquals(R.id.linear_personorder + "/null", opened.get(3));
        assertEquals("0/Y", opened.get(5));
    }

    // ---- helpers ----

    private static HomePageActivity home() {
        // Each call builds and resumes a new home page, so one built after logIn starts with
        // whatever session is stored then.
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    /** Taps a footer tab and answers the root view of the fragment it shows. */
    private static View tab(HomePageActivity home, int footerId, String tag) {
        click(home.findViewById(footerId));
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag doubles as the failure message, so a missing or hidden fragment names itself.
        assertTrue(tag, f != null && f.isVisible());
        return f.getView();
    }

    private static SettingActivity openSetting(HomePageActivity home) {
        // Settings is reached through the Me tab's settings row, the same way a user gets there.
        click(tab(home, R.id.me_footer_menu, "me_fragment").findViewById(R.id.meSetting));
        return next(home, SettingActivity.class);
    }

    /** Requests a code on the phone-number screen and answers the one the server wrote down. */
    private static String sendCode(FastLoginAWordActivity screen, String mobile) {
        type(screen, R.id.login_phone, mobile);
        click(screen.findViewById(R.id.login_getverification));
        // The stub writes a smscodes row when a code is asked for; the code is read from the first
        // row found for this mobile.
        waitFor(() -> server.data.find("smscodes", "mobile", mobile) != null);
        return server.data.find("smscodes", "mobile", mobile).getString("code");
    }

    /**
     * setText sets the field directly with no key events, though text watchers on the view still
     * run.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View v) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) v).getText().toString();
    }

    private static String lastAlias() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JPush");
        // Returns the latest JPush log message or null when there is none; tests expect
        // setAliasAndTags followed by the user id.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /** Like waitFor, but lets the clock run too (layout passes, Picasso's batches). */
    private static void waitWithClock(Callable<Boolean> condition) {
        waitFor(() -> {
            // 50 ms of looper time runs before every check, so the condition is re-read after each
            // slice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so only an UpdateDialog still showing
            // counts.
            if (d instanceof UpdateDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** Waits for rows to be bound in the first RecyclerView under root, then answers each row's view of id. */
    private static List<View> rowViews(View root, int id) {
        final List<View> found = new ArrayList<>();
        waitWithClock(() -> {
            // The list is cleared on each poll so views from an earlier pass are not counted
            // twice; the wait ends as soon as one matching view exists anywhere under root.
            found.clear();
            collect(root, id, found);
            return !found.isEmpty();
        });
        return found;
    }

    private static void collect(View v, int id, List<View> out) {
        // Depth-first, a parent before its children, so views come back in tree order.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    private static Object field(Object target, String name) throws Exception {
        // Walks from the runtime class up through each superclass, so a private field declared in
        // a parent is found too; the first class declaring the name wins, and NoSuchFieldException
        // is thrown only when none does.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
