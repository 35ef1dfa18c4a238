/*
 * Binds ChoiceCardActivity's four empty-state views (container, image, text and retry label) into
 * its fields after the parent binder runs, and nulls them in unbind. No click listeners are set
 * here; the activity attaches the retry listener itself.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class ChoiceCardActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.ChoiceCardActivity> extends com.pritaren.qibaidu.base.BaseActivity$$ViewBinder<T> {
  /**
   * Each id must exist in the layout, or findRequiredView fails naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.emptyImg, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.emptyTv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.emptyView = null;
    target.emptyImg = null;
    target.emptyTv = null;
    target.retrybtn = null;
  }
}
