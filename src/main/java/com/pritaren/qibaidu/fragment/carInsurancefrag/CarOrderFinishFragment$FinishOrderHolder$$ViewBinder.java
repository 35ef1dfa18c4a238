/*
 * Fills every view field of a FinishOrderHolder from its row layout, and clears them all again on
 * unbind. For each field, bind looks up the id in the source view, fails if the id is absent, and
 * casts the view to the field's declared type. The quoted text names the field in the failure
 * message. The holder's constructor runs this through ButterKnife.bind, so a row's fields are set
 * before onBindViewHolder reads them. unbind nulls the same fifteen fields that bind sets.
 */
package com.pritaren.qibaidu.fragment.carInsurancefrag;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class CarOrderFinishFragment$FinishOrderHolder$$ViewBinder<T extends com.pritaren.qibaidu.fragment.carInsurancefrag.CarOrderFinishFragment.FinishOrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each find/cast pair must use the same id, because
   * castView reports that id and message if the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chexian_type_name, "field 'chexianTypeName'");
    target.chexianTypeName = finder.castView(view, R.id.chexian_type_name, "field 'chexianTypeName'");
    view = finder.findRequiredView(source, R.id.chexian_order_num, "field 'chexianOrderNum'");
    target.chexianOrderNum = finder.castView(view, R.id.chexian_order_num, "field 'chexianOrderNum'");
    view = finder.findRequiredView(source, R.id.car_owner_name, "field 'carOwnerName'");
    target.carOwnerName = finder.castView(view, R.id.car_owner_name, "field 'carOwnerName'");
    view = finder.findRequiredView(source, R.id.car_number, "field 'carNumber'");
    target.carNumber = finder.castView(view, R.id.car_number, "field 'carNumber'");
    view = finder.findRequiredView(source, R.id.effective_period, "field 'effectivePeriod'");
    target.effectivePeriod = finder.castView(view, R.id.effective_period, "field 'effectivePeriod'");
    view = finder.findRequiredView(source, R.id.business_number, "field 'businessNumber'");
    target.businessNumber = finder.castView(view, R.id.business_number, "field 'businessNumber'");
    view = finder.findRequiredView(source, R.id.baofei_price, "field 'baofeiPrice'");
    target.baofeiPrice = finder.castView(view, R.id.baofei_price, "field 'baofeiPrice'");
    // The field fanrongTv maps to id fanrong. The layout id and this pair must change together, or
    // bind fails for every row.
    view = finder.findRequiredView(source, R.id.fanrong, "field 'fanrongTv'");
    target.fanrongTv = finder.castView(view, R.id.fanrong, "field 'fanrongTv'");
    view = finder.findRequiredView(source, R.id.fanyong_price, "field 'fanyongPrice'");
    target.fanyongPrice = finder.castView(view, R.id.fanyong_price, "field 'fanyongPrice'");
    view = finder.findRequiredView(source, R.id.order_img_type, "field 'order_img_type'");
    target.order_img_type = finder.castView(view, R.id.order_img_type, "field 'order_img_type'");
    view = finder.findRequiredView(source, R.id.bottom_tv, "field 'bottom_tv'");
    target.bottom_tv = finder.castView(view, R.id.bottom_tv, "field 'bottom_tv'");
    // This view is always hidden by onBindViewHolder, but the row layout must still contain the
    // id, or bind fails.
    view = finder.findRequiredView(source, R.id.order_item_delete_layout, "field 'order_item_delete_layout'");
    target.order_item_delete_layout = finder.castView(view, R.id.order_item_delete_layout, "field 'order_item_delete_layout'");
    view = finder.findRequiredView(source, R.id.view_other, "field 'view_other'");
    target.view_other = finder.castView(view, R.id.view_other, "field 'view_other'");
    view = finder.findRequiredView(source, R.id.business_layout, "field 'business_layout'");
    target.business_layout = finder.castView(view, R.id.business_layout, "field 'business_layout'");
    view = finder.findRequiredView(source, R.id.baodan_name_tv, "field 'baodan_name_tv'");
    target.baodan_name_tv = finder.castView(view, R.id.baodan_name_tv, "field 'baodan_name_tv'");
  }

  /**
   * Any field added to bind must also be nulled here, so an unbound holder holds no views.
   */
  @Override public void unbind(T target) {
    target.chexianTypeName = null;
    target.chexianOrderNum = null;
    target.carOwnerName = null;
    target.carNumber = null;
    target.effectivePeriod = null;
    target.businessNumber = null;
    target.baofeiPrice = null;
    target.fanrongTv = null;
    target.fanyongPrice = null;
    target.order_img_type = null;
    target.bottom_tv = null;
    target.order_item_delete_layout = null;
    target.view_other = null;
    target.business_layout = null;
    target.baodan_name_tv = null;
  }
}
