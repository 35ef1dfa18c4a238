/*
 * Binds PolicyAddressActivity's annotated fields and click handler to its layout. The parent
 * binding runs first. Then each id is looked up and cast into the matching field. Clicks on
 * retrybtn, back and addNewAddress are routed to target.onClick. unbind clears the fields again.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class PolicyAddressActivity$$ViewBinder<T extends PolicyAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base class binding first, so views declared higher up are attached before this
    // class's own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, using the quoted description, when the bound layout lacks the id, so
    // every id listed here must exist.
    view = finder.findRequiredView(source, R.id.addressList, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.addressList, "field 'addressList'");
    view = finder.findRequiredView(source, R.id.emptyAddress, "field 'emptyAddress'");
    target.emptyAddress = finder.castView(view, R.id.emptyAddress, "field 'emptyAddress'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // retrybtn is both stored in a field and given a listener. back and addNewAddress only get
    // listeners and are never kept in fields.
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn' and method 'onClick'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
    // DebouncingOnClickListener filters rapid repeat taps. All three listeners lead into the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addNewAddress, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five bound fields are set to null; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.addressList = null;
    target.emptyAddress = null;
    target.refresh = null;
    target.emptyView = null;
    target.retrybtn = null;
  }
}
