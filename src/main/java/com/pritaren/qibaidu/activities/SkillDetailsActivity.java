/*
 * Shows an article page in a WebView, built from a serialized object in the intent extras. The
 * "skillflag" extra picks the source: "2" means banner data and anything else means list data.
 * MyWebViewClient posts message codes to handler, which switches between the web view and the
 * empty/retry view. A Timer started on each page start posts a timeout. Sharing comes from the
 * title-bar button or from page script through the "sevenhduObj" bridge. When a share completes,
 * judgeRequest reports it to the server, and a "0" status triggers a SKILL_SHARE broadcast.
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
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.IndustrySkillResult;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.ShareUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.bannerpager.BannerViewData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 行业技能详情页
 */
public class SkillDetailsActivity extends BaseActivity {

    /**
     * Used by the share button, by the JS bridge and by handler case 4. The JsOperation
     * constructor replaces the instance created in onCreate, so after onCreate this field holds
     * the bridge's instance.
     */
    ShareUtils shareUtils;
    BannerViewData skillBanner;
    IndustrySkillResult skillResult;
    @Bind(R.id.read_kill_details)
    View read_kill_details;
    String titlePic;
    /**
     * Final URL of the loaded page. It is reused as the share link and as the reference URL for
     * loadOnOwnHost.
     */
    String loadUrl;
    String userid;
    String skillflag;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.webView)
    WebView mWebView;
    WebSettings webSettings;

    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.emptyImg)
    ImageView emptyImg;
    @Bind(R.id.emptyTv)
    TextView emptyTv;
    @Bind(R.id.retrybtn)
    TextView retrybtn;

    /**
     * One timeout timer per page load. It is replaced on every onPageStarted.
     */
    private Timer timer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_kill_layout);
        // Must run before initShareViewListener and initview, which both read bound views.
        ButterKnife.bind(this);
        skillflag = getIntent().getStringExtra("skillflag");
        initShareViewListener();
        userid = SharedPreferencesUtils.getUserId();
        shareUtils = new ShareUtils(mContext , SkillDetailsActivity.this);
        // initview constructs JsOperation, which replaces the shareUtils built on the previous
        // line.
        initview();
        if(NetWorkUtils.isNetWorkAvailable()) {
            emptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            if (skillflag != null) {
                initData(skillflag);
            }
        }else {
            emptyView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
            initCenterTitle("展业详情" , true);
        }
        // Runs after initview, so the completion listener lands on the ShareUtils instance that is
        // actually kept in the field.
        callBackShare();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no timeout message is posted after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initShareViewListener() {
        LinearLayout layout = (LinearLayout) ButterKnife.findById(read_kill_details, R.id.right_text_img_share);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag "2" shares the banner data; any other value shares the list item.
                if (skillflag.equals("2")) {
                    share(skillBanner);
                } else {
                    SkillShare(skillResult);
                }
            }
        });
    }

    private void initData(String skillflag) {
        // The share button label is set after either branch runs, even when the extra was missing
        // and nothing was loaded.
        if ("2".equals(skillflag)) {//  判断是Banner请求过来的数据  还是 列表请求过来的数据
            initSkillBanner();
        } else {
            initSkillList();
        }
        initRightTextAndImg_Share("分享" , true);
    }
    /**
     * 初始化分享的回调
     */
    private void callBackShare() {
        shareUtils.setOnShareCompleteClickListener(new ShareUtils.OnShareCompleteClickListener() {
            @Override
            public void onCompleteClickListener() {
                // Every completed share triggers a server report for the current item.
                judgeRequest();
            }
        });
    }

    /**
     * 初始化 从展业首页 进来的 列表点击过来的 专业文章数据
     *
     */
    private void initSkillList() {
        skillResult = (IndustrySkillResult) getIntent().getSerializableExtra("skillResult");
        // If the extra is missing or has no desurl, no page is loaded and no title is set.
        if (skillResult != null && skillResult.getDesurl() != null) {
            // A relative path is prefixed with the image base URL, for example "news/1.html"
            // becomes getImgBaseURL() + "news/1.html". Any value containing "http" anywhere is
            // used unchanged.
            if (skillResult.getDesurl().contains("http")) {
                loadUrl = skillResult.getDesurl();
            } else {
                loadUrl = AppApplication.getImgBaseURL() + skillResult.getDesurl();
            }
            mWebView.loadUrl(loadUrl);

            // An empty title falls back to the default heading.
            if (skillResult.getTitle().equals("")) {
                initCenterTitle("展业详情" , true);
            } else {
                initCenterTitle(skillResult.getTitle() , true);
            }
        }
    }

    /**
     * 初始化 从展业首页 进来的 首页banner 数据
     */
    private void initSkillBanner() {
        // Mirrors initSkillList but reads the banner object and its bannertitle field.
        skillBanner = (BannerViewData) getIntent().getSerializableExtra("skillBanner");
        if (skillBanner != null && skillBanner.getDesurl() != null) {
            if (skillBanner.getDesurl().contains("http")) {
                loadUrl = skillBanner.getDesurl();
            } else {
                loadUrl = AppApplication.getImgBaseURL() + skillBanner.getDesurl();
            }
            mWebView.loadUrl(loadUrl);

            if (skillBanner.getBannertitle().equals("")) {
                initCenterTitle("展业详情" , true);
            } else {
                initCenterTitle(skillBanner.getBannertitle() , true);
            }
        }
    }

    private void initview() {
        //给重试添加下划线
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        retrybtn.getPaint().setAntiAlias(true);
        // The same paint object also gets fake bold so the underlined retry text stands out.
        final TextPaint paint = retrybtn.getPaint();
        paint.setFakeBoldText(true);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view is hidden straight away, then the network is checked again.
                // Without a network the previous state is restored.
                emptyView.setVisibility(View.GONE);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(true);
                }
                if(NetWorkUtils.isNetWorkAvailable()) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if (skillflag != null) {
                        initData(skillflag);
                    }
                }else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    initCenterTitle("展业详情" , true);
                }
            }
        });
        // Pull-to-refresh stays disabled. The spinner only shows progress while onPageStarted and
        // handler messages toggle it.
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // From API 19 images load during the page load. Below that they stay off until handler
        // case 2 turns them on after the page finishes.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        mWebView.setWebViewClient(new MyWebViewClient());
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Page script can call openprod and shareto under this name. Constructing JsOperation also
        // resets shareUtils.
        mWebView.addJavascriptInterface(new JsOperation(this), "sevenhduObj"); //供JS调用的原生接口
    }
    /**
     * 行业阅读数据
     */
    private void SkillShare(IndustrySkillResult skillResult) {
        // Same prefix rule as desurl: a path without "http" gets the image base URL in front.
        if (skillResult.getTitlepic().contains("http")) {//判断是否需要加域名的标志
            titlePic = skillResult.getTitlepic();
        } else {
            titlePic = AppApplication.getImgBaseURL() + skillResult.getTitlepic();
        }
        shareUtils.setShareContent(skillResult.getTitle() , "易通-我的移动金融" , loadUrl , titlePic , 200 , "");
        shareUtils.show();
    }

    /**
     * 给banner页面分享设置内容
     *
     */
    private void share(BannerViewData skillBanner) {
        // Unlike SkillShare, the banner picture is always prefixed with the base URL.
        shareUtils.setShareContent(skillBanner.getBannertitle() , "点击进入查看更多详情" , loadUrl , AppApplication.getImgBaseURL() + skillBanner.getBannerpic() , 200 , "");
        shareUtils.show();
        // Re-registers the same completion action on each banner share, replacing the listener set
        // in callBackShare.
        shareUtils.setOnShareCompleteClickListener(new ShareUtils.OnShareCompleteClickListener() {
            @Override
            public void onCompleteClickListener() {
                judgeRequest();
            }
        });
    }

    /**
     * 向服务器请求一个分享任务
     */
    private void judgeRequest() {
        // Banners are identified by bannercode and list items by inforid.
        if (skillflag.equals("2")) {
            requestBusinessNet(skillBanner.getBannercode());
        } else {
            requestBusinessNet(skillResult.getInforid());
        }
    }

    /**
     * 上传行业分享数据
     *
     * @param inforid
     */
    private void requestBusinessNet(String inforid) {

        // The request body combines the logged-in user id and the item id. The request type is
        // STYLE_SKILL_04.
        String entity = NetworkPackageUtils.generateRead(userid , inforid);
        XutilsRequest.request(Constants.STYLE_SKILL_04 , mContext , entity , new IRequestable() {
            @Override
            public void requestGetData(String data) {
                // Empty responses are ignored. Only a status of "0" leads to the broadcast.
                if (!StringUtils.isNullOrEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String status = (String) jsonObject.get("status");
                    String msg = (String) jsonObject.get("msg");
                    if (status.equals("0")) {

                        Intent intent = new Intent();
                        // Lets any registered receiver react to a completed, server-accepted
                        // share.
                        intent.setAction(Constants.SKILL_SHARE);
                        sendBroadcast(intent);

                    }
                }
            }

            @Override
            public void requestFaile(String data) {
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view , String url){
            ActivityUtils.loadOnOwnHost(SkillDetailsActivity.this, view, url, loadUrl);
            return  true;
        }

        @Override
        public void onPageStarted(WebView view , String url , Bitmap favicon) {
            super.onPageStarted(view , url , favicon);
            if(swipeRefreshLayout !=null){
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(true);
            }
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Cancels the previous page's timer so only the latest load can time out.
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
            // The first run comes after Constants.TIMEOUT ms, then the task repeats every 1 ms
            // until cancelled. It runs on the timer's own thread, so it posts a message instead of
            // touching views.
            timer.schedule(tt , Constants.TIMEOUT , 1);
        }

        @Override
        public void onPageFinished(WebView view , String url) {
            // Callbacks post codes to handler so all view changes happen in one place.
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @Override
        public void onReceivedError(WebView view , int errorCode , String description , String failingUrl) {
            super.onReceivedError(view , errorCode , description , failingUrl);
            // Empties the page body so the WebView's own error content is not shown behind the
            // empty view.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created as a field while the activity is constructed, so it runs on the main thread. The
     * codes are: 1 for timeout, 2 for finished, 3 for load error, 4 for showing the share dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A timeout only counts while loading is unfinished. For example, a progress
                    // of 60 switches to the empty view, while 100 leaves the page visible and the
                    // timer keeps running.
                    if (mWebView.getProgress() < 100) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        mWebView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(false);
                        }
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
                    // Turns on image loading that was deferred on pre-19 devices.
                    if (!webSettings.getLoadsImagesAutomatically()) {
                        webSettings.setLoadsImagesAutomatically(true);
                    }
                    break;
                case 3:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    // An error always switches to the empty view and stops the timer, whatever the
                    // progress.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer.purge();
                    break;
                case 4:
                    // Lets shareto, which runs on the WebView's bridge thread, show the dialog on
                    // the main thread.
                    shareUtils.show();
                    break;
            }
        }
    };

    public class JsOperation {

        /**
         * This field shadows the activity's mContext inside the bridge.
         */
        Activity mContext;

        public JsOperation(Activity mContext) {
            this.mContext = mContext;
            shareUtils = new ShareUtils(SkillDetailsActivity.this , SkillDetailsActivity.this);
        }

        /**
         * 跳转到商品详情   产品中心类别
         *
         * @param prodkey
         */
        @JavascriptInterface
        public  void openprod(String url , String prodkey) {

            // Opening a product needs a stored user id. Without one the login screen opens, and an
            // empty url opens nothing.
            if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                if (!url.equals("")) {
                    Intent intent = new Intent(mContext , ProductDetailsActivity.class);
                    intent.putExtra("proId" , prodkey);
                    intent.putExtra("H5" , url);
                    startActivity(intent);
                }
            } else {
                LoginActivity.actionStart(mContext);
            }
        }

        /**
         * js转android调用了安卓原生的分享接口
         */
        @JavascriptInterface
        public  void shareto(String picurl , String title , String detail , String desturl , String needlogin) {

            // Share content is only replaced when detail is non-empty. Otherwise the dialog still
            // opens with whatever content shareUtils already holds.
            if (!StringUtils.isNullOrEmpty(detail)) {
                String mDesturl;
                // A relative destination gets the image base URL in front, as desurl does. The
                // picture URL is passed through unchanged.
                if (!desturl.contains("http")) {
                    mDesturl = AppApplication.getImgBaseURL() + desturl;
                } else {
                    mDesturl = desturl;
                }
                shareUtils.setShareContent(title , detail , mDesturl , picurl , -1 , "");
            }
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }
}
