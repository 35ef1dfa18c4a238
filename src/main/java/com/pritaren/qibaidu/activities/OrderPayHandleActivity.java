/*
 * Shows a payment-result web page, whose URL comes in the "takeUrl" extra, and switches between a
 * loading layout, a failure layout and the WebView. handle starts the load when the network is up;
 * the failure text calls handle again. On each page start, MyWebViewClient shows the loading
 * layout and starts a 15-second Timer. The timer thread, page finish and page error each send
 * message 1, 2 or 3 to the handler, which switches layouts on the main thread and cancels the
 * timer. Both the back key and the title-bar back icon set FooterMenu.menu and open
 * HomePageActivity instead of returning to the previous page.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.view.FooterMenu;
import com.pritaren.qibaidu.view.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

public class OrderPayHandleActivity extends BaseActivity implements TitleBar.TitleBarListener{
    private TitleBar titleBar;
    private WebView handle_web;//显示H5页面
    /**
     * If this is null or empty, handle loads nothing and changes no layout.
     */
    private String takeUrl;

    private LinearLayout loadingLayout;
    private LinearLayout failLayout;
    private ImageView img;
    private TextView failTv;

    private Timer timer;
    /**
     * Milliseconds before the first timeout message is sent.
     */
    private long timeout = 15000;// WebView超时15S

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_handle);

        //获取上一页面传入的url
        takeUrl = getIntent().getStringExtra("takeUrl");
        initView();
        initTitleBar();

        handle();
    }

    @Override
    protected void onDestroy() {
        // timer is null if no page ever started loading.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //展示H5内容
    private void handle() {
        if (NetWorkUtils.isNetWorkAvailable()){
            if (!StringUtils.isNullOrEmpty(takeUrl)){
                handle_web.loadUrl(takeUrl);
            }
        }else {
            failLayout.setVisibility(View.VISIBLE);//无网络
            handle_web.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /* 跳转页面
        clss:Class实例描述类
     */
    public void jumpToActivity(Class clss)
    {
        // Starts the target on top of this activity; this activity is not finished here.
        Intent intent=new Intent(OrderPayHandleActivity.this,clss);
        startActivity(intent);
    }

    private void initView() {
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        img = (ImageView) findViewById(R.id.img);
        //加载一个旋转动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,R.anim.loading_animation);
        img.startAnimation(hyperspaceJumpAnimation);

        failLayout = (LinearLayout) findViewById(R.id.failLayout);
        failLayout.setVisibility(View.GONE);
        failTv = (TextView) findViewById(R.id.failTv);
        // setFlags replaces the other paint flags, so anti-aliasing is restored on the next line.
        failTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        failTv.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp3 = failTv.getPaint();
        tp3.setFakeBoldText(true);//加粗

        titleBar = (TitleBar) findViewById(R.id.titleBar_userinfoactivity);
        handle_web = (WebView) findViewById(R.id.handle_web);
        WebSettings webSettings =  handle_web.getSettings();
        // Wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        handle_web.setWebViewClient(new MyWebViewClient());

        //异常时按钮点击监听
        failTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the load; a successful loadUrl triggers onPageStarted, which resets the
                // layouts.
                handle();
            }
        });
    }

    private void initTitleBar() {
        titleBar.setTitleBarListener(this);
        // Resource id 0 removes the title bar background.
        titleBar.setTitleBackgroundResource(0);
        titleBar.setLeft_img_titlebar(R.mipmap.back_android);
        titleBar.setLeft_img_visiable(View.VISIBLE);
        titleBar.setRight_img_two_visiable(View.GONE);
        titleBar.setRight_img_one_visiable(View.GONE);
        titleBar.setRight_text_visiable(View.GONE);
        titleBar.setTitle("支付结果");
        titleBar.setTitleColot(getResources().getColor(R.color.orange));
    }


    @Override
    public void left_Img_CallBack(View v) {//返回首页
        // Sets the static FooterMenu.menu value before the home page is opened.
        FooterMenu.menu = "me_footer_menu";
        jumpToActivity(HomePageActivity.class);
    }

    @Override
    public void right_One_Img_CallBack(View v) {}

    @Override
    public void right_Two_Img_CallBack(View v) {}

    @Override
    public void right_textView_CallBack(View v) {}

    @Override
    public void image_searchBar_CallBack(View v) {}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Consumes the back key and returns true, so the default back behaviour does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FooterMenu.menu = "me_footer_menu";//返回首页
            jumpToActivity(HomePageActivity.class);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Reset on every page start. onPageFinished also runs after an error, so this flag keeps
         * it from replacing the failure layout with the content.
         */
        private boolean loadFailed;//当前加载是否出错

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //点击网页里面的链接仍在当前的webview里跳转，不跳到浏览器
            view.loadUrl(url);
            // Returning true tells the WebView the app has handled the URL, which is then loaded
            // in this same view.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始加载网页
            loadFailed = false;
            loadingLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            handle_web.setVisibility(View.GONE);

            //停止上一次加载的超时计时
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    //发送消息
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
            // First run comes after timeout (15000 ms), then the task repeats every 1 ms until
            // handling message 1 cancels the timer.
            timer.schedule(tt, timeout, 1);
        }


        @Override
        public void onPageFinished(WebView view, String url) {//网页加载完成
            if (loadFailed) {
                // An error already showed the failure layout for this load.
                return;
            }
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            // Empties the page the WebView shows for the failed load.
            view.loadUrl("javascript:document.body.innerHTML=\"\"" ); //清空页面内容
            Message msg = handler.obtainMessage();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created with the activity, so it is bound to the thread that creates activities (the main
     * thread), and its view changes happen there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 means timeout, 2 means the page finished, and 3 means a load error. Each
            // case cancels the timer so no later timeout overrides the result.
            switch (msg.what) {
                case 1://加载超时
                    loadingLayout.setVisibility(View.GONE);
                    handle_web.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);

                    // Also stops the 1 ms repeats. Extra type 1 messages already queued only show
                    // the same failure layout again.
                    if(timer != null){
                        timer.cancel();
                        timer.purge();
                    }
                    break;

                case 2://加载完成
                    loadingLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    handle_web.setVisibility(View.VISIBLE);

                    if(timer != null){
                        timer.cancel();
                        timer.purge();
                    }
                    break;
                case 3://错误页面
                    handle_web.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);

                    if (timer!=null){
                        timer.cancel();
                        timer.purge();
                    }
                    break;
            }
        }
    };


}
