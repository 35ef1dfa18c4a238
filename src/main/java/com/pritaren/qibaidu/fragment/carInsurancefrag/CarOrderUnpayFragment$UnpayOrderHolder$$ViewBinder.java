/*
 * Binds the sixteen views of an unpaid car-insurance order row onto the fields of a
 * CarOrderUnpayFragment.UnpayOrderHolder, and clears them again. ButterKnife.bind(this, itemView)
 * in the holder's constructor reaches bind. bind pulls each view out of the row by its resource id
 * and casts it to the field's declared type, and unbind sets the same sixteen fields back to null.
 * The two methods must stay in step with the holder's @Bind fields: a field added there needs a
 * lookup here and a reset in unbind.
 */
package com.pritaren.qibaidu.fragment.carInsurancefrag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class CarOrderUnpayFragment$UnpayOrderHolder$$ViewBinder<T extends CarOrderUnpayFragment.UnpayOrderHolder> implements ButterKnife.ViewBinder<T> {


    /**
     * Each pair of calls first finds the view by id in source, then casts it to the field's type.
     * The quoted text names the field in the error ButterKnife raises when a required view is
     * missing or of the wrong class. Every lookup is required, so a row layout that lacks any of
     * these ids fails binding rather than leaving a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is a scratch variable reused for every lookup; only the cast result is kept on
        // target.
        view = (View) finder.findRequiredView(source, R.id.chexian_type_name, "field 'chexianTypeName'");
        target.chexianTypeName = (TextView) finder.castView(view, R.id.chexian_type_name, "field 'chexianTypeName'");
        view = (View) finder.findRequiredView(source, R.id.chexian_order_num, "field 'chexianOrderNum'");
        target.chexianOrderNum = (TextView) finder.castView(view, R.id.chexian_order_num, "field 'chexianOrderNum'");
        view = (View) finder.findRequiredView(source, R.id.car_owner_name, "field 'carOwnerName'");
        target.carOwnerName = (TextView) finder.castView(view, R.id.car_owner_name, "field 'carOwnerName'");
        view = (View) finder.findRequiredView(source, R.id.car_number, "field 'carNumber'");
        target.carNumber = (TextView) finder.castView(view, R.id.car_number, "field 'carNumber'");
        view = (View) finder.findRequiredView(source, R.id.effective_period, "field 'effectivePeriod'");
        target.effectivePeriod = (TextView) finder.castView(view, R.id.effective_period, "field 'effectivePeriod'");
        view = (View) finder.findRequiredView(source, R.id.business_number, "field 'businessNumber'");
        target.businessNumber = (TextView) finder.castView(view, R.id.business_number, "field 'businessNumber'");
        view = (View) finder.findRequiredView(source, R.id.baofei_price, "field 'baofeiPrice'");
        target.baofeiPrice = (TextView) finder.castView(view, R.id.baofei_price, "field 'baofeiPrice'");
        view = (View) finder.findRequiredView(source, R.id.fanyong_price, "field 'fanyongPrice'");
        target.fanyongPrice = (TextView) finder.castView(view, R.id.fanyong_price, "field 'fanyongPrice'");
        view = (View) finder.findRequiredView(source, R.id.order_img_type, "field 'order_img_type'");
        target.order_img_type = (ImageView) finder.castView(view, R.id.order_img_type, "field 'order_img_type'");
        view = (View) finder.findRequiredView(source, R.id.bottom_tv, "field 'bottom_tv'");
        target.bottom_tv = (TextView) finder.castView(view, R.id.bottom_tv, "field 'bottom_tv'");
        view = (View) finder.findRequiredView(source, R.id.order_item_delete, "field 'order_item_delete'");
        target.order_item_delete = (TextView) finder.castView(view, R.id.order_item_delete, "field 'order_item_delete'");
        view = (View) finder.findRequiredView(source, R.id.business_layout, "field 'business_layout'");
        target.business_layout = (LinearLayout) finder.castView(view, R.id.business_layout, "field 'business_layout'");
        // The field name fanrongTv differs from its id fanrong, and the quoted text follows the
        // field name.
        view = (View) finder.findRequiredView(source, R.id.fanrong, "field 'fanrongTv'");
        target.fanrongTv = (TextView) finder.castView(view, R.id.fanrong, "field 'fanrongTv'");
        view = (View) finder.findRequiredView(source, R.id.order_item_delete_layout, "field 'order_item_delete_layout'");
        target.order_item_delete_layout = (RelativeLayout) finder.castView(view, R.id.order_item_delete_layout, "field 'order_item_delete_layout'");
        view = (View) finder.findRequiredView(source, R.id.view_other, "field 'view_other'");
        target.view_other = (TextView) finder.castView(view, R.id.view_other, "field 'view_other'");
        view = (View) finder.findRequiredView(source, R.id.baodan_name_tv, "field 'baodan_name_tv'");
        target.baodan_name_tv = (TextView) finder.castView(view, R.id.baodan_name_tv, "field 'baodan_name_tv'");
    }

    /**
     * Only drops the references the holder keeps and leaves the views themselves alone, so showing
     * the row again needs a fresh call to bind.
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
        target.business_layout = null;
        target.fanrongTv = null;
        target.order_item_delete_layout = null;
        target.view_other = null;
        target.baodan_name_tv = null;
    }
}
