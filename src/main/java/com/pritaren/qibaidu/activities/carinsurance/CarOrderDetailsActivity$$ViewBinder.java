/*
 * Connects the views of CarOrderDetailsActivity's layout to that activity's fields and click
 * handler, and later lets go of them. bind first lets the base binder fill the inherited fields.
 * For each id it then looks the view up in the source, casts it to the field's declared type and
 * stores it on the target. Two ids also get a debounced click listener that forwards taps to
 * target.OnClick. unbind runs the base unbind and then clears every field that bind set, so bind
 * must run after the layout is inflated and unbind only once the activity no longer touches those
 * views.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets the same binder serve CarOrderDetailsActivity or a subclass of it, and
 * hands the base binder a target of the same type.
 */
public class CarOrderDetailsActivity$$ViewBinder<T extends CarOrderDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id that is absent from the inflated layout fails the
   * whole bind at that point. The fields after it are then never set. The quoted text names the
   * field or method so that failure can be traced back to one binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This runs before the lookups below, so the fields declared by the base activity are bound
    // first; a lookup failure there stops this method before any local field is set.
    super.bind(finder, target, source);

    View view;
    // The lookup and the cast are two steps: findRequiredView only finds the view, and castView
    // then checks it against the field's declared type. A layout change that swaps a widget type
    // therefore fails here instead of later in the activity.
    view = finder.findRequiredView(source, R.id.detailScroll, "field 'detailScroll'");
    target.detailScroll = finder.castView(view, R.id.detailScroll, "field 'detailScroll'");
    view = finder.findRequiredView(source, R.id.car_adr, "field 'carAdr'");
    target.carAdr = finder.castView(view, R.id.car_adr, "field 'carAdr'");
    view = finder.findRequiredView(source, R.id.car_number, "field 'carNumber'");
    target.carNumber = finder.castView(view, R.id.car_number, "field 'carNumber'");
    view = finder.findRequiredView(source, R.id.car_owner, "field 'carOwner'");
    target.carOwner = finder.castView(view, R.id.car_owner, "field 'carOwner'");
    view = finder.findRequiredView(source, R.id.car_phone, "field 'carPhone'");
    target.carPhone = finder.castView(view, R.id.car_phone, "field 'carPhone'");
    view = finder.findRequiredView(source, R.id.order_bianhao_tv, "field 'orderBianhaoTv'");
    target.orderBianhaoTv = finder.castView(view, R.id.order_bianhao_tv, "field 'orderBianhaoTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.pro_name, "field 'proName'");
    target.proName = finder.castView(view, R.id.pro_name, "field 'proName'");
    view = finder.findRequiredView(source, R.id.hebao_status_tv, "field 'hebaoStatusTv'");
    target.hebaoStatusTv = finder.castView(view, R.id.hebao_status_tv, "field 'hebaoStatusTv'");
    view = finder.findRequiredView(source, R.id.hebao_status_img, "field 'hebaoStatusImg'");
    target.hebaoStatusImg = finder.castView(view, R.id.hebao_status_img, "field 'hebaoStatusImg'");
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewline'");
    // No castView here, because the field is declared as a plain View and any found view fits it.
    target.viewline = view;
    view = finder.findRequiredView(source, R.id.count_back, "field 'count_back'");
    target.count_back = finder.castView(view, R.id.count_back, "field 'count_back'");
    view = finder.findRequiredView(source, R.id.count_price, "field 'countPrice'");
    target.countPrice = finder.castView(view, R.id.count_price, "field 'countPrice'");
    view = finder.findRequiredView(source, R.id.sy_baodan_num, "field 'syBaodanHao'");
    target.syBaodanHao = finder.castView(view, R.id.sy_baodan_num, "field 'syBaodanHao'");
    view = finder.findRequiredView(source, R.id.jq_baodan_num, "field 'jqBaodanHao'");
    target.jqBaodanHao = finder.castView(view, R.id.jq_baodan_num, "field 'jqBaodanHao'");
    view = finder.findRequiredView(source, R.id.sy_effective_tme, "field 'syEffectiveTme'");
    target.syEffectiveTme = finder.castView(view, R.id.sy_effective_tme, "field 'syEffectiveTme'");
    view = finder.findRequiredView(source, R.id.jq_effective_tme, "field 'jqEffectiveTme'");
    target.jqEffectiveTme = finder.castView(view, R.id.jq_effective_tme, "field 'jqEffectiveTme'");
    view = finder.findRequiredView(source, R.id.frameNo, "field 'frameNo'");
    target.frameNo = finder.castView(view, R.id.frameNo, "field 'frameNo'");
    view = finder.findRequiredView(source, R.id.firstRegisterDate, "field 'firstRegisterDate'");
    target.firstRegisterDate = finder.castView(view, R.id.firstRegisterDate, "field 'firstRegisterDate'");
    view = finder.findRequiredView(source, R.id.brandName_tv, "field 'brandNameTv'");
    target.brandNameTv = finder.castView(view, R.id.brandName_tv, "field 'brandNameTv'");
    view = finder.findRequiredView(source, R.id.engineNo, "field 'engineNo'");
    target.engineNo = finder.castView(view, R.id.engineNo, "field 'engineNo'");
    view = finder.findRequiredView(source, R.id.transDate, "field 'transDate'");
    target.transDate = finder.castView(view, R.id.transDate, "field 'transDate'");
    view = finder.findRequiredView(source, R.id.recipients, "field 'recipients'");
    target.recipients = finder.castView(view, R.id.recipients, "field 'recipients'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.e_mail, "field 'eMail'");
    target.eMail = finder.castView(view, R.id.e_mail, "field 'eMail'");
    view = finder.findRequiredView(source, R.id.adress, "field 'adress'");
    target.adress = finder.castView(view, R.id.adress, "field 'adress'");
    view = finder.findRequiredView(source, R.id.adress_detailed, "field 'adressDetailed'");
    target.adressDetailed = finder.castView(view, R.id.adress_detailed, "field 'adressDetailed'");
    view = finder.findRequiredView(source, R.id.bdxx_title, "field 'bdxxTitle'");
    target.bdxxTitle = finder.castView(view, R.id.bdxx_title, "field 'bdxxTitle'");
    view = finder.findRequiredView(source, R.id.bdxx_layout, "field 'bdxxLayout'");
    target.bdxxLayout = finder.castView(view, R.id.bdxx_layout, "field 'bdxxLayout'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.layoutItem = finder.castView(view, R.id.layout_item, "field 'layoutItem'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipelayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.jq_baodan_layout, "field 'jq_baodan_layout'");
    target.jq_baodan_layout = finder.castView(view, R.id.jq_baodan_layout, "field 'jq_baodan_layout'");
    view = finder.findRequiredView(source, R.id.sy_baodan_layout, "field 'sy_baodan_layout'");
    target.sy_baodan_layout = finder.castView(view, R.id.sy_baodan_layout, "field 'sy_baodan_layout'");
    view = finder.findRequiredView(source, R.id.baodanpeisong_tv, "field 'baodanpeisong_tv'");
    target.baodanpeisong_tv = finder.castView(view, R.id.baodanpeisong_tv, "field 'baodanpeisong_tv'");
    view = finder.findRequiredView(source, R.id.baodanpeisong_layout, "field 'baodanpeisong_layout'");
    target.baodanpeisong_layout = finder.castView(view, R.id.baodanpeisong_layout, "field 'baodanpeisong_layout'");
    view = finder.findRequiredView(source, R.id.delete_order, "field 'delete_order'");
    target.delete_order = finder.castView(view, R.id.delete_order, "field 'delete_order'");
    // This id is both a field and a click source, so the message names both; the same found view
    // is stored on the target and then given the listener.
    view = finder.findRequiredView(source, R.id.delete_img_layout, "field 'delete_img_layout' and method 'OnClick'");
    target.delete_img_layout = finder.castView(view, R.id.delete_img_layout, "field 'delete_img_layout'");
    // DebouncingOnClickListener drops a second click that lands in the same burst of taps, so one
    // quick double tap calls OnClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.transDate_layout, "field 'transDate_layout'");
    target.transDate_layout = finder.castView(view, R.id.transDate_layout, "field 'transDate_layout'");
    view = finder.findRequiredView(source, R.id.transDate_layout_view, "field 'transDate_layout_view'");
    target.transDate_layout_view = view;
    view = finder.findRequiredView(source, R.id.baodan_syinfo_tv, "field 'baodan_syinfo_tv'");
    target.baodan_syinfo_tv = finder.castView(view, R.id.baodan_syinfo_tv, "field 'baodan_syinfo_tv'");
    view = finder.findRequiredView(source, R.id.baodan_jqinfo_tv, "field 'baodan_jqinfo_tv'");
    target.baodan_jqinfo_tv = finder.castView(view, R.id.baodan_jqinfo_tv, "field 'baodan_jqinfo_tv'");
    view = finder.findRequiredView(source, R.id.baofei_count_layout, "field 'baofei_count_layout'");
    target.baofei_count_layout = finder.castView(view, R.id.baofei_count_layout, "field 'baofei_count_layout'");
    // The back button is only a click source and has no field, so the view is used for the
    // listener and is not stored on the target.
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
  }

  /**
   * Runs the base unbind first and then nulls every field that bind assigned, in the same order,
   * so the activity keeps no view references after this call.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.detailScroll = null;
    target.carAdr = null;
    target.carNumber = null;
    target.carOwner = null;
    target.carPhone = null;
    target.orderBianhaoTv = null;
    target.time = null;
    target.logoImg = null;
    target.proName = null;
    target.hebaoStatusTv = null;
    target.hebaoStatusImg = null;
    target.viewline = null;
    target.count_back = null;
    target.countPrice = null;
    target.syBaodanHao = null;
    target.jqBaodanHao = null;
    target.syEffectiveTme = null;
    target.jqEffectiveTme = null;
    target.frameNo = null;
    target.firstRegisterDate = null;
    target.brandNameTv = null;
    target.engineNo = null;
    target.transDate = null;
    target.recipients = null;
    target.phone = null;
    target.eMail = null;
    target.adress = null;
    target.adressDetailed = null;
    target.bdxxTitle = null;
    target.bdxxLayout = null;
    target.layoutItem = null;
    target.mSwipeRefreshLayout = null;
    target.jq_baodan_layout = null;
    target.sy_baodan_layout = null;
    target.baodanpeisong_tv = null;
    target.baodanpeisong_layout = null;
    target.delete_order = null;
    target.delete_img_layout = null;
    target.transDate_layout = null;
    target.transDate_layout_view = null;
    target.baodan_syinfo_tv = null;
    target.baodan_jqinfo_tv = null;
    target.baofei_count_layout = null;
  }
}
