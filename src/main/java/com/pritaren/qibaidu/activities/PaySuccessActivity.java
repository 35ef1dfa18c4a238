/*
 * Shows the page named by the "takeurl" extra in a WebView on an order status screen, with a
 * loading overlay while each page loads and an error panel when the network is down. onCreate
 * binds the views and reads the URL, then initview sets up the WebView and starts a load. The
 * refresh link retries the load. Back walks the WebView history until it reaches the start URL,
 * and the title arrow goes to the home page.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppManager;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.view.FooterMenu;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.net_error)
    View net_error;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.title_back)
    ImageView title_back;
    /**
     * The start URL from the intent, used both for loading and as the point where back navigation
     * leaves the activity.
     */
    String endStr;
    @Bind(R.id.loading_view)
    RelativeLayout loading_view;
    @Bind(R.id.loading_view_layout)
    View loading_view_layout;
    @Bind(R.id.refresh_ui)
    TextView refresh_ui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        // This must be read before initview, because initview loads endStr.
        endStr = getIntent().getStringExtra("takeurl");
        title_text.setText("订单状态");
        initview();
        if (NetWorkUtils.isNetWorkAvailable()) {
            mWebView.loadUrl(endStr);
        } else {
            net_error.setVisibility(View.VISIBLE);
        }
        // The refresh link hides the error panel and loads the start URL again.
        ButterKnife.findById(net_error, R.id.refresh_ui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                net_error.setVisibility(View.GONE);
                mWebView.loadUrl(endStr);
            }
        });
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the static FooterMenu.menu value and calls finishAllActivity before
                // starting HomePageActivity.
                FooterMenu.menu = "product_footer_menu";
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(mContext, HomePageActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initview() {
        refresh_ui.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        refresh_ui.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp = refresh_ui.getPaint();
        tp.setFakeBoldText(true);//加粗
        ImageView image = (ImageView) ButterKnife.findById(loading_view_layout, R.id.img);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        image.setAnimation(animation);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl(endStr);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            // Example: after navigating from endStr to page B, back on B calls goBack. Back again
            // on endStr closes the activity, even if older history exists.
            if (mWebView.getUrl().equals(endStr)) {
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link inside this WebView, and returning true tells it the client has
            // handled the navigation.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The overlay stays visible until onPageFinished hides it.
            loading_view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading_view.setVisibility(View.GONE);
        }
    }
}
