/*
 * Wires the activity's views to its fields and click handlers when the activity is bound. bind
 * first lets the base binder handle the fields it declares, then looks up each id, casts the view
 * to the field's type and stores it. Every clickable id gets a listener that forwards to the
 * single OnClick method on the activity. unbind reverses only the field assignments.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.view.View;

import com.pritaren.qibaidu.R;

public class CarAddNewinfoActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.carinsurance.CarAddNewinfoActivity> extends com.pritaren.qibaidu.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on BaseActivity are set before this class's
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the quoted
    // description names the field in that error. Every id here must therefore exist in
    // activity_car_add_info.
    view = finder.findRequiredView(source, R.id.chejia_number, "field 'chejiaNumber'");
    target.chejiaNumber = finder.castView(view, R.id.chejia_number, "field 'chejiaNumber'");
    // img_delete is both stored in a field and made clickable, and the description names both
    // uses.
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'OnClick'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    // DebouncingOnClickListener collapses rapid repeat taps into one before they reach OnClick,
    // which then picks its action from the view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.engine_number, "field 'engineNumber'");
    target.engineNumber = finder.castView(view, R.id.engine_number, "field 'engineNumber'");
    view = finder.findRequiredView(source, R.id.pinpai_number, "field 'pinpaiNumber'");
    target.pinpaiNumber = finder.castView(view, R.id.pinpai_number, "field 'pinpaiNumber'");
    view = finder.findRequiredView(source, R.id.register_time, "field 'registerTime'");
    target.registerTime = finder.castView(view, R.id.register_time, "field 'registerTime'");
    view = finder.findRequiredView(source, R.id.transfer_iv, "field 'transferIv' and method 'OnClick'");
    target.transferIv = finder.castView(view, R.id.transfer_iv, "field 'transferIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.transfer_time, "field 'transferTime'");
    target.transferTime = finder.castView(view, R.id.transfer_time, "field 'transferTime'");
    view = finder.findRequiredView(source, R.id.transfer_layout, "field 'mTransferLayout' and method 'OnClick'");
    target.mTransferLayout = finder.castView(view, R.id.transfer_layout, "field 'mTransferLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // No cast is needed because the field is declared as a plain View.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipelayout, "field 'mSwipeRefreshLayout'");
    // The remaining ids only get click listeners and are not kept in any field.
    view = finder.findRequiredView(source, R.id.chejia_layout, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.engine_layout, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_complete_guide, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pinpai_layout, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_layout, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_tv, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // The base unbind runs first, then this class's own fields are cleared.
    super.unbind(target);

    // Only the field references are set to null. The click listeners stay attached to the views.
    target.chejiaNumber = null;
    target.imgDelete = null;
    target.engineNumber = null;
    target.pinpaiNumber = null;
    target.registerTime = null;
    target.transferIv = null;
    target.transferTime = null;
    target.mTransferLayout = null;
    target.view_line = null;
    target.mSwipeRefreshLayout = null;
  }
}
