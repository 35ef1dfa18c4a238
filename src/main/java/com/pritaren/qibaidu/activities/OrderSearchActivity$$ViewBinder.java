/*
 * Binds the order search screen's views to the activity's fields and attaches its click handlers,
 * after the base binder has bound whatever the parent class declares. bind looks up each view by
 * id in the source, casts it to the field's type and stores it on the target. For the four
 * selector rows and the search button it also attaches a listener that calls the matching activity
 * method. unbind clears the same fields after the base unbind, so the fields are only usable
 * between the two calls.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class OrderSearchActivity$$ViewBinder<T extends OrderSearchActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing from the source, and the quoted description names the
   * field or method in the error. A layout lacking any of these ids therefore fails here at bind
   * time rather than later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so fields declared on the base activity are set before this
    // class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titleBar_userinfoactivity, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar_userinfoactivity, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.orderclassify, "field 'orderclassify' and method 'orderClassify'");
    target.orderclassify = finder.castView(view, R.id.orderclassify, "field 'orderclassify'");
    // The debouncing listener filters a rapid repeat click, so a quick double tap does not run
    // orderClassify twice; the same applies to each listener below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.orderClassify();
        }
      });
    view = finder.findRequiredView(source, R.id.paystatus, "field 'paystatus' and method 'payStatus'");
    target.paystatus = finder.castView(view, R.id.paystatus, "field 'paystatus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.payStatus();
        }
      });
    view = finder.findRequiredView(source, R.id.ordersearch_start, "field 'ordersearch_start' and method 'orderStart'");
    target.ordersearch_start = finder.castView(view, R.id.ordersearch_start, "field 'ordersearch_start'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.orderStart();
        }
      });
    view = finder.findRequiredView(source, R.id.ordersearch_end, "field 'ordersearch_end' and method 'orderEnd'");
    target.ordersearch_end = finder.castView(view, R.id.ordersearch_end, "field 'ordersearch_end'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.orderEnd();
        }
      });
    view = finder.findRequiredView(source, R.id.orderclassify_tv, "field 'orderclassify_tv'");
    target.orderclassify_tv = finder.castView(view, R.id.orderclassify_tv, "field 'orderclassify_tv'");
    view = finder.findRequiredView(source, R.id.paystatus_tv, "field 'paystatus_tv'");
    target.paystatus_tv = finder.castView(view, R.id.paystatus_tv, "field 'paystatus_tv'");
    view = finder.findRequiredView(source, R.id.ordersearch_start_tv, "field 'ordersearch_start_tv'");
    target.ordersearch_start_tv = finder.castView(view, R.id.ordersearch_start_tv, "field 'ordersearch_start_tv'");
    view = finder.findRequiredView(source, R.id.ordersearch_end_tv, "field 'ordersearch_end_tv'");
    target.ordersearch_end_tv = finder.castView(view, R.id.ordersearch_end_tv, "field 'ordersearch_end_tv'");
    view = finder.findRequiredView(source, R.id.activity_person_name, "field 'activity_person_name'");
    target.activity_person_name = finder.castView(view, R.id.activity_person_name, "field 'activity_person_name'");
    view = finder.findRequiredView(source, R.id.ordersearch_pnEdt, "field 'ordersearch_pnEdt'");
    target.ordersearch_pnEdt = finder.castView(view, R.id.ordersearch_pnEdt, "field 'ordersearch_pnEdt'");
    // The view id and the field name differ here: the id is search_Btn, while the field and its
    // handler are both named search.
    view = finder.findRequiredView(source, R.id.search_Btn, "field 'search' and method 'search'");
    target.search = finder.castView(view, R.id.search_Btn, "field 'search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.search();
        }
      });
    // The two clear icons are bound without listeners; the activity sets their click handlers
    // itself in onCreate.
    view = finder.findRequiredView(source, R.id.nameimg, "field 'nameimg'");
    target.nameimg = finder.castView(view, R.id.nameimg, "field 'nameimg'");
    view = finder.findRequiredView(source, R.id.productimg, "field 'productimg'");
    target.productimg = finder.castView(view, R.id.productimg, "field 'productimg'");
  }

  /**
   * Every field bound above is set back to null so the target no longer holds these views after
   * unbinding. A field added to bind but left out here would keep its view referenced.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleBar = null;
    target.orderclassify = null;
    target.paystatus = null;
    target.ordersearch_start = null;
    target.ordersearch_end = null;
    target.orderclassify_tv = null;
    target.paystatus_tv = null;
    target.ordersearch_start_tv = null;
    target.ordersearch_end_tv = null;
    target.activity_person_name = null;
    target.ordersearch_pnEdt = null;
    target.search = null;
    target.nameimg = null;
    target.productimg = null;
  }
}
