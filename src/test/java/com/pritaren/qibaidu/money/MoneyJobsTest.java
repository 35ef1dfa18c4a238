/*
 * Drives the money screens end to end in Robolectric against the stub server's data. Each test
 * logs a user in and opens a screen the way the app does: through home's Me tab, a list tap or a
 * built intent. It then waits for the server's answer to show and checks the shown texts and the
 * screen started next. The static helpers at the bottom are shared by the tests: meTab and search
 * build a screen and wait for its answer, chooseBank, choose and tapDialogRow tap rows of the
 * app's list dialogs, and column, find and withText read or locate views. Within a test, each
 * assertion depends on the clicks made before it.
 */
package com.pritaren.qibaidu.money;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.MyBankCard;
import com.pritaren.qibaidu.activities.MyOrdersActivity;
import com.pritaren.qibaidu.activities.NewIncomeDetailsActivity;
import com.pritaren.qibaidu.activities.OrderActivity;
import com.pritaren.qibaidu.activities.OrderPayHandleActivity;
import com.pritaren.qibaidu.activities.OrderSearchActivity;
import com.pritaren.qibaidu.activities.PaySuccessActivity;
import com.pritaren.qibaidu.activities.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money side: income, bank card, my orders, order search, order detail and the pay pages. */
public class MoneyJobsTest extends AppTestBase {

    @Test
    public void incomeDetailsShowsMonthTotalsListsAndBrowsesMonths() {
        // Home is built with its Me tab already filled in, so the income shown there can be
        // compared with the detail screen's total below.
        HomePageActivity home = meTab("u1001");
        click(home.findViewById(R.id.title_mefragment));
        // Tapping the Me tab's title opens income details, and next hands back that started
        // screen.
        NewIncomeDetailsActivity income = next(home, NewIncomeDetailsActivity.class);
        // The current month's total is the sum of the two parts checked next: 905.00 + 46.00 =
        // 951.00.
        waitFor(() -> "951.00".equals(text(income, R.id.incomeTv)));
        assertEquals(text(home, R.id.textView_income), text(income, R.id.incomeTv));
        assertEquals("905.00", text(income, R.id.personfee));
        assertEquals("46.00", text(income, R.id.teamfee));
        ListView team = (ListView) income.findViewById(R.id.teamListView);
        // The team list has one row per member, read through column so header and footer rows are
        // skipped.
        assertEquals(Arrays.asList("李明", "吴昊"), column(team, R.id.person));
        assertEquals(3, ((ListView) income.findViewById(R.id.personListView)).getAdapter().getCount());

        // Stepping back one month reloads the figures. The month label shows getMonthValue as
        // plain text, so a month such as March shows as 3 with no leading zero.
        click(income.findViewById(R.id.monthreduce));
        waitFor(() -> "583.50".equals(text(income, R.id.incomeTv)));
        LocalDate last = LocalDate.now().minusMonths(1);
        assertEquals(last.getMonthValue() + "", text(income, R.id.month));
        // The forward arrow is visible only while the shown month is before the current one: it
        // shows after stepping back and is gone again once the current month is reached.
        assertEquals(View.VISIBLE, income.findViewById(R.id.monthadd).getVisibility());
        click(income.findViewById(R.id.monthadd));
        waitFor(() -> "951.00".equals(text(income, R.id.incomeTv)));
        assertEquals(View.GONE, income.findViewById(R.id.monthadd).getVisibility());

        // The time label opens a year and month picker dialog, whose first two NumberPicker
        // wheels, in view-tree order, are year then month.
        click(income.findViewById(R.id.time));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        pick(wheels.get(0), 2016);
        pick(wheels.get(1), 1);
        click(withText(picker.getWindow().getDecorView(), "确定"));
        // January 2016 has no income for this user, so the total field shows the empty-month text
        // instead of an amount.
        waitFor(() -> "暂无收入".equals(text(income, R.id.incomeTv)));
        assertEquals("2016 1", text(income, R.id.year) + " " + text(income, R.id.month));
        // Stepping back from January 2016 leaves year and month unchanged, so that month is the
        // earliest one the screen offers.
        click(income.findViewById(R.id.monthreduce));
        assertEquals("2016 1", text(income, R.id.year) + " " + text(income, R.id.month));
    }

    @Test
    public void bankCardIsBoundAndTheMeTabShowsItBound() {
        // u1003 has no card bound yet, which the Me tab shows before binding.
        HomePageActivity home = meTab("u1003");
        assertEquals("未绑定", text(home, R.id.textview_bdyhk));
        // As the Me tab opens it before its account answer has come: with no isbindbank.
        MyBankCard card = Robolectric.buildActivity(MyBankCard.class).setup().get();
        // The holder name is filled in from the server's answer, so the test waits for it before
        // choosing a bank.
        waitFor(() -> "赵敏".equals(text(card, R.id.mybank_pname_edt)));
        // Row 3 of the bank dialog is the bank that the reopened screen shows at the end of this
        // test.
        chooseBank(card, 3);
        ((EditText) card.findViewById(R.id.mybank_name_edt)).setText("北京分行西单支行");
        ((EditText) card.findViewById(R.id.mybank_number_edt)).setText("6217000010012345678");
        click(card.findViewById(R.id.mybank_btn));
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // This is checked without waiting: once the success toast is up, the home built before
        // binding already shows the card as bound.
        assertEquals("已绑定", text(home, R.id.textview_bdyhk));
        // After binding, the card screen starts home again, and that new home must load the bound
        // state on its own.
        HomePageActivity back = next(card, HomePageActivity.class);
        waitFor(() -> "已绑定".equals(text(back, R.id.textview_bdyhk)));
        click(back.findViewById(R.id.layout_mycard));
        MyBankCard again = next(back, MyBankCard.class);
        // The stored number is masked: the first four digits stay, the next nine become asterisks
        // and the rest stay. A 19-digit card keeps 345678, while the 16-digit card in the later
        // test keeps only 234.
        waitFor(() -> "6217*********345678".equals(text(again, R.id.mybank_number_edt)));
        assertEquals("中国建设银行", text(again, R.id.mybank_transfer_edt));
        // Once a card is bound, the submit button offers changing the card instead of binding one.
        assertEquals("更换银行卡", text(again, R.id.mybank_btn));
    }

    @Test
    public void myOrdersListAllOrPersonalAndSearchNarrowsThem() {
        HomePageActivity home = meTab("u1001");
        click(home.findViewById(R.id.linear_allorder));
        MyOrdersActivity all = next(home, MyOrdersActivity.class);
        ListView allList = (ListView) all.findViewById(R.id.orderInfoListView);
        // For u1001, the all-orders list holds 17 rows and the personal list below holds 14.
        waitFor(() -> allList.getAdapter().getCount() == 17);
        assertTrue(rows(allList).get(0), rows(allList).get(0).startsWith("重大疾病保险"));
        // The personal list is opened from the same home, not from the all-orders screen.
        click(home.findViewById(R.id.linear_personorder));
        MyOrdersActivity personal = next(home, MyOrdersActivity.class);
        ListView psnList = (ListView) personal.findViewById(R.id.orderInfoListView);
        waitFor(() -> psnList.getAdapter().getCount() == 14);

        click(personal.findViewById(R.id.customerSearch));
        OrderSearchActivity search = next(personal, OrderSearchActivity.class);
        // Choices are made by row index: row 1 of each sheet gives the class and pay status
        // asserted next.
        choose(search, R.id.orderclassify, 1);
        choose(search, R.id.paystatus, 1);
        assertEquals("个险 已承保", text(search, R.id.orderclassify_tv) + " " + text(search, R.id.paystatus_tv));
        ((EditText) search.findViewById(R.id.activity_person_name)).setText("刘");
        // The end-date picker is confirmed without changing it, so the search also carries an end
        // date.
        click(search.findViewById(R.id.ordersearch_end));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(search.findViewById(R.id.search_Btn));
        SearchResultActivity result = next(search, SearchResultActivity.class);
        // searchsum holds the match count as text. All three matches have the same holder.
        waitFor(() -> "3".equals(text(result, R.id.searchsum)));
        // The result title follows the order class chosen on the search screen.
        assertEquals("个险订单", text(result, R.id.titleTv));
        assertEquals(Arrays.asList("刘洋", "刘洋", "刘洋"), column((ListView) result.findViewById(R.id.resultLV),
                R.id.textview_applicant_1));
    }

    @Test
    public void payableOrderOpensItsPayPageWhichReturnsToTheMeTab() {
        HomePageActivity home = meTab("u1001");
        click(home.findViewById(R.id.linear_allorder));
        MyOrdersActivity orders = next(home, MyOrdersActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.orderInfoListView);
        waitFor(() -> list.getAdapter().getCount() == 17);
        // Row 0 is an unpaid order, so its detail screen offers the pay button tapped below.
        list.performItemClick(null, 0, 0);
        OrderActivity order = next(orders, OrderActivity.class);
        assertEquals("重大疾病保险", text(order, R.id.order_prodname));
        assertEquals("保单状态：未支付", text(order, R.id.order_status));
        assertEquals("投保人：陈晓", text(order, R.id.order_holder));
        click(order.findViewById(R.id.order_pay));
        OrderPayHandleActivity pay = next(order, OrderPayHandleActivity.class);
        WebView web = (WebView) pay.findViewById(R.id.handle_web);
        // The pay page URL is BASE plus pay/ and the order number, here O1004.
        assertEquals(StubServer.BASE + "pay/O1004.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads no real page, so the page-load callbacks are fired by hand.
        // The web view turns visible only after they run.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.container_left_img));
        HomePageActivity back = next(pay, HomePageActivity.class);
        // The back arrow leads to home with the Me tab shown, not to the order screen.
        assertTrue(back.getSupportFragmentManager().findFragmentByTag("me_fragment").isVisible());
    }

    @Test
    public void paySuccessPageLoadsTheOrderPageAndReturnsToTheProductTab() {
        logIn("u1001");
        String url = StubServer.BASE + "pay/O1004.html";
        // The success screen is started straight from an intent whose takeurl extra is the page it
        // loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("takeurl", url);
        PaySuccessActivity pay = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        assertEquals("订单状态", text(pay, R.id.title_text));
        assertEquals(url, shadowOf((WebView) pay.findViewById(R.id.webView)).getLastLoadedUrl());
        click(pay.findViewById(R.id.title_back));
        HomePageActivity home = next(pay, HomePageActivity.class);
        // Going back from the success page lands on home's product tab.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("product_fragment").isVisible());
    }

    /** Rule: BILL-01 narrows by class, pay status, product and the billing date range; none left shows "no order". */
    @Test
    public void orderSearchFiltersByEachFieldAndShowsNoOrder() {
        logIn("u1001");
        // The first eight characters of an ISO date are the year, the month and the dash after it.
        // Adding 01 and 05 therefore gives the first and fifth day of the current month.
        String month = LocalDate.now().toString().substring(0, 8);
        // Arguments follow search's order: class, pay status, holder, product, start date and end
        // date. An empty string sets no filter for that field.
        assertEquals(Arrays.asList("孙丽", "林峰"), holders(search("car", "", "", "", "", "")));
        assertEquals(Arrays.asList("陈晓"), holders(search("", "0", "", "", "", "")));
        assertEquals(5, holders(search("", "", "", "医疗", "", "")).size());
        // The date range keeps only the orders billed in the first five days of this month, in the
        // order the list shows them.
        assertEquals(Arrays.asList("陈晓", "孙丽", "刘洋"), holders(search("", "", "", "", month + "01", month + "05")));
        SearchResultActivity processing = search("", "1", "", "", "", "");
        assertEquals(Arrays.asList("孙丽"), holders(processing));
        // Moving O2009, the only processing order, to status 2 leaves the processing search with
        // no match once it is refreshed.
        server.data.find("policies", "ordernumber", "O2009").put("billstatus", "2");
        processing.onRefresh();
        waitFor(() -> processing.findViewById(R.id.noorderLayout).getVisibility() == View.VISIBLE);
        // The adapter still reports one entry with nothing matched, so the empty state is read
        // from the no-order layout rather than from the count.
        assertEquals(1, ((ListView) processing.findViewById(R.id.resultLV)).getAdapter().getCount());
    }

    /** Rule: a bound card shows masked; changing it needs a bank, a branch and a 16-19 digit number. */
    @Test
    public void bankCardChecksBlockIncompleteCards() {
        HomePageActivity home = meTab("u1001");
        click(home.findViewById(R.id.layout_mycard));
        MyBankCard card = next(home, MyBankCard.class);
        // u1001 already has a 16-digit card bound, shown masked.
        waitFor(() -> "6225*********234".equals(text(card, R.id.mybank_number_edt)));
        // The first tap on the button clears the number field for a new card instead of
        // submitting.
        click(card.findViewById(R.id.mybank_btn));
        assertEquals("", text(card, R.id.mybank_number_edt));
        // With nothing chosen, the bank check is the first to fail.
        click(card.findViewById(R.id.mybank_btn));
        assertEquals("请选择转账银行", ShadowToast.getTextOfLatestToast());
        chooseBank(card, 0);
        click(card.findViewById(R.id.mybank_btn));
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.mybank_name_edt)).setText("北京分行朝阳支行");
        ((EditText) card.findViewById(R.id.mybank_number_edt)).setText("62258801");
        // An 8-digit number fails the 16 to 19 digit rule.
        click(card.findViewById(R.id.mybank_btn));
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        // Queued work gets a turn before the stored card is compared, so a request sent by the
        // failed checks would already have reached the server.
        waitFor(() -> true);
        // The failed attempts leave u1001's stored card number unchanged.
        assertEquals("6225880100001234", server.data.find("bankcards", "userid", "u1001").getString("cardnumber"));
    }

    // ---- helpers ----

    /** Home on the Me tab, once its PSN-01 answer is shown. */
    private static HomePageActivity meTab(String userid) {
        // Logging in before the screen is built lets home start with this user's session.
        logIn(userid);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.me_footer_menu));
        // A non-empty accumulated-income label is the sign used to know the Me tab's answer has
        // arrived.
        waitFor(() -> text(home, R.id.textView_accumulatedincome).length() > 0);
        return home;
    }

    /** SearchResultActivity as OrderSearchActivity starts it, once its answer is shown. */
    private static SearchResultActivity search(String classify, String pay, String holder, String product,
                                               String from, String to) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("orderclassify", classify).putExtra("paystatus", pay).putExtra("person_name", holder)
                .putExtra("productname", product).putExtra("ordersearch_star", from).putExtra("ordersearch_end", to);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The loading layout going away marks the answer as done, whether rows came back or none
        // did.
        waitFor(() -> result.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        return result;
    }

    /**
     * Returns the applicant name of each result row, in list order.
     */
    private static List<String> holders(SearchResultActivity result) {
        return column((ListView) result.findViewById(R.id.resultLV), R.id.textview_applicant_1);
    }

    /** Opens the bank picker and taps a row. */
    private static void chooseBank(MyBankCard card, int row) {
        // Tapping the transfer field opens the bank list dialog.
        click(card.findViewById(R.id.mybank_transfer_edt));
        tapDialogRow(row);
    }

    /** Opens one of the search screen's choice sheets and taps a row. */
    private static void choose(OrderSearchActivity search, int field, int row) {
        click(search.findViewById(field));
        tapDialogRow(row);
    }

    /**
     * Works on the latest dialog's item list. It waits until the wanted row exists as a laid-out
     * child, then clicks it with view, position and id all given as that row.
     */
    private static void tapDialogRow(int row) {
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.item_dialoglv);
        waitFor(() -> rows.getChildCount() > row);
        rows.performItemClick(rows.getChildAt(row), row, row);
    }

    /**
     * NumberPicker.setValue does not call the change listener, so the listener is called by hand
     * with the old and new values, as a user's scroll would.
     */
    private static void pick(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** The text of one view of each adapter row, as drawn (headers and footers left out). */
    private static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // Runs from the first non-header position up to the count minus footers. Each row is built
        // fresh by getView with no recycled view, so rows off screen are read as well.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Walks the tree depth first, parent before children, so the results follow view-tree order.
     * The root itself is included when it matches.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Returns the first TextView in tree order whose text equals the given string; buttons match
     * too, since they are TextViews. If no view matches, the test fails.
     */
    private static View withText(View root, String text) {
        for (TextView v : find(root, TextView.class)) {
            if (text.contentEquals(v.getText())) return v;
        }
        throw new AssertionError("no view with text " + text);
    }
}
