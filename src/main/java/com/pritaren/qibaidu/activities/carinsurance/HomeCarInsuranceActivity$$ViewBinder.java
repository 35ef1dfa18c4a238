/*
 * Binds the car-insurance screen's views and click handlers. After the base binder runs, each
 * required id is looked up in source, cast when the field has a specific type, and stored in the
 * matching field of the target activity. Four ids send their clicks through a debouncing listener
 * to the activity's single onclick method, which switches on the view id. unbind first lets the
 * base class clear its fields, then nulls the ones set here; the click listeners stay on the
 * views.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;
import com.pritaren.qibaidu.view.bannerpager.BannerPager;

public class HomeCarInsuranceActivity$$ViewBinder<T extends HomeCarInsuranceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are set before this class's
    // own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field when the id is not in the layout, so a
    // layout that drops any of these ids makes binding fail as soon as the screen is created.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;

    view = finder.findRequiredView(source, R.id.mBannerPager, "field 'mBannerPager'");
    target.mBannerPager = finder.castView(view, R.id.mBannerPager, "field 'mBannerPager'");

    view = finder.findRequiredView(source, R.id.car_city_name_tv, "field 'carCityNameTv'");
    target.carCityNameTv = finder.castView(view, R.id.car_city_name_tv, "field 'carCityNameTv'");

    view = finder.findRequiredView(source, R.id.tv_not_licensing_new_car_price, "field 'tvNotLicensingNewCarPrice' and method 'onclick'");
    target.tvNotLicensingNewCarPrice = finder.castView(view, R.id.tv_not_licensing_new_car_price, "field 'tvNotLicensingNewCarPrice'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap starts the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.car_number, "field 'carNumber'");
    target.carNumber = finder.castView(view, R.id.car_number, "field 'carNumber'");

    view = finder.findRequiredView(source, R.id.img_delete_name, "field 'img_delete_name'");
    target.img_delete_name = finder.castView(view, R.id.img_delete_name, "field 'img_delete_name'");

    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");

    // These three ids are bound for clicks only and have no field on the activity.
    view = finder.findRequiredView(source, R.id.car_city_name_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_licensing_new_car_price, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.view = null;
    target.mBannerPager = null;
    target.carCityNameTv = null;
    target.tvNotLicensingNewCarPrice = null;
    target.carNumber = null;
    target.img_delete_name = null;
    target.swipelayout = null;
  }
}
