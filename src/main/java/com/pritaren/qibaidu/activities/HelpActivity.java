/*
 * Shows a help page inside a WebView wrapped by a SwipeRefreshLayout, using the URL passed in the
 * "helpurl" extra. It swaps to an empty view with a retry link when there is no network, when the
 * load fails or when loading runs too long. initView wires up the views and starts the first load.
 * MyWebViewClient reacts to page events by posting message 1 (timeout), 2 (finished) or 3 (error)
 * to handler, which changes the views. A Timer started at each page start produces the timeout
 * message; any of the three messages or onDestroy cancels it.
 */
package com.pritaren.qibaidu.activities;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class HelpActivity extends BaseActivity {
    private String url;

    private RelativeLayout back;
    private WebView webView;
    private SwipeRefreshLayout refresh;

    @Bind(R.id.emptyView)
    LinearLayout emptyView;

    @Bind(R.id.retrybtn)
    TextView retrybtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        // May be null or a relative path; initView turns a relative path into an absolute URL.
        url = getIntent().getStringExtra("helpurl");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timeout task so it cannot post to handler after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        //给文本框添加下划线
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        // The listener reads refresh and webView only when clicked, and by then initView has
        // assigned both fields below.
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);

                if (refresh != null) {
                    refresh.setEnabled(true);
                    // Re-enabled because a finished or failed load leaves swipe refresh disabled;
                    // the spinner then shows while the retry runs.
                    refresh.setRefreshing(true);
                }
                if (NetWorkUtils.isNetWorkAvailable()) {
                    //有网络，重新加载页面
                    refresh.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    webView.loadUrl(url);
                } else {

                    refresh.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        refresh = (SwipeRefreshLayout) findViewById(R.id.web_refresh);
        refresh.setColorSchemeResources(R.color.orange);
        refresh.setProgressViewOffset(false, 0, AppApplication.offhight); // 转动的圆从距离顶部多少开始显示
        back = (RelativeLayout) findViewById(R.id.back);
        webView = (WebView) findViewById(R.id.web_help);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //得到WebSettings 设置WebView的属性
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //禁用JS
        webSettings.setJavaScriptEnabled(false);
        // Keeps link navigation inside this WebView and drives the timeout and error handling.
        webView.setWebViewClient(new MyWebViewClient());
        // Anything not starting with "http" (which also matches https) is treated as relative. For
        // example, "help/a.html" becomes getImgBaseURL() + "help/a.html".
        if (url != null && !url.startsWith("http")) {
            url = AppApplication.getImgBaseURL() + url;
        }
        //判断是否有网络，设置网络加载状态
        if (NetWorkUtils.isNetWorkAvailable()) {
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            refresh.setRefreshing(true);
            webView.loadUrl(url);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // With no network the swipe gesture is turned off, so the retry link is the only way
            // to try again.
            refresh.setEnabled(false);
            refresh.setRefreshing(false);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        //'超时没加载出页面'
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (refresh != null) {
                refresh.setRefreshing(true);
            }
            if (timer != null) {
                timer.cancel();
            }
            // Each new page start, redirects included, replaces the previous timer so that only
            // one timeout is pending.
            timer = new Timer();
            final TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
            // After Constants.TIMEOUT milliseconds the task repeats every millisecond until case 1
            // in handler cancels the timer.
            timer.schedule(tt, Constants.TIMEOUT, 1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.loadUrl("javascript:document.body.innerHTML=\"\"");

            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    private Timer timer;
    /**
     * Built on the main thread, so messages posted from the Timer thread are handled where views
     * may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A timeout counts as a failure only while the page is still loading. At
                    // progress 60 the empty view replaces the page; at 100 only the timer is
                    // stopped.
                    if (webView.getProgress() < 100) {
                        refresh.setVisibility(View.GONE);
                        webView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        if (refresh != null) {
                            refresh.setRefreshing(false);
                            refresh.setEnabled(false);
                        }
                    }

                    timer.cancel();
                    timer.purge();
                    break;

                case 2:
                    // Page loaded: the spinner stops and swipe refresh is turned off, while the
                    // page stays visible.
                    if (refresh != null) {
                        refresh.setRefreshing(false);
                        refresh.setEnabled(false);
                    }
                    timer.cancel();
                    timer.purge();
                    break;

                case 3:
                    // Load error: the same spinner reset as case 2, and then the page is hidden
                    // behind the empty view with its retry link.
                    if (refresh != null) {
                        refresh.setRefreshing(false);
                        refresh.setEnabled(false);
                    }

                    refresh.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                    timer.cancel();
                    timer.purge();
                    break;

                default:
                    break;
            }
        }
    };
}
