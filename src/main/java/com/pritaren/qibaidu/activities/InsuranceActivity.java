/*
 * Shows the bills and contact details of the user whose id comes in the launching intent's
 * "itemId" extra. onCreate sets the layout and calls initView, which wires the pull-to-refresh
 * layout, list header, adapter and call button, then sends two requests through XutilsRequest.
 * BILL01 appends the returned policy list to orderList and the adapter. TM02 fills the header's
 * name, phone and email views. Each callback acts only when the reply's "status" field is "0"; the
 * bill path shows emptyLayout for status "1", an empty list or a parse error.
 */
package com.pritaren.qibaidu.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.InsuranceAdapter;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Bill;
import com.pritaren.qibaidu.entity.MemberBase;
import com.pritaren.qibaidu.entity.OrderBaseInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceActivity extends BaseActivity implements TitleBar.TitleBarListener, SwipeRefreshLayout.OnRefreshListener{
	/***控件*****/
	private ListView listView;
	private TextView insurance_name;
	private TextView insurance_phone;
	private TextView insurance_mail;
	private TextView insurance_call;
	private TitleBar titleBar;//标题title
	private SwipeRefreshLayout refreshLayout;
	private LinearLayout emptyLayout;
	private InsuranceAdapter adapter;
	
	private View header;
	
	private OrderBaseInfo orderBaseInfo;
	private MemberBase memberBase;
	
	/**数据**/
	private String itemId;
	/**
	 * Shared with the adapter from construction; BILL01's callback appends each non-empty policy
	 * list here.
	 */
	private List<Bill> orderList = new ArrayList<Bill>();
	private ActivityUtils utils = new ActivityUtils();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		// A new instance always starts with a blank OrderBaseInfo, which BILL01's reply later
		// replaces.
		if(orderBaseInfo==null){
			orderBaseInfo = new OrderBaseInfo();
		}
		// May be null when the extra is absent; BILL01 still runs with it, but TM02 is skipped
		// (see initView).
		itemId = getIntent().getStringExtra("itemId");
		// initView assigns titleBar, so it has to run before initTitleBar uses it.
		initView();
		initTitleBar();
	}
	
	private void initView(){
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressViewOffset(false, 0, (int)ActivityUtils.px2dp(50));
		refreshLayout.setColorSchemeResources(R.color.orange);
		
		titleBar = (TitleBar) findViewById(R.id.titleBar_userinfoactivity);
		// Inflated with no parent and added as a list header, so emptyLayout and the contact views
		// scroll with the list.
		header = View.inflate(this, R.layout.insuranceheader, null);
		insurance_name = (TextView) header.findViewById(R.id.activity_insurance_name);
		insurance_phone = (TextView) header.findViewById(R.id.activity_insurance_phone);
		insurance_mail = (TextView) header.findViewById(R.id.activity_insurance_mail);
		insurance_call = (TextView) header.findViewById(R.id.insurance_call);
		
		emptyLayout = (LinearLayout) header.findViewById(R.id.emptyLayout);
		emptyLayout.setVisibility(View.GONE);
		
		listView = (ListView) findViewById(R.id.activity_insurance_lv);
		// Added before setAdapter, which older ListView versions require for header views; false
		// makes the header unselectable.
		listView.addHeaderView(header, null, false);
		
		adapter = new InsuranceAdapter(this, orderList);
		listView.setAdapter(adapter);
		
		// Dials the number currently shown in the header, which TM02 fills; an empty number, or
		// one StringUtils.checkPhone rejects, makes the tap do nothing.
		insurance_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = insurance_phone.getText().toString();
				if(!StringUtils.isNullOrEmpty(phone)){
					if(StringUtils.checkPhone(phone)) {
						utils.callSystemPhone(phone, InsuranceActivity.this);
				    }
				}
			}
		});
		
		// The bill request is issued on every creation; the contact request needs a non-null
		// itemId.
		BILL01(0);
		if (itemId != null) {
			TM02(itemId);
		}
	}
	
	private void initTitleBar() {
		titleBar.setTitleBarListener(this);
		// The integer visibility arguments 0 and 8 equal View.VISIBLE and View.GONE; they are
		// applied to the back image and the three right-hand items.
		titleBar.setTitleBackgroundResource(0);
		titleBar.setLeft_img_titlebar(R.mipmap.back_android);
		titleBar.setLeft_img_visiable(0);
		titleBar.setRight_img_two_visiable(8);
		titleBar.setRight_img_one_visiable(8);
		titleBar.setRight_text_visiable(8);
		titleBar.setTitle("出单情况");
		titleBar.setTitleColot(Color.rgb(255, 102, 52));
	}

	@Override
	public void left_Img_CallBack(View v) {
		// The back image closes the screen.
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
	public void onRefresh() {
	}
	
	/*************************************网络请求******************************************/
	private void  TM02(String itemId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("userid", itemId);
			XutilsRequest.request("TM-02", this, obj.toString(), new IRequestable() {
				@Override
				public void requestGetData(String data) {
					try {
						if (!StringUtils.isNullOrEmpty(data)) {
							JSONObject obj = new JSONObject(data);
							String status = obj.getString("status");
							// Only status "0" fills the header; other statuses leave the views as
							// they are, and parse errors are printed and swallowed.
							if (status.equals("0")) {
								memberBase = JSON.parseObject(data, MemberBase.class);
								if (memberBase != null) {
									insurance_name.setText(memberBase.getName());
									insurance_phone.setText(memberBase.getMobile());
									// The call button is only ever made visible here, so with no
									// mobile number it keeps its layout state.
									if(!StringUtils.isNullOrEmpty(memberBase.getMobile())){
				                        insurance_call.setVisibility(View.VISIBLE);
									}
									insurance_mail.setText(memberBase.getEmail());
								}
							} else if (status.equals("1")) {
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void requestFaile(String data) {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*出单情况*/
	private void  BILL01(int mpage) {
		// The spinner starts before sending; each callback and the JSONException path stop it and
		// disable swiping, so pull-to-refresh cannot start again afterwards.
		refreshLayout.setRefreshing(true);
		JSONObject obj = new JSONObject();
		try {
			obj.put("userid", itemId);
			obj.put("billtype", "");
			obj.put("revmonth", "");
			// Filter fields go out as empty strings; paytype is fixed and page is always "0",
			// whatever mpage is.
			obj.put("paytype", "2");
			obj.put("holdername", "");
			obj.put("prodname", "");
			obj.put("startdate", "");
			obj.put("enddate", "");
			obj.put("page", "0");
			XutilsRequest.request("BILL-01", this, obj.toString(), new IRequestable() {
				@Override
				public void requestGetData(String data) {
					refreshLayout.setRefreshing(false);
					refreshLayout.setEnabled(false);
					// A reply of any content makes the layout visible again, undoing the hide done
					// by requestFaile.
					refreshLayout.setVisibility(View.VISIBLE);
					try {
						if (!StringUtils.isNullOrEmpty(data)) {
							JSONObject obj = new JSONObject(data);
							String status = obj.getString("status");
							if (status.equals("0")) {
								// The parsed reply replaces the starting OrderBaseInfo; a null
								// policylist leaves emptyLayout in the GONE state set in initView.
								orderBaseInfo = JSON.parseObject(data, OrderBaseInfo.class);
								if (orderBaseInfo != null&&orderBaseInfo.getPolicylist() != null) {
									 if(orderBaseInfo.getPolicylist().size()!=0){
										 emptyLayout.setVisibility(View.GONE);
										 // The same items go both into orderList and through
										 // adapter.addList; for a reply with 3 bills, each call
										 // receives those 3.
										 orderList.addAll(orderBaseInfo.getPolicylist());
										 adapter.addList(orderBaseInfo.getPolicylist());
									 }else{
										 emptyLayout.setVisibility(View.VISIBLE);
									 }
								}
							} else if (status.equals("1")) {
								// Status "1" shows the empty view without changing the list.
								emptyLayout.setVisibility(View.VISIBLE);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						emptyLayout.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void requestFaile(String data) {
					refreshLayout.setRefreshing(false);
					refreshLayout.setEnabled(false);
					// On a failed request the whole refresh layout is hidden rather than showing
					// emptyLayout.
					refreshLayout.setVisibility(View.GONE);
				}
			});
		} catch (JSONException e) {
			// The body could not be built, so no request was sent; only the spinner is stopped.
			refreshLayout.setRefreshing(false);
			refreshLayout.setEnabled(false);
			e.printStackTrace();
		}
	}
}
