/*
 * Exercises the product details screen and the favourites list end to end: opening a hot product
 * from the product tab, its web page, the favourite toggle, both share targets and buying, with
 * the stub server's tables checked afterwards. ProductTabTest.home supplies a logged-in home page,
 * and ProductListTest.names and scrollToEnd read and page the favourites rows. The favourite tests
 * rely on the favourites u1001 and u1002 start with in the stub data.
 */
package com.pritaren.qibaidu.products;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.MyFavorites;
import com.pritaren.qibaidu.activities.PaySuccessActivity;
import com.pritaren.qibaidu.activities.ProductDetailsActivity;
import com.pritaren.qibaidu.entity.HotProdListInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Product details (page, favourite, share, buy) and My favourites. */
public class ProductDetailsTest extends AppTestBase {

    /** Taps the hot product with that name on the product tab. */
    static ProductDetailsActivity openHot(HomePageActivity home, String name) {
        ListView hot = (ListView) home.findViewById(R.id.recommend);
        for (int i = 0; i < hot.getCount(); i++) {
            // Clicks each row whose name matches, passing child i as its view, so it expects child
            // i to be the row at position i; next is reached even if nothing matched.
            if (name.equals(((HotProdListInfo) hot.getItemAtPosition(i)).getProdname())) {
                hot.performItemClick(hot.getChildAt(i), i, i);
            }
        }
        return next(home, ProductDetailsActivity.class);
    }

    private static String favText(ProductDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.product_fav)).getText().toString();
    }

    @Test
    public void detailsShowPageFavouriteShareAndBuy() {
        HomePageActivity home = ProductTabTest.home("u1001");
        final ProductDetailsActivity details = openHot(home, "境外旅游意外险");
        // The page is the stub base plus product/P001.html, and this same URL is what both share
        // targets send.
        String page = StubServer.BASE + "product/P001.html";
        assertEquals(page, shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        // P001 is already a favourite for u1001, so the label settles on the favourited text.
        waitFor(() -> "已收藏".equals(favText(details)));

        click(details.findViewById(R.id.product_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_wechat));
        // The first share button starts a chooser; the shared text sits inside the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(page, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(details.findViewById(R.id.product_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sms));
        Intent sms = shadowOf(details).getNextStartedActivity();
        // SMS sharing uses ACTION_SENDTO with an smsto: URI that names no number and puts the link
        // in sms_body.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(page, sms.getStringExtra("sms_body"));

        click(details.findViewById(R.id.product_buy));
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        PaySuccessActivity paid = next(details, PaySuccessActivity.class);
        String takeurl = paid.getIntent().getStringExtra("takeurl");
        assertEquals(takeurl, shadowOf((WebView) paid.findViewById(R.id.webView)).getLastLoadedUrl());
        // Buying adds a policy row whose takeurl is the page opened after payment; the row is
        // found by that URL and checked for user, product, holder, a fee of 50.00 and billstatus
        // 0.
        JSONObject order = server.data.find("policies", "takeurl", takeurl);
        assertEquals(Arrays.asList("u1001", "P001", "张伟", "50.00", "0"), Arrays.asList(order.getString("userid"),
                order.getString("prodkey"), order.getString("holder"), order.getString("fee"), order.getString("billstatus")));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void favouriteToggleBothWaysShowsInMyFavourites() {
        HomePageActivity home = ProductTabTest.home("u1001");
        final ProductDetailsActivity details = openHot(home, "重大疾病保险");
        waitFor(() -> "收藏".equals(favText(details)));
        ActivityController<MyFavorites> favourites = Robolectric.buildActivity(MyFavorites.class).setup();
        final RecyclerView rows = (RecyclerView) favourites.get().findViewById(R.id.recycleView);
        // u1001 starts with three favourites.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        click(details.findViewById(R.id.product_fav));
        waitFor(() -> "已收藏".equals(favText(details)));
        // Pausing and resuming makes MyFavorites load again, which the changed counts below depend
        // on.
        favourites.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // The newly added favourite comes first.
        assertEquals(Arrays.asList("重大疾病保险", "百万医疗险", "境外旅游意外险", "租客家财险"), ProductListTest.names(rows));

        click(details.findViewById(R.id.product_fav));
        waitFor(() -> "收藏".equals(favText(details)));
        // Removing the favourite deletes the stub's P004 row.
        assertNull(server.data.find("favorites", "prodkey", "P004"));
        favourites.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("百万医疗险", "境外旅游意外险", "租客家财险"), ProductListTest.names(rows));
    }

    @Test
    public void myFavouritesFromTheMeTabLoadPageByPage() {
        HomePageActivity home = ProductTabTest.home("u1002");
        // Dropping h5_path and promotion_fee from P006 leaves the first favourite of u1002 with no
        // page and no fee.
        server.data.find("products", "product_code", "P006").fluentRemove("h5_path").remove("promotion_fee");
        click(home.findViewById(R.id.me_footer_menu));
        click(home.getSupportFragmentManager().findFragmentByTag("me_fragment").getView().findViewById(R.id.layout_wdsc));
        MyFavorites favourites = next(home, MyFavorites.class);
        final RecyclerView rows = (RecyclerView) favourites.findViewById(R.id.recycleView);
        // The first page alone holds at least five rows.
        waitFor(() -> rows.getAdapter().getItemCount() >= 5);
        assertEquals("综合意外保障", ProductListTest.names(rows).get(0));
        // Its fee and page are missing: the rate shows 0.0% and a tap says the page is not there.
        assertEquals("0.0%", text(rows.getChildAt(0), R.id.tv_tuiguangbili));
        click(rows.getChildAt(0));
        assertEquals("你要跳转的页面不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(favourites).getNextStartedActivity());
        // The first scroll loads the next page, up to 7 rows; the second scroll brings the last
        // rows into view so names can read them.
        ProductListTest.scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 7);
        ProductListTest.scrollToEnd(rows);
        List<String> names = ProductListTest.names(rows);
        assertEquals(Arrays.asList("长期护理保险", "女性健康保险"), names.subList(names.size() - 2, names.size()));
    }
}
