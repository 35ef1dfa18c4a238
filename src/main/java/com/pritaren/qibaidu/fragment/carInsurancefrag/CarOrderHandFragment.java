/*
 * Shows the user's car insurance orders in a pull-to-refresh list and lets them open, submit for
 * underwriting or delete an order. initView builds the list and adapter; initData and each refresh
 * call getHandingOrderList, which fetches every order and hands the fragment's orderlist to the
 * adapter. The loading flag is shared by the list load and the delete request, so only one of them
 * runs at a time and the refresh spinner follows it. Deletes arrive either from the row's delete
 * button, through a confirm dialog and DeleteOrder, or as result code 200 from the details screen,
 * handled by onActivityResult.
 */
package com.pritaren.qibaidu.fragment.carInsurancefrag;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.carinsurance.CarOrderDetailsActivity;
import com.pritaren.qibaidu.activities.carinsurance.PolicyConfirmActivity;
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
import com.pritaren.qibaidu.view.CustomDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车险正在核保订单
 */
public class CarOrderHandFragment extends LzyFragment {
    LinearLayout emptyView;
    ImageView emptyImg;
    TextView emptyTv;
    TextView retrybtn;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Context mContext;
    HandingOrderAdapter adapter;
    /**
     * Records the page passed to getHandingOrderList; the request itself does not send it.
     */
    int loadPage = 0;
    int sunPage = 1;
    /**
     * True while a list or delete request is in flight. Both request methods do nothing while it
     * is set, so a second call is dropped rather than queued.
     */
    boolean loading;
    /**
     * Overwritten with each row's policy number as that row is bound, so it holds the value for
     * the most recently bound row, not the tapped one.
     */
    String policy = "";
    /**
     * After a successful load or delete this is the same list instance the adapter shows, so
     * changing it changes the adapter's rows too.
     */
    List<OrderListResult> orderlist = new ArrayList<>();
    /**
     * Position of the last row tapped, read back by onActivityResult to know which row to remove.
     */
    int itemPos;
    //加载中时显示刷新圈
    Runnable showSwipeRefresh = new Runnable() {
        // Runs later through post, so it checks loading again. If the request has already finished
        // by then, the spinner is not switched back on.
        @Override
        public void run() {
            if (loading && swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carorder_hand;
    }

    /**
     * Starts the first load; a page of 0 only ends up in loadPage.
     */
    @Override
    protected void initData() {
        getHandingOrderList(0);
    }

    /**
     * Shows the orders already held without making a request when the network is up, and an error
     * panel with a retry button when it is down. It needs the adapter made in initView.
     */
    @Override
    protected void LoadCacheData() {
        if (NetWorkUtils.isNetWorkAvailable()) {
            if (orderlist.size() != 0) {
                adapter.setList(orderlist);
            } else {
                setLayoutEmptyView("么么哒,去生成订单吧");
            }
        } else {
            setLayoutNetErrorView("请检查网络", new Runnable() {
                @Override
                public void run() {
                    getHandingOrderList(0);
                }
            });
        }

    }

    @Override
    protected void initView() {
        // Every view lookup and the adapter must be set up here before any load callback runs,
        // since those callbacks use emptyView and adapter directly.
        mContext = getActivity();
        emptyView = (LinearLayout) findView(R.id.emptyView);
        emptyImg = (ImageView) findView(R.id.emptyImg);
        emptyTv = (TextView) findView(R.id.emptyTv);
        retrybtn = (TextView) findView(R.id.retrybtn);
        mRecyclerView = (RecyclerView) findView(R.id.recycleView);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HandingOrderAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        //设置圆圈大小
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        // A pull while a request is in flight is ignored by the loading guard. The spinner then
        // stays until that request's callback turns it off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHandingOrderList(0);
            }
        });
    }

    public class HandingOrderAdapter extends RecyclerView.Adapter<HandingOrderHolder> {
        LayoutInflater mInflater;
        /**
         * Starts empty, so getItemCount returns 0 until the first setList.
         */
        List<OrderListResult> results = new ArrayList<>();

        public HandingOrderAdapter(Context mContext) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Keeps the caller's list reference rather than copying it. That is why removing from the
         * fragment's orderlist also removes the row here.
         */
        public void setList(List<OrderListResult> results) {
            this.results = results;
            notifyDataSetChanged();
        }

        @Override
        public HandingOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root attributes of the row layout that depend on a
            // parent are not applied.
            View view = mInflater.inflate(R.layout.layout_item_car_order_finish, null);
            HandingOrderHolder holder = new HandingOrderHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(HandingOrderHolder holder, final int position) {
            final OrderListResult order = results.get(position);
            final Carinfo carInfo = order.getCarInfo();
            final String policyNo = order.getPolicyNo();
            // The extra view_other view is shown only under the last row. Both branches are needed
            // because holders are reused between positions.
            if (position == results.size() - 1) {
                holder.view_other.setVisibility(View.VISIBLE);
            } else {
                holder.view_other.setVisibility(View.GONE);
            }
            policy = order.getPolicyNo();
            holder.chexianTypeName.setText(order.getInsurername());
            holder.chexianOrderNum.setText(order.getPolicyNo());
            holder.carOwnerName.setText(order.getOwnerName());
            // An order with no car info gets blank text, so a reused holder does not keep the
            // plate number of an earlier row.
            if (carInfo != null) {
                holder.carNumber.setText(carInfo.getLicenseNo());
            } else {
                holder.carNumber.setText("");
            }
            holder.effectivePeriod.setText(order.getDuration());
            // Price gets the yuan suffix appended, e.g. a pay money of 1200 shows as "1200元".
            holder.baofeiPrice.setText(order.getPayMoney() + "元");

            //判断是否显示返佣
            if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
                holder.fanyongPrice.setVisibility(View.GONE);
                holder.fanrongTv.setVisibility(View.GONE);
            } else {
                holder.fanyongPrice.setVisibility(View.VISIBLE);
                holder.fanrongTv.setVisibility(View.VISIBLE);
                holder.fanyongPrice.setText(order.getIntegral() + "元");
            }


            String ordertype = order.getOrdertype();
            // Only type "1" shows the bottom button and wires it to open PolicyConfirmActivity
            // with the whole order as an extra. The other three types hide the button, and type
            // "2" also hides delete.
            if (ordertype.equals("1")) {//报价成功
                holder.order_item_delete.setVisibility(View.VISIBLE);
                holder.bottom_tv.setVisibility(View.VISIBLE);
                holder.bottom_tv.setText("申请核保");
                holder.bottom_tv.setBackgroundResource(R.drawable.car_order_item_01);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_baojia_success).into(holder.order_img_type);
                holder.bottom_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PolicyConfirmActivity.class);
                        intent.putExtra("order", order);
                        startActivity(intent);
                    }
                });

            } else if (ordertype.equals("2")) {//核保中
                holder.order_item_delete.setVisibility(View.GONE);
                holder.bottom_tv.setVisibility(View.GONE);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_hebao01).into(holder.order_img_type);

            } else if (ordertype.equals("3")) {//失败
                holder.order_item_delete.setVisibility(View.VISIBLE);
                holder.bottom_tv.setVisibility(View.GONE);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_fail01).into(holder.order_img_type);
            } else if (ordertype.equals("4")) {//生成报价单
                holder.order_item_delete.setVisibility(View.VISIBLE);
                holder.bottom_tv.setVisibility(View.GONE);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_baojia).into(holder.order_img_type);
            }

            //删除
            holder.order_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The confirm dialog is posted through mHandler rather than shown inside the
                    // click. policyNo was captured when the row was bound.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showRemindDialog(policyNo);
                        }
                    });

                }
            });
            // Stores the tapped position before opening the details screen, and starts it for
            // result with request code 111 so a delete made there comes back to onActivityResult.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemPos = position;
                    OrderListResult result = results.get(position);
                    Intent intent = new Intent(mContext, CarOrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("results", result);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 111);
                }
            });

        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * Returns the live list, not a copy; DeleteOrder filters it into a new list instead of
         * changing it.
         */
        public List<OrderListResult> getList() {
            return results;
        }
    }

    /**
     * Fetches every order for the stored user id, with an empty second argument and bill type "1";
     * the page argument is not part of the request. On status "0" with a non-null list, that list
     * becomes orderlist and the adapter's data. A null list changes nothing. Any other status
     * shows the empty panel while the adapter keeps its old rows. A failed request shows the
     * network error panel, whose retry reloads.
     */
    private void getHandingOrderList(final int page) {
        if (!loading) {
            loading = true;
            if (swipeRefreshLayout != null) {
                // Posted instead of run directly, so showSwipeRefresh checks loading only after
                // the layout's queue reaches it.
                swipeRefreshLayout.post(showSwipeRefresh);

            }
            loadPage = page;
            String userid = SharedPreferencesUtils.getUserId();
            String billtype = "1";
            String params = NetworkPackageUtils.getOrderParam(userid, "", billtype);
            L.e("carin-07liebiaoparams" + params);
            XutilsRequest.carRequest(Constants.STYLE_CARIN_07, mContext, params, new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // The guard and spinner are reset before parsing, so a later error in this
                    // callback cannot leave loading stuck at true.
                    loading = false;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    CarOrderLisInfo carOrderLisInfo = JSON.parseObject(data, CarOrderLisInfo.class);
                    L.e("carin-07liebiaodata" + data);
                    String status = carOrderLisInfo.getStatus();
                    if ("0".equals(status)) {
                        List<OrderListResult> list = carOrderLisInfo.getOrderlist();
                        if (list != null) {
                            orderlist = list;
                            // Hides the empty panel once orders exist, since an earlier empty or
                            // error state may have left it visible.
                            if (orderlist.size() == 0)
                                setLayoutEmptyView("么么哒,去生成订单吧");
                            else
                                emptyView.setVisibility(View.GONE);
                            adapter.setList(orderlist);

                        }
                    } else {
                        setLayoutEmptyView("么么哒,去生成订单吧");
                    }
                }

                @Override
                public void requestFaile(String data) {
                    loading = false;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    setLayoutNetErrorView("请检查网络", new Runnable() {
                        @Override
                        public void run() {
                            getHandingOrderList(0);
                        }
                    });
                }
            });

        }

    }

    /**
     * 删除订单 车辆保险订单删除
     */
    private void DeleteOrder(final String policyNo) {
        // Deletes one order by policy number. The request body has the form
        // {"userid":id,"policynolist":[{"policyNo":no}]}. Here loading is set only when the
        // refresh layout exists, although the guard check above is unconditional. On status "0"
        // the matching rows are filtered out of the adapter's list and the result becomes both
        // orderlist and the adapter data. Any other status only shows a failure toast.
        if (!loading) {
            if (swipeRefreshLayout != null) {
                loading = true;
                swipeRefreshLayout.post(showSwipeRefresh);
            }
            // Holds the numbers to drop from the local list. It mirrors the single entry of
            // policynolist sent in the request.
            final List<String> policyNos = new ArrayList<String>();
            policyNos.add(policyNo);
            String userid = SharedPreferencesUtils.getUserId();

            JSONObject object = new JSONObject();
            try {
                object.put("userid", userid);
                JSONArray array = new JSONArray();
                JSONObject obj = new JSONObject();
                obj.put("policyNo", policyNo);
                array.put(obj);
                object.put("policynolist", array);

            } catch (Exception e) {
                e.printStackTrace();
            }
            XutilsRequest.carRequest(Constants.CARIN_10, mContext, object.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    try {
                        // Reset first inside the try, so a JSON error below, such as a response
                        // with no "status" key, still releases the guard.
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(data);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            final List<OrderListResult> list = adapter.getList();
                            List<OrderListResult> newList = new ArrayList<OrderListResult>();
                            // Keeps every order whose policy number matches none in policyNos.
                            // Duplicates of the deleted number are dropped as well: removing "A2"
                            // from A1, A2, A2 leaves only A1.
                            for (OrderListResult model : list) {
                                boolean exist = false;
                                //清空与删除相同的对象

                                for (String uid : policyNos) {
                                    if (model.getPolicyNo().equals(uid)) {
                                        exist = true;
                                        break;
                                    }
                                }

                                if (!exist) newList.add(model);
                            }
                            // Only the empty case changes the panel; when rows remain, the panel
                            // is left as it was.
                            if (newList.size() == 0) {
                                setLayoutEmptyView("么么哒,去生成订单吧");
                            }
                            orderlist = newList;
                            adapter.setList(newList);
                            adapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void requestFaile(String data) {
                    // On failure the guard and spinner are reset and the list is left unchanged.
                    loading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * "否" just closes the dialog, while "是" starts the delete and then closes it. The dialog is
     * shown only while the fragment is attached to an activity.
     */
    private void showRemindDialog(final String policyNo) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确定删除吗？").setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                DeleteOrder(policyNo);
                dialog.cancel();
            }
        });
        if (getActivity() != null && builder != null)
            builder.create().show();
    }

    /**
     * Its fields are filled in the constructor by the generated ViewBinder, and every id listed
     * here must exist in the row layout.
     */
    public class HandingOrderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.chexian_type_name)
        TextView chexianTypeName;
        @Bind(R.id.chexian_order_num)
        TextView chexianOrderNum;
        @Bind(R.id.car_owner_name)
        TextView carOwnerName;
        @Bind(R.id.car_number)
        TextView carNumber;
        @Bind(R.id.effective_period)
        TextView effectivePeriod;
        @Bind(R.id.business_number)
        TextView businessNumber;
        @Bind(R.id.baofei_price)
        TextView baofeiPrice;
        @Bind(R.id.fanyong_price)
        TextView fanyongPrice;
        @Bind(R.id.order_img_type)
        ImageView order_img_type;
        @Bind(R.id.bottom_tv)
        TextView bottom_tv;
        @Bind(R.id.order_item_delete)
        TextView order_item_delete;
        @Bind(R.id.view_other)
        TextView view_other;
        @Bind(R.id.fanrong)
        TextView fanrongTv;

        public HandingOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows the empty panel with its own icon and hides the retry button, which the error panel
     * may have left visible.
     */
    private void setLayoutEmptyView(String str) {
        emptyView.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.null_01_icon);
        emptyTv.setText(str);
        retrybtn.setVisibility(View.GONE);
    }

    /**
     * Shows the error panel with the retry button. A tap hides the panel and posts the given
     * runnable through mHandler, which in this file always reloads the list.
     */
    public void setLayoutNetErrorView(String str, final Runnable runnable) {
        emptyView.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.null_06_icon);
        emptyTv.setText(str);
        retrybtn.setVisibility(View.VISIBLE);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);
                mHandler.post(runnable);
            }
        });
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        L.e("resultCode", resultCode + "");

        // Only the result code is checked, not the request code. Code 200 removes the row at
        // itemPos: with five rows and row 2 tapped, remove(2) leaves four. Since the adapter holds
        // the same list, setList mostly triggers the redraw.
        switch (resultCode) {

            case 200:
                //删除
                orderlist.remove(itemPos);
                adapter.setList(orderlist);
                // A second refresh is posted through mHandler so it runs after the current
                // callback returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view; the row holders are bound separately
        // in their own constructors.
        ButterKnife.unbind(this);
    }
}
