/*
 * Binds a model-list row holder to the three views of its row layout and clears those fields on
 * unbind. Each view is required, so an item layout missing any of the three ids fails at bind
 * time.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class CarAddNewinfoActivity$CarTypeListHolder$$ViewBinder<T extends com.pritaren.qibaidu.activities.carinsurance.CarAddNewinfoActivity.CarTypeListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The source is the row's item view that was passed to the holder's constructor.
    view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'item_tv_name'");
    target.item_tv_name = finder.castView(view, R.id.item_tv_name, "field 'item_tv_name'");
    view = finder.findRequiredView(source, R.id.item_color, "field 'item_color'");
    target.item_color = finder.castView(view, R.id.item_color, "field 'item_color'");
  }

  @Override public void unbind(T target) {
    // unbind clears only these three fields.
    target.radioButton = null;
    target.item_tv_name = null;
    target.item_color = null;
  }
}
