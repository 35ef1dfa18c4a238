/*
 * Wires the six views of the details screen into a SplashDetailsActivity's @Bind fields and
 * releases them again. bind runs the parent binder first, then finds each id's view, which must
 * exist, and casts it to the field's type, so an absent id or wrong widget type fails at bind time
 * rather than later in the activity. unbind calls the parent's unbind and then nulls the same six
 * fields.
 */
package com.pritaren.qibaidu.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;

public class SplashDetailsActivity$$ViewBinder<T extends SplashDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipelayout, "field 'swipelayout'");
    // The webView id fills the field mWebView; the quoted text is the field name shown in the
    // error message.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.<LinearLayout>castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.<TextView>castView(view, R.id.retrybtn, "field 'retrybtn'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.<RelativeLayout>castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.spalshtitle, "field 'spalshtitle'");
    target.spalshtitle = finder.<TextView>castView(view, R.id.spalshtitle, "field 'spalshtitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.swipelayout = null;
    target.mWebView = null;
    target.emptyView = null;
    target.retrybtn = null;
    target.back = null;
    target.spalshtitle = null;
  }
}
