/*
 * Shows one article or banner page in a WebView and adds sharing and links to products. The
 * "readflag" extra picks the source: "2" reads a BannerViewData from "bannerResult", and any other
 * non-null value reads an IndustryReadResult from "result". Both paths resolve loadUrl and load
 * it. The swipe-refresh spinner serves only as a loading indicator, and a timer adds a load
 * timeout. Callbacks from the WebView client, the timer and the page's JavaScript bridge all post
 * numbered messages to one Handler, which switches between the page and the empty/retry view.
 * After a share completes, the server is notified and a broadcast is sent.
 */
package com.pritaren.qibaidu.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.app.AppManager;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.IndustryReadResult;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.ShareUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.FooterMenu;
import com.pritaren.qibaidu.view.bannerpager.BannerViewData;

import java.util.Timer;
import java.util.TimerTask;

public class ReadDetailsActivity extends BaseActivity {
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.read_kill_details)
    View read_kill_details;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.emptyImg)
    ImageView emptyImg;
    @Bind(R.id.emptyTv)
    TextView emptyTv;
    @Bind(R.id.retrybtn)
    TextView retrybtn;
    /**
     * Absolute URL of the current page, set by initListDetails or initBanner. It is reused as the
     * share link, the reload target after opening a product, and the base passed to loadOnOwnHost.
     */
    String loadUrl;
    /**
     * "2" selects the banner path and any other value the read-result path; when it is null, no
     * page is loaded.
     */
    String readflag;
    IndustryReadResult readResult;
    String userid;
    BannerViewData bannerResult;
    WebSettings webSettings;
    ShareUtils shareUtils;
    private Timer timer;
    /**
     * Copied from the "from" extra only on the read-result path and kept empty otherwise; the
     * value "jpush" changes what the back key does.
     */
    String jpush = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_kill_layout);
        ButterKnife.bind(this);
        shareUtils = new ShareUtils(mContext, this);
        readflag = getIntent().getStringExtra("readflag");


        initRightTextAndImg_Share("分享", true);
        initview();
        callBackShare();
        // The network check decides up front whether to show the WebView with a spinner or the
        // empty view with a generic title.
        if (NetWorkUtils.isNetWorkAvailable()) {
            emptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            // The spinner stays on until the handler receives message 1 (timeout) or message 2
            // (page finished).
            swipeRefreshLayout.setRefreshing(true);
            if (readflag != null) {
                initData(readflag);
            }

        } else {
            emptyView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            // Pulling is disabled so the layout only displays progress and never starts a refresh
            // gesture itself.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
            initCenterTitle("行业详情", true);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timeout task from posting to the handler after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Callers check readflag for null first; a null would throw on equals.
     */
    private void initData(String readflag) {
        if (readflag.equals("2")) {
            initBanner();
        } else {
            initListDetails();
        }
    }


    private void callBackShare() {
        shareUtils.setOnShareCompleteClickListener(new ShareUtils.OnShareCompleteClickListener() {
            @Override
            public void onCompleteClickListener() {
                // Runs once the share sheet reports completion, so the server is told about the
                // share.
                ReadDetailsActivity.this.judgeRequest();
            }
        });
    }

    private void initListDetails() {
        jpush = getIntent().getStringExtra("from");
        if(jpush==null)
            jpush = "";
        readResult = (IndustryReadResult) getIntent().getSerializableExtra("result");
        if (readResult != null&&readResult.getDesurl()!=null) {
            userid = SharedPreferencesUtils.getUserId();
            // Any URL containing "http" is used as given; a relative path such as "/a/1.html"
            // becomes the image base URL followed by "/a/1.html".
            if (readResult.getDesurl().contains("http")) {
                loadUrl = readResult.getDesurl();
            } else {
                loadUrl = AppApplication.getImgBaseURL() + readResult.getDesurl();
            }
            mWebView.loadUrl(loadUrl);
            // Only an empty title falls back to the generic title. Only this branch passes jpush
            // to the title bar.
            if ("".equals(readResult.getTitle())) {
                initCenterTitle("行业详情", true);
            } else {
                initCenterTitle(readResult.getTitle(), true,jpush);
            }


        }


    }


    private void initBanner() {
        bannerResult = (BannerViewData) getIntent().getSerializableExtra("bannerResult");
        if (bannerResult != null&&bannerResult.getDesurl()!=null) {
            userid = SharedPreferencesUtils.getUserId();
            if (bannerResult.getDesurl().contains("http")) {
                loadUrl = bannerResult.getDesurl();
            } else {
                loadUrl = AppApplication.getImgBaseURL() + bannerResult.getDesurl();
            }


            mWebView.loadUrl(loadUrl);

            if (bannerResult.getBannertitle().equals("")) {
                initCenterTitle("行业详情", true);
            } else {
                initCenterTitle(bannerResult.getBannertitle(), true);
            }
        }


    }

    private void initview() {

        // Draws the retry text underlined, anti-aliased and bold.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);//去锯齿
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);

        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the onCreate network check and re-enables the spinner so the
                // reload shows progress.
                emptyView.setVisibility(View.GONE);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(true);
                }
                if (NetWorkUtils.isNetWorkAvailable()) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if (readflag != null) {
                        initData(readflag);
                    }

                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    initCenterTitle("行业详情", true);
                }
            }
        });


        // 1 is the SwipeRefreshLayout default size constant. The offset below moves the spinner
        // down by AppApplication.offhight.
        swipeRefreshLayout.setSize(1);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);

        // Pulling stays off; the spinner is driven only in code.
        swipeRefreshLayout.setEnabled(false);

        LinearLayout layout = ButterKnife.findById(read_kill_details, R.id.right_text_img_share);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same readflag rule as initData, so it needs the matching result object
                // that was loaded.
                if (readflag.equals("2")) {
                    share(bannerResult);
                } else {
                    Readshare(readResult);

                }
            }
        });


        webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // From API 19 images load at once. Below that they are held back until message 2 turns
        // auto-loading on after the page finishes.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        mWebView.setWebViewClient(new MyWebViewClient());

        // Returning true consumes the long press, so the WebView's default long-press handling
        // never runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Page scripts can call the JsOrAppOperation methods through the global object
        // "sevenhduObj".
        mWebView.addJavascriptInterface(new JsOrAppOperation(this), "sevenhduObj");

    }

    private void Readshare(IndustryReadResult readResult) {

        // The link is loadUrl, not the raw desurl. The image is the base URL plus the title
        // picture path.
        shareUtils.setShareContent(readResult.getTitle(),
                "700度-我的移动金融", loadUrl,
                AppApplication.getImgBaseURL() + readResult.getTitlepic(), 100, "");
        shareUtils.show();
    }

    private void share(BannerViewData bannerResult) {

        shareUtils.setShareContent(bannerResult.getBannertitle(),
                "点击进入查看更多详情", loadUrl,
                AppApplication.getImgBaseURL() + bannerResult.getBannerpic(), 100, "");
        shareUtils.show();
    }


    private void judgeRequest() {
        // Banners report their banner code and read results their inforid, both as the same
        // request's id.
        if (readflag.equals("2")) {
            requestIndustryNet(bannerResult.getBannercode());
        } else {
            requestIndustryNet(readResult.getInforid());
        }
    }


    private void requestIndustryNet(String inforid) {
        // userid was stored when the page was loaded, so this request assumes initBanner or
        // initListDetails has run.
        String parmas = NetworkPackageUtils.generateSkill(userid, inforid);
        XutilsRequest.request(Constants.STYLE_READ_04, mContext, parmas, new IRequestable() {

            @Override
            public void requestGetData(String data) {
                // An empty response is ignored. Otherwise a status of "0" sends the READL_SHARE
                // broadcast for any receiver registered for that action.
                if (StringUtils.isNullOrEmpty(data)) {
                    return;
                }
                JSONObject dataIn = JSON.parseObject(data);
                String status = (String) dataIn.get("status");
                if (status.equals("0")) {
                    Intent intent = new Intent();
                    intent.setAction(Constants.READL_SHARE);
                    sendBroadcast(intent);
                }
            }

            // Failures are dropped silently.
            @Override
            public void requestFaile(String data) {
            }
        });
    }


    /**
     * Created on the main thread, so the timer thread and the JavaScript bridge can touch views
     * through it. The codes are 1 for timeout, 2 for page finished, 3 for load error and 4 for
     * showing the share sheet.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    // On timeout the error view appears only if the page has not reached progress
                    // 100.
                    if(mWebView.getProgress()<100){
                        swipeRefreshLayout.setVisibility(View.GONE);
                        mWebView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                        if (timer != null) {
                            timer.cancel();
                        }
                        timer.purge();
                    }
                    break;
                case 2:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer.purge();
                    // Turns image loading back on for devices below API 19, where it was deferred.
                    if (!webSettings.getLoadsImagesAutomatically()) {
                        webSettings.setLoadsImagesAutomatically(true);
                    }
                    break;
                case 3://错误页面
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                    if (timer != null) {
                        timer.cancel();
                    }
                    timer.purge();
                    break;
                case 4:
                    // The share sheet is shown here because bridge calls arrive off the UI thread.
                    shareUtils.show();
                    break;
            }
        }
    };

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page follows goes to loadOnOwnHost with the current page URL;
            // returning true stops the WebView from loading it on its own.
            ActivityUtils.loadOnOwnHost(ReadDetailsActivity.this, view, url, loadUrl);
            return true;
        }

        //开始加载网页
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            if (timer != null) {
                timer.cancel();
            }
            // Each page start replaces the previous timer, so only the newest load can time out.
            timer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
            // The first run comes after Constants.TIMEOUT milliseconds, and the task then repeats
            // every millisecond until the timer is cancelled.
            timer.schedule(tt, Constants.TIMEOUT, 1);
        }

        public void onPageFinished(WebView view, String url) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }

        //加载错误显示错误页
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Clears the body of the failed page before the empty view is shown.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * WebView calls these methods on a background thread, so UI work is routed to the handler or
     * runOnUiThread.
     */
    public class JsOrAppOperation {

        Activity mContext;

        public JsOrAppOperation(Activity mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void openprod(String url, String prodkey) {
            // An empty user id means no one is logged in, so the login screen opens instead of the
            // product.
            String userid = SharedPreferencesUtils.getUserId();
            if (userid.equals("")) {
                LoginActivity.actionStart(mContext);
            } else {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("proId", prodkey);
                intent.putExtra("H5", url);
                startActivity(intent);
                // The current page is reloaded on the UI thread, because WebView calls must run on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(loadUrl);
                    }
                });
            }
        }

        //picurl 图链，title 分享文案，detail 分享备注，desturl 网址链接
        @JavascriptInterface
        public void shareto(String picurl, String title, String detail, String desturl, String needlogin) {
            // New content is set only when detail is non-empty; otherwise the sheet reuses
            // whatever content was set last, for example by the header share button.
            if (!StringUtils.isNullOrEmpty(detail)) {
                String mDesturl;
                // A desturl without "http" is treated as a path and prefixed with a fixed site
                // address.
                if (!desturl.contains("http")) {
                    mDesturl = "http://www.finance-app.example" + desturl;
                } else {
                    mDesturl = desturl;
                }
                shareUtils.setShareContent(title,
                        detail, mDesturl,
                        picurl, -1, "");
            }
            // The share sheet is shown even when no new content was set.
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the screen was opened with "jpush" as its origin, back selects the product
            // footer menu, closes every activity and opens the home page. Back then finishes this
            // screen in either case and the key is consumed.
            if("jpush".equals(jpush)){
                FooterMenu.menu = "product_footer_menu";
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(ReadDetailsActivity.this.mContext, HomePageActivity.class);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
