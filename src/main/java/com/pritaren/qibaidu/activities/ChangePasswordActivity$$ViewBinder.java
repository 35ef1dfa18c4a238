/*
 * Wires the change-password screen's views into a ChangePasswordActivity. bind looks up each
 * required view by id in source and stores it in the matching target field. It also attaches click
 * listeners that call the target's method of the same name, filtering out rapid repeated clicks.
 * unbind clears those fields again. The parent binder runs first in both bind and unbind, so its
 * own views are handled before these.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.ChangePasswordActivity> extends com.pritaren.qibaidu.base.BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when an id is absent from
   * the layout, so the layout must contain every id used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener captures target, so a click always calls back() on the same activity instance
    // that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.oldpasswork, "field 'oldpasswork'");
    target.oldpasswork = finder.castView(view, R.id.oldpasswork, "field 'oldpasswork'");
    view = finder.findRequiredView(source, R.id.newpasswork, "field 'newpasswork'");
    target.newpasswork = finder.castView(view, R.id.newpasswork, "field 'newpasswork'");
    view = finder.findRequiredView(source, R.id.renewpasswork, "field 'renewpasswork'");
    target.renewpasswork = finder.castView(view, R.id.renewpasswork, "field 'renewpasswork'");
    // Each clear icon is both stored in a field, so the activity can toggle its visibility, and
    // given a listener that empties its input.
    view = finder.findRequiredView(source, R.id.oldpasswordclear, "field 'oldpasswordclear' and method 'oldpasswordclear'");
    target.oldpasswordclear = finder.castView(view, R.id.oldpasswordclear, "field 'oldpasswordclear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.oldpasswordclear();
      }
    });
    view = finder.findRequiredView(source, R.id.newpasswordclear, "field 'newpasswordclear' and method 'newpasswordclear'");
    target.newpasswordclear = finder.castView(view, R.id.newpasswordclear, "field 'newpasswordclear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.newpasswordclear();
      }
    });
    view = finder.findRequiredView(source, R.id.renewpasswordclear, "field 'renewpasswordclear' and method 'renewpasswordclear'");
    target.renewpasswordclear = finder.castView(view, R.id.renewpasswordclear, "field 'renewpasswordclear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.renewpasswordclear();
      }
    });
    // setting_commit only receives a listener and no field holds it, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.setting_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops referring to the views; the click
   * listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.back = null;
    target.oldpasswork = null;
    target.newpasswork = null;
    target.renewpasswork = null;
    target.oldpasswordclear = null;
    target.newpasswordclear = null;
    target.renewpasswordclear = null;
  }
}
