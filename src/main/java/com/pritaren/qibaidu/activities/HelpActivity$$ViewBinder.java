/*
 * Fills and clears HelpActivity's two @Bind fields for ButterKnife. bind runs the base binder
 * first, then finds emptyView and retrybtn by id in source and casts each one to its field type.
 * findRequiredView fails with the given field description if an id is missing. unbind runs the
 * base unbind and then nulls both fields.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class HelpActivity$$ViewBinder<T extends HelpActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.emptyView = null;
    target.retrybtn = null;
  }
}
