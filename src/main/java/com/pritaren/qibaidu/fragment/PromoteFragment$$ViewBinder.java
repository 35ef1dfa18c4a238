/*
 * Connects a PromoteFragment's fields and click handlers to the views of its inflated layout. bind
 * first lets the BaseFragment binder handle the inherited bindings. It then looks up eight views
 * by id and casts each into a fragment field, and attaches a click listener to eight more views,
 * all forwarding to the fragment's one OnClick method. unbind clears the eight fields after the
 * parent's unbind, so bind must run before any of those fields is read.
 */
package com.pritaren.qibaidu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class PromoteFragment$$ViewBinder<T extends com.pritaren.qibaidu.fragment.PromoteFragment> extends com.pritaren.qibaidu.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so every inherited field is set before this class's own lookups
    // start.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, and
    // castView converts the view to the field's declared type, so a layout lacking any of these
    // ids stops binding right here.
    view = finder.findRequiredView(source, R.id.circleImageView_userIcon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.circleImageView_userIcon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.container_storeName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.container_storeName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.container_storeintroduce, "field 'storeintroduce'");
    target.storeintroduce = finder.castView(view, R.id.container_storeintroduce, "field 'storeintroduce'");
    view = finder.findRequiredView(source, R.id.companyname, "field 'companyname'");
    target.companyname = finder.castView(view, R.id.companyname, "field 'companyname'");
    view = finder.findRequiredView(source, R.id.todaynum, "field 'todaynum'");
    target.todaynum = finder.castView(view, R.id.todaynum, "field 'todaynum'");
    view = finder.findRequiredView(source, R.id.allnumber, "field 'allnumber'");
    target.allnumber = finder.castView(view, R.id.allnumber, "field 'allnumber'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.zhanyeLayout, "field 'zhanyeLayout'");
    target.zhanyeLayout = finder.castView(view, R.id.zhanyeLayout, "field 'zhanyeLayout'");
    // Clickable views are only looked up and wired to a listener; none of them is stored in a
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.shareImg, "method 'OnClick'");
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // reaches target.OnClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_btn_preview, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_btn_manager, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.work_consultationlayout, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.work_businesslayout, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.work_recruitlayout, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.work_help, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.promoteBtn, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the eight fields are nulled; the click listeners stay on the views and still point at the
   * fragment.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // After this the fragment's view fields are null, which is why its handleData checks each one
    // before writing.
    target.userIcon = null;
    target.storeName = null;
    target.storeintroduce = null;
    target.companyname = null;
    target.todaynum = null;
    target.allnumber = null;
    target.refresh = null;
    target.zhanyeLayout = null;
  }
}
