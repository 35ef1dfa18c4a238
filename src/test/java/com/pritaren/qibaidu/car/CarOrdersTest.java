/*
 * Tests the car order screens against the stub server's seeded orders, logged in as u1001. Each
 * test reaches the order activity through openOrders, finds a tab's RecyclerView through its
 * fragment with list, waits for the expected row count, then reads rows or finds one row by a
 * visible text. Row actions start further activities, checked with next, and the server's records
 * are read back to confirm each step changed the order. The tall screen set by the Config lets
 * every row be laid out at once, which the child counts and row lookups rely on.
 */
package com.pritaren.qibaidu.car;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarAddNewinfoActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarInsuranceOrderActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarOrderDetailsActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarPayActivity;
import com.pritaren.qibaidu.activities.carinsurance.PolicyConfirmActivity;
import com.pritaren.qibaidu.activities.carinsurance.UnderwritingActivity;
import com.pritaren.qibaidu.fragment.carInsurancefrag.CarOrderFinishFragment;
import com.pritaren.qibaidu.fragment.carInsurancefrag.CarOrderHandFragment;
import com.pritaren.qibaidu.fragment.carInsurancefrag.CarOrderUnpayFragment;
import com.pritaren.qibaidu.view.SlideView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The car orders: the three lists, each row's actions and the order details in each order state. */
@Config(qualifiers = "w360dp-h1600dp")
public class CarOrdersTest extends CarTestSupport {

    /**
     * Action labels that rows() looks for. A row's summary appends the labels it finds in this
     * list's order, not in layout order, so a row showing 删除 and 申请核保 becomes "京A12345 申请核保 删除".
     */
    private static final List<String> ACTIONS = Arrays.asList("申请核保", "马上付款", "重新付款", "马上续保", "删除");

    /**
     * The hand tab is shown first. Each tab click switches the fragment, and the finish tab holds
     * four rows, with 粤B55555 only there.
     */
    @Test
    public void eachListHoldsTheOrdersOfItsStates() {
        CarInsuranceOrderActivity orders = openOrders();
        assertEquals(Arrays.asList("京A12345 申请核保 删除", "沪B67890 删除", "京N88888 删除"),
                rows(orders, CarOrderHandFragment.class, 3));
        click(orders.findViewById(R.id.tab_unpay));
        assertEquals(Arrays.asList("京A12345 马上付款 删除", "沪B67890 重新付款 删除", "京N88888"),
                rows(orders, CarOrderUnpayFragment.class, 3));
        click(orders.findViewById(R.id.tab_finish));
        assertEquals(Arrays.asList("京A12345", "沪B67890", "粤B55555", "京N88888 马上续保"),
                rows(orders, CarOrderFinishFragment.class, 4));
    }

    @Test
    public void rowActionsFollowTheOrderState() {
        CarInsuranceOrderActivity orders = openOrders();
        RecyclerView hand = list(orders, CarOrderHandFragment.class);
        // Waits for all three rows before deleting. After 是 confirms, the list drops to two and
        // the server keeps no order with ordertype 3, so the deleted 沪B67890 order held that
        // state.
        waitFor(() -> hand.getChildCount() == 3);
        click(row(hand, "沪B67890").findViewById(R.id.order_item_delete));
        clickText(dialogRoot(), "是");
        waitFor(() -> hand.getChildCount() == 2);
        assertTrue(server.data.where("carorders", "ordertype", "3").isEmpty());

        // 申请核保 on 京A12345 goes through the confirm and underwriting screens. The order number
        // shown after underwriting is used to look up the new record, whose addresseeCity 110100
        // matches the 北京市 on screen.
        click(row(hand, "京A12345").findViewById(R.id.bottom_tv));
        PolicyConfirmActivity confirm = next(orders, PolicyConfirmActivity.class);
        assertEquals("朝阳区建国路88号", text(confirm, R.id.address));
        click(confirm.findViewById(R.id.next_step));
        UnderwritingActivity uw = next(confirm, UnderwritingActivity.class);
        waitFor(() -> "核保成功".equals(text(uw, R.id.titleName)));
        assertEquals("北京市", text(uw, R.id.address));
        String quoted = text(uw, R.id.ordernumber);
        assertEquals("110100", order(quoted).getString("addresseeCity"));

        click(orders.findViewById(R.id.tab_unpay));
        RecyclerView unpay = list(orders, CarOrderUnpayFragment.class);
        // Four rows now: the three seeded orders plus the one just underwritten, found by its
        // number.
        waitFor(() -> unpay.getChildCount() == 4);
        click(row(unpay, quoted).findViewById(R.id.bottom_tv));
        assertEquals(order(quoted).getString("payLink"),
                next(started(orders), CarPayActivity.class).getIntent().getStringExtra("payurl"));
        // Once the pay screen has started, the record's ordertype reads 11.
        assertEquals("11", order(quoted).getString("ordertype"));

        // 重新付款 opens a dialog with a SlideView. The test waits for its layout, then drags at mid
        // height from x = 1 to its full width with a down, move and up.
        click(row(unpay, "沪B67890").findViewById(R.id.bottom_tv));
        SlideView slider = (SlideView) dialogRoot().findViewById(R.id.slider);
        waitFor(() -> slider.getWidth() > 0);
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        // The row's order number is read again after the slide, and the pay url must be that
        // order's payLink.
        String again = ((TextView) row(unpay, "沪B67890").findViewById(R.id.chexian_order_num)).getText().toString();
        String payurl = next(started(orders), CarPayActivity.class).getIntent().getStringExtra("payurl");
        assertEquals(order(again).getString("payLink"), payurl);

        click(orders.findViewById(R.id.tab_finish));
        RecyclerView finish = list(orders, CarOrderFinishFragment.class);
        waitFor(() -> finish.getChildCount() == 4);
        // 马上续保 opens the new-car form prefilled with the finished order's model and frame number.
        click(row(finish, "京N88888").findViewById(R.id.bottom_tv));
        CarAddNewinfoActivity renew = next(orders, CarAddNewinfoActivity.class);
        assertTrue(text(renew, R.id.pinpai_number).contains("本田HG6481BAA5"));
        assertEquals("LHGRC3843E8088888", text(renew, R.id.chejia_number));
    }

    @Test
    public void orderDetailsShowTheWholeOrder() {
        CarInsuranceOrderActivity orders = openOrders();
        click(orders.findViewById(R.id.tab_unpay));
        RecyclerView unpay = list(orders, CarOrderUnpayFragment.class);
        waitFor(() -> unpay.getChildCount() == 3);
        // Tapping the row itself, not a button, opens the details. Every expected value must
        // appear exactly among the visible texts; the fee is matched as payMoney followed by 元.
        click(row(unpay, "京A12345"));
        CarOrderDetailsActivity details = next(orders, CarOrderDetailsActivity.class);
        String no = text(details, R.id.order_bianhao_tv);
        JSONObject o = order(no);
        List<String> shown = visibleTexts(details.getWindow().getDecorView());
        for (String s : new String[]{"京A12345", "陈晓", "太平洋保险", o.getString("payMoney") + "元", "车损险-投保",
                "三责险-500000元", o.getString("ciProposalNo"), o.getString("biProposalNo"), "LFV2A21K8E3012345",
                "朝阳区建国路88号", "马上付款"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // This button is the one labelled 马上付款, which the list above checked. It starts payment
        // and then reads 重新付款.
        click(details.findViewById(R.id.delete_order));
        assertEquals(o.getString("payLink"),
                next(started(details), CarPayActivity.class).getIntent().getStringExtra("payurl"));
        assertEquals("11", o.getString("ordertype"));
        assertEquals("重新付款", text(details, R.id.delete_order));
        // the list behind reloads on the payment broadcast; a user deletes once it shows the new state
        waitFor(() -> visibleTexts(row(unpay, "京A12345")).contains("重新付款"));

        // Delete through the image, then 是 finishes the details. giveBack hands control to the
        // list, which drops to two rows, and order(no) returns null.
        click(details.findViewById(R.id.delete_img_layout));
        clickText(dialogRoot(), "是");
        waitFor(details::isFinishing);
        giveBack(orders, details);
        assertEquals(Arrays.asList("沪B67890 重新付款 删除", "京N88888"), rows(orders, CarOrderUnpayFragment.class, 2));
        assertNull(order(no));
    }

    /** Home -> me tab -> 车险订单. */
    static CarInsuranceOrderActivity openOrders() {
        // Logs in before the home screen is built, so the me tab has a user. The wait covers the
        // car order entry, which exists only after the tab click's posted work has run.
        logIn("u1001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.me_footer_menu));
        waitFor(() -> home.findViewById(R.id.linear_carorder) != null);
        click(home.findViewById(R.id.linear_carorder));
        return next(home, CarInsuranceOrderActivity.class);
    }

    /**
     * Returns the RecyclerView of the first added fragment of the given class. It fails with an
     * AssertionError when no such fragment has been added yet.
     */
    static RecyclerView list(CarInsuranceOrderActivity orders, Class<? extends Fragment> tab) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.recycleView);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Each row of a list as its plate and its shown actions. */
    static List<String> rows(CarInsuranceOrderActivity orders, Class<? extends Fragment> tab, int count) {
        // Waits for exactly count laid-out children. The plate is the text after the 车牌号码 label.
        // If the label is missing, indexOf gives -1, so the row's first text is taken.
        RecyclerView list = list(orders, tab);
        waitFor(() -> list.getChildCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = visibleTexts(list.getChildAt(i));
            String row = texts.get(texts.indexOf("车牌号码") + 1);
            for (String action : ACTIONS) {
                if (texts.contains(action)) row += " " + action;
            }
            out.add(row);
        }
        return out;
    }

    /**
     * Returns the first laid-out row with a visible text equal to the given one. Rows not laid out
     * are not searched.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }
}
