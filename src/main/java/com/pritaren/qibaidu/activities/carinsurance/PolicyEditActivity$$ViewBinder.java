/*
 * Connects PolicyEditActivity's layout views and click handlers through ButterKnife. bind looks up
 * each view by id in the source, casts it to the type of the matching field, and stores it on the
 * target activity. For clickable views it also attaches a debouncing listener that forwards the
 * tap to the activity's single onClick(View). unbind clears the same fields. In both methods the
 * superclass binder runs first, so the BaseActivity part of the target is handled before this
 * class's own views.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets this binder fill any PolicyEditActivity subtype. It writes fields
 * directly, so every bound field on the activity must stay non-private.
 */
public class PolicyEditActivity$$ViewBinder<T extends PolicyEditActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first binds the views declared by BaseActivity before the views declared
        // here.
        super.bind(finder, target, source);

        // One local variable is reused for every lookup. Each lookup overwrites it, so a listener
        // must be attached before the next lookup replaces the reference.
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted
        // description goes into that error. The text names both the field and the onClick method
        // because this view feeds both.
        view = finder.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onClick'");
        // castView checks the found view against the field's declared type, here LinearLayout, and
        // fails with the given description if it does not match.
        target.backHome = finder.castView(view, R.id.backHome, "field 'backHome'");
        // ButterKnife's debouncing listener drops further clicks, on this or any other debouncing
        // listener, until a reset posted to the main thread has run. A double tap therefore
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it. Every listener in this
                // method calls the same onClick, which tells views apart by view.getId().
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirmArrow, "field 'confirmArrow'");
        target.confirmArrow = finder.castView(view, R.id.confirmArrow, "field 'confirmArrow'");
        view = finder.findRequiredView(source, R.id.insuranceLayout, "field 'insuranceLayout'");
        target.insuranceLayout = finder.castView(view, R.id.insuranceLayout, "field 'insuranceLayout'");
        view = finder.findRequiredView(source, R.id.typeListview, "field 'typeListview'");
        target.typeListview = finder.castView(view, R.id.typeListview, "field 'typeListview'");
        view = finder.findRequiredView(source, R.id.backMoneyLayout, "field 'backMoneyLayout'");
        target.backMoneyLayout = finder.castView(view, R.id.backMoneyLayout, "field 'backMoneyLayout'");
        // The layout id is backMoney, but the field is fanyongMoney. The description quotes the
        // field name, so any error message names fanyongMoney.
        view = finder.findRequiredView(source, R.id.backMoney, "field 'fanyongMoney'");
        target.fanyongMoney = finder.castView(view, R.id.backMoney, "field 'fanyongMoney'");
        view = finder.findRequiredView(source, R.id.prodimg, "field 'prodimg'");
        target.prodimg = finder.castView(view, R.id.prodimg, "field 'prodimg'");
        view = finder.findRequiredView(source, R.id.company, "field 'company'");
        target.company = finder.castView(view, R.id.company, "field 'company'");
        view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
        target.fee = finder.castView(view, R.id.fee, "field 'fee'");
        // The two date rows are bound as fields and also made clickable. A tap on either row
        // reaches onClick, which opens that row's date picker.
        view = finder.findRequiredView(source, R.id.choose_sy_date, "field 'choose_sy_date' and method 'onClick'");
        target.choose_sy_date = finder.castView(view, R.id.choose_sy_date, "field 'choose_sy_date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_jq_date, "field 'choose_jq_date' and method 'onClick'");
        target.choose_jq_date = finder.castView(view, R.id.choose_jq_date, "field 'choose_jq_date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jq_date, "field 'jq_date'");
        target.jq_date = finder.castView(view, R.id.jq_date, "field 'jq_date'");
        view = finder.findRequiredView(source, R.id.sy_date, "field 'sy_date'");
        target.sy_date = finder.castView(view, R.id.sy_date, "field 'sy_date'");
        view = finder.findRequiredView(source, R.id.ownername, "field 'ownername'");
        target.ownername = finder.castView(view, R.id.ownername, "field 'ownername'");
        // Each img_delete_* view follows the same field-plus-listener pattern. Its click reaches
        // onClick, which clears the paired text field.
        view = finder.findRequiredView(source, R.id.img_delete_name, "field 'img_delete_name' and method 'onClick'");
        target.img_delete_name = finder.castView(view, R.id.img_delete_name, "field 'img_delete_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ownermobile, "field 'ownermobile'");
        target.ownermobile = finder.castView(view, R.id.ownermobile, "field 'ownermobile'");
        view = finder.findRequiredView(source, R.id.img_delete_mobile, "field 'img_delete_mobile' and method 'onClick'");
        target.img_delete_mobile = finder.castView(view, R.id.img_delete_mobile, "field 'img_delete_mobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
        target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
        view = finder.findRequiredView(source, R.id.img_delete_idcard, "field 'img_delete_idcard' and method 'onClick'");
        target.img_delete_idcard = finder.castView(view, R.id.img_delete_idcard, "field 'img_delete_idcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.img_delete_name2, "field 'img_delete_name2' and method 'onClick'");
        target.img_delete_name2 = finder.castView(view, R.id.img_delete_name2, "field 'img_delete_name2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
        target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
        view = finder.findRequiredView(source, R.id.img_delete_mobile2, "field 'img_delete_mobile2' and method 'onClick'");
        target.img_delete_mobile2 = finder.castView(view, R.id.img_delete_mobile2, "field 'img_delete_mobile2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.idcardnum, "field 'idcardnum'");
        target.idcardnum = finder.castView(view, R.id.idcardnum, "field 'idcardnum'");
        view = finder.findRequiredView(source, R.id.img_delete_idcard2, "field 'img_delete_idcard2' and method 'onClick'");
        target.img_delete_idcard2 = finder.castView(view, R.id.img_delete_idcard2, "field 'img_delete_idcard2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // img_select toggles between "owner is the insured" and a separate insured person. Its
        // click flips that state in onClick.
        view = finder.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'onClick'");
        target.img_select = finder.castView(view, R.id.img_select, "field 'img_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // line and line2 are declared as plain View, so no cast is needed. The found view is
        // assigned as is.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        // back, next_step and confirm_detaillayout get listeners but no field. They are still
        // required, so a layout without them fails at bind time.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_step, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_detaillayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind nulls every field that bind assigned, so the activity stops referencing those views.
     * The click listeners set on the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        // The superclass fields are cleared first, in the same order bind used.
        super.unbind(target);

        target.backHome = null;
        target.confirmArrow = null;
        target.insuranceLayout = null;
        target.typeListview = null;
        target.backMoneyLayout = null;
        target.fanyongMoney = null;
        target.prodimg = null;
        target.company = null;
        target.fee = null;
        target.choose_sy_date = null;
        target.choose_jq_date = null;
        target.jq_date = null;
        target.sy_date = null;
        target.ownername = null;
        target.img_delete_name = null;
        target.ownermobile = null;
        target.img_delete_mobile = null;
        target.idcard = null;
        target.img_delete_idcard = null;
        target.name = null;
        target.img_delete_name2 = null;
        target.mobile = null;
        target.img_delete_mobile2 = null;
        target.idcardnum = null;
        target.img_delete_idcard2 = null;
        target.img_select = null;
        target.line = null;
        target.line2 = null;
        target.tv_tip = null;
        target.layout = null;
    }
}
