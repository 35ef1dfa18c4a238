/*
 * Binds the customer screen's views to the fragment's fields. bind first lets the base binder fill
 * the inherited fields, then finds each required view by its resource id in the source, casts it
 * to the field's widget type and stores it on the target. unbind runs the base unbind and then
 * sets the same fields back to null.
 */
package com.pritaren.qibaidu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseFragment$$ViewBinder;

public class CustomersFragment$$ViewBinder<T extends CustomersFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Every lookup here is required, so binding fails if the layout lacks one of these ids or holds
   * a view of a different type. The quoted field name is the label used in that failure message,
   * so it must match the field it is bound to.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.kehuLayout, "field 'kehuLayout'");
    target.kehuLayout = (RelativeLayout) finder.castView(view, R.id.kehuLayout, "field 'kehuLayout'");
    view = (View) finder.findRequiredView(source, R.id.kehuBtn, "field 'kehuBtn'");
    target.kehuBtn = (ImageView) finder.castView(view, R.id.kehuBtn, "field 'kehuBtn'");
    view = (View) finder.findRequiredView(source, R.id.AllcustomerLayout, "field 'AllcustomerLayout'");
    target.AllcustomerLayout = (LinearLayout) finder.castView(view, R.id.AllcustomerLayout, "field 'AllcustomerLayout'");
    view = (View) finder.findRequiredView(source, R.id.customer_btn, "field 'customer_btn'");
    target.customer_btn = (TextView) finder.castView(view, R.id.customer_btn, "field 'customer_btn'");
    view = (View) finder.findRequiredView(source, R.id.remind_btn, "field 'remind_btn'");
    target.remind_btn = (TextView) finder.castView(view, R.id.remind_btn, "field 'remind_btn'");
    view = (View) finder.findRequiredView(source, R.id.customerRefresh, "field 'customerRefresh'");
    target.customerRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.customerRefresh, "field 'customerRefresh'");
    view = (View) finder.findRequiredView(source, R.id.customer_frame, "field 'customer_frame'");
    target.customer_frame = (FrameLayout) finder.castView(view, R.id.customer_frame, "field 'customer_frame'");
    view = (View) finder.findRequiredView(source, R.id.customerallLayout, "field 'customerallLayout'");
    target.customerallLayout = (RelativeLayout) finder.castView(view, R.id.customerallLayout, "field 'customerallLayout'");
    view = (View) finder.findRequiredView(source, R.id.noListView, "field 'noListView'");
    target.noListView = (LinearLayout) finder.castView(view, R.id.noListView, "field 'noListView'");
  }

  /**
   * Clears every field that bind sets, so the fragment holds no references to a destroyed view
   * tree. Any field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.kehuLayout = null;
    target.kehuBtn = null;
    target.AllcustomerLayout = null;
    target.customer_btn = null;
    target.remind_btn = null;
    target.customerRefresh = null;
    target.customer_frame = null;
    target.customerallLayout = null;
    target.noListView = null;
  }
}
