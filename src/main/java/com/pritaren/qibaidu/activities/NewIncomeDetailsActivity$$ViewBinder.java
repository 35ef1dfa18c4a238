/*
 * Wires NewIncomeDetailsActivity's annotated fields and click handlers to the views in its content
 * layout. bind runs after the base class has bound its own fields. It then finds each id in
 * source, casts the view to the field's type and stores it on the target. Three views also get
 * listeners that forward clicks to addMonth, reduceMonth and timeSelector. unbind reverses only
 * the field part, setting each bound field back to null.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class NewIncomeDetailsActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.NewIncomeDetailsActivity> extends com.pritaren.qibaidu.base.BaseActivity$$ViewBinder<T> {
  /**
   * Must run after the activity's content view is set, because every lookup here is required:
   * ButterKnife's findRequiredView throws when an id is absent from source, and the quoted text
   * names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // monthadd is both a field and a click target, so the same view is cast and stored and then
    // given a debouncing listener, which ButterKnife uses to drop rapid repeated clicks before
    // addMonth is called.
    view = finder.findRequiredView(source, R.id.monthadd, "field 'monthadd' and method 'addMonth'");
    target.monthadd = finder.castView(view, R.id.monthadd, "field 'monthadd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addMonth();
        }
      });
    view = finder.findRequiredView(source, R.id.monthreduce, "field 'monthreduce' and method 'reduceMonth'");
    target.monthreduce = finder.castView(view, R.id.monthreduce, "field 'monthreduce'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.reduceMonth();
        }
      });
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    // Field and id names differ here: the view with id incomeTv is stored as income, and further
    // down income_viewPager is stored as viewPager.
    view = finder.findRequiredView(source, R.id.incomeTv, "field 'income'");
    target.income = finder.castView(view, R.id.incomeTv, "field 'income'");
    view = finder.findRequiredView(source, R.id.swipRefresh, "field 'swipRefresh'");
    target.swipRefresh = finder.castView(view, R.id.swipRefresh, "field 'swipRefresh'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.leftline, "field 'leftline'");
    target.leftline = finder.castView(view, R.id.leftline, "field 'leftline'");
    view = finder.findRequiredView(source, R.id.rightLayout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.rightLayout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.leftLayout, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.leftLayout, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.personfee, "field 'personfee'");
    target.personfee = finder.castView(view, R.id.personfee, "field 'personfee'");
    view = finder.findRequiredView(source, R.id.teamfee, "field 'teamfee'");
    target.teamfee = finder.castView(view, R.id.teamfee, "field 'teamfee'");
    view = finder.findRequiredView(source, R.id.leftImg, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.leftImg, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.rightImg, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.rightImg, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.rightline, "field 'rightline'");
    target.rightline = finder.castView(view, R.id.rightline, "field 'rightline'");
    view = finder.findRequiredView(source, R.id.income_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.income_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bottomeLayout, "field 'bottomeLayout'");
    target.bottomeLayout = finder.castView(view, R.id.bottomeLayout, "field 'bottomeLayout'");
    // mine_empty is resolved from the activity layout; the two inflated page views in the activity
    // look up their own mine_empty from their own roots.
    view = finder.findRequiredView(source, R.id.mine_empty, "field 'mine_empty'");
    target.mine_empty = finder.castView(view, R.id.mine_empty, "field 'mine_empty'");
    // The time view gets a listener but no field, so unbind below has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.time, "method 'timeSelector'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.timeSelector();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only fields are cleared here; the listeners set in bind are left attached to their views.
    target.back = null;
    target.monthadd = null;
    target.monthreduce = null;
    target.year = null;
    target.month = null;
    target.income = null;
    target.swipRefresh = null;
    target.left = null;
    target.right = null;
    target.leftline = null;
    target.rightLayout = null;
    target.leftLayout = null;
    target.personfee = null;
    target.teamfee = null;
    target.leftImg = null;
    target.rightImg = null;
    target.rightline = null;
    target.viewPager = null;
    target.bottomeLayout = null;
    target.mine_empty = null;
  }
}
