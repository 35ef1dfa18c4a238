/*
 * Binds the five views of one activity row into an ActHolder and nulls them on unbind. There is no
 * parent binder here, so only these fields are touched. Every id is required, so a row layout that
 * lacks one fails at bind time.
 */
package com.pritaren.qibaidu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class ActivityFragment$ActHolder$$ViewBinder<T extends ActivityFragment.ActHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // ActHolder's constructor binds against the row's own item view, so these ids are resolved
        // inside that single row.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.imgVideo, "field 'imgVideo'");
        target.imgVideo = finder.castView(view, R.id.imgVideo, "field 'imgVideo'");
        view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
        target.textName = finder.castView(view, R.id.textName, "field 'textName'");
        view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
        target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
        view = finder.findRequiredView(source, R.id.haslook, "field 'haslook'");
        target.haslook = finder.castView(view, R.id.haslook, "field 'haslook'");
    }

    @Override public void unbind(T target) {
        target.icon = null;
        target.imgVideo = null;
        target.textName = null;
        target.textTime = null;
        target.haslook = null;
    }
}
