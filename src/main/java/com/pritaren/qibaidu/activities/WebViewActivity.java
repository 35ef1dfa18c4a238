/*
 * Shows a web page whose address and title come from the launching Intent. A swipe refresh layout
 * serves only as a loading spinner, and an empty view with a retry link is shown when offline or
 * on a load error. Page events from MyWebViewClient and calls from page script become messages for
 * handler on the main thread: 1 for a timeout tick, 2 for page finished, 3 for a load error and 4
 * to open the share panel. A Timer started in onPageStarted supplies the timeout ticks. Back steps
 * through web history and, at its start, opens HomePageActivity and finishes.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.ShareUtils;
import com.pritaren.qibaidu.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.retrybtn)
    TextView retrybtn;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    ShareUtils shareUtils;
    /**
     * Mode from the "proflag" extra, 0 when absent. Modes 1, 2 and 3 choose the title extra in
     * initData, and mode 2 also turns on pinch zoom in initview.
     */
    int proflag;
    /**
     * loadUrl holds the start address built in initData and is also handed to
     * ActivityUtils.loadOnOwnHost with each link the page follows.
     */
    String loadUrl, userid;
    /**
     * Timeout timer for the current load. It is replaced at each page start and cancelled on page
     * finish, on error, on an early timeout tick, or in onDestroy.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        proflag = intent.getIntExtra("proflag", 0);
        // Styles the retry text as underlined, anti-aliased and bold.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        retrybtn.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        // Retry repeats the startup branch: it hides the empty view, shows the spinner, and then
        // either loads again or returns to the offline state.
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);
                if (swipelayout != null) {
                    swipelayout.setEnabled(true);
                    swipelayout.setRefreshing(true);
                }
                if (NetWorkUtils.isNetWorkAvailable()) {
                    swipelayout.setRefreshing(true);
                    emptyView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    initData(proflag, intent);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);
                    swipelayout.setEnabled(false);
                    initCenterTitle("活动详情", true);
                }
            }
        });
        // initview must run after proflag is read, since it checks for mode 2. It must also run
        // before the first load, so the client and script bridge are in place.
        initview();
        if (NetWorkUtils.isNetWorkAvailable()) {
            swipelayout.setRefreshing(true);
            emptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            initData(proflag, intent);
        } else {
            // Offline at start: the empty view replaces the page, the spinner is stopped and
            // disabled, and a fixed title is shown.
            emptyView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            swipelayout.setRefreshing(false);
            swipelayout.setEnabled(false);
            initCenterTitle("活动详情", true);
        }
    }

    /**
     * The URL extra is used as is when it contains "http" anywhere; otherwise it is appended to
     * AppApplication.getImgBaseURL(), so "act/a.html" becomes that base followed by "act/a.html".
     * Mode 1 takes the title from "TodayNew", and modes 2 and 3 take it from "BannerName". Other
     * modes leave loadUrl unchanged before the load.
     */
    private void initData(int proflag, Intent intent) {
        if (proflag == 1) {
            if (intent.getStringExtra("URL").contains("http")) {
                loadUrl = intent.getStringExtra("URL");
            } else {
                loadUrl = AppApplication.getImgBaseURL() + intent.getStringExtra("URL");
            }
            String TodayNew = intent.getStringExtra("TodayNew");
            initCenterTitle(TodayNew, true);
        } else if (proflag == 2) {
            if (intent.getStringExtra("URL").contains("http")) {
                loadUrl = intent.getStringExtra("URL");
            } else {
                loadUrl = AppApplication.getImgBaseURL() + intent.getStringExtra("URL");
            }
            String bannerName = intent.getStringExtra("BannerName");
            initCenterTitle(bannerName, true);
        } else if (proflag == 3) {
            if (intent.getStringExtra("URL").contains("http")) {
                loadUrl = intent.getStringExtra("URL");
            } else {
                loadUrl = AppApplication.getImgBaseURL() + intent.getStringExtra("URL");
            }
            String bannerName = intent.getStringExtra("BannerName");
            initCenterTitle(bannerName, true);
        }

        mWebView.loadUrl(loadUrl);
    }

    /**
     * The swipe layout starts disabled and is enabled only while a page loads; its spinner sits
     * AppApplication.offhight pixels down.
     */
    private void initview() {
        swipelayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipelayout.setColorSchemeResources(R.color.orange);
        swipelayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        swipelayout.setEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        if (proflag == 2) {
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
        }
        webSettings.setLoadWithOverviewMode(true);   //设置WebView推荐使用的窗口，使html界面自适应屏幕
        webSettings.setUseWideViewPort(true);         //设置此属性，可任意比例缩放
        webSettings.setJavaScriptEnabled(true);        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setUseWideViewPort(true);
        // Installs the client that drives the spinner and timeout, and exposes JsOperation to page
        // script as "sevenhduObj". Creating JsOperation also creates shareUtils, which message 4
        // uses.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.addJavascriptInterface(new JsOperation(), "sevenhduObj");
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread, so no further timeout ticks are posted once the Activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Steps back in web history while possible; only at the first page does it open
        // HomePageActivity and finish.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title back control behaves the same as the system back key.
            case R.id.title_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the thread that creates the Activity. TimerTask ticks and script-bridge calls
     * arrive on other threads and reach the views only through this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timeout tick: the spinner always stops. If the page is still below 100 percent
                // progress, the timer is cancelled and the page stays visible, so a slow page
                // keeps loading without the spinner.
                case 1:
                    if (swipelayout != null) {
                        swipelayout.setRefreshing(false);
                        swipelayout.setEnabled(false);
                    }
                    if (mWebView.getProgress() < 100 && timer != null) {
                        timer.cancel();
                        timer.purge();
                        emptyView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Page finished: the spinner is turned off and the timer cancelled, leaving the
                // page shown.
                case 2:
                    if (swipelayout != null) {
                        swipelayout.setRefreshing(false);
                        swipelayout.setEnabled(false);
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    break;
                // Load error: the empty view with the retry link replaces the page, and the timer
                // is cancelled.
                case 3:
                    if (swipelayout != null) {
                        swipelayout.setRefreshing(false);
                        swipelayout.setEnabled(false);
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    break;
                // Shows the share panel with whatever content shareto last set.
                case 4:
                    shareUtils.show();
                    break;
            }
        }
    };

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ActivityUtils.loadOnOwnHost(WebViewActivity.this, view, url, loadUrl);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (swipelayout != null) {
                swipelayout.setRefreshing(true);
                swipelayout.setEnabled(true);
            }

            emptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            // A load that starts while another is pending replaces the old timer, because a
            // cancelled Timer cannot schedule again. The first tick comes after Constants.TIMEOUT
            // ms, then one every 1 ms until cancelled.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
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
            // The page body is emptied with a script before the error message, so the failed
            // content is not left on screen.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    public class JsOperation {
        public JsOperation() {
            shareUtils = new ShareUtils(WebViewActivity.this, WebViewActivity.this);
        }

        @JavascriptInterface
        public void openprod(String url, String prodkey) {
            Intent intent = new Intent(WebViewActivity.this, ProductDetailsActivity.class);
            intent.putExtra("proId", prodkey);
            intent.putExtra("H5", url);
            startActivity(intent);
        }

        //分享图片、标题、内容、目标链接
        @JavascriptInterface
        public void shareto(final String picurl, final String title, final String detail, final String desturl, final String needlogin) {
            // Share content is set only when detail is non-empty, yet the panel is shown either
            // way. A desturl without "http" gets the same base prefix as in initData. The show is
            // posted to handler because script calls arrive off the main thread.
            if (!StringUtils.isNullOrEmpty(detail)) {
                String mDesturl;
                if (!desturl.contains("http")) {
                    mDesturl = AppApplication.getImgBaseURL() + desturl;
                } else {
                    mDesturl = desturl;
                }
                shareUtils.setShareContent(title, detail, mDesturl, picurl, -1, "");
            }
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }
}
