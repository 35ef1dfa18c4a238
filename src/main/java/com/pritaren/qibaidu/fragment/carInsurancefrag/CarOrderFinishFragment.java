/*
 * Shows a user's orders of bill type 3 in a pull-to-refresh list, with policy numbers, plates,
 * premiums and status icons, and opens detail or renewal screens from it. getFinishOrderList sends
 * the request, keeps the reply's list in orderlist and hands that same list object to
 * FinishOrderAdapter, so both share it. The loading flag blocks overlapping requests and drives
 * the refresh spinner. An empty reply or a bad status shows the empty tip; a failed request shows
 * an error panel whose retry button reloads. Tapping a row records its position and opens the
 * details screen, and a 200 result code later removes that row.
 */
package com.pritaren.qibaidu.fragment.carInsurancefrag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.carinsurance.CarAddNewinfoActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarOrderDetailsActivity;
import com.pritaren.qibaidu.base.LzyFragment;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.carEntity.CarOrderLisInfo;
import com.pritaren.qibaidu.entity.carEntity.Carinfo;
import com.pritaren.qibaidu.entity.carEntity.OrderListResult;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：车险保险订单--完成保险订单
 */
public class CarOrderFinishFragment extends LzyFragment {
    /**
     * Bound by ButterKnife and assigned again by findView in initView. ButterKnife.unbind in
     * onDestroyView sets it back to null.
     */
    @Bind(R.id.recycleView)
    RecyclerView mRecyclerView;
    Context mContext;

    FinishOrderAdapter adapter;
    /**
     * loadPage records the page argument of the last getFinishOrderList call.
     */
    int loadPage = 0,sunPage = 1;
    /**
     * Becomes true when a request starts, but only if swipeRefreshLayout exists, and the request's
     * callback clears it. While it is true, getFinishOrderList returns at once.
     */
    boolean loading;
    /**
     * Adapter position of the last tapped row, which onActivityResult uses to remove that entry.
     */
    int itemPos;

    ImageView emptyImg;
    TextView emptyTv,retrybtn;
    LinearLayout emptyView;
    /**
     * Latest list from the server. After setList the adapter holds this same object, so removing
     * from it also changes the rows.
     */
    List<OrderListResult> orderlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carorder_finish;
    }

    @Override
    protected void initData() {
        getFinishOrderList(0);
    }

    /**
     * With network available, redisplays the orders already held, or the empty tip if there are
     * none. Without network, shows the error panel, whose retry fetches page 0.
     */
    @Override
    protected void LoadCacheData() {
        if(NetWorkUtils.isNetWorkAvailable()){
            if(orderlist.size()!=0){
                adapter.setList(orderlist);
            }else {
                setLayoutEmptyView("么么哒,去生成订单吧");
            }
        }else {
            setLayoutNetErrorView("请检查网络",new Runnable() {
                @Override
                public void run() {
                    getFinishOrderList(0);
                }
            });

        }

    }

    /**
     * 获取订单列表
     * @param page
     */
    private void getFinishOrderList(final int page) {
        // Drops a second call while one is in flight, for example a pull-to-refresh during the
        // first load.
        if (loading) {
            return;
        }

        if (swipeRefreshLayout != null) {
            loading = true;
            // Posted rather than shown directly; see showSwipeRefresh.
            swipeRefreshLayout.post(showSwipeRefresh);
        }

        this.loadPage = page;
        String userid = SharedPreferencesUtils.getUserId();

        // Fixed bill type sent with every request from this list.
        String billtype = "3";
        String params =NetworkPackageUtils.getOrderParam(userid,"", billtype);

        XutilsRequest.carRequest(Constants.STYLE_CARIN_07, mContext, params, new IRequestable() {
                    @Override
                    public void requestGetData(String data) {
                        // Cleared before parsing, so whatever the reply holds, later refreshes are
                        // accepted.
                        loading = false;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        CarOrderLisInfo carOrderLisInfo = JSON.parseObject(data, CarOrderLisInfo.class);
                        // Any status other than "0" shows the empty tip but leaves the adapter's
                        // current rows in place.
                        if ("0".equals(carOrderLisInfo.getStatus())) {
                            List<OrderListResult> newList = carOrderLisInfo.getOrderlist();
                            // A null list in a status-0 reply changes nothing on screen.
                            if(newList!=null){
                                orderlist = newList;
                                // Example: a reply with 0 orders shows the tip and clears the
                                // rows. A reply with 3 orders hides the panel and shows 3 rows.
                                if(orderlist.size()==0){
                                    setLayoutEmptyView("么么哒,去生成订单吧");
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                                adapter.setList(orderlist);
                            }
                        } else {
                            setLayoutEmptyView("么么哒,去生成订单吧");
                        }
                    }

                    @Override
                    public void requestFaile(String data) {
                        // Here loading is reset only when swipeRefreshLayout exists, which matches
                        // the only case where getFinishOrderList set it.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            loading = false;
                        }
                        setLayoutNetErrorView("请检查网络",new Runnable() {
                            @Override
                            public void run() {
                                getFinishOrderList(0);
                            }
                        });


                    }
                }
        );


    }

    @Override
    protected void initView() {
        // Every view the callbacks and the empty-panel helpers touch is looked up here, so those
        // helpers rely on this having run.
        mContext = getActivity();
        emptyView = (LinearLayout) findView(R.id.emptyView);
        emptyImg = (ImageView) findView(R.id.emptyImg);
        emptyTv = (TextView) findView(R.id.emptyTv);
        retrybtn = (TextView) findView(R.id.retrybtn);

        mRecyclerView = (RecyclerView) findView(R.id.recycleView);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FinishOrderAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);

        // Pull-to-refresh always reloads page 0. The loading guard drops it if a request is
        // already running.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFinishOrderList(0);
            }
        });
    }

    /**
     * Renders each OrderListResult as a row and starts the renewal or detail screen. Its rows
     * change only through setList, which redraws them all.
     */
    public class FinishOrderAdapter extends RecyclerView.Adapter<FinishOrderHolder> {

        LayoutInflater mInflater;
        List<OrderListResult> results = new ArrayList<OrderListResult>();

        public FinishOrderAdapter(Context mContext) {
            mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        }

        public void setList(List<OrderListResult> results) {
            this.results = results;
            notifyDataSetChanged();
        }

        @Override
        public FinishOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.layout_item_car_order_unpay, null);
            FinishOrderHolder holder = new FinishOrderHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FinishOrderHolder holder, final int position) {

            final OrderListResult order = results.get(position);

            final Carinfo carInfo = order.getCarInfo();
            // The spacer shows only under the last row. With 3 orders, position 2 shows view_other
            // while 0 and 1 hide it. Both branches set visibility because holders are reused.
            if(position == results.size()-1){
                holder.view_other.setVisibility(View.VISIBLE);
            }else {
                holder.view_other.setVisibility(View.GONE);
            }

            // The delete area is hidden in every row of this list.
            holder.order_item_delete_layout.setVisibility(View.GONE);
            holder.chexianTypeName.setText(order.getInsurername());
            holder.chexianOrderNum.setText(order.getPolicyNo());

            holder.carOwnerName.setText(order.getOwnerName());
            // A missing car record blanks the plate, so it does not keep a reused row's old text.
            if(carInfo!=null){
                holder.carNumber.setText(carInfo.getLicenseNo());
            }else {
                holder.carNumber.setText("");
            }

            holder.effectivePeriod.setText(order.getDuration());

            String biPolicyNo = order.getBiPolicyNo();
            // The business-policy block appears only for a real number. null, an empty string or
            // the literal text "null" all hide it.
            if(biPolicyNo!=null&&!"".equals(biPolicyNo)&&!"null".equals(biPolicyNo)){
                holder.business_layout.setVisibility(View.VISIBLE);
                holder.businessNumber.setText(biPolicyNo);
                holder.baodan_name_tv.setText("商业险保单编号");
            }else {
                holder.business_layout.setVisibility(View.GONE);
            }


            holder.baofeiPrice.setText(order.getPayMoney()+"元");

            // When the stored isShow flag equals "NO", both the commission label and amount are
            // hidden. Any other value, including the default empty string, shows getIntegral()
            // with the same suffix as the premium.
            String isShow = (String) SharedPreferencesUtils.get("isShow","");
            if ("NO".equals(isShow)){
                holder.fanyongPrice.setVisibility(View.GONE);
                holder.fanrongTv.setVisibility(View.GONE);
            }else {
                holder.fanrongTv.setVisibility(View.VISIBLE);
                holder.fanyongPrice.setVisibility(View.VISIBLE);
                holder.fanyongPrice.setText(order.getIntegral()+"元");
            }


            // The order type picks the status icon. Types 7, 8 and 10 hide the bottom button,
            // while 9 shows a renew button. Other values change neither the icon nor the button.
            String ordertype = order.getOrdertype();
            if(ordertype.equals("7")){
                holder.bottom_tv.setVisibility(View.GONE);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_baodan).into(holder.order_img_type);
            }else if (ordertype.equals("8")){
                Picasso.with(mContext).load(R.mipmap.chexian_icon_baodan_success).into(holder.order_img_type);
                holder.bottom_tv.setVisibility(View.GONE);


            }else if (ordertype.equals("9")){
                Picasso.with(mContext).load(R.mipmap.chexian_icon_baodan_f).into(holder.order_img_type);
                holder.bottom_tv.setVisibility(View.VISIBLE);
                holder.bottom_tv.setText("马上续保");
                holder.bottom_tv.setBackgroundResource(R.drawable.car_order_item_02);
                // Captures this row's order, so a tap renews the order that was bound when the
                // listener was set.
                holder.bottom_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestInterfaceCarAddNewinfoActivity(order);
                    }
                });


            }else if (ordertype.equals("10")){
                holder.bottom_tv.setVisibility(View.GONE);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_tuibao04).into(holder.order_img_type);
            }



            // Captures position at bind time, and itemPos then tells onActivityResult which
            // orderlist entry to remove.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemPos = position;
                    OrderListResult result = results.get(position);
                    Intent intent = new Intent(mContext, CarOrderDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("results", result);
                    intent.putExtras(mBundle);

                    intent.putExtra("type","finish");
                    // onActivityResult acts on the result code only, not on this request code.
                    startActivityForResult(intent,333);


                }
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        public List<OrderListResult> getList() {
            return results;
        }
    }


    /**
     * 携带车辆信息跳转续保页面
     */
    private void requestInterfaceCarAddNewinfoActivity(final OrderListResult order) {

        // Passes the order's car record, which may be null, under the key carinfo. No result is
        // expected back.
        Carinfo carinfo = order.getCarInfo();
        Intent intent = new Intent(mContext, CarAddNewinfoActivity.class);

        intent.putExtra("carinfo",carinfo);

        startActivity(intent);
    }



    /**
     * Each field is filled from the row layout by ButterKnife.bind in the constructor.
     */
    public class FinishOrderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.chexian_type_name)TextView chexianTypeName;
        @Bind(R.id.chexian_order_num)TextView chexianOrderNum;
        @Bind(R.id.car_owner_name)TextView carOwnerName;
        @Bind(R.id.car_number)TextView carNumber;
        @Bind(R.id.effective_period)TextView effectivePeriod;
        @Bind(R.id.business_number)TextView businessNumber;

        @Bind(R.id.baofei_price)TextView baofeiPrice;
        @Bind(R.id.fanrong)TextView fanrongTv;
        @Bind(R.id.fanyong_price)TextView fanyongPrice;

        @Bind(R.id.order_img_type)ImageView order_img_type;
        @Bind(R.id.bottom_tv)TextView bottom_tv;


        @Bind(R.id.order_item_delete_layout)RelativeLayout order_item_delete_layout;
        @Bind(R.id.business_layout)LinearLayout business_layout;
        @Bind(R.id.view_other)TextView view_other;

        @Bind(R.id.baodan_name_tv)TextView baodan_name_tv;

        public FinishOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }






    //-------------------------------------------------其他重写---------------------------------------------------------------------------------------------------//
    Runnable showSwipeRefresh = new Runnable() {
        @Override
        public void run() {
            // Runs later than the post in getFinishOrderList, so loading is checked again here. If
            // the reply has already arrived, the spinner stays off.
            if (loading) {
                if (swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        }
    };
    /**
     * Assigned in initView; it may be null before that, which is why callers check it.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 空数据提示 有图片
     * @param tips
     */
    private void setLayoutEmptyView(String tips){
        // Hides the retry button, so a previous error panel's button disappears.
        emptyView.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.null_01_icon);
        emptyTv.setText(tips);
        retrybtn.setVisibility(View.GONE);
    }

    /**
     * 网络错误
     * @param tips
     */
    public void setLayoutNetErrorView(String tips,final Runnable runnable) {
        // Each call replaces the retry click listener, so only the latest runnable runs. It is
        // posted to mHandler after the panel is hidden.
        emptyView.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.null_06_icon);
        emptyTv.setText(tips);
        retrybtn.setVisibility(View.VISIBLE);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);//先设置Gone 再刷新
                mHandler.post(runnable);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ButterKnife-bound fields, which here is only mRecyclerView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("resultCode",resultCode+"");
        // On result 200 the entry at itemPos is removed. For example, tapping row 1 of 3 leaves
        // the former rows 0 and 2.
        switch (resultCode){
            case 200:
                orderlist.remove(itemPos);
                adapter.setList(orderlist);
                // A second full redraw is posted to mHandler after the immediate one done by
                // setList.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();

                    }
                });
                break;
        }
    }
}
