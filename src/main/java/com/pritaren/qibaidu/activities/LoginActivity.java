/*
 * Password login screen. The account field starts with the saved "userName" preference, and text
 * watchers and focus listeners keep the clear icons and the login button in step with both fields.
 * The login button checks input and network, shows a loading dialog and calls userLogin. A status
 * "0" reply with one account saves it, opens HomePageActivity and finishes; several accounts go to
 * SelectAccountActivity instead. After a single-account login a message to JPushHandler sets the
 * JPush alias to the saved user id, and mAliasCallback reposts it a minute later on code 6002
 * while connected.
 */
package com.pritaren.qibaidu.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.User;
import com.pritaren.qibaidu.entity.UserInfo;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.DeviceUtil;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.ViewUtil;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements TitleBar.TitleBarListener,View.OnClickListener{
	private AppApplication appApplication;
	/******控件********/
	private TitleBar titleBar;
	private EditText name;
	private EditText word;
	private ImageView nameCancle;
	private ImageView passWordCancle;
	private TextView login;
	private TextView fastLogin;
	private TextView forget;
	private TextView errorTip;
	private RelativeLayout layout_password;
	
	/****数据*******/
	private String userName;
	private String passWord;
	private StringUtils stringUtils = new StringUtils();
	
	/**
	 * Both are replaced by each status "0" login reply.
	 */
	private User user = new User();
	private List<UserInfo> userInfoList = new ArrayList<UserInfo>();
	
	/**************自启动***************/
	public static void actionStart(Context context) {
		Intent i = new Intent(context, LoginActivity.class);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		appApplication = new AppApplication();
		
		initView();
		initTitleBar();
	}
	
	private void initView(){
		titleBar = (TitleBar) findViewById(R.id.titleBar_userinfoactivity);
		name = (EditText) findViewById(R.id.login_name);
		word = (EditText) findViewById(R.id.login_password);
		nameCancle = (ImageView) findViewById(R.id.login_nameCancle);
		passWordCancle = (ImageView) findViewById(R.id.login_passWordCancle);
		login = (TextView) findViewById(R.id.login_Btn);
		fastLogin = (TextView) findViewById(R.id.login_fast);
		forget  = (TextView) findViewById(R.id.login_forget);
		forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forget.getPaint().setAntiAlias(true);
		errorTip = (TextView) findViewById(R.id.login_errorTip);
		layout_password = (RelativeLayout) findViewById(R.id.layout_password);
		
		// Empty on first use; after that, the account that last passed input checks (see onClick).
		// The watcher is attached afterwards, so this prefill does not change the login button's
		// state.
		name.setText((String) SharedPreferencesUtils.get("userName",""));
		// Each watcher gets its own field's clear icon and the other field. The button is enabled
		// only when the changed field is non-empty and the other field's trimmed text is
		// non-empty.
		name.addTextChangedListener(setTextWatcher(nameCancle,login,word));
		word.addTextChangedListener(setTextWatcher(passWordCancle,login,name));
		nameCancle.setOnClickListener(this);
		passWordCancle.setOnClickListener(this);
		fastLogin.setOnClickListener(this);
		forget.setOnClickListener(this);
		login.setOnClickListener(this);
		// The last argument picks the blur toast: 2 for the account field, 1 for the password
		// field.
		name.setOnFocusChangeListener(setFocusChange(name, nameCancle,2));
		word.setOnFocusChangeListener(setFocusChange(word,passWordCancle,1));
	}
	
	/**
	 * Example: name holds "abc" and the password is empty. Typing "x" as the password shows its
	 * icon, and because "abc" is non-empty the button is enabled. Deleting the "x" hides the icon
	 * and disables the button. The changed field is checked by raw length, so a single space
	 * counts as non-empty.
	 */
	private TextWatcher setTextWatcher(final ImageView imageView,final TextView button,final EditText editText){
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()==0){
					imageView.setVisibility(View.GONE);
					button.setEnabled(false);
				}else{
					imageView.setVisibility(View.VISIBLE);
					if(!StringUtils.isNullOrEmpty(editText.getText().toString().trim())){
						button.setEnabled(true);;
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		return textWatcher;
	}
	
	/**
	 * On gaining focus the clear icon shows only if the field has text. On losing focus the icon
	 * is always hidden, and an empty field triggers the toast chosen by tipType.
	 */
	private View.OnFocusChangeListener setFocusChange(final EditText editText,final ImageView imageView,final int tipType){
		View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
	                if(StringUtils.isNullOrEmpty(editText.getText().toString())){
                        imageView.setVisibility(View.GONE);
	                }else{
	            		imageView.setVisibility(View.VISIBLE);
	                }
				}else{
					imageView.setVisibility(View.GONE);
					if(StringUtils.isNullOrEmpty(editText.getText().toString())){
						if(tipType==1){
						     Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
						}else if(tipType==2){
						     Toast.makeText(LoginActivity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};
		return listener;
	}
	
	private void initTitleBar() {
		titleBar.setTitleBarListener(this);
		titleBar.setTitleBackgroundResource(0);
		// The resource background is cleared first, then the title bar is painted with the orange
		// colour resource.
		titleBar.setBackgroundColor(getResources().getColor(R.color.orange));
		titleBar.setLeft_img_titlebar(R.mipmap.login_back);
		titleBar.setLeft_img_visiable(0);
		titleBar.setRight_img_two_visiable(8);
		titleBar.setRight_img_one_visiable(8);
		titleBar.setRight_text_visiable(8);
		titleBar.setTitle("登录700度");
		titleBar.setTitleColot(Color.rgb(255, 255, 255));
	}

	@Override
	public void left_Img_CallBack(View v) {
		this.finish();
	}

	@Override
	public void right_One_Img_CallBack(View v) {
	}

	@Override
	public void right_Two_Img_CallBack(View v) {
	}

	@Override
	public void image_searchBar_CallBack(View v) {
	}

	@Override
	public void right_textView_CallBack(View v) {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_nameCancle://删除账号
			name.setText("");
			nameCancle.setVisibility(View.GONE);
			break;
		case R.id.login_passWordCancle://删除密码
			word.setText("");
			passWordCancle.setVisibility(View.GONE);
			break;
		case R.id.login_Btn://登录
			// Checks use trimmed text, but userLogin reads the fields again untrimmed for the
			// request body.
			userName = name.getText().toString().trim();
			passWord = word.getText().toString().trim();
			if(StringUtils.isNullOrEmpty(userName)){
			     Toast.makeText(LoginActivity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
			}else if(StringUtils.isNullOrEmpty(passWord)){
			     Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
			}else if(NetWorkUtils.isNetWorkAvailable()){
				ViewUtil.createLoadingDialog(LoginActivity.this, "登录中...");
				userLogin("");
				// Stored whatever the server answers, so the next visit prefills this account.
				SharedPreferencesUtils.put("userName", userName);
			}else if(!NetWorkUtils.isNetWorkAvailable()) {
			}
			break;
		case R.id.login_fast:
			// The fast-login and forget entries open the same activity and differ only in the "id"
			// extra.
			jumpToActivity(FastLoginAWordActivity.class,R.id.login_fast);
			break;
		case R.id.login_forget:
			jumpToActivity(FastLoginAWordActivity.class,R.id.login_forget);
			break;
		default:
			break;
		}
	}
	
	public void jumpToActivity(Class<?> clss, int id ) {
		Intent intent = new Intent(this, clss);
		// The clicked view's resource id travels as an int extra named "id".
		intent.putExtra("id", id);
		startActivity(intent);
	}
	
	/**
	 * Sends account, password, the given checkcode, the device id and platform "android" under
	 * Constants.STYLE_LOGIN; onClick always passes an empty checkcode.
	 */
	public void userLogin(String checkcode) {
		JSONObject obj = new JSONObject();
		final String account = name.getText().toString();
		final String password = word.getText().toString();
		final String equipcode = DeviceUtil.getDeviceId(getApplicationContext());
		try {
			obj.put("userlogincode", account);
			obj.put("password", password);
			obj.put("checkcode", checkcode);
			obj.put("equipcode", equipcode);
			obj.put("platform", "android");
			XutilsRequest.request(Constants.STYLE_LOGIN, this, obj.toString(), new IRequestable() {

				@Override
				public void requestGetData(String data) {
					// The loading dialog is dismissed before any reply handling, on both success
					// and failure callbacks.
					ViewUtil.cancelLoadingDialog();
					try {
						if (!StringUtils.isNullOrEmpty(data)) {
							JSONObject obj = new JSONObject(data);
							if (obj.has("status")) {
								if ("0".equals(obj.getString("status"))) {
									user = JSON.parseObject(data, User.class);
									if (user != null && user.getUserlist() != null) {
										userInfoList = user.getUserlist();
										// Exactly one account: only userid, username and name are
										// copied into a fresh UserInfo and saved. Then the home
										// page opens, this screen finishes, the home refresh flag
										// is set and the alias message is queued with the stored
										// user id. An empty list does nothing.
										if(userInfoList.size() == 1){
											UserInfo userInfo = new UserInfo();
											userInfo.setUserid(userInfoList.get(0).getUserid());
											userInfo.setUsername(userInfoList.get(0).getUsername());
											userInfo.setName(userInfoList.get(0).getName());
											SharedPreferencesUtils.saveUserInfo(userInfo);
											setResultIntent();
											SharedPreferencesUtils.setIsRefreshProHome(mContext, true);
											JPushHandler.sendMessage(JPushHandler.obtainMessage(MSG_SET_ALIAS, SharedPreferencesUtils.getUserId()));
										}else if(userInfoList.size() > 1){
											// Several accounts: the whole list goes to
											// SelectAccountActivity as the "useritem" extra, and
											// this screen stays open.
											Intent intent = new Intent(LoginActivity.this, SelectAccountActivity.class);
											if (userInfoList != null && userInfoList.size() != 0) {
												intent.putExtra("useritem", (Serializable) userInfoList);
											}
											startActivity(intent);
										}
									}
								} else if ("1".equals(obj.getString("status"))) {
									// The tip is shown before "msg" is read, so a reply without
									// "msg" leaves the previous tip text, and the JSONException is
									// caught below.
									errorTip.setVisibility(View.VISIBLE);
									String msg = obj.getString("msg");
									if (!StringUtils.isNullOrEmpty(msg)) {
										errorTip.setText(msg);
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void requestFaile(String data) {
					ViewUtil.cancelLoadingDialog();
					// Any request failure is reported with the same timeout toast.
					Toast.makeText(getApplicationContext(), "网络连接超时", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void setResultIntent(){
		Intent intent = new Intent();
		intent.setClass(this, HomePageActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * The what value of alias messages; their obj carries the alias string.
	 */
	private final static int MSG_SET_ALIAS = 1001;
	private final static String TAG = "QBD_AppApplication";
	//极光推送别名回调
	private final  TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs ;   
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.e("ssbd....", logs);
				break;
			case 6002:	
				if (DeviceUtil.isConnected(getApplicationContext())) {
					// Retries after 1000 * 60 = 60,000 ms with the same alias; each further 6002
					// while connected schedules another attempt.
					JPushHandler.sendMessageDelayed(JPushHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				} else {
					Log.e(TAG, "No network"); 
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}
		
	};
	/**
	 * Created on the activity's thread, so it binds to that thread's Looper. Every message is
	 * treated as an alias request whose obj is a String.
	 */
	private final  Handler JPushHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
				if(Constants.DEBUG){Log.e(TAG, "Set alias in handler.");}
				// Tags are passed as null; the outcome arrives in mAliasCallback.
				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);				
		}
		
	};
}
