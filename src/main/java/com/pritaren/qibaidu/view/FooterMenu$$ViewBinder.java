/*
 * Connects a FooterMenu to the twelve child views it declares with @Bind. bind looks up each view
 * by its resource id in source and stores it, cast, in the matching field, and unbind sets all
 * twelve fields back to null. The quoted field names only serve to describe the field when a
 * lookup fails.
 */
package com.pritaren.qibaidu.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class FooterMenu$$ViewBinder<T extends FooterMenu> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the field if the id is absent from source, so
   * the inflated footer layout must contain all twelve ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    // castView converts the view to the field's declared type, here ImageView; the same
    // find-then-cast pair repeats for each remaining field.
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = (View) finder.findRequiredView(source, R.id.text_product, "field 'textProduct'");
    target.textProduct = finder.castView(view, R.id.text_product, "field 'textProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_footer_menu, "field 'productFooterMenu'");
    target.productFooterMenu = finder.castView(view, R.id.product_footer_menu, "field 'productFooterMenu'");
    view = (View) finder.findRequiredView(source, R.id.image_work, "field 'imageWork'");
    target.imageWork = finder.castView(view, R.id.image_work, "field 'imageWork'");
    view = (View) finder.findRequiredView(source, R.id.text_work, "field 'textWork'");
    target.textWork = finder.castView(view, R.id.text_work, "field 'textWork'");
    view = (View) finder.findRequiredView(source, R.id.work_footer_menu, "field 'workFooterMenu'");
    target.workFooterMenu = finder.castView(view, R.id.work_footer_menu, "field 'workFooterMenu'");
    view = (View) finder.findRequiredView(source, R.id.image_customer, "field 'imageCustomer'");
    target.imageCustomer = finder.castView(view, R.id.image_customer, "field 'imageCustomer'");
    view = (View) finder.findRequiredView(source, R.id.text_customer, "field 'textCustomer'");
    target.textCustomer = finder.castView(view, R.id.text_customer, "field 'textCustomer'");
    view = (View) finder.findRequiredView(source, R.id.customer_footer_menu, "field 'customerFooterMenu'");
    target.customerFooterMenu = finder.castView(view, R.id.customer_footer_menu, "field 'customerFooterMenu'");
    view = (View) finder.findRequiredView(source, R.id.image_me, "field 'imageMe'");
    target.imageMe = finder.castView(view, R.id.image_me, "field 'imageMe'");
    view = (View) finder.findRequiredView(source, R.id.text_me, "field 'textMe'");
    target.textMe = finder.castView(view, R.id.text_me, "field 'textMe'");
    view = (View) finder.findRequiredView(source, R.id.me_footer_menu, "field 'meFooterMenu'");
    target.meFooterMenu = finder.castView(view, R.id.me_footer_menu, "field 'meFooterMenu'");
  }

  /**
   * After unbind the target's view fields are null, so FooterMenu methods that touch them must not
   * run until bind is called again.
   */
  @Override public void unbind(T target) {
    target.imageProduct = null;
    target.textProduct = null;
    target.productFooterMenu = null;
    target.imageWork = null;
    target.textWork = null;
    target.workFooterMenu = null;
    target.imageCustomer = null;
    target.textCustomer = null;
    target.customerFooterMenu = null;
    target.imageMe = null;
    target.textMe = null;
    target.meFooterMenu = null;
  }
}
