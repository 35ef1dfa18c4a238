/*
 * Connects ProductFragment's fields and its Onclick handler to the views of an inflated layout.
 * bind runs the superclass binder first, so fields declared on the base fragment are filled too.
 * It then looks up each id under source and stores the cast view in the matching field on target.
 * For every clickable id it attaches a listener that forwards the tap to target.Onclick. unbind
 * later clears the same fields. Eleven fields and ten click ids are wired, and six of the click
 * ids have no field.
 */
package com.pritaren.qibaidu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseFragment$$ViewBinder;

/**
 * The bound T lets the listeners call Onclick and assign the package-private fields of
 * ProductFragment, or of a subclass, directly on target.
 */
public class ProductFragment$$ViewBinder<T extends ProductFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binding finishes before any lookup here, so base-class fields are already set
        // even if a lookup below fails.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails rather than returning null when the id is absent under source,
        // and its error message uses the description string. A layout that lacks any of these ids
        // therefore stops binding at that point, and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.product_search_bar, "field 'product_search_bar' and method 'Onclick'");
        // castView converts the found View to the declared field type, here a LinearLayout. It
        // uses its description in the error raised when the view has a different type.
        target.product_search_bar = finder.castView(view, R.id.product_search_bar, "field 'product_search_bar'");
        // DebouncingOnClickListener delivers the tap through doClick and ignores further taps on
        // any debounced view until the main thread has handled the first one, so a quick double
        // tap opens one screen.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.product_seacchTv, "field 'product_seacchTv'");
        target.product_seacchTv = finder.castView(view, R.id.product_seacchTv, "field 'product_seacchTv'");
        view = finder.findRequiredView(source, R.id.product_topbg, "field 'product_topbg'");
        target.product_topbg = finder.castView(view, R.id.product_topbg, "field 'product_topbg'");
        view = finder.findRequiredView(source, R.id.product_searchImg, "field 'product_searchImg' and method 'Onclick'");
        target.product_searchImg = finder.castView(view, R.id.product_searchImg, "field 'product_searchImg'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.product_message, "field 'product_message' and method 'Onclick'");
        target.product_message = finder.castView(view, R.id.product_message, "field 'product_message'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mBannerPager, "field 'mBannerPager'");
        target.mBannerPager = finder.castView(view, R.id.mBannerPager, "field 'mBannerPager'");
        view = finder.findRequiredView(source, R.id.observableScrollView, "field 'observableScrollView'");
        target.observableScrollView = finder.castView(view, R.id.observableScrollView, "field 'observableScrollView'");
        // The layout id and the field name differ here. Only the id decides which view is found,
        // so renaming the field means changing this assignment as well.
        view = finder.findRequiredView(source, R.id.swipelayout_product, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipelayout_product, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.newActivity, "field 'newActivity' and method 'Onclick'");
        target.newActivity = finder.castView(view, R.id.newActivity, "field 'newActivity'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.recommend, "field 'recommend'");
        target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
        view = finder.findRequiredView(source, R.id.loadmore, "field 'loadmore'");
        target.loadmore = finder.castView(view, R.id.loadmore, "field 'loadmore'");
        // From here on the ids are only click targets. Each view is looked up just to attach the
        // listener and no field is assigned, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.accident, "method 'Onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.car, "method 'Onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tourism, "method 'Onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.health, "method 'Onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.allPreduct, "method 'Onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.more_houdong, "method 'Onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the eleven fields that bind assigned, after the base class has cleared
        // its own. The click listeners set on the views are not removed.
        super.unbind(target);
        target.product_search_bar = null;
        target.product_seacchTv = null;
        target.product_topbg = null;
        target.product_searchImg = null;
        target.product_message = null;
        target.mBannerPager = null;
        target.observableScrollView = null;
        target.mSwipeRefreshLayout = null;
        target.newActivity = null;
        target.recommend = null;
        target.loadmore = null;
    }
}
