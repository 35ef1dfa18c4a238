/*
 * Connects the home page activity's content frame, empty-state layout and retry text to views
 * looked up by id, after the parent binder handles the base activity's fields, and clears those
 * references again on unbind.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class HomePageActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.HomePageActivity> extends com.pritaren.qibaidu.base.BaseActivity$$ViewBinder<T> {
  /**
   * Each required lookup fails if its id is absent from the source, so the layout must contain all
   * three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.frame_content, "field 'frameContent'");
    target.frameContent = finder.castView(view, R.id.frame_content, "field 'frameContent'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
  }

  /**
   * Parent fields are cleared first, then this activity's three view references.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.frameContent = null;
    target.emptyView = null;
    target.retrybtn = null;
  }
}
