/*
 * Fills the twelve view fields of a search-result row holder from its item view: title and logo,
 * the age, job, price, "qi" and period texts, the promotion text, the nested child list and two
 * layout groups. Every lookup uses findRequiredView, so an id missing from the row layout stops
 * binding with the quoted field description. castView then gives each view the declared type of
 * its field. unbind sets the same twelve fields to null and keeps no other state.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class NewProSearchActivity$SearchResultViewHoder$$ViewBinder<T extends NewProSearchActivity.SearchResultViewHoder> implements ButterKnife.ViewBinder<T> {
  /**
   * The holder passes its item view as source, so the lookups search only inside that row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.title_recommend, "field 'titleRecommend'");
    target.titleRecommend = finder.castView(view, R.id.title_recommend, "field 'titleRecommend'");
    view = finder.findRequiredView(source, R.id.logo_recommend, "field 'logoRecommend'");
    target.logoRecommend = finder.castView(view, R.id.logo_recommend, "field 'logoRecommend'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_qi, "field 'tvQi'");
    target.tvQi = finder.castView(view, R.id.tv_qi, "field 'tvQi'");
    view = finder.findRequiredView(source, R.id.tv_title_time, "field 'tvTitleTime'");
    target.tvTitleTime = finder.castView(view, R.id.tv_title_time, "field 'tvTitleTime'");
    view = finder.findRequiredView(source, R.id.tv_text_time, "field 'tvTextTime'");
    target.tvTextTime = finder.castView(view, R.id.tv_text_time, "field 'tvTextTime'");
    view = finder.findRequiredView(source, R.id.tv_tuiguangbili, "field 'tvTuiguangbili'");
    target.tvTuiguangbili = finder.castView(view, R.id.tv_tuiguangbili, "field 'tvTuiguangbili'");
    // The nested list is bound like the others; the result adapter gives it a layout manager and a
    // child adapter on every bind.
    view = finder.findRequiredView(source, R.id.child_recycleView, "field 'mChildRecycleView'");
    target.mChildRecycleView = finder.castView(view, R.id.child_recycleView, "field 'mChildRecycleView'");
    view = finder.findRequiredView(source, R.id.layout_job, "field 'layout_job'");
    target.layout_job = finder.castView(view, R.id.layout_job, "field 'layout_job'");
    view = finder.findRequiredView(source, R.id.right_two, "field 'right_two'");
    target.right_two = finder.castView(view, R.id.right_two, "field 'right_two'");
  }

  /**
   * Only the holder's fields are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {

    target.titleRecommend = null;
    target.logoRecommend = null;
    target.tvAge = null;
    target.tvJob = null;
    target.tvMoney = null;
    target.tvQi = null;
    target.tvTitleTime = null;
    target.tvTextTime = null;
    target.tvTuiguangbili = null;
    target.mChildRecycleView = null;
    target.layout_job = null;
    target.right_two = null;
  }
}
