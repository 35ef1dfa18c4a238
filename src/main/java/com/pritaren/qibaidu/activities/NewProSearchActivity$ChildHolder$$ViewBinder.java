/*
 * Fills the three views of one child row holder (name text, number text and divider) from its item
 * view, and clears them again on unbind; a missing id fails the lookup with the quoted field
 * description.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class NewProSearchActivity$ChildHolder$$ViewBinder<T extends NewProSearchActivity.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The divider field is a plain View, so no cast is applied.
    target.line = view;
  }

  @Override public void unbind(T target) {

    target.mName = null;
    target.mNum = null;
    target.line = null;
  }
}
