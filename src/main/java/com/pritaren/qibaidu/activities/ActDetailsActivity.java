/*
 * Displays either a message detail or an activity page in a WebView, chosen by the "flag" extra: 1
 * loads a message, 2 loads an activity, and any other value leaves the page empty. Each path reads
 * its entity from the intent and checks the network. It then shows either the WebView or an empty
 * view with a retry link that runs the path again. MyWebViewClient watches each page load, starts
 * a timeout Timer and posts numbered messages to the main-thread Handler, which toggles the
 * spinner, WebView and empty view and cancels the timer. Page script calls back through
 * JsOperation, registered as sevenhduObj, to open a product screen or trigger sharing.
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.app.AppManager;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.MyMessageResult;
import com.pritaren.qibaidu.entity.NewActiveInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.ShareUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.FooterMenu;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ActDetailsActivity extends BaseActivity {

    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.webView)
    WebView mWebView;
    /**
     * The last URL chosen for the WebView. The retry link reuses it, and MyWebViewClient passes it
     * to the link helper.
     */
    String loadUrl;
    /**
     * Only the message path sets this. The value "jpush" makes the back key restart the home
     * screen, and the empty default keeps the equals check away from null.
     */
    String from = "";

    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.retrybtn)
    TextView retrybtn;

    /**
     * 1 for a message page, 2 for an activity page; read once in onCreate and reused by the retry
     * link.
     */
    private int flag;
    private NewActiveInfo actResult;
    String userid;
    ShareUtils shareUtils;
    /**
     * Timeout timer for the current page load. It is replaced on each page start and cancelled by
     * the handler or onDestroy.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_msg);
        // Views must be bound before initview, which configures them.
        ButterKnife.bind(this);
        initview();

        flag = getIntent().getIntExtra("flag", 0);

        if (flag == 1) {
            initmessage();
        } else if (flag == 2) {
            initactivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timeout task so it no longer posts to the handler once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initmessage() {
        // The entity is used right away for its title, so this path expects a "msgResult" extra to
        // be present.
        MyMessageResult msgResult = (MyMessageResult) getIntent().getSerializableExtra("msgResult");
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }
        initCenterTitle(msgResult.getMsgtitle(), true, from);
        //检测网络
        if (NetWorkUtils.isNetWorkAvailable()) {
            emptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            // The page URL is set only after the message request answers, so the WebView is loaded
            // inside that callback, not here.
            getMsg_02(msgResult);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            // While offline, pull-to-refresh is disabled and any spinner is stopped, leaving only
            // the retry link to recover.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    private void initactivity() {
        actResult = (NewActiveInfo) getIntent().getSerializableExtra("actResult");
        if (actResult != null) {
            initCenterTitle(actResult.getTitle(), true);

            // A URL containing "http" anywhere is used as it is. Any other value is treated as a
            // path under the image base URL, so "act/12.html" becomes the base URL followed by
            // that path.
            if (!StringUtils.isNullOrEmpty(actResult.getActurl())) {
                if (actResult.getActurl().contains("http")) {
                    loadUrl = actResult.getActurl();
                } else {
                    loadUrl = AppApplication.getImgBaseURL() + actResult.getActurl();
                }
            }
            //检测网络
            if (NetWorkUtils.isNetWorkAvailable()) {
                emptyView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                // The claim request runs alongside the page load. Its answer only affects the
                // activity result or shows a toast.
                ACT02();
                if (!StringUtils.isNullOrEmpty(loadUrl)) {
                    mWebView.loadUrl(loadUrl);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }

    private void initview() {
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);

        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyView.setVisibility(View.GONE);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(true);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                mWebView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                //检测网络
                if (NetWorkUtils.isNetWorkAvailable()) {
                    // Any flag other than 1 reruns the activity path, including 0, for which
                    // onCreate loaded nothing.
                    if (flag == 1) {
                        initmessage();
                    } else {
                        initactivity();
                    }
                    // In the message path this reloads the previously resolved URL at once,
                    // without waiting for the request callback.
                    if (!StringUtils.isNullOrEmpty(loadUrl)) {
                        mWebView.loadUrl(loadUrl);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //这句话是设置SwipeRefreshLayout上的动画的颜色。
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        // Sets where the spinner ends up, using the app-wide AppApplication.offhight offset.
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        // Pulling never starts a refresh; only page-load events drive the spinner.
        swipeRefreshLayout.setEnabled(false);
        //自适应屏幕
        WebSettings webSettings = mWebView.getSettings();
        // Overview mode together with a wide viewport fits a wide page to the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(true);  //设置是否可以缩放，默认true

        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。 这个属性默认都是false

        webSettings.setDisplayZoomControls(false); //若上面是true，则该setDisplayZoomControls(false)可以隐藏缩放控件，

        // Needed for the JsOperation bridge below, which page script reaches as sevenhduObj.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.addJavascriptInterface(new JsOperation(), "sevenhduObj");
    }


    private void getMsg_02(final MyMessageResult msgResult) {
        String userid = SharedPreferencesUtils.getUserId();
        if (msgResult != null) {
            String str = NetworkPackageUtils.getMsg_02(userid, msgResult.getMsgid());
            XutilsRequest.request(Constants.STYLE_MSG_02, mContext, str, new IRequestable() {
                @Override
                public void requestGetData(String string) {
                    if (!StringUtils.isNullOrEmpty(string)) {
                        // Only a status of "0" triggers the load. The message's description path
                        // is then appended to the image base URL.
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(string);
                        String status = (String) object.get("status");
                        if (status.equals("0")) {
                            if (!StringUtils.isNullOrEmpty(msgResult.getDesurl())) {
                                loadUrl = AppApplication.getImgBaseURL() + msgResult.getDesurl();
                                mWebView.loadUrl(loadUrl);
                            }
                        }
                    }

                }

                @Override
                public void requestFaile(String string) {

                }
            });

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the screen was opened with from set to "jpush", back resets FooterMenu.menu, closes
        // every activity that AppManager tracks and starts the home screen. It does this instead
        // of returning to whatever screen was below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("jpush".equals(from)) {
                FooterMenu.menu = "product_footer_menu";
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(mContext,HomePageActivity.class);
                startActivity(intent);
            }
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 领取抽奖次数
     * 成功时将结果传回到上一个页面，失败时给出提示
     */
    private void ACT02() {
        // The body carries the stored user id and this activity's id. actResult must already be
        // set, and in this code only initactivity calls this method, after its null check.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("actid", actResult.getActid());

            XutilsRequest.request("ACT-02", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String str) {
                    try {
                        if (!StringUtils.isNullOrEmpty(str)) {
                            JSONObject object = new JSONObject(str);
                            String status = object.getString("status");

                            if ("0".equals(status)) {
                                Intent intent = new Intent();
                                // Status "0" sets result code 222 with an empty intent for the
                                // launching screen, status "1" shows the server's msg, and any
                                // other status is ignored.
                                setResult(222, intent);

                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String pString) {
                    Toast.makeText(ActDetailsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation goes to the helper together with the current loadUrl. Returning
            // true stops the WebView from loading the URL by itself.
            ActivityUtils.loadOnOwnHost(ActDetailsActivity.this, view, url, loadUrl);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load shows the spinner and the WebView and hides the empty view, even if an
            // earlier error had shown it.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // Only one timeout may run at a time. The previous load's timer is cancelled and a new
            // Timer is created, because a cancelled Timer cannot schedule tasks again.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            final TimerTask tt = new TimerTask() {

                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
            // Fires first after Constants.TIMEOUT milliseconds and then every millisecond until a
            // handler case cancels the timer. The task runs on the timer's own thread, so it only
            // posts message 1.
            timer.schedule(tt, Constants.TIMEOUT, 1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Message msg = new Message();
            // Message 2 stops the spinner and cancels the timeout for the finished page.
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Blanks the page body so the WebView's own error content is not left on screen.
            // Message 3 then switches to the empty view.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created in a field initializer while the activity is built on the main thread. Messages from
     * the timer thread and the JavaScript bridge are therefore handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timeout: if progress is still below 100 the load counts as failed and the empty
                // view appears. Otherwise nothing changes and the timer keeps firing until message
                // 2 or 3 cancels it.
                case 1:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    if (mWebView.getProgress() < 100) {
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        swipeRefreshLayout.setVisibility(View.GONE);
                        mWebView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    break;
                case 3:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    break;
                // Share request from the page. The JsOperation constructor builds shareUtils
                // during initview, so it exists before any page can post this message.
                case 4:
                    shareUtils.show();
                    break;
                default:
                    break;
            }
        }
    };

    public class JsOperation {
        public JsOperation() {
            shareUtils = new ShareUtils(ActDetailsActivity.this, ActDetailsActivity.this);
        }

        /**
         * 跳转到产品详情
         */
        @JavascriptInterface
        public void openprod(String url, String prodkey) {
            // prodkey is passed as the "proId" extra and url as the "H5" extra for
            // ProductDetailsActivity.
            Intent intent = new Intent(ActDetailsActivity.this, ProductDetailsActivity.class);
            intent.putExtra("proId", prodkey);
            intent.putExtra("H5", url);
            startActivity(intent);
        }

        /**
         * 通知app当前分享的链接
         */
        @JavascriptInterface
        public void shareto(String picurl, String title, String detail, String desturl, String needlogin) {
            // With an empty detail no new content is set, but message 4 is still posted, so show()
            // runs with any earlier content unchanged.
            if (!StringUtils.isNullOrEmpty(detail)) {
                String mDesturl;
                // Relative destination paths get the site root prepared in front, so "/act/3"
                // becomes the root followed by "/act/3". Anything containing "http" is kept as it
                // is.
                if (!desturl.contains("http")) {
                    mDesturl = "http://www.sample-site.example" + desturl;
                } else {
                    mDesturl = desturl;
                }

                shareUtils.setShareContent(title, detail, mDesturl, picurl, -1, "");

            }
            // Showing the share panel touches views, so it is posted to the main-thread handler
            // instead of being called from this bridge thread.
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }
}
