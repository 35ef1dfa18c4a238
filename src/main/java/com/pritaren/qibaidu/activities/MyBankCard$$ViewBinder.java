/*
 * Wires this screen's views into a MyBankCard activity and detaches them again. bind lets the base
 * binder do its own wiring first. For each view id it then looks the view up in source through the
 * Finder, casts it and stores it in the matching target field. Five views also get a debouncing
 * click listener that forwards to a target method. unbind calls the base unbind and then nulls the
 * ten fields bind assigned.
 */
package com.pritaren.qibaidu.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class MyBankCard$$ViewBinder<T extends MyBankCard> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binding runs first, so anything declared on the base activity is wired before
    // this screen's own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with a message naming the field when the id is not in source, so
    // every view listed here must exist in the inflated layout; castView then converts it to the
    // declared field type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mybankcard_item_remind, "field 'mybankcard_item_remind'");
    target.mybankcard_item_remind = finder.castView(view, R.id.mybankcard_item_remind, "field 'mybankcard_item_remind'");
    view = finder.findRequiredView(source, R.id.mybankcard_item_remindImg, "field 'mybankcard_item_remindImg' and method 'remindDissmis'");
    target.mybankcard_item_remindImg = finder.castView(view, R.id.mybankcard_item_remindImg, "field 'mybankcard_item_remindImg'");
    // The listener goes on the same view just stored in the field; the debouncing base class drops
    // further clicks in the same frame as one already handled, so a quick double tap calls the
    // target method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.remindDissmis();
        }
      });
    view = finder.findRequiredView(source, R.id.mybank_transfer_edt, "field 'mybank_transfer_edt' and method 'transferBank'");
    target.mybank_transfer_edt = finder.castView(view, R.id.mybank_transfer_edt, "field 'mybank_transfer_edt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.transferBank();
        }
      });
    view = finder.findRequiredView(source, R.id.mybank_name_edt, "field 'mybank_name_edt'");
    target.mybank_name_edt = finder.castView(view, R.id.mybank_name_edt, "field 'mybank_name_edt'");
    view = finder.findRequiredView(source, R.id.mybank_pname_edt, "field 'mybank_pname_edt'");
    target.mybank_pname_edt = finder.castView(view, R.id.mybank_pname_edt, "field 'mybank_pname_edt'");
    view = finder.findRequiredView(source, R.id.mybank_pname_img, "field 'mybank_pname_img' and method 'editName'");
    target.mybank_pname_img = finder.castView(view, R.id.mybank_pname_img, "field 'mybank_pname_img'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.editName();
        }
      });
    view = finder.findRequiredView(source, R.id.mybank_number_edt, "field 'mybank_number_edt'");
    target.mybank_number_edt = finder.castView(view, R.id.mybank_number_edt, "field 'mybank_number_edt'");
    view = finder.findRequiredView(source, R.id.mybank_btn, "field 'mybank_btn' and method 'bindingBtn'");
    target.mybank_btn = finder.castView(view, R.id.mybank_btn, "field 'mybank_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.bindingBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.swipe_bank, "field 'swipe_bank'");
    target.swipe_bank = finder.castView(view, R.id.swipe_bank, "field 'swipe_bank'");
    // Only a click handler is bound for back; no field receives this view, which is why unbind has
    // no matching line.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    // After the base unbind, each field assigned in bind is reset to null; the click listeners set
    // in bind are left on the views.
    super.unbind(target);

    target.title = null;
    target.mybankcard_item_remind = null;
    target.mybankcard_item_remindImg = null;
    target.mybank_transfer_edt = null;
    target.mybank_name_edt = null;
    target.mybank_pname_edt = null;
    target.mybank_pname_img = null;
    target.mybank_number_edt = null;
    target.mybank_btn = null;
    target.swipe_bank = null;
  }
}
