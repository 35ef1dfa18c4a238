/*
 * Tests the category product list opened from the product tab: its three DropDownMenu columns, a
 * row whose fee and page are missing, and paging by scrolling. Rows are counted with count, which
 * leaves one non-product item out of the adapter total, and read with names, which lays the list
 * out again and collects the titles of laid-out rows. Each filter restarts the list from its first
 * page, and the paging test changes stub products part way through to get a page with nothing in
 * it.
 */
package com.pritaren.qibaidu.products;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.PreductListAcitivity;
import com.pritaren.qibaidu.view.dropdownmenu.DropDownMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category list from the product tab, its DropDownMenu filters and its paging. */
public class ProductListTest extends AppTestBase {

    private PreductListAcitivity openCategory(int button) {
        HomePageActivity home = ProductTabTest.home("u1001");
        click(home.findViewById(button));
        return next(home, PreductListAcitivity.class);
    }

    /** Opens the menu column and taps the item with that text. */
    private static void choose(PreductListAcitivity list, int column, String item) {
        DropDownMenu menu = (DropDownMenu) list.findViewById(R.id.menu);
        // Column n's tab button is child 2n of the menu, so column 2 is child 4.
        click(menu.getChildAt(column * 2));
        ListView items = (ListView) menu.mPopupWindow.getContentView();
        // The popup's content is a ListView; idling lets it fill before its items are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared by adapter value, so item must equal the item string exactly.
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
    }

    /** Names of the rows the list holds that are laid out. */
    static List<String> names(RecyclerView rows) {
        // Idle, relayout from the root, then idle again, so rows added since the last pass become
        // children before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        rows.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.title_recommend);
            // The icon marker is stripped from each title so only the product name remains.
            if (title != null) out.add(title.getText().toString().replace("icon", "").trim());
        }
        return out;
    }

    private static int count(RecyclerView rows) {
        // The adapter holds one item beyond the products, so 6 items mean 5 products.
        return rows.getAdapter().getItemCount() - 1;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void categoryListFiltersByCompanyCategoryAndFee() {
        // P005 loses its page and fee, so the third row takes the missing-data path.
        server.data.find("products", "product_code", "P005").fluentRemove("h5_path").remove("promotion_fee");
        PreductListAcitivity list = openCategory(R.id.health);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleView);
        waitFor(() -> count(rows) == 5);
        assertEquals(Arrays.asList("百万医疗险", "重大疾病保险", "少儿住院医疗", "高端医疗险", "防癌保险"), names(rows));
        // 少儿住院医疗 has no fee and no page: its rate shows 0.0%, and a tap says the page is not there.
        assertEquals("0.0%", text(rows.getChildAt(2), R.id.tv_tuiguangbili));
        click(rows.getChildAt(2));
        assertEquals("你要跳转的页面不存在", ShadowToast.getTextOfLatestToast());
        // The filters stack: company in column 1 cuts 5 rows to 3, all in column 0 widens to 4,
        // and the fee range in column 2 cuts to 3.
        choose(list, 1, "泰康人寿");
        waitFor(() -> count(rows) == 3);
        assertEquals(Arrays.asList("百万医疗险", "高端医疗险", "防癌保险"), names(rows));
        choose(list, 0, "全部");
        waitFor(() -> count(rows) == 4);
        assertEquals(Arrays.asList("百万医疗险", "老年人意外险", "高端医疗险", "防癌保险"), names(rows));
        choose(list, 2, "20%以上");
        waitFor(() -> count(rows) == 3);
        assertEquals(Arrays.asList("百万医疗险", "高端医疗险", "防癌保险"), names(rows));
    }

    @Test
    public void pagingStopsAtPagecountRestartsWithAFilterAndKeepsRowsOnAnEmptyPage() {
        PreductListAcitivity list = openCategory(R.id.health);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleView);
        waitFor(() -> count(rows) == 5);
        // Health has seven products: page one gives 5, one scroll brings 7, and another scroll
        // shows the no-more text.
        scrollToEnd(rows);
        waitFor(() -> count(rows) == 7);
        scrollToEnd(rows);
        assertTrue(visibleTexts(rows).contains("没有更多了"));

        // Choosing all restarts paging at page one with 5 rows; the next page fills to 10.
        choose(list, 0, "全部");
        waitFor(() -> count(rows) == 5);
        scrollToEnd(rows);
        waitFor(() -> count(rows) == 10);
        for (String code : new String[]{"P012", "P013", "P014"}) {
            // Setting frame_state to 1 on P012, P013 and P014 makes them drop out of the answers,
            // so the next page comes back empty.
            server.data.find("products", "product_code", code).put("frame_state", "1");
        }
        scrollToEnd(rows);
        // 1.5 s of real time is allowed for a late answer; the count must stay at 10 and the empty
        // view stay hidden.
        final long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(10, count(rows));
        assertFalse(list.findViewById(R.id.emptyView).isShown());
    }
}
