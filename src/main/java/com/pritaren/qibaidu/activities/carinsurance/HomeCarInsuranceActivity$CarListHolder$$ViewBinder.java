/*
 * Binds one row of the car model list: the four row views are found under the row view passed as
 * source, cast, and stored in the holder's fields, and unbind sets those fields back to null. It
 * has no base binder and adds no click listeners, because row clicks are set by the adapter.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class HomeCarInsuranceActivity$CarListHolder$$ViewBinder<T extends HomeCarInsuranceActivity.CarListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // If a row layout lacks any of these ids, binding throws an exception when the holder is
    // created.
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'item_tv_name'");
    target.item_tv_name = finder.castView(view, R.id.item_tv_name, "field 'item_tv_name'");

    view = finder.findRequiredView(source, R.id.item_view, "field 'item_view'");
    target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");

    view = finder.findRequiredView(source, R.id.checkbox_item, "field 'checkbox_item'");
    target.checkbox_item = finder.castView(view, R.id.checkbox_item, "field 'checkbox_item'");

    view = finder.findRequiredView(source, R.id.item_color, "field 'item_color'");
    target.item_color = finder.castView(view, R.id.item_color, "field 'item_color'");
  }

  @Override public void unbind(T target) {
    target.item_tv_name = null;
    target.item_view = null;
    target.checkbox_item = null;
    target.item_color = null;
  }
}
