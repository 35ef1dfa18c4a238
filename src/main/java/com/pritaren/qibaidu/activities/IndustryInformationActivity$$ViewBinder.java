/*
 * Copies the layout's views into the fields of an IndustryInformationActivity for ButterKnife.
 * bind runs when ButterKnife.bind(activity) is called: it finds each view by id in source and
 * casts it to the field's type. unbind clears those same fields. Both methods call the
 * BaseActivity binder first, so the inherited fields are handled at the same step.
 */
package com.pritaren.qibaidu.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;
import com.pritaren.qibaidu.view.TitleBar;

public class IndustryInformationActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.IndustryInformationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder fills the fields declared on BaseActivity before the ones declared here
        // are filled.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks the id, so
        // all seven ids must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.titleBar_userinfoactivity, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar_userinfoactivity, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipelayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycleView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycleView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
        target.emptyImg = finder.castView(view, R.id.emptyImg, "field 'emptyImg'");
        view = finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
        target.emptyTv = finder.castView(view, R.id.emptyTv, "field 'emptyTv'");
        view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
        target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
    }

    @Override
    public void unbind(T target) {
        // Setting each bound field to null drops the activity's references to its views, so any
        // use of them after unbind would hit null.
        super.unbind(target);
        target.titleBar = null;
        target.swipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyView = null;
        target.emptyImg = null;
        target.emptyTv = null;
        target.retrybtn = null;
    }
}
