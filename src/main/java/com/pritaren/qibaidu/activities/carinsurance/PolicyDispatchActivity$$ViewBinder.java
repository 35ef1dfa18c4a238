/*
 * Wires the views of PolicyDispatchActivity into its fields and attaches click listeners that all
 * forward to the activity's one onClick method. unbind clears the same fields again. Each lookup
 * uses findRequiredView, so an id missing from the source layout makes bind fail instead of
 * leaving a null field. The superclass binder runs first in both bind and unbind, so views handled
 * by the base binder are set before and cleared before these.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class PolicyDispatchActivity$$ViewBinder<T extends PolicyDispatchActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first keeps the base activity's bindings in place before this screen's own
        // views are looked up.
        super.bind(finder, target, source);
        View view;
        // The description string is only used in the error reported when the id is absent from
        // source.
        view = finder.findRequiredView(source, R.id.shoujianren_name, "field 'shoujianren_name'");
        target.shoujianren_name = finder.castView(view, R.id.shoujianren_name, "field 'shoujianren_name'");
        // The same view instance is cast into the field and then given the click listener, so the
        // field and the clickable view are one object.
        view = finder.findRequiredView(source, R.id.img_delete_sjr, "field 'img_delete_sjr' and method 'onClick'");
        target.img_delete_sjr = finder.castView(view, R.id.img_delete_sjr, "field 'img_delete_sjr'");
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mobile_number, "field 'mobile_number'");
        target.mobile_number = finder.castView(view, R.id.mobile_number, "field 'mobile_number'");
        view = finder.findRequiredView(source, R.id.img_delete_mobile, "field 'img_delete_mobile' and method 'onClick'");
        target.img_delete_mobile = finder.castView(view, R.id.img_delete_mobile, "field 'img_delete_mobile'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mail_address, "field 'mail_address'");
        target.mail_address = finder.castView(view, R.id.mail_address, "field 'mail_address'");
        view = finder.findRequiredView(source, R.id.img_delete_mail, "field 'img_delete_mail' and method 'onClick'");
        target.img_delete_mail = finder.castView(view, R.id.img_delete_mail, "field 'img_delete_mail'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // location is both a field and a click target: its text is read on save, and tapping it
        // opens the area picker.
        view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
        target.location = finder.castView(view, R.id.location, "field 'location'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_address, "field 'detail_address'");
        target.detail_address = finder.castView(view, R.id.detail_address, "field 'detail_address'");
        // switcher only shows the default-address icon; taps are taken by switcher_layout below
        // it.
        view = finder.findRequiredView(source, R.id.switcher, "field 'switcher'");
        target.switcher = finder.castView(view, R.id.switcher, "field 'switcher'");
        view = finder.findRequiredView(source, R.id.switcher_layout, "field 'switcher_layout' and method 'onClick'");
        target.switcher_layout = finder.castView(view, R.id.switcher_layout, "field 'switcher_layout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // back and saveinfo get listeners but no field, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.saveinfo, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the ten fields set in bind; the listeners attached in bind are not removed
        // here.
        super.unbind(target);
        target.shoujianren_name = null;
        target.img_delete_sjr = null;
        target.mobile_number = null;
        target.img_delete_mobile = null;
        target.mail_address = null;
        target.img_delete_mail = null;
        target.location = null;
        target.detail_address = null;
        target.switcher = null;
        target.switcher_layout = null;
    }
}
