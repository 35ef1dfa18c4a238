/*
 * Binds the emptyView and retrybtn views of a SeekingMemberActivity by id after the base activity
 * binder has bound its own views, and clears those two fields again on unbind.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class SeekingMemberActivity$$ViewBinder<T extends SeekingMemberActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // castView stores the located view in the target's field, so the layout must contain both ids.
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after the base unbind lets the activity stop holding its views.
    target.emptyView = null;
    target.retrybtn = null;
  }
}
