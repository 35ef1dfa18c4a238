/*
 * Shows a promotion page in a WebView under a pull-to-refresh spinner, switching to an empty view
 * with a retry button when there is no network or the page fails. onCreate binds views, configures
 * the WebView in initview and, with a network, loads the URL that initData builds from the Intent
 * extras. MyWebViewClient and a Timer armed at each page start post message codes to handler,
 * which changes the views on the main thread. Pages call back through JsOperation to open a
 * product or share. Back steps through WebView history, then returns to HomePageActivity.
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
import android.widget.RelativeLayout;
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

public class SplashDetailsActivity extends BaseActivity implements View.OnClickListener {

        @Bind(R.id.webView)
	WebView mWebView;
        @Bind(R.id.swipelayout)
        SwipeRefreshLayout swipelayout;
        @Bind(R.id.emptyView)
        LinearLayout emptyView;
        @Bind(R.id.retrybtn)
        TextView retrybtn;

        /**
         * Read from the "proflag" extra; only the value 2 builds a URL from the extras and turns
         * on zoom.
         */
        int proflag = 0;
        String userid;
        /**
         * Page requested by initData; also handed to ActivityUtils.loadOnOwnHost on every link
         * tap.
         */
        String loadUrl;
        @Bind(R.id.back)
        RelativeLayout back;

        /**
         * Timeout timer for the current load; replaced at each page start and cancelled by codes 1
         * to 3 and in onDestroy.
         */
        Timer timer;
        @Bind(R.id.spalshtitle)
        TextView spalshtitle;

        /**
         * Created by the JsOperation constructor, so it exists once initview has registered the
         * bridge; code 4 shows it.
         */
        ShareUtils shareUtils;

        /**
         * Built while the activity is constructed on the main thread, so timer and JavaScript
         * threads post codes here instead of touching views: 1 timeout, 2 page finished, 3 load
         * error, 4 share.
         */
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Each code first stops the spinner and disables pulling, so no refresh
                        // gesture is possible once loading has settled.
                        if (swipelayout != null) {
                            swipelayout.setRefreshing(false);
                            swipelayout.setEnabled(false);
                        }

                        // Progress below 100 means the page did not finish within
                        // Constants.TIMEOUT; the partial page is then shown instead of waiting,
                        // and the timer is cancelled so it stops firing.
                        if (mWebView.getProgress() < 100) {
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                                swipelayout.setVisibility(View.GONE);
                                emptyView.setVisibility(View.GONE);
                                mWebView.setVisibility(View.VISIBLE);

                            }
                        }
                        break;
                    case 2:
                        if (swipelayout != null) {
                            swipelayout.setRefreshing(false);
                            swipelayout.setEnabled(false);
                        }

                        // The page finished, so the pending timeout is dropped.
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();

                        }
                        break;
                    /**
                     * error
                     */
                    case 3:
                        if (swipelayout != null) {
                            swipelayout.setRefreshing(false);
                            swipelayout.setEnabled(false);
                        }
                        // Only the empty view with its retry button is left visible.
                        emptyView.setVisibility(View.VISIBLE);
                        swipelayout.setVisibility(View.GONE);
                        mWebView.setVisibility(View.GONE);

                        if (timer != null) {
                            timer.cancel();
                            timer.purge();

                        }
                        break;

                    /**
                     * share
                     */
                    case 4:
                        // Opens the share panel with whatever content shareto last set.
                        shareUtils.show();
                        break;

                    default:
                        break;
                }

            }
        };


        @Override
    	protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.activity_splashdetails);
                ButterKnife.bind(this);
     		Intent intent = getIntent();
                // Defaults to 0 when the extra is absent.
                proflag = intent.getIntExtra("proflag", 0);

                // setFlags replaces all other paint flags with underline, so anti-aliasing is set
                // again afterwards; the label is also drawn bold.
                retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                retrybtn.getPaint().setAntiAlias(true);
                TextPaint tp1 = retrybtn.getPaint();
                tp1.setFakeBoldText(true);

     		// Retry starts the spinner, then re-checks the network: with a connection it restores
     		// the web view and reloads through initData with the original Intent; without one it
     		// returns to the empty state with a fixed title.
     		retrybtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyView.setVisibility(View.GONE);
                        if (swipelayout != null) {
                            swipelayout.setEnabled(true);
                            swipelayout.setRefreshing(true);
                        }
                        if (NetWorkUtils.isNetWorkAvailable()) {
                            emptyView.setVisibility(View.GONE);
                            mWebView.setVisibility(View.VISIBLE);
                            swipelayout.setVisibility(View.VISIBLE);
                            initData(proflag, intent);
                        } else {

                            emptyView.setVisibility(View.VISIBLE);
                            mWebView.setVisibility(View.GONE);
                            swipelayout.setVisibility(View.GONE);
                            swipelayout.setRefreshing(false);
                            swipelayout.setEnabled(false);
                            spalshtitle.setText("活动详情");
                        }

                    }
                });

     		// Must run before initData so the client, JavaScript and the bridge are in place
     		// before the first load.
     		initview();

     		 // Same branching as the retry button, for the first load.
     		 if (NetWorkUtils.isNetWorkAvailable()) {
                         swipelayout.setRefreshing(true);
                         swipelayout.setEnabled(true);
                         emptyView.setVisibility(View.GONE);
                         mWebView.setVisibility(View.VISIBLE);
                         swipelayout.setVisibility(View.VISIBLE);
                         initData(proflag, intent);
                     } else {

                         emptyView.setVisibility(View.VISIBLE);
                         mWebView.setVisibility(View.GONE);
                         swipelayout.setVisibility(View.GONE);
                         swipelayout.setRefreshing(false);
                         swipelayout.setEnabled(false);
                         spalshtitle.setText("活动详情");
                     }

                    back.setOnClickListener(this);


    	}

    /**
     * bundle,proflag
     * @param proflag
     * @param intent
     */
    	private void initData(int proflag,Intent intent) {

                // Only proflag 2 builds the URL: an extra containing "http" is used as is,
                // otherwise it is a path under AppApplication.getImgBaseURL(), so "act/1.html"
                // becomes that base followed by "act/1.html". Other flags load whatever loadUrl
                // already holds; a missing "URL" extra throws NullPointerException at contains.
                if (proflag == 2) {
                    if (intent.getStringExtra("URL").contains("http")) {
                        loadUrl = intent.getStringExtra("URL");
                    } else {
                        loadUrl = AppApplication.getImgBaseURL() + intent.getStringExtra("URL");
                    }
                    String bannerName = intent.getStringExtra("BannerName");
                    // An absent "BannerName" extra leaves the title empty.
                    spalshtitle.setText(bannerName);

                }

                mWebView.loadUrl(loadUrl);

    	}

    	private void initview() {
                swipelayout.setColorSchemeResources(R.color.orange);
                // The spinner appears between offset 0 and AppApplication.offhight pixels from the
                // top.
                swipelayout.setProgressViewOffset(false, 0, AppApplication.offhight);

                WebSettings webSettings = mWebView.getSettings();
                // Pinch zoom only for proflag 2, with the on-screen zoom buttons hidden.
                if (proflag == 2) {
                    webSettings.setDisplayZoomControls(false);
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);
               	}
                // Wide viewport plus overview mode lays the page out at its declared width, then
                // zooms out to fit the screen.
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                mWebView.setWebViewClient(new MyWebViewClient());
                // Pages reach the bridge as sevenhduObj; constructing it also creates shareUtils.
                mWebView.addJavascriptInterface(new JsOperation(), "sevenhduObj");
    	}



        @Override
        protected void onDestroy() {
            // Stops the timer thread from posting to handler after the activity is gone.
            if (timer != null) {
                timer.cancel();
            }
            super.onDestroy();
        }

        @Override
        public void onBackPressed() {

            // At the first page of the WebView's history, opens HomePageActivity and finishes this
            // screen instead of returning to the previous one.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }else{
                Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                startActivity(intent);
                finish();
            }

        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // Same rule as onBackPressed.
                    if (mWebView.canGoBack()){
                        mWebView.goBack();
                    }else{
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
         * bridge
         */
        public class JsOperation {
            /**
             * Each bridge instance replaces shareUtils with a new ShareUtils bound to this
             * activity.
             */
            public JsOperation() {
                shareUtils = new ShareUtils(SplashDetailsActivity.this, SplashDetailsActivity.this);
            }

            /**
             * open product details
             *
             * @param url
             * @param prodkey
             */
            @JavascriptInterface
            public void openprod(String url, String prodkey) {

                // Opened on top of this screen, so back returns to the page.
                Intent intent = new Intent(SplashDetailsActivity.this, ProductDetailsActivity.class);
                intent.putExtra("proId", prodkey);

                intent.putExtra("H5", url);
                startActivity(intent);
            }

            /**
             * share the page
             *
             * @param picurl
             * @param title
             * @param detail
             * @param desturl
             * @param needlogin
             */
            @JavascriptInterface
            public void shareto(String picurl, String title, String detail, String desturl, String needlogin) {
                String mDesturl = "";
                // Content is replaced only when detail is non-empty, and a desturl without "http"
                // gets a fixed site prefix; with an empty detail the panel still opens with the
                // previous content.
                if (!StringUtils.isNullOrEmpty(detail)) {
                    if (!desturl.contains("http")) {

                        mDesturl = "http://www.promo.example" + desturl;
                    } else {
                        mDesturl = desturl;
                    }
                    shareUtils.setShareContent(title, detail, mDesturl, picurl, -1, "");
                }
                // Bridge calls run off the main thread, so the panel is opened through handler
                // code 4.
                Message msg = new Message();
                msg.what = 4;
                handler.sendMessage(msg);
            }
        }


        private class MyWebViewClient extends WebViewClient {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView loading the url itself; loadOnOwnHost gets the
                // tapped url and the starting loadUrl and handles the navigation.
                ActivityUtils.loadOnOwnHost(SplashDetailsActivity.this, view, url, loadUrl);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {


                // Each page start, link navigations included, shows the spinner and web view
                // again.
                if (swipelayout != null) {
                    swipelayout.setRefreshing(true);
                    swipelayout.setEnabled(true);
                }
                emptyView.setVisibility(View.GONE);
                swipelayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.VISIBLE);

                // The old timer is cancelled before a new one is armed, so only one timeout is
                // pending.
                if (timer != null) {
                    timer.cancel();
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

                // The first run is after Constants.TIMEOUT milliseconds, then every millisecond
                // until cancelled, each run posting code 1; with a TIMEOUT of, say, 10000, a page
                // still loading at 10 seconds is shown as it stands.
                timer.schedule(tt, Constants.TIMEOUT, 1);

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Code 2 stops the spinner and cancels the pending timeout.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);

            }

            /**
             * onReceivedError
             *
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Blanks the page body so the WebView's error page is cleared before code 3 shows
                // the empty view.
                view.loadUrl("javascript:document.body.innerHTML=\"\"");
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);

            }

        }


 }
