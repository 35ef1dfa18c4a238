/*
 * Shows an address passed in the intent extra "url" inside a WebView, using a SwipeRefreshLayout
 * only as a loading spinner and a bound empty view with a retry link for no network, load errors
 * or a load that runs too long. The WebViewClient reports page start, finish and error, and page
 * start also arms a Timer for the timeout. These events reach the handler as messages 1 (timeout),
 * 2 (finished) and 3 (error), which switch visibility and cancel the timer. Retry checks the
 * network again and reloads the same url.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.view.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

public class PreviewActivity extends BaseActivity implements TitleBar.TitleBarListener {

    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.retrybtn)
    TextView retrybtn;
    SwipeRefreshLayout swipeRefreshLayout;
    private TitleBar titleBar;
    private WebView webView;
    private String url;
    private Timer timer;

    /**
     * Created while the activity is constructed, so it runs on the main thread; the Timer thread
     * posts here instead of touching views, and every case ends by cancelling that timer.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Timeout: the empty view replaces the page only if progress is still under 100,
                // so a page that completed just as the timer fired stays visible.
                case 1:
                    //如果加载超时
                    if (webView.getProgress()<100)
                    {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                    timer.cancel();
                    timer.purge();
                    break;
                // Page finished: stop and disable the spinner and keep the page shown.
                case 2:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    timer.cancel();
                    timer.purge();
                    break;
                // Load error: same as a timeout but without the progress check, so the empty view
                // always replaces the page.
                case 3:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                    swipeRefreshLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    timer.cancel();
                    timer.purge();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // initView must run first because it assigns titleBar, which initTitleBar dereferences.
        initView();
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timeout so the timer thread posts no further message once the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        retrybtn.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);  //加粗

        //重试按钮
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is enabled here since initView and the handler keep it disabled; the
                // next handler message disables it again.
                emptyView.setVisibility(View.GONE);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(true);
                }
                // The network is checked again at tap time; without it the page stays hidden and
                // no load starts.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    webView.loadUrl(url);
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        titleBar=(TitleBar)findViewById(R.id.titleBar_userinfoactivity);
        webView=(WebView)findViewById(R.id.preview_web);
        url=getIntent().getStringExtra("url");
        swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipelayout);
        // The layout serves only as a progress indicator: pull-to-refresh is disabled and
        // refreshing is toggled by code, with the end offset taken from AppApplication.offhight.
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        swipeRefreshLayout.setEnabled(false);
        //获取webview设置属性
        WebSettings webSettings=webView.getSettings();
        // Overview mode with a wide viewport scales the page to fit the screen width; JavaScript
        // stays off.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(false);
        webView.setWebViewClient(new MyWebViewClient());
        //相对地址时拼接图片服务器地址
        if (url!=null&&!url.contains("http"))
        {
            url = AppApplication.getImgBaseURL()+url;
        }
        // The first load starts only when the network is up; otherwise the empty view shows at
        // once and no timer is armed, since onPageStarted never fires.
        if (NetWorkUtils.isNetWorkAvailable()) {
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            webView.loadUrl(url);
        } else
        {
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        //初始化标题栏
        titleBar.setTitleBarListener(this);
        titleBar.setTitleBackgroundResource(0);//titleBar背景色
        titleBar.setLeft_img_titlebar(R.mipmap.back_android);//设置左侧图标
        titleBar.setLeft_img_visiable(View.VISIBLE);
        titleBar.setRight_img_two_visiable(View.GONE);
        titleBar.setRight_img_one_visiable(View.GONE);
        titleBar.setRight_text_visiable(View.GONE);
        titleBar.setTitle("预览");
        titleBar.setTitleColot(getResources().getColor(R.color.orange));
    }

    @Override
    public void left_Img_CallBack(View v) {
        // The back icon, the only title bar icon left visible, closes the preview.
        finish();
    }

    /**
     * The right icons and right text are hidden in initTitleBar, so these callbacks have no
     * action.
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

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (swipeRefreshLayout!=null)
            {
                swipeRefreshLayout.setRefreshing(true);
            }
            // Each page start replaces the previous timer, so only the latest load is timed.
            if (timer!=null)
            {
                timer.cancel();
            }
            timer=new Timer();
            TimerTask tt=new TimerTask() {
                @Override
                public void run() {
                    Message msg=new Message();
                    msg.what=1;
                    handler.sendMessage(msg);
                }
            };
            // The first run comes after Constants.TIMEOUT milliseconds, then every 1 ms until the
            // handler cancels the timer.
            timer.schedule(tt, Constants.TIMEOUT,1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Message msg=new Message();
            msg.what=2;
            handler.sendMessage(msg);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            //清空默认的错误页内容
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            // Case 3 then hides the page and shows the retry view whatever the progress.
            Message msg=new Message();
            msg.what=3;
            handler.sendMessage(msg);
        }
    }
}
