/*
 * Builds the "me" tab, which shows either a logged-in panel with income, order counts, bank-card
 * state and a message dot, or a login prompt, depending on whether a stored user id exists.
 * Whenever the tab is created, resumed, shown again or told to refresh by a broadcast, it reloads
 * summary data and the unread-message flag from the server. Answers come back through callbacks
 * that write into the bound views, which may already be gone. A receiver registered in
 * onCreateView and unregistered in onDestroy handles the bank-bound, message-dot and refresh
 * broadcasts. Each row tap opens another activity or starts a phone call.
 */
package com.pritaren.qibaidu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.MessageActivity;
import com.pritaren.qibaidu.activities.MyBankCard;
import com.pritaren.qibaidu.activities.MyFavorites;
import com.pritaren.qibaidu.activities.MyOrdersActivity;
import com.pritaren.qibaidu.activities.MyTeamActivity;
import com.pritaren.qibaidu.activities.NewIncomeDetailsActivity;
import com.pritaren.qibaidu.activities.PersonInformationActivity;
import com.pritaren.qibaidu.activities.SettingActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarInsuranceOrderActivity;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseFragment;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.MyPublicInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same refresh pair runs in onViewCreated, onHiddenChanged, onResume and the refresh
 * broadcast, so a single visit can send duplicate requests.
 */
public class MeFragment extends BaseFragment {

    @Bind(R.id.loginLayout)
    RelativeLayout loginLayout;
    @Bind(R.id.unloginLayout)
    RelativeLayout unloginLayout;
    @Bind(R.id.textView_income)
    TextView incomeTv;
    @Bind(R.id.textView_accumulatedincome)
    TextView accumulatedincomeTv;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.personorder)
    TextView personorder;
    @Bind(R.id.carorder)
    TextView carorder;
    @Bind(R.id.textview_bdyhk)
    TextView bindcardTv;
    @Bind(R.id.message_point)
    ImageView message_point;
    /**
     * Holds the inflated layout so the swipe container can be found after ButterKnife binding.
     */
    View rootView;
    private ActivityUtils utils = new ActivityUtils();
    /**
     * Null until the first successful PSN-01 answer; myCard reads it to pass the bank-binding
     * flag.
     */
    private MyPublicInfo myPublicInfo;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Last unread flag from the message request; written only by its callback.
     */
    private String isnew;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, rootView);
        // Registration happens on every view creation, while the matching unregister is in
        // onDestroy.
        regist();
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.orange);
        // Pull-to-refresh is off by default and only turned on for a logged-in user in
        // onViewCreated.
        swipeRefresh.setEnabled(false);   //去除可以下拉的功能
        // The name comes from local storage, so it shows even before any network answer arrives.
        userName.setText(SharedPreferencesUtils.getUserName());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty stored user id is the only login test used in this class.
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            loginLayout.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.GONE);
            swipeRefresh.setEnabled(true);
            if (NetWorkUtils.isNetWorkAvailable()) {
                // Moves the spinner down by the app-wide offset so it shows below the header; the
                // PSN01 callback is what stops it.
                swipeRefresh.setProgressViewOffset(false, 0, AppApplication.offhight);
                swipeRefresh.setRefreshing(true);
                getNetMessageRemind();
                PSN01();
            } else {
                swipeRefresh.setRefreshing(false);
                // Offline state is announced by broadcast rather than shown here, leaving the
                // reaction to whatever receives it.
                Intent intent = new Intent();
                intent.setAction("com.pritaren.net");
                getActivity().sendBroadcast(intent);
            }
        } else {
            loginLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the tab becomes visible for a logged-in user; hiding the tab sends no
        // request.
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId()) && !hidden) {
            if (NetWorkUtils.isNetWorkAvailable()) {
                PSN01();
                getNetMessageRemind();
            }
        }
        // The offline broadcast is sent whether the tab is being hidden or shown and whether or
        // not anyone is logged in.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            // The fragment can be detached when visibility changes, so the activity is checked
            // before use.
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            if (NetWorkUtils.isNetWorkAvailable()) {
                PSN01();
                getNetMessageRemind();
            }
        }
        if (!NetWorkUtils.isNetWorkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ButterKnife bindings so later callbacks find null view fields.
        ButterKnife.unbind(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still in flight may leave the spinner running; it is stopped before the
        // fragment goes away.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.destroyDrawingCache();
            swipeRefresh.clearAnimation();
        }
        // Pairs with regist(); if this runs without a prior registration, Android throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(preceiver);
    }

    @OnClick(R.id.meSetting)
    public void Setting() {
        Intent intent = new Intent(mContext, SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.title_mefragment)
    public void lookDetail() {
        utils.jumpToActivityFormFragment(this, NewIncomeDetailsActivity.class);
    }

    //我的信息
    @OnClick(R.id.layout_information)
    public void information() {
        utils.jumpToActivityFormFragment(this, PersonInformationActivity.class);
    }

    //我的订单
    @OnClick(R.id.linear_allorder)
    public void myOrder() {
        // The clicked row's id is passed along so the same orders screen can tell the all-orders
        // entry from the life-insurance entry.
        utils.jumpToActivityFormFragment(this, MyOrdersActivity.class, R.id.linear_allorder);
    }

    //人寿保险的订单
    @OnClick(R.id.linear_personorder)
    public void personOrder() {
        utils.jumpToActivityFormFragment(this, MyOrdersActivity.class, R.id.linear_personorder);
    }

    //车险订单
    @OnClick(R.id.linear_carorder)
    public void carOrder() {
        Intent intentd = new Intent(mContext, CarInsuranceOrderActivity.class);
        startActivity(intentd);
    }

    //我的银行卡
    @OnClick(R.id.layout_mycard)
    public void myCard() {
        Intent intent = new Intent(getActivity(), MyBankCard.class);
        // Without loaded summary data the extra is simply left out, and the bank-card screen gets
        // no binding flag.
        if (myPublicInfo != null) {
            intent.putExtra("isbindbank", myPublicInfo.getIsbindbank());
        }
        startActivity(intent);
    }

    // 我的部门
    @OnClick(R.id.layout_mygroup)
    public void team() {
        Intent intent = new Intent(getActivity(), MyTeamActivity.class);
        startActivity(intent);
    }

    //我的收藏
    @OnClick(R.id.layout_wdsc)
    public void collection() {
        Intent intent = new Intent(getActivity(), MyFavorites.class);
        startActivity(intent);
    }

    //我的消息
    @OnClick(R.id.layout_mymessage)
    public void message() {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivity(intent);
    }

    //吐槽
    @OnClick(R.id.layout_tucao)
    public void tucao() {
        ActivityUtils util = new ActivityUtils();
        // Both the complaint and feedback rows dial the same service number through the helper.
        util.callSystemPhone("400-000-0000", getActivity());    //联系客服
    }

    //反馈
    @OnClick(R.id.layout_fankui)
    public void fankui() {
        ActivityUtils util = new ActivityUtils();
        util.callSystemPhone("400-000-0000", getActivity());     //联系客服
    }

    //登录
    @OnClick(R.id.toLogin)
    public void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so it can touch views directly, but only after checking they are
     * still bound.
     */
    BroadcastReceiver preceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.pritaren.bank")) {
                if (bindcardTv != null) {
                    // Sets the bank row to its fixed bound label right away, without waiting for
                    // the next summary reload.
                    bindcardTv.setText("已绑定");
                }
            } else if (action.equals(Constants.UPDATE_MESSAGE_POINT)) {
                getNetMessageRemind();
            } else if (action.equals("com.pritaren.refresh")) {
                // A refresh request still respects login and connectivity, the same checks used in
                // onResume.
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    if (NetWorkUtils.isNetWorkAvailable()) {
                        PSN01();  //首页数据请求
                        getNetMessageRemind(); //消息提醒
                    }
                }
            }
        }
    };

    private void regist() {
        // The three actions listed here are the only ones onReceive reacts to.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pritaren.bank");//动态绑定银行卡
        filter.addAction(Constants.UPDATE_MESSAGE_POINT);
        filter.addAction("com.pritaren.refresh");
        mContext.registerReceiver(preceiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 首页数据的请求
     */
    private void PSN01() {
        // Request body: user id plus the current date from DateUtil, sent under the PSN-01 request
        // code.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("month", DateUtil.getCurrentDate());
            XutilsRequest.request("PSN-01", getActivity(), obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // Any answer, good or bad, stops the spinner and turns pull-to-refresh back
                    // off.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                        swipeRefresh.setEnabled(false);
                    }
                    try {
                        // An empty answer is silently ignored and leaves the views as they were.
                        if (!StringUtils.isNullOrEmpty(data)) {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            // Status "0" fills the panel, "1" shows the server's msg text as a
                            // toast, and any other status is ignored.
                            if ("0".equals(status)) {
                                // The same raw string is parsed twice, once to read status and
                                // once by fastjson into the entity.
                                myPublicInfo = JSON.parseObject(data, MyPublicInfo.class);
                                if (myPublicInfo != null) {
                                    // All spellings of zero count as no income: "0.00" shows the
                                    // fixed placeholder at 39sp, while "12.50" shows as is at
                                    // 45sp.
                                    if (StringUtils.isNullOrEmpty(myPublicInfo.getMonthfee()) || "0".equals(myPublicInfo.getMonthfee())
                                            || "0.0".equals(myPublicInfo.getMonthfee()) || "0.00".equals(myPublicInfo.getMonthfee())) {//月收入
                                        incomeTv.setText("暂无收入");
                                        incomeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 39);
                                    } else {
                                        incomeTv.setText(myPublicInfo.getMonthfee());
                                        incomeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                                    }
                                    accumulatedincomeTv.setText(myPublicInfo.getSumfee());//累计收益
                                    // Counts are wrapped in parentheses, e.g. psnpolicynum 3 gives
                                    // "(3)"; a null count would show as "(null)".
                                    personorder.setText("(" + myPublicInfo.getPsnpolicynum() + ")");//保险订单
                                    carorder.setText("(" + myPublicInfo.getCarinnum() + ")");//车险订单
                                    //绑定银行卡
                                    if ("Y".equals(myPublicInfo.getIsbindbank()) && bindcardTv != null) {
                                        bindcardTv.setText("已绑定");
                                    } else if ("N".equals(myPublicInfo.getIsbindbank()) && bindcardTv != null) {
                                        bindcardTv.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                            swipeRefresh.setEnabled(false);
                        }
                    }
                }

                @Override
                public void requestFaile(String data) {
                    // A failed request only resets the spinner; the panel keeps its last values.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                        swipeRefresh.setEnabled(false);
                    }
                }
            });
        } catch (JSONException e) {
            // Only JSONObject.put can throw here, before any request is sent, so the spinner
            // started earlier must be stopped in this branch.
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(false);
            }
            e.printStackTrace();
        }
    }


    /**
     * 消息上是否显示小红点
     */
    public void getNetMessageRemind() {
        String userid = SharedPreferencesUtils.getUserId();
        // The request body is built by the shared packaging helper from the stored user id alone.
        String entity = NetworkPackageUtils.getMsg_03(userid);
        XutilsRequest.request(Constants.STYLE_MSG_03, mContext, entity, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                try {
                    if (!StringUtils.isNullOrEmpty(data)) {
                        JSONObject object = new JSONObject(data);
                        String status = object.getString("status");
                        // isnew is read before status is checked, so an answer without that key
                        // goes to the catch and leaves the dot unchanged.
                        isnew = object.getString("isnew");
                        if ("0".equals(status)) {
                            // Only "Y" shows the dot and "N" hides it; any other value leaves it
                            // as it was.
                            if ("Y".equals(isnew) && message_point != null) {
                                message_point.setVisibility(View.VISIBLE);  //有新消息时显示小红点
                            } else if ("N".equals(isnew) && message_point != null) {
                                message_point.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {
            }
        });
    }
}
