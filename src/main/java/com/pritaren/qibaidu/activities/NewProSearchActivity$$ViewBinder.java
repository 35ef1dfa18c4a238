/*
 * Connects each view field of the search activity to its layout view by id, after the base binder
 * has filled the fields it handles. bind walks the fields in a fixed order: findRequiredView looks
 * up the id and fails with the quoted field description if the view is absent, and castView
 * converts the view to the field's declared type. unbind runs the base step first and then clears
 * the same twenty fields, so the activity keeps no references to the detached hierarchy. Any
 * change to a bound field or id in the activity must be made here too.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by the activity so each target field can be written directly; the base binder's
 * type parameter is satisfied by the same T.
 */
public class NewProSearchActivity$$ViewBinder<T extends NewProSearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base fields are bound first, so a missing base view fails before any field of this class
    // is set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.product_search_flow, "field 'product_search_flow'");
    target.product_search_flow = finder.castView(view, R.id.product_search_flow, "field 'product_search_flow'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'mRecyclerViewRresult'");
    target.mRecyclerViewRresult = finder.castView(view, R.id.search_result_list, "field 'mRecyclerViewRresult'");
    view = finder.findRequiredView(source, R.id.search_result_auto, "field 'mRecyclerViewAuto'");
    target.mRecyclerViewAuto = finder.castView(view, R.id.search_result_auto, "field 'mRecyclerViewAuto'");
    view = finder.findRequiredView(source, R.id.search_et_input, "field 'mSearchEditInput'");
    target.mSearchEditInput = finder.castView(view, R.id.search_et_input, "field 'mSearchEditInput'");
    view = finder.findRequiredView(source, R.id.search_layout_del, "field 'mSearchLayoutDel'");
    target.mSearchLayoutDel = finder.castView(view, R.id.search_layout_del, "field 'mSearchLayoutDel'");
    view = finder.findRequiredView(source, R.id.have_not_data_attention, "field 'mHaveNotData'");
    target.mHaveNotData = finder.castView(view, R.id.have_not_data_attention, "field 'mHaveNotData'");
    view = finder.findRequiredView(source, R.id.native_layout, "field 'native_layout'");
    target.native_layout = finder.castView(view, R.id.native_layout, "field 'native_layout'");
    view = finder.findRequiredView(source, R.id.search_result_layout, "field 'search_result_layout'");
    target.search_result_layout = finder.castView(view, R.id.search_result_layout, "field 'search_result_layout'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'search_tv'");
    target.search_tv = finder.castView(view, R.id.search_tv, "field 'search_tv'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'history_list'");
    target.history_list = finder.castView(view, R.id.history_list, "field 'history_list'");
    view = finder.findRequiredView(source, R.id.delete_data_all_layout, "field 'delete_data_all_layout'");
    target.delete_data_all_layout = finder.castView(view, R.id.delete_data_all_layout, "field 'delete_data_all_layout'");
    view = finder.findRequiredView(source, R.id.delete_data_all, "field 'mDeleteHistotyData'");
    target.mDeleteHistotyData = finder.castView(view, R.id.delete_data_all, "field 'mDeleteHistotyData'");
    view = finder.findRequiredView(source, R.id.back, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.net_error_tv, "field 'net_error_tv'");
    // The field is declared as a plain View, so the found view is assigned without a castView
    // step.
    target.net_error_tv = view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView, emptyImg, emptyTv and retrybtn make up the panel that showError swaps in for
    // searchLayout.
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.emptyImg, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.emptyTv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
    view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipelayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first; the fields below are then set to null in the order bind
    // filled them.
    super.unbind(target);

    target.product_search_flow = null;
    target.mRecyclerViewRresult = null;
    target.mRecyclerViewAuto = null;
    target.mSearchEditInput = null;
    target.mSearchLayoutDel = null;
    target.mHaveNotData = null;
    target.native_layout = null;
    target.search_result_layout = null;
    target.search_tv = null;
    target.history_list = null;
    target.delete_data_all_layout = null;
    target.mDeleteHistotyData = null;
    target.backImg = null;
    target.net_error_tv = null;
    target.emptyView = null;
    target.emptyImg = null;
    target.emptyTv = null;
    target.retrybtn = null;
    target.searchLayout = null;
    target.swipeRefreshLayout = null;
  }
}
