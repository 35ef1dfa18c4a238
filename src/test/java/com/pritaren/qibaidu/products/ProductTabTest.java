/*
 * Checks home's product tab: the home data it fills in, the message icon, the one-time popup
 * advert and the entry buttons that send a logged-out user to login. home and waitForPicture are
 * package-visible and are also used by ProductWebTest. The static fields FooterMenu.menu and
 * ProductFragment.hasShow are reset before home is built, so a value left there by an earlier test
 * is not carried over.
 */
package com.pritaren.qibaidu.products;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.MessageActivity;
import com.pritaren.qibaidu.activities.PreductListAcitivity;
import com.pritaren.qibaidu.activities.carinsurance.HomeCarInsuranceActivity;
import com.pritaren.qibaidu.activities.ProductDetailsActivity;
import com.pritaren.qibaidu.activities.SplashDetailsActivity;
import com.pritaren.qibaidu.fragment.ProductFragment;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.view.FooterMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product tab from home data, the message icon, the one-time popup advert and the entry buttons. */
public class ProductTabTest extends AppTestBase {

    /** The home screen of a user who has logged in, on the product tab (as in a new process), once home data is shown. */
    static HomePageActivity home(String userid) {
        logIn(userid);
        FooterMenu.menu = "";
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        final ListView hot = (ListView) home.findViewById(R.id.recommend);
        // Both home answers must be in: the hot list has rows and a value is stored under
        // getSys_03.
        waitFor(() -> hot.getCount() > 0 && SharedPreferencesUtils.getSys_03(home) != null);
        return home;
    }

    /** Lets Picasso, whose dispatcher runs on the looper clock, load the picture until the view shows it. */
    static void waitForPicture(final ImageView view) {
        // Each round idles the main looper by 100 ms so Picasso's queued work can run. A drawable
        // not created from a resource id, reported as -1, is taken as the loaded picture.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
        });
    }

    @Test
    public void productTabShowsHomeDataAndPopupOpensAdvert() {
        // Clearing hasShow lets the one-time popup show again in this test.
        ProductFragment.hasShow = "";
        HomePageActivity home = home("u1001");
        final TextView hint = (TextView) home.findViewById(R.id.product_seacchTv);
        final ImageView message = (ImageView) home.findViewById(R.id.product_message);
        // message2 is the icon shown while unread messages exist; WorkRulesTest sees it turn to
        // message1 once they are listed.
        waitFor(() -> "搜索保险产品、保险公司".equals(hint.getText().toString())
                && shadowOf(message.getDrawable()).getCreatedFromResId() == R.mipmap.message2);
        assertTrue(visibleTexts(home.findViewById(R.id.recommend)).containsAll(Arrays.asList("全球救援，境外医疗直付",
                "一般医疗与重疾医疗最高300万", "100种重疾，确诊即赔", "意外身故、伤残、医疗一站保障", "火灾、水管爆裂、盗抢全保障")));
        waitForPicture((ImageView) home.findViewById(R.id.newActivity));
        // Banner 1 leads to the details of product P003.
        ProductWebTest.tapBanner(home, 1);
        assertEquals("P003", next(home, ProductDetailsActivity.class).getIntent().getStringExtra("proId"));

        // The popup appears after the home data, so the test waits for a dialog before tapping its
        // picture.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.showImg));
        SplashDetailsActivity advert = next(home, SplashDetailsActivity.class);
        assertEquals(StubServer.BASE + "ad/popup1.html", advert.getIntent().getStringExtra("URL"));
        assertEquals("新人专享", advert.getIntent().getStringExtra("BannerName"));
    }

    @Test
    public void entryButtonsNeedLoginThenOpenTheirScreens() {
        FooterMenu.menu = "";
        // No one is logged in yet, so every entry button should start the login screen.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        int[] buttons = {R.id.car, R.id.tourism, R.id.health, R.id.accident, R.id.allPreduct, R.id.more_houdong, R.id.product_message};
        for (int id : buttons) {
            click(home.findViewById(id));
            // getNextStartedActivity takes the started intent off the queue, so each check sees
            // only the button just clicked.
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        logIn("u1001");
        // screens and types line up index by index with buttons.
        Class<?>[] screens = {HomeCarInsuranceActivity.class, PreductListAcitivity.class, PreductListAcitivity.class,
                PreductListAcitivity.class, PreductListAcitivity.class, MessageActivity.class, MessageActivity.class};
        // A missing type extra reads as the default 0, so the 0 entries also pass when a button
        // sets no type.
        int[] types = {0, 1, 2, 3, 5, 2, 0};
        for (int i = 0; i < buttons.length; i++) {
            click(home.findViewById(buttons[i]));
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getIntExtra("type", 0));
        }
    }
}
