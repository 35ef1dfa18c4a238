/*
 * Shows a two-tab screen that swaps a message fragment and an activity fragment inside one shared
 * container. The launching intent's "type" extra picks the first tab: 2 opens the activity tab,
 * and anything else opens the message tab. The tab buttons restyle themselves and then call
 * switchFragment, which creates each fragment once and after that only hides or shows it. Creating
 * the screen also sends an UPDATE_MESSAGE_POINT broadcast.
 */
package com.pritaren.qibaidu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.fragment.ActivityFragment;
import com.pritaren.qibaidu.fragment.MessageFragment;
import com.pritaren.qibaidu.utils.Constants;

public class MessageActivity extends BaseActivity implements View.OnClickListener{

	private TextView message_btn;
	private TextView activity_btn;
	private ImageView product_search_back;

	private MessageFragment messageFragment;
	private ActivityFragment activityFragment;
	private int act;
	private int msg;
	private FragmentManager fragmentManager;
	/**
	 * Always passes type 2, so screens opened through this helper start on the activity tab.
	 */
	public static void actionStart(Context context){
		Intent intent =new Intent(context,MessageActivity.class);
		intent.putExtra("type",2);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		fragmentManager=getSupportFragmentManager();
		// After recreation the fragment manager has already restored the fragments, so they are
		// found again by the tags switchFragment gives them; without this, switchFragment would
		// add a second copy of each.
		if(savedInstanceState!=null){
			messageFragment=(MessageFragment) fragmentManager.findFragmentByTag("message");
			activityFragment=(ActivityFragment) fragmentManager.findFragmentByTag("activity");
		}
		// Sent on every creation, including recreation after a configuration change.
		Intent intent=new Intent();
		intent.setAction(Constants.UPDATE_MESSAGE_POINT);
		sendBroadcast(intent);
		// Must run before the tab selection below, because both select methods style message_btn
		// and activity_btn.
		initView();
		act=getIntent().getIntExtra("type",0);
		msg=getIntent().getIntExtra("type",0);
		// A missing extra defaults to 0, so for example a plain launch with no extra falls through
		// to the message tab.
		if(act==2){
			selectActBtn();
		}else{
			selectMsgBtn();
		}
	}

	/*
	**
	******************************************************
	********************绑定组件***************************
	******************************************************
	 */
	private void initView(){
		message_btn= (TextView) findViewById(R.id.message_btn);
		activity_btn= (TextView) findViewById(R.id.activity_btn);
		product_search_back= (ImageView) findViewById(R.id.product_search_back);
		product_search_back.setOnClickListener(this);
		message_btn.setOnClickListener(this);
		activity_btn.setOnClickListener(this);
	}

	/*
	**
	***************************************************************
	***********************按钮处理 ********************************
	***************************************************************
	 */
	@Override
	public void onClick(View v) {
		// Clicks from any other view are ignored.
		switch (v.getId()){
			case R.id.product_search_back:
				finish();
				break;
			case R.id.message_btn:
				selectMsgBtn();
				break;
			case R.id.activity_btn:
				selectActBtn();
				break;
		}
	}

	/**
	 * The selected button gets the select drawable and white text; the other gets the unselect
	 * drawable and gray text.
	 */
	private void selectActBtn(){
		message_btn.setBackgroundResource(R.drawable.rule_left_unselect);
		message_btn.setTextColor(getResources().getColor(R.color.font_gray));
		activity_btn.setBackgroundResource(R.drawable.rule_right_select);
		activity_btn.setTextColor(getResources().getColor(R.color.whites));
		switchFragment(R.id.activity_btn);
	}

	private void selectMsgBtn(){
		message_btn.setBackgroundResource(R.drawable.rule_left_select);
		message_btn.setTextColor(getResources().getColor(R.color.whites));
		activity_btn.setBackgroundResource(R.drawable.rule_right_unselect);
		activity_btn.setTextColor(getResources().getColor(R.color.font_gray));
		switchFragment(R.id.message_btn);
	}
	/*
	***************************************************
	***************fragment切换页面 *******************
	***************************************************
	 */
	private void switchFragment(int ID){
		// Any ID other than message_btn takes the activity branch. For example, the first activity
		// tap adds activityFragment and hides messageFragment; a later message tap hides
		// activityFragment and shows the existing messageFragment again without re-adding it.
		if(R.id.message_btn == ID){
			if(activityFragment!=null){
				FragmentTransaction ft=fragmentManager.beginTransaction();
				ft.hide(activityFragment);
				ft.commit();
			}
			if(messageFragment==null){
				messageFragment=new MessageFragment();
				FragmentTransaction ft=fragmentManager.beginTransaction();
				// This tag must match the lookup in onCreate for the restore to work.
				ft.add(R.id.message_frameLayout,messageFragment,"message");
				ft.commit();
			}else{
				FragmentTransaction ft=fragmentManager.beginTransaction();
				ft.show(messageFragment);
				ft.commit();
			}
		}else {
			if(messageFragment!=null){
				FragmentTransaction ft=fragmentManager.beginTransaction();
				ft.hide(messageFragment);
				ft.commit();
			}
			if(activityFragment ==null){
				activityFragment =new ActivityFragment();
				FragmentTransaction ft=fragmentManager.beginTransaction();
				ft.add(R.id.message_frameLayout,activityFragment,"activity");
				ft.commit();
			}else{
				FragmentTransaction ft=fragmentManager.beginTransaction();
				ft.show(activityFragment);
				ft.commit();
			}
		}
	}

}
