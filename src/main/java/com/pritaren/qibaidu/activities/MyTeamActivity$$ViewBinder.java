/*
 * Binds the MyTeamActivity layout's views into the activity's fields after the base binder has
 * run, and routes clicks on the back and seeking views to the activity's onClick. unbind clears
 * the fields again so the activity no longer holds those views.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class MyTeamActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.MyTeamActivity> extends com.pritaren.qibaidu.base.BaseActivity$$ViewBinder<T> {
  /**
   * Calls super first so the base activity's fields are bound before this class's own.
   * findRequiredView throws if an id is missing from the layout, and its last argument names the
   * field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView_myTeam_TM, "field 'listViewMyTeamTM'");
    target.listViewMyTeamTM = finder.castView(view, R.id.listView_myTeam_TM, "field 'listViewMyTeamTM'");
    view = finder.findRequiredView(source, R.id.teamRefresh, "field 'teamRefresh'");
    target.teamRefresh = finder.castView(view, R.id.teamRefresh, "field 'teamRefresh'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.emptyImg, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.emptyTv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on back or
    // seeking reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seeking, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the six view fields. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.listViewMyTeamTM = null;
    target.teamRefresh = null;
    target.emptyView = null;
    target.emptyImg = null;
    target.emptyTv = null;
    target.retrybtn = null;
  }
}
