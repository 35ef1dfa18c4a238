/*
 * Shows one customer's details in a list header and that customer's policy bills below it, both
 * loaded from the server when the screen opens. onCreate reads the customer id from the intent and
 * builds the views. It then fires two requests: CST-03 fills the header, and BILL-01 fills the
 * list. The shared list field holds the bills that item clicks hand to OrderActivity, and
 * customerInfo holds the profile the call button dials. The pull-to-refresh spinner serves only as
 * a loading indicator and is switched off once the bill request ends.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.ListShowAdapterFragment;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Bill;
import com.pritaren.qibaidu.entity.CustomerInfo;
import com.pritaren.qibaidu.entity.OrderBaseInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.ShapeUtil;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户界面
 */
public class CustomerActivity extends BaseActivity  implements View.OnClickListener {

    private RelativeLayout back;
    private ListView customerlistView;
    private String name;
    private String itemid;//客户id
    private SwipeRefreshLayout customerRefresh;
    /**
     * Replaced by the BILL-01 response's policy list; item clicks index into this field, not into
     * the adapter.
     */
    private List<Bill> list = new ArrayList<>();//投保单列表
    private ListShowAdapterFragment adapter;
    private OrderBaseInfo orderBaseInfo;
    private TextView  fragment_custome_name,fragment_custome_tel,fragment_custome_idcard,fragment_custome_address,fragment_custome_mail,city;//身份证号 邮箱 地址
    private RelativeLayout addressLayot;//地址布局
    /**
     * Stays null until CST-03 succeeds; onClick checks it before dialling.
     */
    private CustomerInfo customerInfo;//客户基础信息
    private  LinearLayout  call;//打电话
    private  View heardView;
    ActivityUtils utils = new ActivityUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        // The customer id is sent as custid to BILL-01 and under the key userid to CST-03.
        itemid = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // initView must run first, because initData touches customerRefresh and both request
        // callbacks write into views it creates.
        initView();
        initData();
    }

    //初始化控件
    private void initView(){
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        customerRefresh = (SwipeRefreshLayout) findViewById(R.id.customerRefresh);
        customerRefresh.setProgressViewOffset(false, 0, AppApplication.offnormal);
        customerRefresh.setColorSchemeResources(R.color.statusbar_color);
        heardView = View.inflate(this,R.layout.customer_head_layout,null);
        fragment_custome_name =(TextView)heardView.findViewById(R.id.fragment_custome_name);
        fragment_custome_tel =(TextView)heardView.findViewById(R.id.fragment_custome_tel);
        fragment_custome_idcard =(TextView)heardView.findViewById(R.id.fragment_custome_idcard);//身份证号码
        fragment_custome_mail =(TextView)heardView.findViewById(R.id.fragment_custome_mail);//邮箱
        addressLayot =(RelativeLayout)heardView.findViewById(R.id.addressLayot);//地址布局
        fragment_custome_address =(TextView)heardView.findViewById(R.id.fragment_custome_address);//地址
        city = (TextView)heardView.findViewById(R.id.city);
        call = (LinearLayout) heardView.findViewById(R.id.call);
        call.setOnClickListener(this);
        customerlistView = (ListView) findViewById(R.id.customerlistView);
        // Added as a non-selectable header before setAdapter, which older Android versions
        // require. It scrolls with the bills, does not fire the item listener, and takes list
        // position 0.
        customerlistView.addHeaderView(heardView, null,false);
        adapter = new ListShowAdapterFragment(list, this);
        customerlistView.setAdapter(adapter);
        customerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CustomerActivity.this,OrderActivity.class);
                // Uses the row id rather than position, because position also counts the header
                // row. The id from the wrapped adapter is used as the index into list, and the
                // Bill travels as a Serializable extra under bill.
                intent.putExtra("bill",(Serializable)list.get((int)id));
                startActivity(intent);
            }
        });
    }
    //网络请求数据
    private void initData(){
        // Without a network nothing is requested and the spinner never appears. The two requests
        // run independently and may finish in either order; only the bill request stops the
        // spinner.
        if(NetWorkUtils.isNetWorkAvailable()) {
            customerRefresh.setRefreshing(true);//下拉进度条可见
            CST03();//获取客户信息
            BILL01(0);//投保单列表
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.call://打电话
                // A tap before the profile loads, or on a profile with no mobile number, does
                // nothing.
                if(customerInfo!=null&&customerInfo.getMobile()!=null) {
                    utils.callSystemPhone(customerInfo.getMobile(), this);
                }
                break;
        }
    }
    //投保单列表
    private void  BILL01(int page){
        // Builds the BILL-01 body from the logged-in user id and this customer's id, with every
        // filter field sent empty.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("custid", itemid);//客户id
            obj.put(  "billtype"  , ""   );/** 投保单状态 */
            obj.put(  "revmonth"  , ""   );  /** 出单月份 */
            obj.put(  "paytype"   , ""   );  /** 缴费方式 */
            obj.put(  "holdername", ""   );  /** 投保人姓名 */
            obj.put(  "prodname"  , ""   );  /** 险种名称 */
            obj.put( "startdate", ""   );   /** 出单起始日期 */
            obj.put( "enddate"  , ""   );   /** 出单结束日期 */
            obj.put(  "page"      , "0"    );  /** 第几页 */
            XutilsRequest.request("BILL-01", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    customerRefresh.setRefreshing(false);
                    // Disabled after the first answer, success or failure, so the spinner cannot
                    // be pulled down again.
                    customerRefresh.setEnabled(false);
                    try {
                        if (!StringUtils.isNullOrEmpty(data)) {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            // Status 0 means success. Status 1 shows the server's msg, and any
                            // other status is ignored.
                            if ("0".equals(status)) {
                                orderBaseInfo = JSON.parseObject(data, OrderBaseInfo.class);
                                // Replacing the field keeps item clicks indexing the same bills
                                // the adapter receives.
                                list = orderBaseInfo.getPolicylist();
                                if(list.size()!=0){
                                    // An empty result leaves the adapter unchanged.
                                    adapter.addList(list);
                                }
                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(CustomerActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors, including a missing status or msg key, are only logged,
                        // and the list stays as it was.
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String data) {
                    // The same spinner shutdown as on success, followed by a generic failure
                    // toast.
                    if(customerRefresh!=null) {
                        customerRefresh.setRefreshing(false);
                        customerRefresh.setEnabled(false);
                    }
                    Toast.makeText(CustomerActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            // Building the body failed, so no request went out and the spinner is stopped here
            // instead.
            e.printStackTrace();
            if(customerRefresh!=null) {
                customerRefresh.setRefreshing(false);
                customerRefresh.setEnabled(false);
            }
        }
    }
    //客户基本信息
    private void CST03(){

        JSONObject obj = new JSONObject();
        try {
            // The customer id goes under the key userid for this request.
            obj.put("userid", itemid);
            XutilsRequest.request("CST-03", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    try {
                        if (!StringUtils.isNullOrEmpty(data)) {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            if ("0".equals(status)) {
                                customerInfo = JSON.parseObject(data, CustomerInfo.class);
                                if(customerInfo!=null) {

                                    fragment_custome_name.setText(customerInfo.getCustname());
                                    fragment_custome_tel.setText(customerInfo.getMobile());
                                    fragment_custome_idcard.setText(customerInfo.getIdcard());

                                    fragment_custome_mail.setText(customerInfo.getEmail());//邮箱
                                    // City text, blue colour and outline are applied only when a
                                    // city is present; otherwise the layout's defaults remain.
                                    if(!(StringUtils.isNullOrEmpty(customerInfo.getCity()))) {
                                        city.setText(customerInfo.getCity());
                                        city.setTextColor(Color.BLUE);
                                        ShapeUtil.setRectangleShape(city,"#5f98f7");
                                    }
                                    // The whole address row is hidden when there is no address,
                                    // and shown again otherwise.
                                    if (!(StringUtils.isNullOrEmpty(customerInfo.getAddress()))) {
                                        addressLayot.setVisibility(View.VISIBLE);
                                        fragment_custome_address.setText(customerInfo.getAddress());
                                    } else {
                                        addressLayot.setVisibility(View.GONE);
                                    }
                                }
                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(CustomerActivity.this, msg, Toast.LENGTH_SHORT).show();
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
        }catch (JSONException e){

            e.printStackTrace();

        }
    }
}
