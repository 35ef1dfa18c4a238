/*
 * Shows a payment page for the "payurl" extra in an embedded WebView, first making a relative path
 * absolute with AppApplication.getImgBaseURL(). MyWebViewClient drives the screen state. The swipe
 * layout acts only as a load spinner: it is enabled and spinning from onPageStarted until
 * onPageFinished or onReceivedError, and disabled at every other time so it cannot be pulled. On a
 * load error the WebView is hidden and an empty view with an underlined retry link is shown. The
 * retry link reloads the same URL when the network is up. The back control returns result code 123
 * and closes the screen.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.entity.carEntity.OrderListResult;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.StringUtils;

public class CarPayActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private RelativeLayout back;
    private SwipeRefreshLayout swipelayout;
    OrderListResult order;

    private String payurl;
    private LinearLayout emptyView;
    private TextView retrybtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_pay);
        payurl = getIntent().getStringExtra("payurl");

        order = (OrderListResult) getIntent().getSerializableExtra("orderlist");
        if (!StringUtils.isNullOrEmpty(payurl) && !payurl.startsWith("http")) {
            payurl = AppApplication.getImgBaseURL() + payurl;
        }
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        swipelayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout);
        swipelayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipelayout.setColorSchemeResources(R.color.orange);
        // Places the spinner between 0 and AppApplication.offhight pixels from the top when it
        // shows.
        swipelayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        swipelayout.setEnabled(false);// 设置向下拉时是否有进度条圈圈提示


        webView = (WebView) findViewById(R.id.webView);
        WebSettings mWSsettings = webView.getSettings();
        // Wide viewport together with overview mode fits the page to the screen width. JavaScript
        // and DOM storage are switched on for the payment page's scripts.
        mWSsettings.setLoadWithOverviewMode(true);
        mWSsettings.setUseWideViewPort(true);
        mWSsettings.setJavaScriptEnabled(true);
        mWSsettings.setUseWideViewPort(true);
        mWSsettings.setDomStorageEnabled(true);
        // The client is set before loadUrl so that the callbacks for the very first load already
        // update the spinner and the error view.
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(payurl);

        emptyView = (LinearLayout) findViewById(R.id.emptyView);

        retrybtn = (TextView) findViewById(R.id.retrybtn);
        // Underlines and fake-bolds the retry text so it reads as a link.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner at once, before the network check, so the tap gets visible
                // feedback.
                emptyView.setVisibility(View.GONE);
                if (swipelayout != null) {
                    swipelayout.setEnabled(true);
                    swipelayout.setRefreshing(true);
                }
                if (NetWorkUtils.isNetWorkAvailable()) {
                    swipelayout.setRefreshing(true);
                    emptyView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(payurl);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);
                    swipelayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                // Result code 123 is what the starting activity receives; the intent itself
                // carries no extras.
                Intent intetn = new Intent(this,UnderwritingActivity.class);
                setResult(123,intetn);
                finish();
                break;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Loading every link inside this same WebView keeps the whole payment flow on this screen.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //自己加载url
            view.loadUrl(url);
            //返回true, 说明我们的app拦截了这次请求
            return true;
        }


        /**
         * Clears any earlier error state, so a retry or a redirect brings the page back into view.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (swipelayout != null) {
                swipelayout.setRefreshing(true);
                swipelayout.setEnabled(true);
            }
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        /**
         * Only stops the spinner; the visibility set by onPageStarted or onReceivedError is left
         * as it is.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (swipelayout != null) {
                swipelayout.setRefreshing(false);
                swipelayout.setEnabled(false);
            }
        }

        /**
         * Swaps the WebView for the empty view so the retry link can be reached.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (swipelayout != null) {
                swipelayout.setRefreshing(false);
                swipelayout.setEnabled(false);
            }
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }


}
