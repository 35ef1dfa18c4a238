/*
 * Lets a user set a new password. Two fields with clear icons are checked for being filled and
 * equal. Then the new password and the user id from the launching Intent's "userInfo" extra are
 * posted as request "UC-041" through XutilsRequest. A status of "0" swaps the form for the success
 * panel, saves the user info, re-registers the JPush alias through JPushHandler and, one second
 * later, opens HomePageActivity and finishes; a status of "1" shows the server message under the
 * form. The alias step loops between JPushHandler and mAliasCallback, which re-posts the same
 * alias a minute later when the push service answers 6002 while the device is connected.
 */
package com.pritaren.qibaidu.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.UserInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.DeviceUtil;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.TitleBar;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码修改页面
 */
public class UpdateActivity extends BaseActivity implements TitleBar.TitleBarListener, View.OnClickListener {

    /**
     * Log tag used by the alias callback and handler; the success log in mAliasCallback uses its
     * own tag instead.
     */
    private static final String TAG = "QBD_AppApplication";

    private AppApplication appApplication;

    /**
     * Instance helper whose jumpToActivityFormActivity opens HomePageActivity after a successful
     * change; closeKeybord is called statically instead.
     */
    private ActivityUtils activityUtils = new ActivityUtils();

    private StringUtils stringUtils = new StringUtils();

    /**
     * Spinner image; initView starts the loading animation on it as soon as the layout is set.
     */
    private ImageView img;

    /**
     * 新密码
     */
    private EditText password;
    /**
     * 重复新密码
     */
    private EditText repassword;

    /**
     * 密码清空按钮
     */
    private ImageView passwordCancle;
    /**
     * 重复密码清空按钮
     */
    private ImageView repasswordCancle;

    /**
     * 显示错误提示语
     */
    private TextView errorTip;

    /**
     * Submit button; its click runs the validation chain in onClick and then UC041.
     */
    private TextView confirm;

    private TitleBar titleBar;

    /**
     * User read from the "userInfo" Intent extra. Its user id goes into the request and the same
     * object is saved on success, so the Activity must be started with that extra.
     */
    private UserInfo userInfo;

    /**
     * The form and success panels are shown one at a time: initView shows the form, and a status
     * "0" reply hides it and shows the success panel.
     */
    private LinearLayout layout_update;
    private LinearLayout layout_sucess;

    // 设置别名需要的一些常量
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Receives the JPush result for an alias request started in JPushHandler.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 only logs success. Code 6002 retries the same alias through JPushHandler
            // after 60000 ms (one minute) when DeviceUtil reports a connection, and otherwise only
            // logs. Any other code is logged with its value.
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.e("ssbd....", logs);
                    break;
                case 6002:
                    if (DeviceUtil.isConnected(getApplicationContext())) {
                        // The retry goes back through the handler rather than calling
                        // JPushInterface here, so the first attempt and every repeat take the same
                        // path in handleMessage.
                        JPushHandler.sendMessageDelayed(JPushHandler.obtainMessage(MSG_SET_ALIAS, alias),
                                60000);
                    } else {
                        Log.e(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
                    break;
            }
        }
    };

    /**
     * Built on the thread that creates the Activity, so handleMessage runs there. Every message's
     * obj must be the alias String, and tags are passed as null.
     */
    private final Handler JPushHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (Constants.DEBUG) {
                Log.e(TAG, "Set alias in handler.");
            }
            // 调用 Handler 来异步设置别名
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null,
                    mAliasCallback);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        appApplication = new AppApplication();
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        // initView must run before initTitleBar, since it looks up the titleBar field that
        // initTitleBar configures.
        initView();
        initTitleBar();
    }

    private void initView() {
        img = (ImageView) findViewById(R.id.img);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        img.startAnimation(hyperspaceJumpAnimation);
        titleBar = (TitleBar) findViewById(R.id.titleBar_userinfoactivity);
        password = (EditText) findViewById(R.id.update_password);
        repassword = (EditText) findViewById(R.id.update_repassword);
        passwordCancle = (ImageView) findViewById(R.id.update_passwordCancle);
        repasswordCancle = (ImageView) findViewById(R.id.update_repasswordCancle);
        errorTip = (TextView) findViewById(R.id.update_errorTip);
        confirm = (TextView) findViewById(R.id.update_Btn);
        layout_update = (LinearLayout) findViewById(R.id.layout_update);
        layout_sucess = (LinearLayout) findViewById(R.id.layout_sucess);

        layout_sucess.setVisibility(View.GONE);
        layout_update.setVisibility(View.VISIBLE);

        passwordCancle.setOnClickListener(this);
        repasswordCancle.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // Each clear icon is shown only while its field holds text; for example, typing "a" shows
        // it and deleting back to length 0 hides it again.
        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    passwordCancle.setVisibility(View.GONE);
                } else {
                    passwordCancle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule for the repeat field and its clear icon.
        repassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    repasswordCancle.setVisibility(View.GONE);
                } else {
                    repasswordCancle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the back image is shown, on an orange bar with a white title; its tap reaches
     * left_Img_CallBack, which finishes the Activity.
     */
    private void initTitleBar() {
        titleBar.setTitleBarListener(this);
        titleBar.setTitleBackgroundResource(0);
        titleBar.setBackgroundColor(getResources().getColor(R.color.orange));
        titleBar.setLeft_img_titlebar(R.mipmap.login_back);
        titleBar.setLeft_img_visiable(View.VISIBLE);
        titleBar.setRight_img_two_visiable(View.GONE);
        titleBar.setRight_img_one_visiable(View.GONE);
        titleBar.setRight_text_visiable(View.GONE);
        titleBar.setTitle("输入新密码");
        titleBar.setTitleColot(Color.rgb(255, 255, 255));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.update_passwordCancle:

                // Clearing the text also fires the TextWatcher with length 0, so the icon is
                // hidden either way.
                password.setText("");
                passwordCancle.setVisibility(View.GONE);
                break;

            case R.id.update_repasswordCancle:
                repassword.setText("");
                repasswordCancle.setVisibility(View.GONE);
                break;

            case R.id.update_Btn:

                // Checks run in order and stop at the first failure with a toast: empty new
                // password, then empty repeat, then mismatch. For example, "abc" and "abd" pass
                // the first two checks and fail the third.
                if (StringUtils.isNullOrEmpty(password.getText().toString())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isNullOrEmpty(repassword.getText().toString())) {
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!password.getText().toString().equals(repassword.getText().toString())) {
                    Toast.makeText(this, "您两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // When no network is reported, the tap does nothing and no message is shown;
                // otherwise the entered password goes to UC041.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    UC041(password.getText().toString());
                }
                break;

        }
    }

    @Override
    public void left_Img_CallBack(View v) {
        finish();
    }

    /**
     * Left empty: initTitleBar hides both right images and the right text.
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
     * 用户密码修改
     *
     * @param newpassword 新密码
     */
    private void UC041(String newpassword) {
        // Builds the request body with userid, newpassword and oldpassword, then sends it as
        // "UC-041". A JSON error while building is only printed, and no request is sent in that
        // case.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", userInfo.getUserid());
            obj.put("newpassword", newpassword);
            obj.put("oldpassword", "");
            XutilsRequest.request("UC-041", UpdateActivity.this, obj.toString(),
                    new IRequestable() {

                        @Override
                        public void requestGetData(String data) {
                            try {
                                // An empty reply is ignored, and statuses other than "0" and "1"
                                // change nothing. Any parsing error, such as a missing "status"
                                // key, is caught and printed.
                                if (!StringUtils.isNullOrEmpty(data)) {
                                    JSONObject object = new JSONObject(data);
                                    String status = object.getString("status");
                                    if ("0".equals(status)) {
                                        layout_update.setVisibility(View.GONE);
                                        layout_sucess.setVisibility(View.VISIBLE);
                                        // The alias is read from
                                        // SharedPreferencesUtils.getUserId() only after
                                        // saveUserInfo has stored this user.
                                        SharedPreferencesUtils.saveUserInfo(userInfo);
                                        // 用当前用户 id 重新设置推送别名
                                        JPushHandler.sendMessage(JPushHandler.obtainMessage(MSG_SET_ALIAS,
                                                SharedPreferencesUtils.getUserId()));
                                        // The keyboard is closed through the password field. The
                                        // jump then waits 1000 ms, so the success panel stays
                                        // visible before HomePageActivity opens and this Activity
                                        // finishes.
                                        ActivityUtils.closeKeybord(password, UpdateActivity.this);
                                        new Handler().postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                activityUtils.jumpToActivityFormActivity(
                                                        UpdateActivity.this, HomePageActivity.class);
                                                finish();
                                            }
                                        }, 1000);

                                    } else if ("1".equals(status)) {
                                        // The tip is made visible even when "msg" is empty; in
                                        // that case it keeps its earlier text.
                                        errorTip.setVisibility(View.VISIBLE);
                                        String msg = object.getString("msg");
                                        if (!StringUtils.isNullOrEmpty(msg)) {
                                            errorTip.setText(msg);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void requestFaile(String data) {
                            // Transport failures only show a toast; the form stays as it was.
                            Toast.makeText(UpdateActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
