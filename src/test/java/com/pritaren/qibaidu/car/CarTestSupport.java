package com.pritaren.qibaidu.car;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jp.wheelview.WheelView;
import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.carinsurance.CompanyPriceActivity;
import com.pritaren.qibaidu.activities.carinsurance.HomeCarInsuranceActivity;
import com.pritaren.qibaidu.activities.carinsurance.PolicyEditActivity;
import com.pritaren.qibaidu.entity.carEntity.Carinfo;
import com.pritaren.qibaidu.entity.carEntity.InsurercompInfo;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the car tests share: logging in, the way to the car screen, and the user's taps on dialogs, wheels and pickers. */
abstract class CarTestSupport extends AppTestBase {

    /** Home (product tab) -> 车险, with the cities loaded. */
    static HomeCarInsuranceActivity openCarHome() {
        logIn("u1001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.car) != null);
        click(home.findViewById(R.id.car));
        final HomeCarInsuranceActivity car = next(home, HomeCarInsuranceActivity.class);
        // The default "" comes back until a city name has been stored, so a non-empty value marks
        // the city load as finished.
        waitFor(() -> !"".equals(SharedPreferencesUtils.get("CityName", "")));
        return car;
    }

    /** Types the plate and taps the quote button; the answer is left to the caller to wait for. */
    static void lookUp(HomeCarInsuranceActivity car, String plate) {
        ((EditText) car.findViewById(R.id.car_number)).setText(plate);
        click(car.findViewById(R.id.tv_licensing_new_car_price));
    }

    /** Waits until the activity has asked for another one. */
    static <T extends Activity> T started(T a) {
        // peek leaves the intent in place, so a following next(...) can still take it. The
        // activity is returned so the call can be chained.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    static Carinfo carinfo(CompanyPriceActivity p) {
        return (Carinfo) p.getIntent().getSerializableExtra("carinfo");
    }

    /** The quote text of each insurer's row. */
    static List<String> quotes(CompanyPriceActivity p) {
        ListAdapter rows = p.<ListView>findViewById(R.id.companyList).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            out.add(((InsurercompInfo) rows.getItem(i)).getMoney());
        }
        return out;
    }

    /** Car home -> plate 京A12345 -> the first insurer's quote -> 去投保. */
    static PolicyEditActivity openPolicyEdit() {
        HomeCarInsuranceActivity car = openCarHome();
        lookUp(car, "京A12345");
        CompanyPriceActivity price = next(started(car), CompanyPriceActivity.class);
        // The list fills after the stub answers. Clicking row 0 earlier could hit an empty list or
        // a row without its quote.
        waitFor(() -> "5641.48元起".equals(quotes(price).get(0)));
        // There is no row view to pass, so null and id 0 are enough. The click opens the dialog
        // holding paybtn.
        price.<ListView>findViewById(R.id.companyList).performItemClick(null, 0, 0);
        click(dialogRoot().findViewById(R.id.paybtn));
        return next(price, PolicyEditActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static View dialogRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    static View popupRoot() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the first shown view under root whose text is the given one. */
    static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // FIND_VIEWS_WITH_TEXT also matches views whose text only contains the given text,
            // ignoring case, so equality is checked here. isShown skips hidden matches.
            if (v.isShown() && text.equals(((TextView) v).getText().toString())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
    }

    /** Taps the row that lies the given number of rows below (negative: above) the wheel's middle. */
    static void tapWheel(WheelView wheel, int rows) {
        // Each row is taken as 40 dp, scaled by density. With a height of 300 px and density 1.5,
        // rows = 1 gives y = 150 + 60 = 210 and rows = -1 gives 90.
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        // Down and up at the same point, with no move between, make a tap rather than a scroll. x
        // = 10 only has to fall inside the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** In the open date picker, turns the year wheel on by the given years and confirms. */
    static void pickDate(int years) {
        View root = dialogRoot();
        NumberPicker year = (NumberPicker) find(root, NumberPicker.class);
        int old = year.getValue();
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand
        // with the old and new values.
        year.setValue(old + years);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + years);
        clickText(root, "确定");
    }

    static View find(View v, Class<?> type) {
        // Searches depth-first in child order and stops at the first match. Returns null when
        // nothing under v matches.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Hands the finished child's result to the activity (or fragment) that asked for it. */
    static void giveBack(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    static JSONObject order(String policyNo) {
        return server.data.find("carorders", "policyNo", policyNo);
    }
}
