/*
 * Drives the car policy screens: the holder form's checks, quote confirmation, underwriting whose
 * outcome follows the applicant's id card, payment, and the delivery address book. toConfirm fills
 * the holder form and picks the compulsory start date, ending on the confirm screen. The tests
 * then compare screen texts with the server's order records. The address tests build
 * PolicyAddressActivity through a controller so it can be cycled back to the front. rows reads the
 * book through its adapter, and defaults counts u1001's default addresses on the server.
 */
package com.pritaren.qibaidu.car;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jp.wheelview.WheelView;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.carinsurance.CarOrderDetailsActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarPayActivity;
import com.pritaren.qibaidu.activities.carinsurance.PolicyAddressActivity;
import com.pritaren.qibaidu.activities.carinsurance.PolicyConfirmActivity;
import com.pritaren.qibaidu.activities.carinsurance.PolicyDispatchActivity;
import com.pritaren.qibaidu.activities.carinsurance.PolicyEditActivity;
import com.pritaren.qibaidu.activities.carinsurance.UnderwritingActivity;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car insurance from the policy holder to the underwriting and the payment, and the delivery addresses. */
public class CarPolicyTest extends CarTestSupport {

    /**
     * The first submit has a ten-digit mobile and fails on it. The second fixes the mobile but
     * uses an id that differs from the accepted one only in its last character. Neither starts an
     * activity.
     */
    @Test
    public void policyHolderIsCheckedAndTheQuoteBecomesAnOrder() {
        PolicyEditActivity edit = openPolicyEdit();
        type(edit, R.id.ownername, "张伟");
        type(edit, R.id.ownermobile, "1380000000");
        type(edit, R.id.idcard, "110101198503120017");
        click(edit.findViewById(R.id.next_step));
        assertEquals("请填写正确的车主手机号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.ownermobile, "13800000001");
        type(edit, R.id.idcard, "110101198503120018");
        click(edit.findViewById(R.id.next_step));
        assertEquals("请填写正确的车主身份证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).peekNextStartedActivity());

        // Confirming creates a server order keyed by the owner's id card, with ordertype 1 and
        // payMoney 5641.48, the fee shown without 元. Its begin dates equal the dates on screen.
        PolicyConfirmActivity confirm = toConfirm(edit, "110101198503120017");
        waitFor(() -> "5641.48元".equals(text(confirm, R.id.fee)));
        assertEquals("朝阳区建国路88号", text(confirm, R.id.address));
        assertEquals("京A12345", text(confirm, R.id.carbrandnum));
        JSONObject order = server.data.where("carorders", "ownerID", "110101198503120017").get(0);
        assertEquals("1", order.getString("ordertype"));
        assertEquals("5641.48", order.getString("payMoney"));
        assertEquals(text(confirm, R.id.jq_date), order.getString("ciBeginDate"));
        assertEquals(text(confirm, R.id.sy_date), order.getString("biBeginDate"));
    }

    @Test
    public void underwrittenOrderIsPaid() {
        PolicyConfirmActivity confirm = toConfirm(openPolicyEdit(), "110101198503120017");
        waitFor(() -> "5641.48元".equals(text(confirm, R.id.fee)));
        // Underwriting succeeds with ordertype 5. The proposal numbers start TDZA for the
        // compulsory part and TDAA for the commercial one.
        click(confirm.findViewById(R.id.next_step));
        UnderwritingActivity uw = next(confirm, UnderwritingActivity.class);
        waitFor(() -> "核保成功".equals(text(uw, R.id.titleName)));
        JSONObject order = order(text(uw, R.id.ordernumber));
        assertEquals("5", order.getString("ordertype"));
        assertTrue(text(uw, R.id.compulsoryinsurance).startsWith("TDZA"));
        assertTrue(text(uw, R.id.commercialinsurance).startsWith("TDAA"));
        assertEquals(text(confirm, R.id.jq_date), text(uw, R.id.compulsoryinsurancestart));
        assertEquals(text(confirm, R.id.sy_date), text(uw, R.id.commercialinsurancestart));
        assertEquals("北京市", text(uw, R.id.address));

        click(uw.findViewById(R.id.orderdetail));
        CarPayActivity pay = next(uw, CarPayActivity.class);
        assertEquals(order.getString("payLink"), pay.getIntent().getStringExtra("payurl"));
        // After paying and coming back, the title reads 承保中 and the button 保单详情.
        pay.onBackPressed();
        giveBack(uw, pay);
        assertEquals("承保中", text(uw, R.id.titleName));
        assertEquals("保单详情", text(uw, R.id.orderdetail));
    }

    @Test
    public void minorApplicantFailsUnderwritingAndTheOrderSaysWhy() {
        // Only the id card differs from the passing case. The server fails underwriting with the
        // under-18 reason and ordertype 3.
        PolicyConfirmActivity confirm = toConfirm(openPolicyEdit(), "110101201003120015");
        waitFor(() -> "5641.48元".equals(text(confirm, R.id.fee)));
        click(confirm.findViewById(R.id.next_step));
        UnderwritingActivity uw = next(confirm, UnderwritingActivity.class);
        waitFor(() -> "核保失败".equals(text(uw, R.id.titleName)));
        assertEquals("失败原因：投保人未满18周岁", text(uw, R.id.failreason));
        assertEquals("3", order(text(uw, R.id.ordernumber)).getString("ordertype"));

        click(uw.findViewById(R.id.orderdetail));
        CarOrderDetailsActivity details = next(uw, CarOrderDetailsActivity.class);
        // The details screen loads the order on its own, so the test waits until it shows the same
        // number.
        waitFor(() -> text(uw, R.id.ordernumber).equals(text(details, R.id.order_bianhao_tv)));
        assertEquals("失败原因：投保人未满18周岁", text(details, R.id.hebao_status_tv));
        assertEquals("京A12345", text(details, R.id.car_number));
    }

    @Test
    public void newAddressIsSavedAndChosenForDelivery() {
        logIn("u1001");
        ActivityController<PolicyAddressActivity> c = Robolectric.buildActivity(PolicyAddressActivity.class,
                new Intent()).setup();
        PolicyAddressActivity book = c.get();
        // u1001 starts with two seeded addresses.
        waitFor(() -> rows(book).size() == 2);

        click(book.findViewById(R.id.addNewAddress));
        PolicyDispatchActivity form = next(book, PolicyDispatchActivity.class);
        type(form, R.id.shoujianren_name, "李明");
        type(form, R.id.mobile_number, "13800000002");
        type(form, R.id.mail_address, "liming@example.com");
        type(form, R.id.detail_address, "天河路1号");
        // The location picker is opened only once the updatetime preference is non-empty.
        waitFor(() -> !"".equals(SharedPreferencesUtils.get("updatetime", "")));
        click(form.findViewById(R.id.location));
        View pop = popupRoot();
        // The province wheel moves two places and the city wheel stays on its first entry, giving
        // 广东省-广州市.
        tapWheel((WheelView) pop.findViewById(R.id.province), 2);
        click(pop.findViewById(R.id.areaconfir));
        assertEquals("广东省-广州市", text(form, R.id.location));
        click(form.findViewById(R.id.saveinfo));
        waitFor(form::isFinishing);

        // Cycles the book back to the front, as when the form closes. The list then shows three
        // rows, newest first, with the detail address at text index 2.
        c.pause().stop().restart().resume().visible();
        waitFor(() -> rows(book).size() == 3);
        assertEquals("天河路1号", rows(book).get(0).get(2));
        // The new address is not a default, so there is still one.
        assertEquals(1, defaults());
        // Tapping the first row finishes the book with the chosen city and province names and
        // codes as extras.
        book.<ListView>findViewById(R.id.addressList).performItemClick(null, 0, 0);
        assertTrue(book.isFinishing());
        Intent chosen = shadowOf(book).getResultIntent();
        assertEquals("广州市", chosen.getStringExtra("cityName"));
        assertEquals("440100", chosen.getStringExtra("cityCode"));
        assertEquals("广东省", chosen.getStringExtra("proName"));
        assertEquals("440000", chosen.getStringExtra("province"));
    }

    @Test
    public void oneDefaultAddressAtMost() {
        logIn("u1001");
        ActivityController<PolicyAddressActivity> c = Robolectric.buildActivity(PolicyAddressActivity.class,
                new Intent()).setup();
        PolicyAddressActivity book = c.get();
        waitFor(() -> rows(book).size() == 2);
        // Text index 4 of a row is its default label.
        assertEquals("默认地址", rows(book).get(0).get(4));

        ListView list = book.findViewById(R.id.addressList);
        // Setting row two makes A2 the only default, and the labels swap.
        click(list.getChildAt(1).findViewById(R.id.set_default));
        waitFor(() -> "Y".equals(server.data.find("addresses", "addressid", "A2").getString("isDefault")));
        assertEquals(1, defaults());
        waitFor(() -> "设为默认".equals(rows(book).get(0).get(4)) && "默认地址".equals(rows(book).get(1).get(4)));

        // Tapping the current default again clears it, leaving none.
        click(list.getChildAt(1).findViewById(R.id.set_default));
        waitFor(() -> defaults() == 0);

        // Editing row one (A1): a ten-digit mobile gives a toast and keeps the form open. The
        // fixed mobile with the switcher toggled saves A1 as the single default.
        click(list.getChildAt(0).findViewById(R.id.edit_address));
        PolicyDispatchActivity form = next(book, PolicyDispatchActivity.class);
        type(form, R.id.mobile_number, "1380000000");
        click(form.findViewById(R.id.saveinfo));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        type(form, R.id.mobile_number, "13800000009");
        click(form.findViewById(R.id.switcher_layout));
        click(form.findViewById(R.id.saveinfo));
        waitFor(form::isFinishing);
        assertEquals("13800000009", server.data.find("addresses", "addressid", "A1").getString("addresseeMobile"));
        assertEquals("Y", server.data.find("addresses", "addressid", "A1").getString("isDefault"));
        assertEquals(1, defaults());
    }

    /** Owner is the insured; the compulsory part starts a year after the commercial one. */
    static PolicyConfirmActivity toConfirm(PolicyEditActivity edit, String id) {
        type(edit, R.id.ownername, "张伟");
        type(edit, R.id.ownermobile, "13800000001");
        type(edit, R.id.idcard, id);
        // pickDate(1) sets the compulsory date one step forward. The assert checks that it now
        // differs from the commercial date.
        click(edit.findViewById(R.id.choose_jq_date));
        pickDate(1);
        assertFalse(text(edit, R.id.jq_date).equals(text(edit, R.id.sy_date)));
        click(edit.findViewById(R.id.next_step));
        return next(edit, PolicyConfirmActivity.class);
    }

    /** The rows of the address book as the list draws them, each as its visible texts. */
    static List<List<String>> rows(PolicyAddressActivity book) {
        // isShown is part of the loop condition, so the result is empty while the list is hidden,
        // and size waits keep polling. getView builds a fresh view for every adapter item,
        // including rows not laid out.
        ListView list = book.findViewById(R.id.addressList);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getCount(); i++) {
            out.add(visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /**
     * Counts u1001's server addresses whose isDefault is exactly "Y". Any other value, or none, is
     * not counted.
     */
    static int defaults() {
        int n = 0;
        for (JSONObject a : server.data.where("addresses", "userid", "u1001")) {
            if ("Y".equals(a.getString("isDefault"))) n++;
        }
        return n;
    }
}
