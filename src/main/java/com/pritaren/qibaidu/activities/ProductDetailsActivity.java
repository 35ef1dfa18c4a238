/*
 * Shows a product's H5 page in a WebView and offers favourite, share and buy actions for the
 * product key given in the "proId" extra. Loading uses the same timer and handler scheme as the
 * store management page: each page start sets a Constants.TIMEOUT timer, and the timeout, finish
 * and error codes reach handler on the main thread. The favourite state is fetched with FAV-02 on
 * every resume and toggled with FAV-04, while buying posts BILL-02 and then opens
 * PaySuccessActivity; both need a stored user id. Page scripts can call back through the
 * "sevenhduObj" object, whose methods do nothing while pageTrusted is false.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.FavAadCancelInfo;
import com.pritaren.qibaidu.entity.FavSaveInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.NewShareUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 产品详情:H5页面,收藏(FAV-02查询/FAV-04添加取消),分享,购买(BILL-02)
 */
public class ProductDetailsActivity extends BaseActivity {
    private WebView mWebView;
    private LinearLayout emptyView;
    private SwipeRefreshLayout swipelayout;
    private TextView favTv;
    private NewShareUtils shareUtils;
    /**
     * proId keys every favourite and order request; loadUrl is the resolved start page, the
     * reference that pageTrusted is computed against and the link the share button sends.
     */
    private String proId, loadUrl;
    /**
     * The favourite state as last confirmed by the server; changeFavorite asks for the opposite of
     * this value.
     */
    private boolean isFav;
    private Timer timer;
    /**
     * It is written on the UI thread in onPageStarted and read in JsOperation, whose methods the
     * WebView calls on its own background thread, so volatile makes the latest value visible
     * there.
     */
    private volatile boolean pageTrusted;

    // 1 加载超时, 2 加载完成, 3 加载出错
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            swipelayout.setRefreshing(false);
            if (timer != null) {
                timer.cancel();
            }
            // Same rule as the store page: an error always shows the empty view, while a timeout
            // does so only below progress 100.
            if (msg.what == 3 || (msg.what == 1 && mWebView.getProgress() < 100)) {
                emptyView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        initCenterTitle("产品详情", true);
        proId = getIntent().getStringExtra("proId");
        loadUrl = getIntent().getStringExtra("H5");
        if (loadUrl != null && !loadUrl.contains("http")) {
            loadUrl = AppApplication.getImgBaseURL() + loadUrl;
        }
        mWebView = (WebView) findViewById(R.id.webView);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        swipelayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout);
        favTv = (TextView) findViewById(R.id.product_fav);
        // The activity itself is the click listener, and onClick tells these views apart by id.
        favTv.setOnClickListener(this);
        findViewById(R.id.product_share).setOnClickListener(this);
        findViewById(R.id.product_buy).setOnClickListener(this);
        findViewById(R.id.retrybtn).setOnClickListener(this);
        swipelayout.setColorSchemeResources(R.color.orange);
        swipelayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        swipelayout.setEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        // JsOperation is exposed to page scripts as window.sevenhduObj, and each of its methods
        // checks pageTrusted before it acts.
        mWebView.addJavascriptInterface(new JsOperation(), "sevenhduObj");
        shareUtils = new NewShareUtils(this, this);
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the favourite label is correct again after coming back
        // from login or from a stacked detail page that changed it.
        getFavStatus();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void load() {
        if (NetWorkUtils.isNetWorkAvailable()) {
            emptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            swipelayout.setRefreshing(true);
            mWebView.loadUrl(loadUrl);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            swipelayout.setRefreshing(false);
        }
    }

    /**
     * When no user id is stored, this opens LoginActivity and returns false, so the tapped action
     * is dropped and must be tapped again after logging in.
     */
    private boolean isLogin() {
        if (StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            LoginActivity.actionStart(mContext);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retrybtn:
                load();
                break;
            case R.id.product_fav:
                if (isLogin()) {
                    changeFavorite();
                }
                break;
            case R.id.product_share:
                // Shares the WebView's current title, with loadUrl passed as both the second and
                // third arguments, not the address of any page reached later.
                shareUtils.setShareContent(mWebView.getTitle(), loadUrl, loadUrl, "", -1, "");
                shareUtils.show();
                break;
            case R.id.product_buy:
                if (isLogin()) {
                    pay();
                }
                break;
            default:
                // Ids not handled here go to BaseActivity's own handler.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps the field, favTv's selected state and its label in step; every favourite change goes
     * through here.
     */
    private void setFav(boolean fav) {
        isFav = fav;
        favTv.setSelected(fav);
        favTv.setText(fav ? "已收藏" : "收藏");
    }

    /**
     * 收藏状态,isfvr "Y"为已收藏
     */
    private void getFavStatus() {
        String userid = SharedPreferencesUtils.getUserId();
        // A logged-out user is shown as not having a favourite, and no request is sent.
        if (StringUtils.isNullOrEmpty(userid)) {
            setFav(false);
            return;
        }
        XutilsRequest.request("FAV-02", mContext, NetworkPackageUtils.generateFavSaveStatus(userid, proId), new IRequestable() {
            @Override
            public void requestGetData(String data) {
                FavSaveInfo info = JSON.parseObject(data, FavSaveInfo.class);
                // Any status other than "0", and any failed request, leaves the shown state as it
                // was.
                if ("0".equals(info.getStatus())) {
                    setFav("Y".equals(info.getIsfvr()));
                }
            }

            @Override
            public void requestFaile(String errorInfo) {
            }
        });
    }

    /**
     * 添加(option "1")或取消(option "0")收藏
     */
    private void changeFavorite() {
        // Option "0" removes the favourite when it is already set, and "1" adds it otherwise.
        String params = NetworkPackageUtils.generateAddFavorite(SharedPreferencesUtils.getUserId(), isFav ? "0" : "1", proId);
        XutilsRequest.request("FAV-04", mContext, params, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                FavAadCancelInfo info = JSON.parseObject(data, FavAadCancelInfo.class);
                if ("0".equals(info.getStatus())) {
                    // The state flips only after the server confirms; the FAVORITES_FAVORITE
                    // broadcast lets receivers of that action refresh their favourite lists.
                    setFav(!isFav);
                    sendBroadcast(new Intent(Constants.FAVORITES_FAVORITE));
                } else {
                    Toast.makeText(mContext, info.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFaile(String errorInfo) {
                Toast.makeText(mContext, R.string.nonet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 下单,成功后打开订单状态页(takeurl)
     */
    private void pay() {
        // Sends the stored user id and name, two null arguments and proId.
        String params = NetworkPackageUtils.generatePayPost(SharedPreferencesUtils.getUserId(), SharedPreferencesUtils.getName(), null, null, proId);
        XutilsRequest.request("BILL-02", mContext, params, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // getString throws JSONException when status or takeurl is missing; that case
                    // is only printed to the log, so the user sees no message.
                    if ("0".equals(obj.getString("status"))) {
                        String takeurl = obj.getString("takeurl");
                        // A relative takeurl gets the same base prefix as the page addresses
                        // before it is handed to PaySuccessActivity.
                        if (!takeurl.contains("http")) {
                            takeurl = AppApplication.getImgBaseURL() + takeurl;
                        }
                        Intent intent = new Intent(mContext, PaySuccessActivity.class);
                        intent.putExtra("takeurl", takeurl);
                        startActivity(intent);
                    } else {
                        // optString gives "" when msg is absent, so the toast may be empty.
                        Toast.makeText(mContext, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String errorInfo) {
                Toast.makeText(mContext, R.string.nonet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This is worked out again for every page, including pages reached through links, as
            // the result of ActivityUtils.isOnHostOf for the new URL against loadUrl, so the
            // bridge follows whichever page is loading now.
            pageTrusted = ActivityUtils.isOnHostOf(url, loadUrl);
            swipelayout.setRefreshing(true);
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
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            handler.sendEmptyMessage(3);
        }
    }

    public class JsOperation {
        @JavascriptInterface
        public void openprod(String url, String prodkey) {
            if (!pageTrusted) {
                return;
            }
            Intent intent = new Intent(ProductDetailsActivity.this, ProductDetailsActivity.class);
            intent.putExtra("proId", prodkey);
            intent.putExtra("H5", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareto(final String picurl, final String title, final String detail, final String desturl, String needlogin) {
            if (!pageTrusted) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String url = desturl.contains("http") ? desturl : AppApplication.getImgBaseURL() + desturl;
                    shareUtils.setShareContent(title, detail, url, picurl, -1, "");
                    shareUtils.show();
                }
            });
        }
    }
}
