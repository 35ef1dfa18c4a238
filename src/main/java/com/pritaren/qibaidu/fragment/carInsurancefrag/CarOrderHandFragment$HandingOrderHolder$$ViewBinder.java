/*
 * Attaches each view of one order-list row to the matching field of a HandingOrderHolder, and
 * later detaches them. bind looks up every id in source, casts the view to the field's declared
 * type and stores it. unbind sets the same thirteen fields back to null. The quoted field name
 * passed with each id only labels the error ButterKnife raises when a view is missing or has the
 * wrong type.
 */
package com.pritaren.qibaidu.fragment.carInsurancefrag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class CarOrderHandFragment$HandingOrderHolder$$ViewBinder<T extends CarOrderHandFragment.HandingOrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's item view, passed in by ButterKnife.bind(this, itemView) in the holder
   * constructor. findRequiredView fails at once if an id is absent, so a row layout missing any of
   * these ids breaks when the holder is created rather than later on a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup; each castView call converts it to the
    // type of the field being assigned.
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
    view = finder.findRequiredView(source, R.id.fanyong_price, "field 'fanyongPrice'");
    target.fanyongPrice = finder.castView(view, R.id.fanyong_price, "field 'fanyongPrice'");
    view = finder.findRequiredView(source, R.id.order_img_type, "field 'order_img_type'");
    target.order_img_type = finder.castView(view, R.id.order_img_type, "field 'order_img_type'");
    view = finder.findRequiredView(source, R.id.bottom_tv, "field 'bottom_tv'");
    target.bottom_tv = finder.castView(view, R.id.bottom_tv, "field 'bottom_tv'");
    view = finder.findRequiredView(source, R.id.order_item_delete, "field 'order_item_delete'");
    target.order_item_delete = finder.castView(view, R.id.order_item_delete, "field 'order_item_delete'");
    view = finder.findRequiredView(source, R.id.view_other, "field 'view_other'");
    target.view_other = finder.castView(view, R.id.view_other, "field 'view_other'");
    // Here the field name and the layout id differ; the pairing follows the id, as in the holder's
    // @Bind annotation.
    view = finder.findRequiredView(source, R.id.fanrong, "field 'fanrongTv'");
    target.fanrongTv = finder.castView(view, R.id.fanrong, "field 'fanrongTv'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the holder stops referencing the row's views;
   * the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.chexianTypeName = null;
    target.chexianOrderNum = null;
    target.carOwnerName = null;
    target.carNumber = null;
    target.effectivePeriod = null;
    target.businessNumber = null;
    target.baofeiPrice = null;
    target.fanyongPrice = null;
    target.order_img_type = null;
    target.bottom_tv = null;
    target.order_item_delete = null;
    target.view_other = null;
    target.fanrongTv = null;
  }
}
