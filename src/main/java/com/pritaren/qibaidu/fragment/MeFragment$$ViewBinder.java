/*
 * Connects the profile screen's layout views to the fragment's fields and click handlers. `bind`
 * first lets the base binder do its own binding, then looks up each required view by id and casts
 * it into the matching field. It then attaches a debouncing click listener to each clickable view,
 * which forwards the tap to a fragment method. `unbind` reverses only the field assignments, so it
 * must run after the fragment's view is torn down and before the fields are used again.
 */
package com.pritaren.qibaidu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseFragment$$ViewBinder;

/**
 * Type parameter T lets the binder write straight into package-visible fields of MeFragment or a
 * subclass without reflection.
 */
public class MeFragment$$ViewBinder<T extends com.pritaren.qibaidu.fragment.MeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base class bindings run first, so any fields declared in the base fragment are filled before
    // this class's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted description if the id is absent from the inflated
    // layout, so every id listed here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    // castView checks the found view against the field's declared type; a layout that uses a
    // different widget class for this id fails here at bind time, not later at use.
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.unloginLayout, "field 'unloginLayout'");
    target.unloginLayout = finder.castView(view, R.id.unloginLayout, "field 'unloginLayout'");
    view = finder.findRequiredView(source, R.id.textView_income, "field 'incomeTv'");
    target.incomeTv = finder.castView(view, R.id.textView_income, "field 'incomeTv'");
    view = finder.findRequiredView(source, R.id.textView_accumulatedincome, "field 'accumulatedincomeTv'");
    target.accumulatedincomeTv = finder.castView(view, R.id.textView_accumulatedincome, "field 'accumulatedincomeTv'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.personorder, "field 'personorder'");
    target.personorder = finder.castView(view, R.id.personorder, "field 'personorder'");
    view = finder.findRequiredView(source, R.id.carorder, "field 'carorder'");
    target.carorder = finder.castView(view, R.id.carorder, "field 'carorder'");
    view = finder.findRequiredView(source, R.id.textview_bdyhk, "field 'bindcardTv'");
    target.bindcardTv = finder.castView(view, R.id.textview_bdyhk, "field 'bindcardTv'");
    view = finder.findRequiredView(source, R.id.message_point, "field 'message_point'");
    target.message_point = finder.castView(view, R.id.message_point, "field 'message_point'");
    // Views bound only for clicks are not stored in any field, so they need no cleanup in unbind.
    view = finder.findRequiredView(source, R.id.meSetting, "method 'Setting'");
    // DebouncingOnClickListener ignores further taps until it re-enables itself after the current
    // event, so a fast double tap starts only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // The anonymous listener keeps a reference to target, so the fragment stays reachable as
          // long as this view's listener does.
          target.Setting();
        }
      });
    view = finder.findRequiredView(source, R.id.title_mefragment, "method 'lookDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.lookDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_information, "method 'information'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.information();
        }
      });
    view = finder.findRequiredView(source, R.id.linear_allorder, "method 'myOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.myOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.linear_personorder, "method 'personOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.personOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.linear_carorder, "method 'carOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.carOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_mycard, "method 'myCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.myCard();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_mygroup, "method 'team'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.team();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wdsc, "method 'collection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.collection();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_mymessage, "method 'message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.message();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tucao, "method 'tucao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.tucao();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fankui, "method 'fankui'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.fankui();
        }
      });
    // The login button lives in the logged-out layout, while the other clickable rows sit with the
    // logged-in content; both sets are bound together regardless of login state.
    view = finder.findRequiredView(source, R.id.toLogin, "method 'toLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.toLogin();
        }
      });
  }

  /**
   * Only the nine view fields are cleared; click listeners stay on their views and still point at
   * target until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    // Base fields are released before this class's fields, the same order that bind used.
    super.unbind(target);

    // After these nulls, async callbacks in the fragment must check each view field for null
    // before touching it.
    target.loginLayout = null;
    target.unloginLayout = null;
    target.incomeTv = null;
    target.accumulatedincomeTv = null;
    target.userName = null;
    target.personorder = null;
    target.carorder = null;
    target.bindcardTv = null;
    target.message_point = null;
  }
}
