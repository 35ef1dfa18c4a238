/*
 * Fills the single text field of a history row holder from its item view on bind and sets it to
 * null on unbind; a missing id fails with the quoted field description.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class NewProSearchActivity$HistoryHolder$$ViewBinder<T extends NewProSearchActivity.HistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_history_tv, "field 'textView'");
    target.textView = finder.castView(view, R.id.item_history_tv, "field 'textView'");
  }

  @Override public void unbind(T target) {

    target.textView = null;
  }
}
