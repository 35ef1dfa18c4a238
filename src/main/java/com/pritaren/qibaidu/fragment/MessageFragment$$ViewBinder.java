/*
 * Binds the six views of MessageFragment's layout to its fields by resource id and clears them
 * again on unbind. Each lookup goes through findRequiredView, so a layout that lacks any of these
 * ids fails at bind time, and the quoted field name appears in the error. castView converts each
 * found view to the declared type of its field.
 */
package com.pritaren.qibaidu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseFragment$$ViewBinder;

public class MessageFragment$$ViewBinder<T extends MessageFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so any views declared by the base fragment are bound before
    // these six.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.emptyImg, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.emptyTv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are released as well, and then these fields are nulled so that the
    // fragment keeps no references to a view hierarchy that has been torn down.
    super.unbind(target);

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.emptyImg = null;
    target.emptyTv = null;
    target.retrybtn = null;
  }
}
