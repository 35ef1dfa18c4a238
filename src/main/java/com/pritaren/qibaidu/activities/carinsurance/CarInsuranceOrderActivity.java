/*
 * Shows car insurance orders as three fragment pages in a ViewPager, with a matching row of tabs
 * and underlines. tabs, lines and the fragment array are parallel arrays indexed 0 to 2: tapping a
 * tab moves the pager, and every page change recolours the tabs through selectTab.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.fragment.carInsurancefrag.CarOrderFinishFragment;
import com.pritaren.qibaidu.fragment.carInsurancefrag.CarOrderHandFragment;
import com.pritaren.qibaidu.fragment.carInsurancefrag.CarOrderUnpayFragment;

/**
 * 车险订单:处理中/待支付/已完成三个页签。
 * 页签里startActivityForResult的结果由FragmentActivity转给发起的Fragment。
 */
public class CarInsuranceOrderActivity extends BaseActivity {
    private ViewPager viewPager;
    /**
     * The order is handling, unpaid, finished, and index i here must describe the same page as
     * index i in lines and in the fragment array.
     */
    private TextView[] tabs;
    private View[] lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_insurance_order);
        initCenterTitle("车险订单", true);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_hand), (TextView) findViewById(R.id.tab_unpay),
                (TextView) findViewById(R.id.tab_finish)};
        lines = new View[]{findViewById(R.id.line_hand), findViewById(R.id.line_unpay), findViewById(R.id.line_finish)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Each fragment is created once per activity instance and returned from getItem;
        // FragmentPagerAdapter calls getItem only for pages its fragment manager does not already
        // hold.
        final Fragment[] fragments = {new CarOrderHandFragment(), new CarOrderUnpayFragment(), new CarOrderFinishFragment()};
        viewPager = (ViewPager) findViewById(R.id.carorder_pager);
        // 保持三页存活,待支付页的广播接收在其它页签时也能收到
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Sets the first highlight by hand, because the pager opens on page 0 without calling
        // onPageSelected.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab is orange and the others light grey; INVISIBLE keeps the unused
            // underlines' space, so the tabs do not shift.
            int color = getResources().getColor(i == position ? R.color.orange : R.color.font_lightgray);
            tabs[i].setTextColor(color);
            lines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tab tap only moves the pager, and the recolouring then follows from onPageSelected;
        // views that are not tabs go on to BaseActivity.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
        super.onClick(v);
    }
}
