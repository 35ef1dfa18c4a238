/*
 * Fills a list row holder's four view fields from its item view for ButterKnife and clears them on
 * unbind. bind looks each view up by resource id and casts it, failing with the quoted field
 * description if a view is absent or of another type. There is no parent binder, so these four
 * fields are the whole set.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class ZhanYeSkillActivity$SkillAdapter$ViewHolder$$ViewBinder<T extends com.pritaren.qibaidu.activities.ZhanYeSkillActivity.SkillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.industry_img, "field 'mImg'");
    target.mImg = (ImageView) finder.castView(view, R.id.industry_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.industry_titletv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.industry_titletv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.readnum, "field 'readnum'");
    target.readnum = (TextView) finder.castView(view, R.id.readnum, "field 'readnum'");
    view = finder.findRequiredView(source, R.id.layout_forward, "field 'layout_forward'");
    target.layout_forward = (LinearLayout) finder.castView(view, R.id.layout_forward, "field 'layout_forward'");
  }

  /**
   * Nulls exactly the four fields that bind set.
   */
  @Override public void unbind(T target) {

    target.mImg = null;
    target.mTitle = null;
    target.readnum = null;
    target.layout_forward = null;
  }
}
