/*
 * Lets a signed-in user change their password. onCreate binds the views, then gives each of the
 * three input fields a text watcher and a focus listener that together show that field's clear
 * icon only while it holds text. commit validates the inputs in a fixed order and shows a toast
 * for the first problem found. Only when every check passes and the network is up does it call
 * UC041, which sends the user id, old password and new password as JSON under the request code
 * "UC-041". The response closes the screen on status "0" and shows the server's message on status
 * "1".
 */
package com.pritaren.qibaidu.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {
	@Bind(R.id.back)
	RelativeLayout back;
	@Bind(R.id.oldpasswork)
	EditText oldpasswork;
	@Bind(R.id.newpasswork)
	EditText newpasswork;
	@Bind(R.id.renewpasswork)
	EditText renewpasswork;
	@Bind(R.id.oldpasswordclear)
	ImageView oldpasswordclear;
	@Bind(R.id.newpasswordclear)
	ImageView newpasswordclear;
	@Bind(R.id.renewpasswordclear)
	ImageView renewpasswordclear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// Must run after setContentView so the views exist, and before the listener setup below,
		// which reads the bound fields.
		ButterKnife.bind(this);
		renewpasswork.addTextChangedListener(this.setTextWatcher(renewpasswordclear));
		newpasswork.addTextChangedListener(this.setTextWatcher(newpasswordclear));
		oldpasswork.addTextChangedListener(this.setTextWatcher(oldpasswordclear));
		oldpasswork.setOnFocusChangeListener(this.setOnFocusChangeListener(oldpasswork,oldpasswordclear));
		newpasswork.setOnFocusChangeListener(this.setOnFocusChangeListener(newpasswork,newpasswordclear));
		renewpasswork.setOnFocusChangeListener(this.setOnFocusChangeListener(renewpasswork,renewpasswordclear));
	}

	/**
	 * Builds one listener per field and icon pair. On gaining focus the icon shows only if the
	 * trimmed text is non-empty, so a field holding "  " keeps it hidden. Losing focus always
	 * hides it.
	 */
	private View.OnFocusChangeListener setOnFocusChangeListener(final EditText editText,final ImageView imageView){
		View.OnFocusChangeListener listener=new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					if(StringUtils.isNullOrEmpty(editText.getText().toString().trim())){
						imageView.setVisibility(View.GONE);
					}else{
						imageView.setVisibility(View.VISIBLE);
					}
				}else{
						imageView.setVisibility(View.GONE);
				}
			}
		};
		return listener;
	}

	/**
	 * Unlike the focus listener, this checks the raw length without trimming, so typing a single
	 * space shows the icon. Only onTextChanged does any work.
	 */
	private TextWatcher setTextWatcher(final ImageView imageView){
		TextWatcher textWatcher=new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()==0){
					imageView.setVisibility(View.GONE);
				}else{
					imageView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		return  textWatcher;
	}

	@OnClick(R.id.back)
	public void back(){
		this.finish();
	}
	/**
	 * Setting empty text fires the field's watcher with length 0, which hides this icon again.
	 */
	@OnClick(R.id.oldpasswordclear)
	public void oldpasswordclear(){
		oldpasswork.setText("");
	}
	@OnClick(R.id.newpasswordclear)
	public void newpasswordclear(){
		newpasswork.setText("");
	}
	@OnClick(R.id.renewpasswordclear)
	public void renewpasswordclear(){
		renewpasswork.setText("");
	}
	@OnClick(R.id.setting_commit)
	public void commit(){
		String oldpassword=oldpasswork.getText().toString().trim();
		String newpassword=newpasswork.getText().toString().trim();
		String renewpassword=renewpasswork.getText().toString().trim();
		if(StringUtils.isNullOrEmpty(oldpassword)){
			Toast.makeText(getApplicationContext(),"请输入原密码", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isNullOrEmpty(newpassword)){
			Toast.makeText(getApplicationContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
		}else if(newpassword.length()<8||newpassword.length()>12){
			Toast.makeText(getApplicationContext(), "密码长度不在范围内，请输入8-12为数字或字母", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isNullOrEmpty(renewpassword)){
			Toast.makeText(getApplicationContext(), "请再次输入新密码", Toast.LENGTH_SHORT).show();
		}else if(renewpassword.length()<8||renewpassword.length()>12){
			Toast.makeText(getApplicationContext(), "密码长度不在范围内，请输入8-12为数字或字母", Toast.LENGTH_SHORT).show();
		}else if(!newpassword.equals(renewpassword)){
			Toast.makeText(getApplicationContext(), "新密码和确认密码不一致", Toast.LENGTH_SHORT).show();
		}else{
			if(NetWorkUtils.isNetWorkAvailable()){
				UC041(oldpassword,newpassword);
			}else{
				Toast.makeText(getApplicationContext(), "无网络", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Sends both passwords after trimming, with SharedPreferencesUtils.getUserId supplying the
	 * account id.
	 */
	private void UC041(String oldpassword,String newpassword){
		JSONObject obj=new JSONObject();
		try {
			obj.put("userid",SharedPreferencesUtils.getUserId());
			obj.put("newpassword",newpassword);
			obj.put("oldpassword",oldpassword);
			XutilsRequest.request("UC-041", this,obj.toString(), new IRequestable() {
				@Override
				public void requestGetData(String data) {
					// Empty data, or any status other than "0" or "1", gives the user no feedback.
					// Parse errors are caught and only printed.
					try {
						if (!StringUtils.isNullOrEmpty(data)) {
							JSONObject object = new JSONObject(data);
							String status = object.getString("status");
							if ("0".equals(status)) {
								Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
								// The screen closes only on success; on status "1" the user stays
								// on the screen to correct the input.
								finish();
							} else if ("1".equals(status)) {
								String msg = object.getString("msg");
								Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void requestFaile(String data) {
					Toast.makeText(ChangePasswordActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
