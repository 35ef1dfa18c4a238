/*
 * Base for activities that share a title bar. On create it stores itself as mContext and registers
 * with AppManager, and on destroy it unregisters. initCenterTitle fills the title text and shows
 * or hides the back button, whose clicks go to onClick; the three-argument form first stores from,
 * which changes what back does. showNetFailView adds a centered text view over the content that
 * hides itself and runs a retry when tapped. Subclasses must set a layout with the title views
 * before calling the title methods, because those methods look the views up by id.
 */
package com.pritaren.qibaidu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.app.AppManager;
import com.pritaren.qibaidu.view.FooterMenu;

/**
 * Activity基类,带公共标题栏(title_text/title_back)
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Context mContext;
    /**
     * Built on the thread that constructs the activity, which is the main thread, so work posted
     * here runs on it.
     */
    protected Handler mHandler = new Handler();
    //标题来源,"jpush"表示由推送打开
    private String from;
    private TextView netFailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            // When from is "jpush", back closes every tracked activity, sets the footer menu to
            // product_footer_menu, opens HomePageActivity and then finishes this activity;
            // otherwise back only finishes.
            if ("jpush".equals(from)) {
                FooterMenu.menu = "product_footer_menu";
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(mContext, HomePageActivity.class));
            }
            finish();
        }
    }

    protected void initCenterTitle(String title, boolean showBack) {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(title);
        View back = findViewById(R.id.title_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(this);
    }

    protected void initCenterTitle(String title, boolean showBack, String from) {
        this.from = from;
        initCenterTitle(title, showBack);
    }

    /**
     * 标题栏右侧的文字加分享图标
     */
    protected void initRightTextAndImg_Share(String text, boolean show) {
        View layout = findViewById(R.id.right_text_img_share);
        // Only the container's visibility follows show; the text is set either way.
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.title_right_text)).setText(text);
    }

    /**
     * 网络失败提示,点击后隐藏并重试
     */
    protected void showNetFailView(String tip, final Runnable retry) {
        // The view is created and added once; later calls reuse it and only replace the text and
        // the retry action.
        if (netFailView == null) {
            netFailView = new TextView(this);
            netFailView.setGravity(Gravity.CENTER);
            addContentView(netFailView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        netFailView.setText(tip);
        netFailView.setVisibility(View.VISIBLE);
        // Each call sets a new listener, so only the latest retry runs.
        netFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netFailView.setVisibility(View.GONE);
                retry.run();
            }
        });
    }
}
