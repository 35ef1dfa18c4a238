/*
 * Binds and releases the activity's view fields for ButterKnife. bind lets the parent binder fill
 * inherited fields first, then looks up each of seven views by resource id in source and casts it
 * to the field's type. findRequiredView and castView report a missing or wrongly typed view using
 * the quoted field description. unbind clears the same seven fields after the parent's unbind, so
 * the activity stops holding these views.
 */
package com.pritaren.qibaidu.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;
import com.pritaren.qibaidu.view.TitleBar;

public class ZhanYeSkillActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.ZhanYeSkillActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in the base activity are set before the
    // ones below.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titleBar_userinfoactivity, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar_userinfoactivity, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipelayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.recycleView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (LinearLayout) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
    target.emptyImg = (ImageView) finder.castView(view, R.id.emptyImg, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
    target.emptyTv = (TextView) finder.castView(view, R.id.emptyTv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = (TextView) finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is nulled here, so a newly bound field needs a matching line in
    // both methods.
    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.emptyImg = null;
    target.emptyTv = null;
    target.retrybtn = null;
  }
}
