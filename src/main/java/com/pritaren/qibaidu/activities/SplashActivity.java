/*
 * Shows a splash screen that, after three seconds, opens the guide pages on a first launch or the
 * home page otherwise. Meanwhile it requests an advert (SYS-04) and, when one is enabled, loads
 * its picture into the splash image. Tapping the image opens the advert's detail page. The timed
 * hand-off, the request callback and the click handler share the advert fields. onDestroy cancels
 * a hand-off that is still pending.
 */
package com.pritaren.qibaidu.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Advertisement;
import com.pritaren.qibaidu.entity.SplashInfo;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity  extends BaseActivity implements View.OnClickListener{
	/**
	 * Codes passed to sendMessage to choose which screen the delayed task opens.
	 */
	private static final int IS_FIRST_LAUNCHER = 1;
	private static final int NO_FIRST_LAUNCHER = 2;
	private String VERSION;
    /**
     * Set in onCreate before SYS04 runs, so the callback can hold back the advert picture on a
     * first launch.
     */
    boolean isFirstlauncher;
	@Bind(R.id.splashLayout)
	LinearLayout splashLayout;
	@Bind(R.id.splashAd)
	ImageView   splashAd;
	private String desurl; //detail reference
	private String isshow = "";
  	private String picurl = "";//pic url
 	private SplashInfo splashInfo;
 	private String picName="";//banner name
   	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);

		splashLayout.setVisibility(View.VISIBLE);

		// Any value other than "1.5", including the empty default, counts as a first launch. The
		// marker is then written, so later launches go to the home page.
		VERSION = (String) SharedPreferencesUtils.get("isFirst", "");
		if ("1.5".equals(VERSION)){
			sendMessage(NO_FIRST_LAUNCHER);
		}else {
			isFirstlauncher = true;
			sendMessage(IS_FIRST_LAUNCHER);
			SharedPreferencesUtils.put("isFirst","1.5");//first launch
		}
		splashAd.setOnClickListener(this);
		initView();
        	}

	private void initView() {
		SYS04();
	}


 	/**
 	 * Posts the hand-off to mHandler to run 3000 ms later, and type picks the guide page or the
 	 * home page.
 	 */
 	private void sendMessage(final  int type) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {					
				Intent intent = new Intent(); 
            	switch (type) {
				case IS_FIRST_LAUNCHER://if first lauch 
					intent.setClass(SplashActivity.this, GuidePageActivity.class);  
					startActivity(intent);  
					finish();
					break;
				case NO_FIRST_LAUNCHER: //no first lauch
					ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
					// Only the top task is checked. If its top activity is SplashDetailsActivity,
					// no home page is started, so the advert's page stays in front.
					if(am.getRunningTasks(1).size()>0){
					String packageName = am.getRunningTasks(1).get(0).topActivity.getClassName();
					if(packageName!=null && !packageName.equalsIgnoreCase("com.pritaren.qibaidu.activities.SplashDetailsActivity")){
							Intent homeIntent = new Intent();
							homeIntent.setClass(SplashActivity.this, HomePageActivity.class);
							SplashActivity.this.startActivity(homeIntent);
							SplashActivity.this.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
							SplashActivity.this.finish();
							}

						}
					 break;
				default:
					break;
				}			 		  
			}
		}, 3000);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Left before the delay ended (back, or the advert's page): the next screen is not opened.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

 		case R.id.splashAd:
			// Without a detail URL the tap does nothing, and the timed hand-off still runs.
			if(!StringUtils.isNullOrEmpty(desurl)){
			    Intent intent = new Intent(mContext, SplashDetailsActivity.class);
				intent.putExtra("proflag", 2);
				intent.putExtra("URL", desurl);
				intent.putExtra("BannerName", picName);
				startActivity(intent);
				finish();
 			}

			break;

		default:
			break;
		}
	}
	private void SYS04(){
		JSONObject obj = new JSONObject();
		// Sends an empty JSON body. Fields are filled only on status "0" with a non-empty picture
		// list, and only the first entry is used.
		XutilsRequest.request("SYS-04",getApplicationContext(),obj.toString(),new IRequestable() {
			@Override
			public void requestGetData(String result) {
				try {
					if (!StringUtils.isNullOrEmpty(result)) {
						JSONObject obj = new JSONObject(result);
						if (obj.has("status") && "0".equals(obj.getString("status"))) {
							splashInfo = JSON.parseObject(result, SplashInfo.class);
							if (splashInfo != null && splashInfo.getPiclist() != null && !splashInfo.getPiclist().isEmpty()) {
								Advertisement advertisement = splashInfo.getPiclist().get(0);
								if (advertisement != null) {
									//  load banner
									desurl = advertisement.getDesurl();
									isshow = advertisement.getIsshow();
									picurl = advertisement.getPicurl();
									picName = advertisement.getPicname();

									// A relative path gets the image base URL in front:
									// "ad/1.html" becomes that base plus "ad/1.html". Values
									// starting with "http" are kept as they are.
									if (!StringUtils.isNullOrEmpty(desurl) && !desurl.startsWith("http")) {
										desurl = AppApplication.getImgBaseURL() + desurl;
									}
									// The picture loads only when its URL is non-empty, isshow is
									// "Y" (case ignored) and this is not a first launch.
									if (!StringUtils.isNullOrEmpty(picurl) && "Y".equalsIgnoreCase(isshow) && !isFirstlauncher) {
										if (!StringUtils.isNullOrEmpty(picurl)) {
											if (!picurl.startsWith("http")) {
												picurl = AppApplication.getImgBaseURL() + picurl;
											}
											if(splashAd!=null){
												Picasso.with(SplashActivity.this).load(picurl).into(splashAd);
											}
                                         	}
										}
										}
									}
 							}
					  else if ("1".equals(obj.getString("status"))){

					}
					}
				} catch (JSONException e) {
					// A malformed response is only logged, and the splash still moves on after the
					// delay.
					e.printStackTrace();
				}


			}

			@Override
			public void requestFaile(String result) {
			}
		});


	}




}
