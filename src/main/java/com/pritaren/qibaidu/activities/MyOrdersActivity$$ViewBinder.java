/*
 * Generated ButterKnife binder that connects the order-list screen's seven layout views to the
 * activity's fields and later clears them. bind first lets the base activity binder fill its own
 * fields, then looks up each id in the source and casts it into the field type. unbind reverses
 * this in the same order, base class first.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class MyOrdersActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.MyOrdersActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Runs the superclass binding before this class's lookups, so inherited fields are filled too.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView fails with an error that names the field if the id is not in the
    // inflated layout, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.orderInfoListView, "field 'orderInfoListView'");
    target.orderInfoListView = finder.castView(view, R.id.orderInfoListView, "field 'orderInfoListView'");
    view = finder.findRequiredView(source, R.id.orderRefresh, "field 'orderRefresh'");
    target.orderRefresh = finder.castView(view, R.id.orderRefresh, "field 'orderRefresh'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.emptyImg, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.emptyTv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
  }

  /**
   * Sets every bound field to null, which is why showError checks these views for null before it
   * touches them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleBar = null;
    target.orderInfoListView = null;
    target.orderRefresh = null;
    target.emptyView = null;
    target.emptyImg = null;
    target.emptyTv = null;
    target.retrybtn = null;
  }
}
