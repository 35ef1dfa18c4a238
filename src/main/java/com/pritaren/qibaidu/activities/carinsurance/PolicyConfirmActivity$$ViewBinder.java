/*
 * Connects the views of the policy confirmation screen to the fields of PolicyConfirmActivity and
 * sends six click sources to its single onClick method. bind runs the parent binder first. Then,
 * for each ID, it looks the view up in source through the finder, casts it to the field's type and
 * stores it on target. For the clickable IDs it also installs a debouncing listener that passes
 * the clicked view to target.onClick. unbind calls the parent and then clears the same 26 fields
 * that bind assigned, so it belongs after bind on the same target.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

/**
 * Generic over T so that a subclass of PolicyConfirmActivity can use this binder, with
 * BaseActivity's own bindings left to the parent binder.
 */
public class PolicyConfirmActivity$$ViewBinder<T extends PolicyConfirmActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws with the given description if an ID is absent from source, and
   * castView throws if the view is not of the field's type. So the layout must contain every ID
   * looked up below, including the click-only ones.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so whatever BaseActivity binds is in place before this screen's
    // views.
    super.bind(finder, target, source);

    // One local variable is reused for every lookup; each listener below captures the final
    // target, not this variable.
    View view;
    view = finder.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onClick'");
    target.backHome = finder.castView(view, R.id.backHome, "field 'backHome'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view; the activity's onClick switches on its ID, here R.id.backHome.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirmArrow, "field 'confirmArrow'");
    target.confirmArrow = finder.castView(view, R.id.confirmArrow, "field 'confirmArrow'");
    view = finder.findRequiredView(source, R.id.insuranceLayout, "field 'insuranceLayout'");
    target.insuranceLayout = finder.castView(view, R.id.insuranceLayout, "field 'insuranceLayout'");
    view = finder.findRequiredView(source, R.id.typeListview, "field 'typeListview'");
    target.typeListview = finder.castView(view, R.id.typeListview, "field 'typeListview'");
    view = finder.findRequiredView(source, R.id.backMoneyLayout, "field 'backMoneyLayout'");
    target.backMoneyLayout = finder.castView(view, R.id.backMoneyLayout, "field 'backMoneyLayout'");
    view = finder.findRequiredView(source, R.id.backMoney, "field 'backMoney'");
    target.backMoney = finder.castView(view, R.id.backMoney, "field 'backMoney'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.prodimg, "field 'prodimg'");
    target.prodimg = finder.castView(view, R.id.prodimg, "field 'prodimg'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.caraddress, "field 'caraddress'");
    target.caraddress = finder.castView(view, R.id.caraddress, "field 'caraddress'");
    view = finder.findRequiredView(source, R.id.carbrandnum, "field 'carbrandnum'");
    target.carbrandnum = finder.castView(view, R.id.carbrandnum, "field 'carbrandnum'");
    view = finder.findRequiredView(source, R.id.jq_date, "field 'jq_date'");
    target.jq_date = finder.castView(view, R.id.jq_date, "field 'jq_date'");
    view = finder.findRequiredView(source, R.id.sy_date, "field 'sy_date'");
    target.sy_date = finder.castView(view, R.id.sy_date, "field 'sy_date'");
    view = finder.findRequiredView(source, R.id.ownername, "field 'ownername'");
    target.ownername = finder.castView(view, R.id.ownername, "field 'ownername'");
    view = finder.findRequiredView(source, R.id.ownermobile, "field 'ownermobile'");
    target.ownermobile = finder.castView(view, R.id.ownermobile, "field 'ownermobile'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
    // addNewAddress and addressLayout each get both a field and a listener, because the activity
    // toggles their visibility and also reacts to taps on them.
    view = finder.findRequiredView(source, R.id.addNewAddress, "field 'addNewAddress' and method 'onClick'");
    target.addNewAddress = finder.castView(view, R.id.addNewAddress, "field 'addNewAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = finder.castView(view, R.id.addressLayout, "field 'addressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.mail, "field 'mail'");
    target.mail = finder.castView(view, R.id.mail, "field 'mail'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // retrybtn gets a field only; the activity attaches its own click listener to it in onCreate.
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
    // back, next_step and confirm_detaillayout have no field; they are looked up only to attach
    // the click forwarder, yet they still must exist in the layout.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_step, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_detaillayout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views, and each still
   * holds target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.backHome = null;
    target.confirmArrow = null;
    target.insuranceLayout = null;
    target.typeListview = null;
    target.backMoneyLayout = null;
    target.backMoney = null;
    target.refresh = null;
    target.scrollview = null;
    target.prodimg = null;
    target.company = null;
    target.fee = null;
    target.caraddress = null;
    target.carbrandnum = null;
    target.jq_date = null;
    target.sy_date = null;
    target.ownername = null;
    target.ownermobile = null;
    target.idcard = null;
    target.addNewAddress = null;
    target.addressLayout = null;
    target.name = null;
    target.mobile = null;
    target.address = null;
    target.mail = null;
    target.emptyView = null;
    target.retrybtn = null;
  }
}
