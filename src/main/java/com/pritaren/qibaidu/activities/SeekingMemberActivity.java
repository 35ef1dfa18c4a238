/*
 * Shows a recruitment web page in a WebView, with the pull-to-refresh layout used as a loading
 * spinner, an empty view with a retry link for failures, and a share panel that page script can
 * open. The address comes from the launching intent and gets a base URL in front when it lacks
 * "http". WebViewClient callbacks, a timeout Timer and the JavaScript bridge all post numbered
 * messages to one Handler: 1 timeout, 2 finished, 3 error, 4 share. That Handler switches between
 * the web view and the empty view and stops the spinner; onDestroy cancels the timer and drops
 * pending messages.
 */
package com.pritaren.qibaidu.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.pritaren.qibaidu.view.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @DESCRIBLE 招募团队界面
 */
public class SeekingMemberActivity extends BaseActivity implements TitleBar.TitleBarListener,View.OnClickListener{

    /*** 共用标题**/
    private TitleBar titleBar;

    /**网页和下拉刷新**/
    private WebView webView;
    /**
     * Resolved page address, reused by the retry link and passed as the host reference when links
     * are clicked.
     */
    private String url;
    /**
     * No refresh listener is set here: the layout acts only as a spinner, enabled while a page
     * loads and disabled once loading ends or fails.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**分享**/
    ShareUtils shareUtils;

    /**超时检测**/
    private Timer timer;

    /**加载控件和加载失败控件**/
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    /**
     * Retry link inside emptyView; reloads url only if the network is available at click time.
     */
    @Bind(R.id.retrybtn)
    TextView retrybtn;

    /**
     * 跳转
     * @param context
     * @param url 招募页面地址
     */
    public static void actionStart(Context context, String url) {
        // The "url" extra is read back in initView and may be relative.
        Intent i = new Intent(context, SeekingMemberActivity.class);
        i.putExtra("url", url);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeking_member);
        // Binding must come before initView, which uses emptyView and retrybtn.
        ButterKnife.bind(this);
        // initView assigns titleBar, so initTitleBar must run after it.
        initView();
        initTitleBar();
    }

    /**
     * 初始化布局方法
     */
    private void initView() {
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG; setFlags replaces every paint flag, so
        // anti-aliasing is turned back on next.
        retrybtn.getPaint().setFlags(8);
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener runs only on a click, after initView has assigned
                // swipeRefreshLayout and webView.
                emptyView.setVisibility(View.GONE);
                if(swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(true);
                }

                if(NetWorkUtils.isNetWorkAvailable()){
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    webView.loadUrl(url);
                }else{
                    swipeRefreshLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        // The spinner's end position comes from AppApplication.offhight.
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);

        titleBar = (TitleBar)findViewById(R.id.titleBar_userinfoactivity);

        webView = (WebView) findViewById(R.id.seeking_web);
        url = getIntent().getStringExtra("url");
        // A path such as "/join.html" becomes the image base URL plus that path; any address
        // containing "http" anywhere, https included, is kept as is.
        if(url!=null && !url.contains("http")){
            url = AppApplication.getImgBaseURL()+url;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        //设置支持Java Script
        webSettings.setJavaScriptEnabled(true);

        // The first load is chosen by current connectivity; offline, the empty view shows and the
        // spinner is disabled.
        if(NetWorkUtils.isNetWorkAvailable()){
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            webView.loadUrl(url);
        }else{
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }

        webView.setWebViewClient(new MyWebViewClient());
        // Page script reaches JsOperation under the name "sevenhduObj", with an empty proid.
        webView.addJavascriptInterface(new JsOperation(this, ""), "sevenhduObj");
    }

    /**
     * 初始化共用标题
     */
    private void initTitleBar() {
        titleBar.setTitleBarListener(this);
        // Only the left back icon stays visible; both right icons and the right text are hidden.
        titleBar.setTitleBackgroundResource(0);
        titleBar.setLeft_img_titlebar(R.mipmap.back_android);
        titleBar.setLeft_img_visiable(View.VISIBLE);
        titleBar.setRight_img_two_visiable(View.GONE);
        titleBar.setRight_img_one_visiable(View.GONE);
        titleBar.setRight_text_visiable(View.GONE);
        titleBar.setTitle("招募团队");
        titleBar.setTitleColot(Color.rgb(255, 102, 52));
    }

    /**
     * Bridge object exposed to page script; its constructor creates the shared shareUtils that
     * message 4 shows.
     */
    public class JsOperation {

        Activity mContext;
        String proid;

        public JsOperation(Activity mContext, String proid) {
            this.mContext = mContext;
            this.proid = proid;
            shareUtils = new ShareUtils(SeekingMemberActivity.this, SeekingMemberActivity.this);
        }
        //分享
        @JavascriptInterface
        public void shareto(String picurl, String title, String detail, String desturl, String needlogin){
            if(!StringUtils.isNullOrEmpty(detail)){
                String s;
                if(!desturl.contains("http")){
                    s = "http://" + desturl;
                }else{
                    s = desturl;
                }
                shareUtils.setShareContent(title, detail, s, picurl,-1,proid);
            }
            // Message 4 is sent even when detail is empty. JavaScript interface methods run off
            // the UI thread, so the panel is shown through the handler.
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        // Links on the page's own host open in this WebView; others go to the browser.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView never navigates on its own; every clicked link goes
            // to ActivityUtils.loadOnOwnHost, with the starting url as the reference.
            ActivityUtils.loadOnOwnHost(SeekingMemberActivity.this, view, url, SeekingMemberActivity.this.url);
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if(swipeRefreshLayout != null){
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(true);
            }
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            //开启定时器进行网页加载超时检测
            if(timer != null){
                timer.cancel();
            }
            timer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so it only posts message 1 instead
                    // of touching views.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
            timer.schedule(tt, Constants.TIMEOUT);
        }

        public void onPageFinished(WebView view, String url) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Clears the page body, so the WebView's own error page is not shown behind the empty
            // view.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");

            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timeout acts only when progress is still under 100; a page that has fully loaded
                // is left on screen.
                case 1:
                    if(webView.getProgress() < 100){
                        swipeRefreshLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        if(swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(false);
                        }
                        timer.cancel();
                        timer.purge();
                    }
                    break;
                // A finished page keeps the web view visible and only stops the spinner and the
                // timeout.
                case 2:
                    if(swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    timer.cancel();
                    timer.purge();
                    break;
                // An error always switches to the empty view, whatever the load progress.
                case 3:
                    if(swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    swipeRefreshLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    timer.cancel();
                    timer.purge();
                    break;
                // Shows the share panel on the UI thread, with whatever content shareto last set.
                case 4:
                    shareUtils.show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing all queued messages stops timeout or share handling
        // from running after the activity is gone.
        if(timer != null){
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void left_Img_CallBack(View v) {
        // The back icon closes the page.
        finish();
    }

    /**
     * The right-side title bar items are hidden in initTitleBar, so these callbacks have nothing
     * to do.
     */
    @Override
    public void right_One_Img_CallBack(View v) {

    }

    @Override
    public void right_Two_Img_CallBack(View v) {

    }

    @Override
    public void right_textView_CallBack(View v) {

    }

    @Override
    public void image_searchBar_CallBack(View v) {

    }

    /**
     * The retry link uses its own anonymous listener, not this one.
     */
    @Override
    public void onClick(View v) {

    }
}
