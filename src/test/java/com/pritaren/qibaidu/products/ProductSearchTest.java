/*
 * Robolectric tests drive the product search screen against the stub server, opening it each time
 * from the home page's search bar as user u1001. type() sets the input text and idles the main
 * looper past the input debounce, so the suggestion request has been sent when it returns.
 * search() chains typing, waiting for either suggestions or the no-data panel, tapping search and
 * waiting for the refresh spinner to stop, so several searches can run in a row. Tests edit
 * server.data before the screen requests it, and the failure test swaps a request handler,
 * restoring the registered ones in a finally block.
 */
package com.pritaren.qibaidu.products;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.NewProSearchActivity;
import com.pritaren.qibaidu.activities.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import stubserver.ProductCodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the product tab, with autocomplete, results, hot words, history and the no-data panel. */
public class ProductSearchTest extends AppTestBase {

    /**
     * Gives each test a fresh search screen: the tap on the home page's search bar must start
     * NewProSearchActivity, which next() then takes from the home activity.
     */
    private NewProSearchActivity openSearch() {
        HomePageActivity home = ProductTabTest.home("u1001");
        click(home.findViewById(R.id.product_search_bar));
        return next(home, NewProSearchActivity.class);
    }

    /** Types the text as the keyboard would and lets the 200 ms debounce run. */
    private static void type(EditText input, String text) {
        input.setText(text);
        // 250 ms is 50 ms beyond the debounce, so the delayed suggestion lookup has already fired
        // when this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Types the text, waits for the suggestions (or the no-data panel), taps search and waits for the answer. */
    private static void search(final NewProSearchActivity search, String text) {
        final View auto = search.findViewById(R.id.search_result_auto);
        final View noData = search.findViewById(R.id.have_not_data_attention);
        final SwipeRefreshLayout spinner = (SwipeRefreshLayout) search.findViewById(R.id.swipelayout);
        type((EditText) search.findViewById(R.id.search_et_input), text);
        // Either view is accepted because a word with no match shows the no-data panel instead of
        // suggestions; waiting for suggestions alone would never end for "无此产品".
        waitFor(() -> auto.isShown() || noData.isShown());
        click(search.findViewById(R.id.search_tv));
        // The spinner stops once the answer has been handled, on success and on failure alike,
        // which the failure test relies on.
        waitFor(() -> !spinner.isRefreshing());
    }

    /**
     * The tall h2000dp screen lets every result row be laid out as a child, so getChildAt can
     * reach rows by index.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void searchSuggestsFindsAndShowsNoData() {
        final NewProSearchActivity search = openSearch();
        // The stub data changes after the screen opens but before the search, so the results show
        // them: P003's fee of 25.5 appears as "25.5%" in the first row, and the second row is
        // expected to show "0.0%".
        server.data.find("products", "product_code", "P003").put("promotion_fee", "25.5");
        server.data.find("products", "product_code", "P005").remove("promotion_fee");
        // The hot-word flow holds one child per row of the hotwords table, five here.
        assertEquals(5, ((ViewGroup) search.findViewById(R.id.product_search_flow)).getChildCount());
        EditText input = (EditText) search.findViewById(R.id.search_et_input);
        final RecyclerView auto = (RecyclerView) search.findViewById(R.id.search_result_auto);
        type(input, "医疗");
        waitFor(() -> auto.isShown() && auto.getChildCount() == 3);
        Spanned name = (Spanned) ((TextView) auto.getChildAt(0).findViewById(R.id.auto_list_tv)).getText();
        // The first colour span in the suggestion marks the typed word; its start and end must
        // cover exactly "医疗" and use the highlight colour.
        ForegroundColorSpan red = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals("医疗", name.subSequence(name.getSpanStart(red), name.getSpanEnd(red)).toString());
        assertEquals(Color.rgb(254, 0, 2), red.getForegroundColor());

        // Submits through the keyboard's search action instead of the button, covering the second
        // way in.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.search_result_list);
        waitFor(() -> results.isShown() && results.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("百万医疗险", "少儿住院医疗", "高端医疗险"), ProductListTest.names(results));
        assertEquals("25.5%", ((TextView) results.getChildAt(0).findViewById(R.id.tv_tuiguangbili)).getText().toString());
        assertEquals("0.0%", text(results.getChildAt(1), R.id.tv_tuiguangbili));
        // Waits for the first row's logo to load before tapping that row.
        ProductTabTest.waitForPicture((ImageView) results.getChildAt(0).findViewById(R.id.logo_recommend));
        click(results.getChildAt(0));
        // The detail screen gets the product code in the "proId" extra.
        assertEquals("P003", next(search, ProductDetailsActivity.class).getIntent().getStringExtra("proId"));

        search(search, "无此产品");
        assertTrue(search.findViewById(R.id.have_not_data_attention).isShown());
        // Tapping the first hot word runs a search for it, which finds one product.
        click(search.findViewById(R.id.search_hot_tv_1));
        waitFor(() -> results.isShown() && results.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("百万医疗险"), ProductListTest.names(results));
    }

    @Test
    public void searchSubmittedBeforeTheSuggestionsKeepsItsResults() throws Exception {
        NewProSearchActivity search = openSearch();
        EditText input = (EditText) search.findViewById(R.id.search_et_input);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.search_result_list);
        type(input, "医疗");
        click(search.findViewById(R.id.search_tv));
        // finishRequests drains the pending requests, so the search answer arrives without
        // waitFor.
        finishRequests();
        assertTrue(results.isShown());
        assertEquals(3, results.getAdapter().getItemCount());
        // The search is tapped straight after setText, so the suggestion lookup for "意外" is still
        // waiting on the debounce; idling afterwards lets it fire late, and the four results must
        // stay shown instead of being replaced.
        input.setText("意外");
        click(search.findViewById(R.id.search_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        finishRequests();
        assertTrue(results.isShown());
        assertEquals(4, results.getAdapter().getItemCount());
    }

    @Test
    public void searchOpensWithASingleHotWord() {
        // Removing indices 1 to 4 leaves only the first hot word, so the second slot is left with
        // empty text.
        server.data.table("hotwords").subList(1, 5).clear();
        NewProSearchActivity search = openSearch();
        assertEquals("百万医疗", text(search, R.id.search_hot_tv_1));
        assertEquals("", text(search, R.id.search_hot_tv_2));
    }

    @Test
    public void failedSearchThenSearchAgainShowsResults() {
        final NewProSearchActivity search = openSearch();
        // Every PRD-01 request now throws, so the search fails; the finally block re-registers the
        // normal handlers even if search() fails an assertion, and the retry gets a real answer.
        server.on("PRD-01", req -> {
            throw new Error("the connection drops");
        });
        try {
            search(search, "意外");
        } finally {
            ProductCodes.register(server);
        }
        assertTrue(search.findViewById(R.id.net_error_tv).isShown());
        // The retry reuses the text still in the input and must bring back four results and hide
        // the error.
        click(search.findViewById(R.id.search_tv));
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.search_result_list);
        waitFor(() -> results.getAdapter().getItemCount() == 4);
        assertTrue(results.isShown());
        assertFalse(search.findViewById(R.id.net_error_tv).isShown());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void historyKeepsFiveNewestAndClears() {
        NewProSearchActivity search = openSearch();
        // Six searches against a five-entry history: the oldest, "旅游", drops out and the rest come
        // back newest first.
        for (String word : Arrays.asList("旅游", "医疗", "意外", "重大疾病", "家财", "平安")) {
            search(search, word);
        }
        // Reopening the screen reloads the history from storage instead of reusing the old
        // screen's list.
        search.finish();
        search = openSearch();
        assertEquals(Arrays.asList("平安", "家财", "重大疾病", "意外", "医疗"), visibleTexts(search.findViewById(R.id.history_list)));

        click(search.findViewById(R.id.delete_data_all));
        // In this confirmation dialog the button with the negative id is the one that goes on to
        // clear the history.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_negative));
        assertFalse(search.findViewById(R.id.history_list).isShown());
        search.finish();
        // The cleared history survives a reopen, and the clear-all control hides along with the
        // list.
        search = openSearch();
        assertFalse(search.findViewById(R.id.history_list).isShown());
        assertFalse(search.findViewById(R.id.delete_data_all).isShown());
    }
}
