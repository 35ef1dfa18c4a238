/*
 * Binds the splash screen's views onto a SplashActivity: the parent binder runs first, then
 * splashLayout and splashAd are looked up by id, cast and stored, and unbind clears them after the
 * parent's unbind.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class SplashActivity$$ViewBinder<T extends com.pritaren.qibaidu.activities.SplashActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.splashLayout, "field 'splashLayout'");
    target.splashLayout = finder.<LinearLayout>castView(view, R.id.splashLayout, "field 'splashLayout'");
    view = finder.findRequiredView(source, R.id.splashAd, "field 'splashAd'");
    target.splashAd = finder.<ImageView>castView(view, R.id.splashAd, "field 'splashAd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.splashLayout = null;
    target.splashAd = null;
  }
}
