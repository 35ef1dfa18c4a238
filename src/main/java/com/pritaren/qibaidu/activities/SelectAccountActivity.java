/*
 * Lets the user pick one of several accounts passed in through the "useritem" extra and then log
 * in with it, or continue into UpdateActivity when the "forget" extra is "forget". onCreate reads
 * both extras, initData builds the which array of selection flags with the first account
 * preselected, and initView wires the list, button and reminder. List clicks keep exactly one flag
 * set and swap the row icons. Confirming saves the flagged account through SharedPreferencesUtils
 * and sends a message to mHandler, which registers a JPush alias, retrying from mAliasCallback
 * when the result code is 6002.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.SelectAccountAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.entity.UserInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.DeviceUtil;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @DESCRIBLE 选择账号
 */
public class SelectAccountActivity extends BaseActivity implements TitleBar.TitleBarListener, View.OnClickListener {

    /**
     * Used only for the jump to HomePageActivity in normal (non-forget) mode.
     */
    private ActivityUtils activityUtils = new ActivityUtils();

    private RelativeLayout select_remind;
    private ImageView select_remindImg;
    private ListView select_listview;
    private TextView select_Btn;

    private TextView remindImgtv;
    private TitleBar titleBar;

    private final static String TAG = "QBD_AppApplication";
    private AppApplication appApplication;

    /**
     * 推送设置别名用到的常量
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Replaced in onCreate by the "useritem" extra, so it is null when that extra is absent; every
     * use checks for null and for an empty list.
     */
    private List<UserInfo> userInfoList = new ArrayList<UserInfo>();
    private SelectAccountAdapter adapter;

    /**
     * Only the exact value "forget" switches the button label and the screen opened after
     * confirming.
     */
    private String forget;
    private String userName;

    /**
     * One flag per account, parallel to userInfoList by index. It stays null for a null or empty
     * list, which is why every access sits behind the same size check.
     */
    private boolean[] which;

    /**
     * Account chosen on the last confirm, passed to UpdateActivity in forget mode.
     */
    UserInfo user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_account);
        appApplication = new AppApplication();
        userInfoList = (List<UserInfo>) getIntent().getSerializableExtra("useritem");
        forget = getIntent().getStringExtra("forget");
        // initData must run before the list can be clicked, and initView before initTitleBar,
        // because initTitleBar uses the titleBar field that initView assigns.
        initData();
        initView();
        initTitleBar();
    }

    /**
     * 初始化布局方法
     */
    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_userinfoactivity);
        select_remind = (RelativeLayout) findViewById(R.id.select_remind);
        select_remindImg = (ImageView) findViewById(R.id.select_remindImg);
        select_listview = (ListView) findViewById(R.id.select_listview);
        select_Btn = (TextView) findViewById(R.id.select_Btn);

        if("forget".equals(forget)){
            select_Btn.setText("请选择");
        }else {
            select_Btn.setText("确认");
        }

        remindImgtv = (TextView) findViewById(R.id.remindImgtv);
        // With 3 accounts the text reports 3 user names; with none the layout's own text stays.
        if (userInfoList != null && userInfoList.size() != 0) {
            remindImgtv.setText("700度小助手发现你的手机号下对应" + userInfoList.size() + "个用户名,请您选择一个用户名进行登陆.");
        }

        select_remindImg.setOnClickListener(this);
        select_Btn.setOnClickListener(this);

        select_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(userInfoList != null && userInfoList.size() != 0){
                    // Clearing every flag before setting the clicked one keeps exactly one account
                    // selected.
                    for(int i = 0; i < userInfoList.size(); i++){
                        which[i] = false;
                    }
                    which[position] = true;
                    // getChildAt counts only rows currently on screen, so this loop resets the
                    // icons of the visible rows only.
                    for (int i = 0; i < userInfoList.size(); i++) {
                        // 只有可见的条目才有子视图
                        View child = select_listview.getChildAt(i);
                        if (child != null) {
                            ((ImageView)child.
                                    findViewById(R.id.item_select_img)).setImageResource(R.mipmap.set_no_android);
                        }
                    }
                    ((ImageView)view.findViewById(R.id.item_select_img)).setImageResource(R.mipmap.set_yes_android);
                }
            }
        });

        adapter = new SelectAccountAdapter(SelectAccountActivity.this,userInfoList);
        select_listview.setAdapter(adapter);
    }

    private void initData(){
        // For 3 accounts which becomes [true, false, false], so confirming without touching the
        // list picks the first account.
        if(userInfoList != null && userInfoList.size() != 0){
            which = new boolean[userInfoList.size()];
            which[0] = true;
            for(int i = 1; i < userInfoList.size(); i++){
                which[i] = false;
            }
        }

    }
    /**
     * 初始化共用标题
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
        titleBar.setTitle("选择账号");
        titleBar.setTitleColot(Color.rgb(255, 255, 255));
    }

    @Override
    public void left_Img_CallBack(View v) {
        // The title bar's back image simply closes this screen; the other title bar callbacks do
        // nothing here.
        finish();
    }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_remindImg:
                // Tapping the reminder image hides the whole reminder block.
                select_remind.setVisibility(View.GONE);
                break;
            case R.id.select_Btn:
                if(userInfoList != null && userInfoList.size() != 0){
                    for(int i = 0; i < userInfoList.size(); i++){
                        // The first set flag wins and the loop breaks; since exactly one flag is
                        // set, this is the clicked or preselected account.
                        if(which[i])
                        {
                            // Only user id, user name and name are copied into a new UserInfo
                            // before it is saved.
                            UserInfo userInfo = new UserInfo();
                            userInfo.setUserid(userInfoList.get(i).getUserid());
                            userInfo.setUsername(userInfoList.get(i).getUsername());
                            userInfo.setName(userInfoList.get(i).getName());
                            // The alias message that follows carries the user id read back from
                            // SharedPreferencesUtils after this save, so the save must come first.
                            SharedPreferencesUtils.saveUserInfo(userInfo);

                            //注册极光推送别名
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, SharedPreferencesUtils.getUserId()));
                            user = userInfo;
                            break;
                        }
                    }
                    // Forget mode hands the chosen account to UpdateActivity; otherwise the user
                    // goes straight to HomePageActivity.
                    if("forget".equals(forget)){
                        Intent intent = new Intent(SelectAccountActivity.this, UpdateActivity.class);
                        intent.putExtra("userInfo", user);
                        startActivity(intent);
                    }else{
                        activityUtils.jumpToActivityFormActivity(this, HomePageActivity.class);
                    }
                }
                break;
        }

    }

    /**
     * Receives the outcome of each alias registration started by mHandler.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.e("ssbd....", logs);
                    break;
                // For 6002 the same alias is resent after 60000 ms (1000 * 60) if DeviceUtil
                // reports a connection; without one the attempt is only logged and not repeated.
                case 6002:
                    if (DeviceUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.e(TAG, "No network");
                    }

                    break;
                // Any other nonzero code is logged and not retried.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };

    /**
     * Every message sent to this handler, from onClick or from the 6002 retry, carries the alias
     * string in obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (Constants.DEBUG) {
                Log.e(TAG, "Set alias in handler.");
            }

            // Tags are passed as null and the outcome is reported to mAliasCallback.
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
        }
    };
}
