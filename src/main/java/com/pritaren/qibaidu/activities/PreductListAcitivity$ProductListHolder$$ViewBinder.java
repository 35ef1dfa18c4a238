/*
 * Binds the thirteen views of one product row into a ProductListHolder: nine TextViews, the logo
 * ImageView, a nested RecyclerView for the row's sub-items and two RelativeLayout containers whose
 * visibility the adapter toggles. bind looks up each id with findRequiredView, which fails with
 * the quoted field description when the row layout lacks it, and casts the view to the field's
 * type. unbind sets every field that bind filled back to null. Unlike the activity binder it
 * implements ButterKnife.ViewBinder directly and calls no superclass.
 */
package com.pritaren.qibaidu.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class PreductListAcitivity$ProductListHolder$$ViewBinder<T extends PreductListAcitivity.ProductListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    
	view = finder.findRequiredView(source, R.id.title_recommend, "field 'titleRecommend'");
    target.titleRecommend = finder.<TextView>castView(view, R.id.title_recommend, "field 'titleRecommend'");

    view = finder.findRequiredView(source, R.id.logo_recommend, "field 'logoRecommend'");
    target.logoRecommend = finder.<ImageView>castView(view, R.id.logo_recommend, "field 'logoRecommend'");

    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.<TextView>castView(view, R.id.tv_age, "field 'tvAge'");

    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.<TextView>castView(view, R.id.tv_job, "field 'tvJob'");

    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.<TextView>castView(view, R.id.tv_money, "field 'tvMoney'");

    view = finder.findRequiredView(source, R.id.tv_qi, "field 'tvQi'");
    target.tvQi = finder.<TextView>castView(view, R.id.tv_qi, "field 'tvQi'");

    view = finder.findRequiredView(source, R.id.tv_title_time, "field 'tvTitleTime'");
    target.tvTitleTime = finder.<TextView>castView(view, R.id.tv_title_time, "field 'tvTitleTime'");
   
    view = finder.findRequiredView(source, R.id.tv_text_time, "field 'tvTextTime'");
    target.tvTextTime = finder.<TextView>castView(view, R.id.tv_text_time, "field 'tvTextTime'");

    
    view = finder.findRequiredView(source, R.id.tv_title_tv_tuiguangbili, "field 'tv_title_tv_tuiguangbili'");
    target.tv_title_tv_tuiguangbili = finder.<TextView>castView(view, R.id.tv_title_tv_tuiguangbili, "field 'tv_title_tv_tuiguangbili'");

    view = finder.findRequiredView(source, R.id.tv_tuiguangbili, "field 'tvTuiguangbili'");
    target.tvTuiguangbili = finder.<TextView>castView(view, R.id.tv_tuiguangbili, "field 'tvTuiguangbili'");

    // The nested list is bound as a support RecyclerView; the adapter gives it a new layout
    // manager and child adapter on every bind.
    view = finder.findRequiredView(source, R.id.child_recycleView, "field 'child_recycleView'");
    target.child_recycleView = finder.<RecyclerView>castView(view, R.id.child_recycleView, "field 'child_recycleView'");


    // layout_job and right_two are containers whose visibility the adapter sets per row, so they
    // must exist in the layout even when hidden.
    view = finder.findRequiredView(source, R.id.layout_job, "field 'layout_job'");
    target.layout_job = finder.<RelativeLayout>castView(view, R.id.layout_job, "field 'layout_job'");

    view = finder.findRequiredView(source, R.id.right_two, "field 'right_two'");
    target.right_two = finder.<RelativeLayout>castView(view, R.id.right_two, "field 'right_two'");
  }

  @Override
  public void unbind(T target) {

    // Clears the same thirteen fields that bind set, in the same order.
    target.titleRecommend = null;

    target.logoRecommend = null;
    
    target.tvAge = null;

    target.tvJob = null;
    
    target.tvMoney = null;
    
    target.tvQi = null;
   
    target.tvTitleTime = null;
    
    target.tvTextTime = null;

    target.tv_title_tv_tuiguangbili = null;

    target.tvTuiguangbili = null;
    
    target.child_recycleView = null;

    target.layout_job = null;
    
    target.right_two = null;
  }

}
