/*
 * Runs either SMS-code quick login or the forgot-password check, chosen by the int "id" extra that
 * holds the id of the button that opened the screen. In both modes the user enters a phone number
 * and a code. Tapping the code button starts a 60-second countdown on that button and sends UC-02.
 * The next button sends the login request in quick-login mode or UC-04 in reset mode. A status "0"
 * reply is parsed into a User: one account goes on, several go to SelectAccountActivity, and
 * status "1" shows the server's msg in fastlogin_errorTip. After a single-account login,
 * JPushHandler registers the user id as the push alias and the home page opens.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pritaren.qibaidu.utils.ActivityUtils;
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

/**
 * 
 * <p/>快速登录，忘记密码
 */
public class FastLoginAWordActivity extends BaseActivity implements TitleBar.TitleBarListener, View.OnClickListener{

	/*
	 * StringUtils 输入值判断
	 * ActivityUtils Activity的跳转
	 */
	private StringUtils stringUtils = new StringUtils();
	private ActivityUtils activityUtils = new ActivityUtils();
	private EditText phone, verification;
	private ImageView phoneCancle, verificationCancle;
	private TitleBar titleBar;

	private TextView fastlogin_errorTip;
	CountTimer mCountTimer;
	private TextView getverification, login_next, login_account;
	private User user = new User();
	private List<UserInfo> userInfoList = new ArrayList<UserInfo>();
	/**
	 * Holds R.id.login_fast or R.id.login_forget, or -1 when the extra is absent. onClick switches
	 * on this mode, so with -1 no button in the form reacts.
	 */
	private int id;

	// 极光推送，别名设置
	private static final String TAG = "QBD_AppApplication";
	// 极光推送设置标签、别名
	private static final int MSG_SET_ALIAS = 1001;
	private AppApplication appApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fastlogin_udpatepwd);
		appApplication = new AppApplication();
		id = getIntent().getIntExtra("id", -1);
		initView();
		initTitleBar();
	}

	// UI控件实例化
	private void initView() {
		fastlogin_errorTip = (TextView) findViewById(R.id.fastlogin_errorTip);
		titleBar = (TitleBar) findViewById(R.id.titleBar_userinfoactivity);
		phone = (EditText) findViewById(R.id.login_phone);
		getverification = (TextView) findViewById(R.id.login_getverification);
		verification = (EditText) findViewById(R.id.login_verification);
		login_next = (TextView) findViewById(R.id.login_next);
		getverification.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		getverification.getPaint().setAntiAlias(true);
		login_account = (TextView) findViewById(R.id.login_account);
		phoneCancle = (ImageView) findViewById(R.id.login_phoneCancle);
		verificationCancle = (ImageView) findViewById(R.id.login_verificationCancle);

		getverification.setOnClickListener(this);
		login_next.setOnClickListener(this);
		login_account.setOnClickListener(this);
		phoneCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone.setText("");
				phoneCancle.setVisibility(View.GONE);
			}
		});
		verificationCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verification.setText("");
				verificationCancle.setVisibility(View.GONE);
			}
		});
		// Each watcher is given the other field, so next is enabled only once both fields hold
		// text. Emptying either field disables it again.
		phone.addTextChangedListener(setTextWatcher(phoneCancle, login_next,
				verification));
		verification.addTextChangedListener(setTextWatcher(verificationCancle,
				login_next, phone));
		//自动设置登录名
		if (StringUtils.checkPhone((String) SharedPreferencesUtils.get("userName", ""))) {
			phone.setText((String) SharedPreferencesUtils.get("userName", ""));
		}
		phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 获得焦点且有内容时显示清除按钮
				if (hasFocus) {
					if (StringUtils.isNullOrEmpty(phone.getText().toString())) {
						phoneCancle.setVisibility(View.GONE);
					} else {
						phoneCancle.setVisibility(View.VISIBLE);
					}

				} else {
					stringUtils.checkPhone(phone.getText().toString());
					phoneCancle.setVisibility(View.GONE);

				}
			}
		});
		verification.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 获得焦点且有内容时显示清除按钮
				if (hasFocus) {
					if (StringUtils.isNullOrEmpty(verification.getText().toString())) {
						verificationCancle.setVisibility(View.GONE);
					} else {
						verificationCancle.setVisibility(View.VISIBLE);
					}
				} else {
					verificationCancle.setVisibility(View.GONE);
					if (stringUtils.isNullOrEmpty(verification.getText().toString())) {
						Toast.makeText(FastLoginAWordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	// 输入变化时切换清除按钮显示和按钮可用状态
	private TextWatcher setTextWatcher(final ImageView imageView,
			final TextView button, final EditText editText) {

		// Example: phone "138" with an empty code field shows the phone clear icon but leaves next
		// unchanged. Typing "1" into the code field then finds phone non-empty and enables next.
		// Enabling is checked only in onTextChanged, not in afterTextChanged.
		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.length() == 0) {
					imageView.setVisibility(View.GONE);
					button.setEnabled(false);
				} else {
					imageView.setVisibility(View.VISIBLE);
					if (!StringUtils.isNullOrEmpty(editText.getText().toString()
							.trim())) {
						button.setEnabled(true);
					}

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
	}

	// TitleBar 初始化
	private void initTitleBar() {
		titleBar.setTitleBarListener(this);
		titleBar.setTitleBackgroundResource(0);
		titleBar.setBackgroundColor(getResources().getColor(R.color.orange));
		titleBar.setLeft_img_titlebar(R.mipmap.login_back);
		titleBar.setLeft_img_visiable(View.VISIBLE);
		titleBar.setRight_img_two_visiable(View.GONE);
		titleBar.setRight_img_one_visiable(View.GONE);
		titleBar.setRight_text_visiable(View.GONE);
		titleBar.setTitleColot(Color.rgb(255, 255, 255));
		
		// The mode decides the title, the next button's label, and whether the password-login link
		// is shown. With any other id the layout's defaults remain.
		if (id == R.id.login_fast) {
			
			titleBar.setTitle("登录700度");
			login_account.setVisibility(View.VISIBLE);
			login_next.setText("登录");
		} else if (id == R.id.login_forget) {
			titleBar.setTitle("重新设置密码");
			login_account.setVisibility(View.GONE);
			login_next.setText("下一步");
		}

	}

	/* 按钮点击事件 */
	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		// Switches on the screen mode, not on the clicked view. Inside each case, clickId picks
		// the action.
		switch (id) {
		case R.id.login_fast:

			if (clickId == R.id.login_getverification) {
				if (StringUtils.checkPhone(phone.getText().toString())) {
					// 验证码按钮点击事件
					mCountTimer = new CountTimer(60000, 1000);
					mCountTimer.start();

					// Re-enables next here because onFinish of an earlier countdown may have
					// disabled it while both fields were still filled.
					if (!StringUtils.isNullOrEmpty(phone.getText().toString())
							&& !StringUtils.isNullOrEmpty(verification.getText().toString())) {
						login_next.setEnabled(true);

					}
					if (NetWorkUtils.isNetWorkAvailable()) {
						UC02();
					} else {
						Toast.makeText(getApplicationContext(), "无网络",
								Toast.LENGTH_SHORT).show();
					}
				}

			} else if (clickId == R.id.login_next) {

				if (StringUtils.isNullOrEmpty(phone.getText().toString())) {
					Toast.makeText(FastLoginAWordActivity.this,"请输入手机号",
							Toast.LENGTH_SHORT).show();

				} else if (StringUtils.isNullOrEmpty(verification.getText().toString())) {

					Toast.makeText(FastLoginAWordActivity.this,"请输入验证码",
							Toast.LENGTH_SHORT).show();

				} else {
					if (NetWorkUtils.isNetWorkAvailable()) {
						ViewUtil.createLoadingDialog(FastLoginAWordActivity.this, "登陆中...");
						// The phone number is stored before the request, so it is pre-filled on
						// the next visit whatever the login result.
						SharedPreferencesUtils.put("userName", phone.getText().toString());
						userLogin();
					} else if (!NetWorkUtils.isNetWorkAvailable()) {
						Toast.makeText(getApplicationContext(), "无网络",
								Toast.LENGTH_SHORT).show();

					}

				}

			} else if (clickId == R.id.login_account) {
				// 密码登录按钮点击事件
				activityUtils.jumpToActivityFormActivity(this, LoginActivity.class);

			}

			break;

		case R.id.login_forget:

			if (clickId == R.id.login_getverification) {

				if (StringUtils.checkPhone(phone.getText().toString())) {
					mCountTimer = new CountTimer(60000, 1000);
					mCountTimer.start();
					if (!StringUtils.isNullOrEmpty(phone.getText().toString())
							&& !StringUtils.isNullOrEmpty(verification.getText().toString())) {
						login_next.setEnabled(true);

					}
					if (NetWorkUtils.isNetWorkAvailable()) {

						UC02();
					} else {
						Toast.makeText(getApplicationContext(), "无网络",
								Toast.LENGTH_SHORT).show();
					}
				}

			} else if (clickId == R.id.login_next) {
				
				// In reset mode the phone must pass checkPhone. If it returns false, this branch
				// sends nothing.
				if (StringUtils.checkPhone(phone.getText().toString())) {
					if (stringUtils.isNullOrEmpty(verification.getText().toString())) {
						Toast.makeText(FastLoginAWordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
					} else {
						// 下一步按钮点击事件
						UC04();
					} 
				}
			}
			break;
		}
	}

	@Override
	public void right_Two_Img_CallBack(View v) {

	}

	@Override
	public void right_One_Img_CallBack(View v) {

	}

	@Override
	public void right_textView_CallBack(View v) {

	}

	@Override
	public void left_Img_CallBack(View v) {
		finish();
	}

	@Override
	public void image_searchBar_CallBack(View v) {

	}

	// 获取验证码请求
	public void UC02() {
		// Sends only the trimmed mobile number. A status "0" reply changes nothing, so the
		// countdown keeps running. Status "1", a parse error (including a missing "status" key,
		// which makes getString throw) or a request failure all call setVerification, which
		// unlocks the button at once.
		JSONObject obj = new JSONObject();
		String tel = phone.getText().toString().trim();
		try {
			obj.put("mobile", tel);

			XutilsRequest.request("UC-02", this, obj.toString(),
					new IRequestable() {
						@Override
						public void requestGetData(String data) {
							try {
								if (!StringUtils.isNullOrEmpty(data)) {
									JSONObject obj = new JSONObject(data);
									if (obj.has("status")
											&& "0".equals(obj
													.getString("status"))) {

									} else if ("1".equals(obj
											.getString("status"))) {
										fastlogin_errorTip
												.setVisibility(View.VISIBLE);
										setVerification();
										String msg = obj.getString("msg");
										if (!StringUtils.isNullOrEmpty(msg)) {
											fastlogin_errorTip.setText(msg);
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								setVerification();
							}
						}

						@Override
						public void requestFaile(String data) {
							setVerification();
							Toast.makeText(getApplicationContext(), "请求失败",
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 还原获取验证码button
	private void setVerification() {
		// mCountTimer is always assigned in onClick before UC02 runs, and this method is only
		// called from UC02's callbacks, so it is set here.
		mCountTimer.cancel();
		getverification.setEnabled(true);
		getverification.setText("获取验证码");
		getverification.setTextColor(getResources().getColor(R.color.orange));
	}

	// 忘记密码请求
	public void UC04() {
		// Stores the trimmed phone as userName before sending. The request carries the mobile
		// number, an empty oldpassword and the code.
		JSONObject obj = new JSONObject();
		String tel = phone.getText().toString().trim();
		String checkcode = verification.getText().toString().trim();
		SharedPreferencesUtils.put("userName", tel);
		try {
			obj.put("mobile", tel);
			obj.put("oldpassword", "");// 原始密码
			obj.put("checkcode", checkcode);
			XutilsRequest.request("UC-04", this, obj.toString(),
					new IRequestable() {
						@Override
						public void requestGetData(String data) {
							try {
								if (!StringUtils.isNullOrEmpty(data)) {
									JSONObject obj = new JSONObject(data);
									if (obj.has("status")
											&& "0".equals(obj
													.getString("status"))) {
										// fastjson maps the whole reply onto User. Only its
										// userlist is read below, and a null list leads nowhere.
										user = JSON
												.parseObject(data, User.class);
										if (user != null
												&& user.getUserlist() != null) {
											userInfoList = user.getUserlist();
											// One account goes straight to UpdateActivity; several go to
											// SelectAccountActivity with the whole list; an empty
											// list does nothing.
											if (userInfoList.size() == 1) {
												// Only userid, username and name are copied into the
												// UserInfo handed to UpdateActivity.
												UserInfo userInfo = new UserInfo();
												userInfo.setUserid(userInfoList
														.get(0).getUserid());
												userInfo.setUsername(userInfoList
														.get(0).getUsername());
												userInfo.setName(userInfoList
														.get(0).getName());
												Intent intent = new Intent(
														FastLoginAWordActivity.this,
														UpdateActivity.class);
												intent.putExtra("userInfo",
														userInfo);
												startActivity(intent);
											} else if (userInfoList.size() > 1) {
												Intent intent = new Intent(
														FastLoginAWordActivity.this,
														SelectAccountActivity.class);
												if (userInfoList != null
														&& userInfoList.size() != 0) {
													intent.putExtra("useritem",
													(Serializable) userInfoList);
													// This "forget" extra is what sets this hand-off
													// apart from the login path's hand-off to
													// SelectAccountActivity, which does not add it.
													intent.putExtra("forget", "forget");
												}
												startActivity(intent);
											}
										}
									} else if ("1".equals(obj
											.getString("status"))) {
										fastlogin_errorTip
												.setVisibility(View.VISIBLE);
										String msg = obj.getString("msg");
										if (!StringUtils.isNullOrEmpty(msg)) {
											fastlogin_errorTip.setText(msg);
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void requestFaile(String data) {
							Toast.makeText(getApplicationContext(), "请求失败",
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 快速登录
	public void userLogin() {

		// The request sends the trimmed phone as userlogincode, an empty password, the code, the
		// device id and the platform "android". In the reply, status "0" with one account logs in.
		// With several accounts it opens SelectAccountActivity without finishing this screen.
		JSONObject obj = new JSONObject();

		String userLoginCode = phone.getText().toString().trim();
		String checkcode = verification.getText().toString().trim();
		String equipcode = DeviceUtil.getDeviceId(getApplicationContext());
		try {
			obj.put("userlogincode", userLoginCode);
			obj.put("password", "");//登陆密码
			obj.put("checkcode", checkcode);//校验码
			obj.put("equipcode", equipcode);//设备号码
			obj.put("platform", "android");
			//发送请求到服务器
			//STYLE_LOGIN  :登录
			XutilsRequest.request(Constants.STYLE_LOGIN, this, obj.toString(), new IRequestable() {
				@Override
				public void requestGetData(String data) {
					// The loading dialog opened in onClick is dismissed before any branching, so
					// every reply closes it.
					ViewUtil.cancelLoadingDialog();
					try {
						if (!StringUtils.isNullOrEmpty(data)) {
							JSONObject obj = new JSONObject(data);
							if (obj.has("status")
									&& "0".equals(obj.getString("status"))) {
				
								user = JSON.parseObject(data, User.class);
								if (user != null && user.getUserlist() != null) {

									userInfoList = user.getUserlist();
									if (userInfoList.size() == 1) {
										UserInfo userInfo = new UserInfo();
										userInfo.setUserid(userInfoList.get(0)
												.getUserid());
										userInfo.setUsername(userInfoList.get(0)
												.getUsername());
										userInfo.setName(userInfoList.get(0)
												.getName());
										// The alias sent to JPush is read back from preferences by
										// getUserId after this save, so the save must come first.
										SharedPreferencesUtils
												.saveUserInfo(userInfo);
										// 极光推送
										// 发送一个message 更新极光推送的别名——用户ID
										Message message = JPushHandler.obtainMessage(MSG_SET_ALIAS, SharedPreferencesUtils.getUserId());
										JPushHandler.sendMessage(message);
										// Opens the home page and finishes this screen only after
										// the alias message is queued.
										setResultIntent();
									} else if (userInfoList.size() > 1) {

										Intent intent = new Intent(
												FastLoginAWordActivity.this,
												SelectAccountActivity.class);
										if (userInfoList != null
												&& userInfoList.size() != 0) {
											intent.putExtra("useritem",
											(Serializable) userInfoList);
										}
										startActivity(intent);
									}
								}

							} else if ("1".equals(obj.getString("status"))) {
								fastlogin_errorTip.setVisibility(View.VISIBLE);
								String msg = obj.getString("msg");
								if (!StringUtils.isNullOrEmpty(msg)) {
									fastlogin_errorTip.setText(msg);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				

				@Override
				public void requestFaile(String data) {
					// Failure also dismisses the dialog, so it never stays open after a callback.
					ViewUtil.cancelLoadingDialog();
					Toast.makeText(getApplicationContext(), "网络连接超时", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//跳转至主页面
	private void setResultIntent() {
		// finish() removes this screen, so going back from the home page does not return to the
		// login form.
		Intent intent = new Intent();
		intent.setClass(this, HomePageActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 
	 * <p/>点击获取验证码button-设置button不可点击，显示倒计时
	 */
	class CountTimer extends CountDownTimer {
		/**
		 * Drives the countdown on the code button. Each tick disables the button and shows the
		 * remaining whole seconds, and onFinish restores it.
		 */
		public CountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			if (getverification != null) {
				getverification.setTextColor(getResources().getColor(R.color.font_black));
				getverification.setEnabled(false);
				// Integer division drops the remainder: 45500 ms left shows "45秒".
				getverification.setText(millisUntilFinished / 1000 + "秒");
				// Clearing all paint flags removes the underline set in initView. onFinish does
				// not put it back.
				getverification.getPaint().setFlags(0);
			}
		}

		@Override
		public void onFinish() {
			if (getverification != null) {
				// Disables next when the countdown ends, even if both fields are filled. Editing
				// either field or requesting a new code enables it again.
				login_next.setEnabled(false);
				getverification.setEnabled(true);
				getverification.setText("获取验证码");
				getverification.setTextColor(getResources().getColor(R.color.orange));
			}
		}
	}



	//#################### 极光推送用
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			// Code 0 is logged as success. Only 6002 is retried. Every other code is just logged.
			switch (code) {
				case 0:
					logs = "Set tag and alias success";
					Log.e("ssbd....",logs);
					break;

				case 6002:
					// 有网络时60秒后重试
					if (DeviceUtil.isConnected(getApplicationContext())) {

						// Re-posts the same alias after 1000 * 60 = 60000 ms, and the handler then
						// calls setAliasAndTags again. This repeats for every 6002 reply while the
						// device is connected.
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
	 * Created with the no-argument constructor while the activity is being built, so it runs on
	 * the main thread's looper. Each message carries the alias as a String in obj.
	 */
	private final Handler JPushHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (Constants.DEBUG) {
				Log.e(TAG, "Set alias in handler.");
			}
			// Tags are passed as null, and the outcome comes back through mAliasCallback.
			JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
		}
	};

	}
