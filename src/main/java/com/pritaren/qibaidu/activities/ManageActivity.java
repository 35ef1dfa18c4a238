/*
 * Shows a store management page in a WebView, taking its address from the "url" extra and putting
 * AppApplication.getImgBaseURL() in front when the address has no "http" in it. load checks the
 * network and then either starts the page or shows the empty view with its retry button.
 * MyWebViewClient keeps each link inside this WebView and, on every page start, sets a Timer of
 * Constants.TIMEOUT. The timer, the page finish and a load error each post a code to handler,
 * which runs on the main thread and decides whether the page or the empty view stays on screen.
 * The back key steps through the WebView history before it leaves the screen.
 */
package com.pritaren.qibaidu.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 店铺后台管理页面,extra "url"(SHP-01 manageurl)
 */
public class ManageActivity extends BaseActivity {
    private WebView webView;
    private LinearLayout emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String url;
    /**
     * Timer for the page now loading; it is replaced on every page start and cancelled by handler
     * and onDestroy.
     */
    private Timer timer;

    // 1 加载超时, 2 加载完成, 3 加载出错
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            swipeRefreshLayout.setRefreshing(false);
            if (timer != null) {
                timer.cancel();
            }
            // A timeout counts as a failure only while progress is under 100; a timeout at
            // progress 100 leaves the page visible, and code 2 only stops the spinner and the
            // timer.
            if (msg.what == 3 || (msg.what == 1 && webView.getProgress() < 100)) {
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        initCenterTitle("店铺管理", true);
        url = getIntent().getStringExtra("url");
        // A relative value such as "shop/index" becomes the base address followed by "shop/index";
        // any value with "http" anywhere in it is used unchanged.
        if (url != null && !url.contains("http")) {
            url = AppApplication.getImgBaseURL() + url;
        }
        webView = (WebView) findViewById(R.id.manage_web);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        // Pulling is switched off, so the layout only serves as a loading spinner that is driven
        // from code.
        swipeRefreshLayout.setEnabled(false);
        findViewById(R.id.retrybtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        load();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending timeout from posting to the handler after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void load() {
        // The retry button calls this as well, so a failed page can be loaded again once the
        // network is back.
        if (NetWorkUtils.isNetWorkAvailable()) {
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            webView.loadUrl(url);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps every navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            swipeRefreshLayout.setRefreshing(true);
            // The previous page's timer is cancelled first, so only the latest page can report a
            // timeout.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, Constants.TIMEOUT);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The page body is blanked so the WebView's own error page is not left behind; code 3
            // then swaps in the empty view.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            handler.sendEmptyMessage(3);
        }
    }
}
