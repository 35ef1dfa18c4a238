/*
 * Drives car insurance from choosing a city to the insurers' quotes. The tests cover the city
 * wheels, how a plate lookup routes by the cars on record, entering a car by hand with or without
 * a plate, and how quotes change with the coverage and the model. Helpers from the shared support
 * class type, pick dates and turn wheels. quotes returns the per-insurer "元起" amounts in list
 * order, and carinfo reads the car handed to the price screen. toggleCoverage, enterCar and
 * pickModel chain the screens that several tests repeat.
 */
package com.pritaren.qibaidu.car;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jp.wheelview.WheelView;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.WebViewActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarAddNewinfoActivity;
import com.pritaren.qibaidu.activities.carinsurance.ChangeInsuranceActivity;
import com.pritaren.qibaidu.activities.carinsurance.CompanyPriceActivity;
import com.pritaren.qibaidu.activities.carinsurance.HomeCarInsuranceActivity;
import com.pritaren.qibaidu.entity.carEntity.Carinfo;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Car insurance from the city and plate to the insurers' quotes. */
public class CarQuoteTest extends CarTestSupport {

    @Test
    public void cityIsChosenOnTheWheelsAndKept() {
        HomeCarInsuranceActivity car = openCarHome();
        // The default city is 北京市.
        assertEquals("北京市", text(car, R.id.car_city_name_tv));

        click(car.findViewById(R.id.car_city_name_layout));
        View pop = popupRoot();
        // The province wheel moves two places and the city wheel one, giving 深圳市. The plate prefix
        // becomes 粤, and city code 440300 and the province name are saved.
        tapWheel((WheelView) pop.findViewById(R.id.province), 2);
        tapWheel((WheelView) pop.findViewById(R.id.city), 1);
        click(pop.findViewById(R.id.areaconfir));
        assertEquals("深圳市", text(car, R.id.car_city_name_tv));
        assertEquals("粤", text(car, R.id.car_number));
        assertEquals("440300", SharedPreferencesUtils.getCityCode(car));
        assertEquals("广东省", SharedPreferencesUtils.get("ProvinceName", ""));

        // Reopened, the wheels show the city kept; confirming returns that city.
        click(car.findViewById(R.id.car_city_name_layout));
        pop = popupRoot();
        assertEquals("深圳市", ((WheelView) pop.findViewById(R.id.city)).getSelectedText());
        click(pop.findViewById(R.id.areaconfir));
        assertEquals("深圳市", text(car, R.id.car_city_name_tv));

        // Back to the first province: its only city, not the old city index.
        click(car.findViewById(R.id.car_city_name_layout));
        pop = popupRoot();
        // Moving back two places reaches the first province. Its only city, 北京市, is selected even
        // though the city index was 1, and code 110100 is saved.
        tapWheel((WheelView) pop.findViewById(R.id.province), -2);
        click(pop.findViewById(R.id.areaconfir));
        assertEquals("北京市", text(car, R.id.car_city_name_tv));
        assertEquals("京", text(car, R.id.car_number));
        assertEquals("110100", SharedPreferencesUtils.getCityCode(car));
    }

    @Test
    public void plateLookupRoutesByTheCarsOnRecord() {
        HomeCarInsuranceActivity car = openCarHome();
        ViewPager banners = (ViewPager) find(car.findViewById(R.id.mBannerPager), ViewPager.class);
        waitFor(() -> banners.getChildCount() > 0);
        // The first banner opens a web page whose URL starts with car/promo.
        click(banners.getChildAt(0));
        assertTrue(next(car, WebViewActivity.class).getIntent().getStringExtra("URL").startsWith("car/promo"));

        // A plate with one model on record goes straight to quotes, carrying VW001 at 129800.
        lookUp(car, "京A12345");
        Carinfo onRecord = carinfo(next(started(car), CompanyPriceActivity.class));
        assertEquals("VW001 129800", onRecord.getBrandCode() + " " + onRecord.getNnewCarPrice());

        // A plate with two models on record asks which one. Picking the second quotes VW003.
        lookUp(car, "沪B67890");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(visibleTexts(dialogRoot()).contains("确认您的车型"));
        RecyclerView models = (RecyclerView) dialogRoot().findViewById(R.id.recycleView);
        assertEquals(2, models.getChildCount());
        click(models.getChildAt(1));
        click(dialogRoot().findViewById(R.id.quite_price));
        assertEquals("VW003", carinfo(next(car, CompanyPriceActivity.class)).getBrandCode());

        // A plate with a car but no model match opens the entry form prefilled with the recorded
        // model. An unknown plate opens it empty, with the plate in the licenseNo extra.
        lookUp(car, "粤B55555");
        CarAddNewinfoActivity entry = next(started(car), CarAddNewinfoActivity.class);
        assertTrue(text(entry, R.id.pinpai_number).contains("宝马BMW7200AM"));

        lookUp(car, "京C11111");
        entry = next(started(car), CarAddNewinfoActivity.class);
        assertEquals("京C11111", entry.getIntent().getStringExtra("licenseNo"));
        assertEquals("", text(entry, R.id.pinpai_number));
    }

    @Test
    public void enteredCarIsQuotedWithAndWithoutPlate() {
        HomeCarInsuranceActivity car = openCarHome();
        lookUp(car, "京C11111");
        CarAddNewinfoActivity entry = next(started(car), CarAddNewinfoActivity.class);
        enterCar(entry);
        // Ticks the transfer box and picks a transfer date one year back. The quoted car then
        // carries isTrans "1", that date, model VW001 and a registration date two years back.
        click(entry.findViewById(R.id.transfer_iv));
        click(entry.findViewById(R.id.transfer_layout));
        pickDate(-1);
        String transferred = LocalDate.now().minusYears(1).toString();
        assertEquals(transferred, text(entry, R.id.transfer_time));
        click(entry.findViewById(R.id.next_tv));
        Carinfo quoted = carinfo(next(started(entry), CompanyPriceActivity.class));
        assertEquals("京C11111", quoted.getLicenseNo());
        assertEquals("VW001", quoted.getBrandCode());
        assertEquals(LocalDate.now().minusYears(2).toString(), quoted.getFirstRegisterDate());
        assertEquals("1", quoted.getIsTrans());
        assertEquals(transferred, quoted.getTransDate());

        // Without a plate the saved plate data is 新车. Submitting the empty form asks for the frame
        // number, and once the car is entered the quote carries an empty licenseNo.
        click(car.findViewById(R.id.tv_not_licensing_new_car_price));
        assertEquals("新车", SharedPreferencesUtils.getLicenseNoData(car));
        entry = next(car, CarAddNewinfoActivity.class);
        click(entry.findViewById(R.id.next_tv));
        assertEquals("请输入车辆识别代号", ShadowToast.getTextOfLatestToast());
        enterCar(entry);
        click(entry.findViewById(R.id.next_tv));
        CompanyPriceActivity price = next(started(entry), CompanyPriceActivity.class);
        assertEquals("", carinfo(price).getLicenseNo());
        waitFor(() -> quotes(price).contains("5641.48元起"));
    }

    @Test
    public void quotesFollowTheChangedCoverageAndCar() {
        HomeCarInsuranceActivity car = openCarHome();
        lookUp(car, "京A12345");
        CompanyPriceActivity price = next(started(car), CompanyPriceActivity.class);
        // Baseline quotes for the three insurers, in list order.
        waitFor(() -> quotes(price).equals(Arrays.asList("5641.48元起", "5468.22元起", "5771.43元起")));

        // Dropping changeLayout14 leaves 8 covers and lowers every quote by 1310.00: 5641.48 -
        // 4331.48, 5468.22 - 4158.22 and 5771.43 - 4461.43.
        toggleCoverage(price, R.id.changeLayout14);
        assertEquals("（共8个）", text(price, R.id.insuranceNumber));
        waitFor(() -> quotes(price).equals(Arrays.asList("4331.48元起", "4158.22元起", "4461.43元起")));

        click(price.findViewById(R.id.changeCarType));
        CarAddNewinfoActivity entry = next(price, CarAddNewinfoActivity.class);
        // Row 2 of the 速腾 search is shown as the 175800元 model, and the quotes change with the
        // car.
        pickModel(entry, 2);
        click(entry.findViewById(R.id.next_tv));
        waitFor(entry::isFinishing);
        giveBack(price, entry);
        assertEquals("速腾 一汽-大众 1.4T自动 5座 175800元", text(price, R.id.carInformation));
        waitFor(() -> quotes(price).equals(Arrays.asList("4992.73元起", "4793.02元起", "5142.51元起")));

        // 划痕险 comes with its excess waiver ticked, and both are quoted.
        toggleCoverage(price, R.id.changeLayout6);
        assertTrue(text(price, R.id.insuranceType), text(price, R.id.insuranceType).contains("划痕险、划痕险不计免赔"));
        // Adding 划痕险 raises the quotes by 471.50, 452.64 and 485.65. The first insurer's breakdown
        // lists the waiver at 61.50元.
        waitFor(() -> quotes(price).equals(Arrays.asList("5464.23元起", "5245.66元起", "5628.16元起")));
        price.<ListView>findViewById(R.id.companyList).performItemClick(null, 0, 0);
        assertTrue(rows(dialogRoot().findViewById(R.id.typeListview)).contains("划痕险不计免赔 投保 61.50元"));

        // Confirmed again untouched, 划痕险 keeps its excess waiver.
        click(price.findViewById(R.id.changeInsuranceType));
        ChangeInsuranceActivity change = next(price, ChangeInsuranceActivity.class);
        click(change.findViewById(R.id.insuranceBtn));
        giveBack(price, change);
        assertTrue(text(price, R.id.insuranceType), text(price, R.id.insuranceType).contains("划痕险、划痕险不计免赔"));
    }

    /** On the coverage screen opened from the quotes, taps one cover's row and confirms. */
    static void toggleCoverage(CompanyPriceActivity price, int row) {
        click(price.findViewById(R.id.changeInsuranceType));
        ChangeInsuranceActivity change = next(price, ChangeInsuranceActivity.class);
        click(change.findViewById(row));
        click(change.findViewById(R.id.insuranceBtn));
        // giveBack returns the coverage screen's result to the quotes, which the following waits
        // expect to have changed.
        giveBack(price, change);
    }

    /** Fills the car's numbers, picks the model in the search and a registration date two years before today, the picker's last. */
    static void enterCar(CarAddNewinfoActivity entry) {
        type(entry, R.id.chejia_number, "LFV2A21K8E3099999");
        type(entry, R.id.engine_number, "CST099999");
        pickModel(entry, 0);
        click(entry.findViewById(R.id.register_layout));
        pickDate(-2);
        // The registration date must be exactly two years before today.
        assertEquals(LocalDate.now().minusYears(2).toString(), text(entry, R.id.register_time));
    }

    static void pickModel(CarAddNewinfoActivity entry, int row) {
        click(entry.findViewById(R.id.pinpai_layout));
        // Searches 速腾, waits for its three results, taps the given row and confirms with quite.
        // Row 0 is the model quoted as VW001 in the test above.
        View search = dialogRoot();
        ((EditText) search.findViewById(R.id.search_et_input)).setText("速腾");
        click(search.findViewById(R.id.search_layout));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycleView);
        waitFor(() -> list.getChildCount() == 3);
        click(list.getChildAt(row));
        click(search.findViewById(R.id.quite));
        assertTrue(text(entry, R.id.pinpai_number).startsWith("一汽-大众"));
    }
}
