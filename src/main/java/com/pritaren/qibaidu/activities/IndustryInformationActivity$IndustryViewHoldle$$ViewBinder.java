/*
 * Binds the four views of one list row (image, title, read count and share count) into an
 * IndustryViewHoldle, whose constructor calls this through ButterKnife.bind(this, itemView);
 * unbind nulls the same four fields.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class IndustryInformationActivity$IndustryViewHoldle$$ViewBinder<T extends com.pritaren.qibaidu.activities.IndustryInformationActivity.IndustryViewHoldle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Here source is the inflated row view, so the ids are looked up inside
        // item_industrylayout, and a missing one fails with the quoted description.
        view = finder.findRequiredView(source, R.id.industry_img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.industry_img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.industry_titletv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.industry_titletv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.readnum, "field 'readnum'");
        target.readnum = finder.castView(view, R.id.readnum, "field 'readnum'");
        view = finder.findRequiredView(source, R.id.sharenum, "field 'sharenum'");
        target.sharenum = finder.castView(view, R.id.sharenum, "field 'sharenum'");
    }

    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mTitle = null;
        target.readnum = null;
        target.sharenum = null;
    }
}
