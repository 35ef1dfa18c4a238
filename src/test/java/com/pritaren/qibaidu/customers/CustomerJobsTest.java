/*
 * Drives the customer screens end to end on the test server's seed data. Most tests log the seed
 * user in, open Home on a footer tab and wait until a list adapter reaches the seeded row count.
 * They then click a row or button and use `next` to get the activity it started, or read the
 * Intent it sent. The `touch` helper first lets every pending load and sorting task finish, so its
 * side-bar press hits a list that will not be reset afterwards.
 */
package com.pritaren.qibaidu.customers;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.ChoiceCardActivity;
import com.pritaren.qibaidu.activities.CustomerActivity;
import com.pritaren.qibaidu.activities.CustomerSearchActivity;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.InsuranceActivity;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.MyTeamActivity;
import com.pritaren.qibaidu.activities.OrderActivity;
import com.pritaren.qibaidu.activities.RemindDetailActivity;
import com.pritaren.qibaidu.sortlist.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer side: the customer tab, search, detail, reminders, birthdays and the team. */
public class CustomerJobsTest extends AppTestBase {

    @Test
    public void customerTabListsCustomersByPinyinLetterWithSideBar() throws Exception {
        // `u1001` owns ten seeded customers. A row's letter appears only on the first name in its
        // group, so 林峰 shares the L of 刘洋.
        HomePageActivity home = home("u1001", R.id.customer_footer_menu);
        ListView list = (ListView) home.findViewById(R.id.customerlistview);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("搜索10位客户", text(home, R.id.customer_seacchTv));
        assertEquals(Arrays.asList("B 白雪", "C 陈晓", "G 郭婷", "H 黄磊", "L 刘洋", "林峰", "M 马丽", "O 欧阳娜",
                "S 孙丽", "Z 周杰"), rows(list));
        // Pressing H should scroll so that 黄磊, at position 3, is on top and the pinned title reads
        // H.
        touch((SideBar) home.findViewById(R.id.customer_sidrbar), "H");
        waitFor(() -> list.getFirstVisiblePosition() == 3 && "H".equals(text(home, R.id.customer_title)));
    }

    @Test
    public void loggedOutCustomerTabAsksToLogIn() {
        // No `logIn` here, so the customer tab shows the login prompt layout instead of the list.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.customer_footer_menu));
        assertEquals(View.VISIBLE, home.findViewById(R.id.kehuLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.AllcustomerLayout).getVisibility());
        click(home.findViewById(R.id.kehuBtn));
        next(home, LoginActivity.class);
    }

    @Test
    public void customerSearchFiltersAsTheUserTypes() {
        HomePageActivity home = home("u1001", R.id.customer_footer_menu);
        waitFor(() -> ((ListView) home.findViewById(R.id.customerlistview)).getAdapter().getCount() == 10);
        click(home.findViewById(R.id.customerSearch));
        CustomerSearchActivity search = next(home, CustomerSearchActivity.class);
        EditText input = (EditText) search.findViewById(R.id.customer_seacchTv);
        ListView result = (ListView) search.findViewById(R.id.search_result);
        // The filter runs on each `setText`, with no search button; "丽" matches two names.
        input.setText("丽");
        assertEquals(Arrays.asList("马丽", "孙丽"), rows(result));
        input.setText("王");
        // When nothing matches, the list is empty and the empty view shows the message with the
        // searched word inside it.
        assertEquals(0, result.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyView).getVisibility());
        Spanned empty = (Spanned) ((TextView) search.findViewById(R.id.emptyTv)).getText();
        assertEquals("抱歉，没有找到关于“王”的客户", empty.toString());
        // Takes the first colour span and checks that it covers exactly the searched word.
        ForegroundColorSpan red = empty.getSpans(0, empty.length(), ForegroundColorSpan.class)[0];
        assertEquals("王", empty.subSequence(empty.getSpanStart(red), empty.getSpanEnd(red)).toString());
        // "洋" leaves only 刘洋 at row 0; opening it passes the customer id under "id".
        input.setText("洋");
        result.performItemClick(null, 0, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c102", open.getStringExtra("id"));
    }

    @Test
    public void customerDetailShowsHeaderAndPoliciesAndDials() {
        HomePageActivity home = home("u1001", R.id.customer_footer_menu);
        ListView list = (ListView) home.findViewById(R.id.customerlistview);
        waitFor(() -> list.getAdapter().getCount() == 10);
        // In the sorted list (白雪, 陈晓, 郭婷, 黄磊, 刘洋), position 4 is 刘洋.
        list.performItemClick(null, 4, 4);
        CustomerActivity customer = next(home, CustomerActivity.class);
        ListView policies = (ListView) customer.findViewById(R.id.customerlistView);
        // The test waits until both the policy count and the header name are filled before reading
        // the detail.
        waitFor(() -> policies.getAdapter().getCount() == 4 && "刘洋".equals(text(customer, R.id.fragment_custome_name)));
        assertEquals("13911110102", text(customer, R.id.fragment_custome_tel));
        // Only the first 17 characters of the shown ID are compared, so the last character is not
        // checked.
        assertEquals("31010419830422013", text(customer, R.id.fragment_custome_idcard).substring(0, 17));
        assertEquals("上海", text(customer, R.id.city));
        assertEquals(View.GONE, customer.findViewById(R.id.addressLayot).getVisibility());
        assertTrue(rows(policies).get(0).startsWith("百万医疗险"));
        // The call button must start an Intent whose data is "tel:" plus the shown phone number.
        click(customer.findViewById(R.id.call));
        assertEquals("tel:13911110102", shadowOf(customer).getNextStartedActivity().getDataString());
        // Opens the clicked policy's order. For this order the pay button is hidden.
        policies.performItemClick(null, 1, 0);
        OrderActivity order = next(customer, OrderActivity.class);
        assertEquals("百万医疗险", text(order, R.id.order_prodname));
        assertEquals("被保人：刘洋，刘小洋", text(order, R.id.order_insurant));
        assertEquals(View.GONE, order.findViewById(R.id.order_pay).getVisibility());
    }

    @Test
    public void renewalReminderOpensDetailWithSmsCallAndInsuredNames() {
        HomePageActivity home = home("u1001", R.id.customer_footer_menu);
        click(home.findViewById(R.id.remind_btn));
        ListView renewals = (ListView) home.findViewById(R.id.renewallistview);
        waitFor(() -> renewals.getAdapter().getCount() == 4);
        // The seed's renewal date is set relative to today, so the expected row is built from
        // today plus 12 days, with `LocalDate`'s ISO text and the day count.
        LocalDate end = LocalDate.now().plusDays(12);
        assertEquals("马丽 马丽 " + end + " 12天", rows(renewals).get(2));
        renewals.performItemClick(null, 2, 2);
        RemindDetailActivity detail = next(home, RemindDetailActivity.class);
        waitFor(() -> "百万医疗险".equals(text(detail, R.id.productname)));
        // Month and day are zero-padded in the SMS, so month 3 and day 5 become "03月05日".
        String sms = String.format("尊敬的马丽，您的百万医疗险将于%d年%02d月%02d日到期，请及时续保。",
                end.getYear(), end.getMonthValue(), end.getDayOfMonth());
        assertEquals(sms, text(detail, R.id.sendedt));
        click(detail.findViewById(R.id.moreInsured));
        // The more-insured dialog lists every insured name joined by a Chinese comma; `confim`
        // closes it before the call button is tapped.
        Dialog names = ShadowDialog.getLatestDialog();
        assertEquals("马丽，马小丽", ((TextView) names.findViewById(R.id.insurantname)).getText().toString());
        click(names.findViewById(R.id.confim));
        click(detail.findViewById(R.id.phonecall));
        assertEquals("tel:13911110106", shadowOf(detail).getNextStartedActivity().getDataString());
        // The send button opens the SMS app with an `smsto:` address and the same text under
        // "sms_body".
        click(detail.findViewById(R.id.sendbtn));
        Intent smsApp = shadowOf(detail).getNextStartedActivity();
        assertEquals("smsto:13911110106", smsApp.getDataString());
        assertEquals(sms, smsApp.getStringExtra("sms_body"));
    }

    @Test
    public void birthdayReminderOpensGreetingCards() {
        HomePageActivity home = home("u1001", R.id.customer_footer_menu);
        click(home.findViewById(R.id.remind_btn));
        // `right` switches the reminder page from renewals to birthdays.
        click(home.findViewById(R.id.right));
        ListView birthdays = (ListView) home.findViewById(R.id.listview);
        waitFor(() -> birthdays.getAdapter().getCount() == 4);
        // A birthday in 1990 on today's month and day is shown as "今天".
        assertEquals("陈晓 陈晓 " + LocalDate.now().withYear(1990) + " 今天", rows(birthdays).get(0));
        // Row 1 is 孙丽. The card screen gets her id as "customerid" and her name as "name".
        birthdays.performItemClick(null, 1, 1);
        ChoiceCardActivity cards = next(home, ChoiceCardActivity.class);
        assertEquals("c103", cards.getIntent().getStringExtra("customerid"));
        assertEquals("孙丽", cards.getIntent().getStringExtra("name"));
    }

    @Test
    public void myTeamShowsBadgesAndAMembersIssuedPolicies() {
        HomePageActivity home = home("u1001", R.id.me_footer_menu);
        click(home.findViewById(R.id.layout_mygroup));
        MyTeamActivity team = next(home, MyTeamActivity.class);
        ListView members = (ListView) team.findViewById(R.id.listView_myTeam_TM);
        waitFor(() -> members.getAdapter().getCount() == 4);
        List<String> rows = rows(members);
        // The rows carry a status text after the name, such as "新加入" or "新出单".
        assertEquals("陈静 新加入", rows.get(1));
        assertEquals("吴昊 新出单", rows.get(2));
        // The tapped member's issued-policy screen must show 吴昊, with his three policies and his
        // phone number.
        members.performItemClick(null, 3, 2);
        InsuranceActivity issued = next(team, InsuranceActivity.class);
        ListView policies = (ListView) issued.findViewById(R.id.activity_insurance_lv);
        waitFor(() -> policies.getAdapter().getCount() == 3 && "吴昊".equals(text(issued, R.id.activity_insurance_name)));
        assertEquals("13800000006", text(issued, R.id.activity_insurance_phone));
        assertTrue(rows(policies).get(0).startsWith("百万医疗险"));
        click(issued.findViewById(R.id.insurance_call));
        assertEquals("tel:13800000006", shadowOf(issued).getNextStartedActivity().getDataString());
    }

    /** Rule: letters come from the pinyin of the first character; other names go to "#", after Z. */
    @Test
    public void namesAreSectionedByPinyinInitialWithOthersLast() throws Exception {
        // Rows added before login are in the first load: a Latin name, a name starting with a
        // digit, and a second Z name.
        server.data.table("customers").add(customer("c191", "Anna"));
        server.data.table("customers").add(customer("c192", "8号客户"));
        server.data.table("customers").add(customer("c193", "赵云"));
        HomePageActivity home = home("u1001", R.id.customer_footer_menu);
        ListView list = (ListView) home.findViewById(R.id.customerlistview);
        // 13 is the ten seeded customers plus the three added here.
        waitFor(() -> list.getAdapter().getCount() == 13);
        List<String> rows = rows(list);
        assertEquals("A Anna", rows.get(0));
        // 赵云 follows 周杰 with no letter of its own, and the "#" group comes after Z.
        assertEquals(Arrays.asList("Z 周杰", "赵云", "# 8号客户"), rows.subList(10, 13));
        touch((SideBar) home.findViewById(R.id.customer_sidrbar), "#");
        // Pressing "#" must bring the last row, index 12, into view.
        assertEquals(12, list.getLastVisiblePosition());
    }

    // ---- helpers ----

    /** Logs the seed user in as the login screens do, then opens Home on the given footer tab. */
    private static HomePageActivity home(String userid, int tab) {
        // `logIn` comes before the activity is built, so Home starts already logged in.
        logIn(userid);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(tab));
        return home;
    }

    /**
     * The row uses `userid` "u1001", so it belongs to the user the tests log in as.
     */
    private static JSONObject customer(String custid, String name) {
        JSONObject c = new JSONObject();
        c.put("custid", custid);
        c.put("userid", "u1001");
        c.put("custname", name);
        c.put("mobile", "13911119999");
        c.put("birthday", "1990-06-01");
        c.put("color", "#4a90e2");
        return c;
    }

    /** Presses the side bar on the given letter and lets the list lay out. */
    private void touch(SideBar bar, String letter) throws Exception {
        // The tab's first show loads CST-02 twice (onResume and onHiddenChanged); the later answer
        // resets the pinned title, so both answers and their sorting tasks land before the touch.
        finishRequests();
        // A no-op task queued on the serial executor runs only after the sorting tasks queued
        // before it, so a successful `get` means they are done. The timeout stops a stuck queue
        // from hanging the test.
        FutureTask<Void> sorted = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(sorted);
        sorted.get(10, TimeUnit.SECONDS);
        // Lets the main looper deliver the results the finished tasks posted.
        waitFor(() -> true);
        // Each entry of `SideBar.b` gets an equal slice of the bar's height, and the touch lands
        // in the middle of that slice. For example, a bar 540 high with 27 entries puts index 7 at
        // 7.5 × 540 / 27 = 150.
        int index = Arrays.asList(SideBar.b).indexOf(letter);
        float y = (index + 0.5f) * bar.getHeight() / SideBar.b.length;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap with no movement.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // Lets the list run the scroll and layout that the tap started before the caller checks
        // positions.
        waitFor(() -> true);
    }
}
