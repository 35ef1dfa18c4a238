/*
 * Follows a home banner into its web page and calls the page's JavaScript bridge directly, because
 * Robolectric runs no page script. It calls the bridge once to open a product page and once to
 * raise the share sheet, then checks the text of the share chooser. tapBanner is also used by
 * ProductTabTest.
 */
package com.pritaren.qibaidu.products;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.ProductDetailsActivity;
import com.pritaren.qibaidu.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A banner's web page, whose script opens a product and the share sheet. */
public class ProductWebTest extends AppTestBase {

    /** Swipes the home banner to the given banner (1-based, as the pager pads both ends) and taps it. */
    static void tapBanner(HomePageActivity home, int item) {
        ViewPager banner = (ViewPager) home.findViewById(R.id.banner);
        // The pager jumps without animation. Idling 50 ms then lets it lay out the page for that
        // item.
        banner.setCurrentItem(item, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The child whose left edge matches the pager's scroll offset is the page on screen,
            // and only that child is clicked.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) click(banner.getChildAt(i));
        }
    }

    @Test
    public void bannerPageScriptOpensProductAndShareSheet() throws Exception {
        HomePageActivity home = ProductTabTest.home("u1001");
        tapBanner(home, 2);
        WebViewActivity web = next(home, WebViewActivity.class);
        WebView page = (WebView) web.findViewById(R.id.webView);
        assertEquals(StubServer.BASE + "banner/B02.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("春季出游季", ((TextView) web.findViewById(R.id.title_text)).getText().toString());

        // The bridge object is looked up by the name the page script uses and called through
        // reflection, so the test needs no compile-time reference to its type.
        Object bridge = shadowOf(page).getJavascriptInterface("sevenhduObj");
        // The first argument is a path relative to BASE, as the next URL check shows.
        bridge.getClass().getMethod("openprod", String.class, String.class).invoke(bridge, "product/P002.html", "P002");
        ProductDetailsActivity details = next(web, ProductDetailsActivity.class);
        assertEquals(StubServer.BASE + "product/P002.html",
                shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());

        shareto(page, "春季出游", "旅游险限时优惠", "banner/spring.html");
        // The share sheet opens as a dialog, so the test waits until one is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_qq));
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text is the title, the description and the
        // full URL joined by newlines.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("春季出游\n旅游险限时优惠\n" + StubServer.BASE + "banner/spring.html", text);
    }
}
