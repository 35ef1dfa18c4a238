/*
 * Lists the user's unpaid car-insurance orders in a RecyclerView, loaded from the server with a
 * pull-to-refresh spinner and an empty or network-error panel. Each row offers paying or deleting,
 * depending on its ordertype. Paying fetches a pay link when the order lacks one (requeatNet_05),
 * confirms the order by policy number (questCarIn_12), then opens CarPayActivity. The list load,
 * the pay-link request and the delete share one loading flag, so only one of them runs at a time.
 * orderlist and the adapter hold the same list object, which the delete, a detail screen returning
 * 200 and a broadcast-triggered reload all update.
 */
package com.pritaren.qibaidu.fragment.carInsurancefrag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.carinsurance.CarOrderDetailsActivity;
import com.pritaren.qibaidu.activities.carinsurance.CarPayActivity;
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
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.CustomDialog;
import com.pritaren.qibaidu.view.SlideView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarOrderUnpayFragment extends LzyFragment {
    Context mContext;

    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayout emptyView;
    ImageView emptyImg;
    TextView emptyTv;
    TextView retrybtn;
    /**
     * Created in initView, so the load callbacks and LoadCacheData rely on initView having run
     * first.
     */
    UnpayOrderAdapter adapter;
    CustomDialog dialog;
    SlideView slideUnlockView;
    /**
     * Last page number passed to getUnpayOrderList. Pull-to-refresh, both retry buttons and the
     * broadcast receiver reload with it; it starts at 0.
     */
    int loadPage = 0;
    int sunPage = 1;
    /**
     * Set by whichever of the three request methods starts first and cleared in that request's
     * callbacks. While it is true, any further load, pay-link or delete call returns at once
     * without doing anything.
     */
    boolean loading;
    boolean isFirstPay = false;
    /**
     * Replaced by the server's list on each successful load and by the filtered list after a
     * delete. Once setList runs, the adapter's results point to this same object, so removing from
     * one removes from the other.
     */
    List<OrderListResult> orderlist = new ArrayList<>();
    /**
     * Adapter position of the row last tapped; onActivityResult removes this index when the detail
     * screen answers with 200.
     */
    int itemPos;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carorder_unpay;
    }

    /**
     * Starts the first load with loadPage, which is still 0 here.
     */
    @Override
    protected void initData() {
        getUnpayOrderList(loadPage);
    }

    /**
     * With a network connection, shows the orders already held, or the empty panel when none are
     * held. Without one, shows the error panel, whose retry reloads with loadPage.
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
                    getUnpayOrderList(loadPage);
                }
            });
        }
    }

    /**
     * mContext must be set before the adapter is built and before regist registers the receiver on
     * it. Pull-to-refresh reloads the same loadPage rather than advancing it.
     */
    @Override
    protected void initView() {
        mContext = getActivity();
        emptyView = (LinearLayout) findView(R.id.emptyView);
        emptyImg = (ImageView) findView(R.id.emptyImg);
        emptyTv = (TextView) findView(R.id.emptyTv);
        retrybtn = (TextView) findView(R.id.retrybtn);
        mRecyclerView = (RecyclerView) findView(R.id.recycleView);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UnpayOrderAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUnpayOrderList(loadPage);
            }
        });
        regist();
    }

    /**
     * Posted rather than run directly, so the spinner is switched on after the layout's pending
     * work. The loading check skips turning it on when the response has already arrived and
     * cleared the flag before this runs.
     */
    Runnable showSwipeRefresh = new Runnable() {
        @Override
        public void run() {
            if (loading && swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    };

    /**
     * Ignored while any request is running. The page argument is only stored in loadPage; the
     * request body carries the user id, an empty string and bill type "2".
     */
    private void getUnpayOrderList(int page) {
        if (loading) {
            return;
        }
        // Set before posting showSwipeRefresh so that the runnable sees true when it runs.
        loading = true;
        if (showSwipeRefresh != null) {
            swipeRefreshLayout.post(showSwipeRefresh);
        }
        loadPage = page;
        String userid = SharedPreferencesUtils.getUserId();
        String billtype = "2";
        String params = NetworkPackageUtils.getOrderParam(userid, "",
                billtype);
        L.e("UnpayDate params：", params);
        XutilsRequest.carRequest(Constants.STYLE_CARIN_07, mContext,
                                 params,
                                 new IRequestable() {
                                     @Override
                                     public void requestGetData(String data) {
                                         L.e("UnpayDate", data);
                                         loading = false;
                                         if (swipeRefreshLayout != null) {
                                             swipeRefreshLayout.setRefreshing(false);
                                         }
                                         // A status of "0" counts as success; any other status
                                         // shows the empty panel and leaves orderlist and the
                                         // adapter as they were.
                                         CarOrderLisInfo carOrderLisInfo = JSON.parseObject(data,
                                                                                            CarOrderLisInfo.class);
                                         if ("0".equals(carOrderLisInfo.getStatus())) {
                                             List<OrderListResult> list = carOrderLisInfo.getOrderlist();
                                             // A null list in a success reply leaves the adapter
                                             // and orderlist unchanged.
                                             if (list != null) {
                                                 orderlist = list;
                                                 // An empty list shows the empty panel, a non-empty
                                                 // one hides it, and both are handed to the adapter.
                                                 if (orderlist.size() == 0) {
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

                                     // The retry button on the error panel reloads with the
                                     // loadPage recorded when this request started.
                                     @Override
                                     public void requestFaile(String data) {
                                         loading = false;
                                         if (swipeRefreshLayout != null) {
                                             swipeRefreshLayout.setRefreshing(false);
                                         }
                                         setLayoutNetErrorView("请检查网络", new Runnable() {
                                             @Override
                                             public void run() {
                                                 getUnpayOrderList(loadPage);
                                             }
                                         });
                                     }
                                 });


    }

    /**
     * Builds the pay dialog from dialog_pay. Cancel closes it, and completing the slider closes it
     * and then pays. With a stored pay link the slider opens CarPayActivity directly without the
     * questCarIn_12 confirmation; without one it goes through requeatNet_05, which confirms before
     * opening.
     */
    private void showPayDialog(final OrderListResult order) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        builder.setContentView(view);
        builder.setType(100);
        TextView cancel = ButterKnife.findById(view, R.id.negativeButton);
        slideUnlockView = ButterKnife.findById(view, R.id.slider);
        dialog = builder.create();
        // Shown only while the fragment is attached to an activity.
        if (getActivity() != null && dialog != null) {
            dialog.show();
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        slideUnlockView.setSlideListener(new SlideView.SlideListener() {
            @Override
            public void onDone() {
                if (getActivity() != null && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Counts a pay link as present when it is non-null and not the empty string.
                if (order.getPayLink() != null && !order.getPayLink().equals("")) {
                    Intent intent = new Intent(mContext, CarPayActivity.class);
                    intent.putExtra("payurl", order.getPayLink());
                    startActivity(intent);
                } else {
                    requeatNet_05(order);
                }
            }
        });
    }

    /**
     * Sends the order's policyNo to the carin_12 endpoint. On status "0" it opens the pay page
     * with payLink, unless payLink is empty, and calls setIsFirstResume(true); on any other status
     * it toasts the server's msg. A reply that fails to parse is only printed, so nothing visible
     * happens. This call does not touch the loading flag.
     */
    private void questCarIn_12(final OrderListResult order, final String payLink) {
        JSONObject obj = new JSONObject();
        // A failed put is only printed, and the request is still sent with whatever the object
        // holds.
        try {
            obj.put("policyNo", order.getPolicyNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        XutilsRequest.carRequest(
                Constants.carin_12,
                mContext,
                obj.toString(),
                new IRequestable() {
                    @Override
                    public void requestGetData(String data) {
                        L.e("CarIn-12", data);
                        try {
                            JSONObject object = new JSONObject(data);
                            if ("0".equals(object.getString("status"))) {
                                if (!StringUtils.isNullOrEmpty(payLink)) {
                                    Intent intent = new Intent(mContext, CarPayActivity.class);
                                    intent.putExtra("payurl", payLink);
                                    startActivity(intent);
                                }
                                setIsFirstResume(true);
                            } else {
                                Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void requestFaile(String data) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks for confirmation before deleting. "是" runs DeleteOrder for this policy number and then
     * closes the dialog; "否" only closes it.
     */
    private void showRemindDialog(final String policyNo) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确定删除吗？").setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                DeleteOrder(policyNo);
                dialog.cancel();
            }
        });
        if (getActivity() != null && builder != null) {
            builder.create().show();
        }

    }

    /**
     * Requests a pay link for the order, sending user id, bizID and flowid. On status "0" with a
     * non-empty payLink it hands over to questCarIn_12, which opens the pay page after confirming.
     * With status "0" and an empty link, nothing further happens. Any other status toasts the
     * server's msg.
     */
    private void requeatNet_05(final OrderListResult order) {
        if (loading) {
            return;
        }
        // The shared loading guard is raised only when the refresh layout exists, so without it a
        // second request is not blocked.
        if (swipeRefreshLayout != null) {
            loading = true;
            swipeRefreshLayout.post(showSwipeRefresh);
        }
        String userid = SharedPreferencesUtils.getUserId();
        JSONObject object = new JSONObject();
        try {
            object.put("userid", userid);
            object.put("bizID", order.getBizID());
            object.put("flowid", order.getFlowid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        XutilsRequest.carRequest(Constants.CARIN_05,
                                 mContext,
                                 object.toString(),
                                 new IRequestable() {
                                     @Override
                                     public void requestGetData(String data) {
                                         try {
                                             // Cleared before parsing, so a reply that fails to
                                             // parse still frees the guard for later requests.
                                             loading = false;
                                             swipeRefreshLayout.setRefreshing(false);
                                             JSONObject obj = new JSONObject(data);
                                             L.e("carin-05data:" + data);
                                             if (obj.getString("status").equals("0")) {
                                                 String url = obj.getString("payLink");

                                                 if (!StringUtils.isNullOrEmpty(url)) {
                                                     questCarIn_12(order, url);
                                                 }
                                             } else {
                                                 Toast.makeText(mContext, obj.getString("msg"), Toast.LENGTH_SHORT).show();

                                             }

                                         } catch (Exception e) {
                                             e.printStackTrace();
                                         }

                                     }

                                     @Override
                                     public void requestFaile(String data) {
                                         loading = false;
                                         swipeRefreshLayout.setRefreshing(false);
                                         Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();

                                     }
                                 });
    }

    /**
     * Deletes one order by sending the user id and a policynolist array holding a single
     * {"policyNo": ...} entry. On status "0" it rebuilds the adapter's list without any entry
     * carrying that policy number. For example, deleting A from [A, B, A] leaves [B], because
     * every match is dropped. Failures toast a message and leave the list alone.
     */
    private void DeleteOrder(final String policyNo) {
        if (loading) {
            return;
        }
        if (swipeRefreshLayout != null) {
            loading = true;
            swipeRefreshLayout.post(showSwipeRefresh);
        }
        // Kept as a list so the filter below can check any number of policy numbers; here it
        // always holds one.
        final List<String> policyNos = new ArrayList<>();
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
        XutilsRequest.carRequest(Constants.CARIN_10, mContext,
                                 object.toString(),
                                 new IRequestable() {
                                     @Override
                                     public void requestGetData(String data) {
                                         try {
                                             loading = false;
                                             swipeRefreshLayout.setRefreshing(false);
                                             JSONObject obj = new JSONObject(data);
                                             String status = obj.getString("status");
                                             if ("0".equals(status)) {
                                                 Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                                 List<OrderListResult> list = adapter.getList();
                                                 List<OrderListResult> newList = new ArrayList<OrderListResult>();
                                                 for (OrderListResult model : list) {
                                                     boolean exist = false;
                                                     for (String uid : policyNos) {
                                                         if (model.getPolicyNo().equals(uid)) {
                                                             exist = true;
                                                             break;
                                                         }
                                                     }
                                                     if (!exist) {
                                                         newList.add(model);
                                                     }
                                                 }
                                                 // An empty result shows the empty panel; a non-empty
                                                 // one leaves the panel as it is.
                                                 if (newList.size() == 0) {
                                                     setLayoutEmptyView("么么哒,去生成订单吧");
                                                 }
                                                 // orderlist is pointed at the new list, so a later
                                                 // removal by itemPos in onActivityResult indexes the
                                                 // filtered rows.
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
                                         loading = false;
                                         swipeRefreshLayout.setRefreshing(false);
                                         Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();

                                     }
                                 });
    }


    /**
     * Holds the rows to show. setList stores the given list object itself rather than a copy and
     * redraws every row.
     */
    public class UnpayOrderAdapter extends RecyclerView.Adapter<UnpayOrderHolder> {
        List<OrderListResult> results = new ArrayList<>();
        LayoutInflater mInflater;

        public UnpayOrderAdapter(Context mContext) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Callers pass orderlist, which makes this field and the fragment's field the same list.
         */
        public void setList(List<OrderListResult> results) {
            this.results = results;
            notifyDataSetChanged();
        }

        @Override
        public UnpayOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.layout_item_car_order_unpay, null);
            UnpayOrderHolder holder = new UnpayOrderHolder(view);
            return holder;
        }
        public List<OrderListResult> getList(){
            return results;
        }
        /**
         * Fills one row. Only the last row shows view_other. The business proposal block appears
         * only when biProposalNo is non-null, non-empty and not the text "null". The commission
         * amount and its label are hidden when the stored "isShow" preference is "NO".
         */
        @Override
        public void onBindViewHolder(UnpayOrderHolder holder, final int position) {
            final OrderListResult order = results.get(position);
            Carinfo carInfo = order.getCarInfo();
            if (position == results.size() - 1) {
                holder.view_other.setVisibility(View.VISIBLE);
            } else {
                holder.view_other.setVisibility(View.GONE);
            }
            holder.chexianTypeName.setText(order.getInsurername());//保险类型
            holder.chexianOrderNum.setText(order.getPolicyNo());
            holder.carOwnerName.setText(order.getOwnerName());
            if (carInfo != null) {
                holder.carNumber.setText(carInfo.getLicenseNo());
            } else {
                holder.carNumber.setText("");
            }
            holder.effectivePeriod.setText(order.getDuration());
            String biProposalNo = order.getBiProposalNo();
            if (biProposalNo != null && !"".equals(biProposalNo) && !"null".equals(biProposalNo)) {
                holder.business_layout.setVisibility(View.VISIBLE);
                holder.businessNumber.setText(biProposalNo);
                holder.baodan_name_tv.setText("商业险投保单编号");
            } else {
                holder.business_layout.setVisibility(View.GONE);
            }
            holder.baofeiPrice.setText(order.getPayMoney() + "元");
            if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
                holder.fanyongPrice.setVisibility(View.GONE);
                holder.fanrongTv.setVisibility(View.GONE);
            } else {
                holder.fanrongTv.setVisibility(View.VISIBLE);
                holder.fanyongPrice.setVisibility(View.VISIBLE);
                holder.fanyongPrice.setText(order.getIntegral() + "元");
            }
            // "5" offers immediate payment and deletion; "6" hides both buttons; "11" offers
            // repayment through the slider dialog and deletion. Any other value changes neither
            // the buttons, their listeners nor the icon, so a recycled holder keeps what it was
            // last bound with.
            String ordertype = order.getOrdertype();
            if (ordertype.equals("5")) {
                holder.order_item_delete_layout.setVisibility(View.VISIBLE);
                holder.bottom_tv.setVisibility(View.VISIBLE);
                holder.bottom_tv.setText("马上付款");
                holder.bottom_tv.setBackgroundResource(R.drawable.car_order_item_03);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_pass03).into(holder.order_img_type);

                holder.bottom_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a stored pay link this goes straight to confirmation via
                        // questCarIn_12; otherwise requeatNet_05 fetches the link first.
                        if (!StringUtils.isNullOrEmpty(order.getPayLink())) {
                            questCarIn_12(order, order.getPayLink());
                        } else {
                            requeatNet_05(order);
                        }
                    }
                });
                holder.order_item_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRemindDialog(order.getPolicyNo());
                    }
                });
            } else if ((ordertype.equals("6"))) {
                holder.order_item_delete_layout.setVisibility(View.GONE);
                holder.bottom_tv.setVisibility(View.GONE);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_chengbao).into(holder.order_img_type);
            } else if (ordertype.equals("11")) {
                // Set for every bound row of type "11"; nothing in this class reads it back.
                isFirstPay = true;
                holder.order_item_delete_layout.setVisibility(View.VISIBLE);
                holder.bottom_tv.setVisibility(View.VISIBLE);
                holder.bottom_tv.setText("重新付款");
                holder.bottom_tv.setBackgroundResource(R.drawable.car_order_item_03);
                Picasso.with(mContext).load(R.mipmap.chexian_icon_chengbao01).into(holder.order_img_type);

                holder.bottom_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPayDialog(order);
                    }
                });
                holder.order_item_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRemindDialog(order.getPolicyNo());
                    }
                });
            }
            // position is captured when the row is bound. The details screen gets the order as a
            // Serializable under "results" plus type "unPay", and its result comes back through
            // onActivityResult under request code 222.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemPos = position;
                    OrderListResult result = results.get(position);
                    Intent intent = new Intent(mContext, CarOrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("results", result);
                    intent.putExtras(bundle);
                    intent.putExtra("type", "unPay");
                    startActivityForResult(intent, 222);
                }
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }

    public class UnpayOrderHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.business_layout)
        LinearLayout business_layout;
        @Bind(R.id.fanrong)
        TextView fanrongTv;
        @Bind(R.id.baodan_name_tv)
        TextView baodan_name_tv;

        @Bind(R.id.order_item_delete_layout)
        RelativeLayout order_item_delete_layout;
        @Bind(R.id.view_other)
        TextView view_other;
        public UnpayOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Unregisters the receiver that regist added in initView; the two calls must stay paired, one
     * per view lifecycle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mContext.unregisterReceiver(preceiver);
    }

    /**
     * Shows the panel with the empty-list image and message, and hides the retry button, which
     * only the error panel uses.
     */
    private void setLayoutEmptyView(String str) {
        emptyView.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.null_01_icon);
        emptyTv.setText(str);
        retrybtn.setVisibility(View.GONE);
    }

    /**
     * Each call replaces the retry listener. A tap hides the panel first, then posts runnable on
     * mHandler so it runs after the click handling returns.
     */
    public void setLayoutNetErrorView(String str, final Runnable runnable) {
        emptyView.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.null_06_icon);
        emptyTv.setText(str);
        retrybtn.setVisibility(View.VISIBLE);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyView.setVisibility(View.GONE);
                mHandler.post(runnable);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("resultCode", "" + resultCode);
        // Only resultCode 200 is handled, whatever the request code. For example, if the user
        // tapped row 2 of 4 and the detail screen returns 200, row 2 is removed and three rows
        // remain.
        switch (resultCode) {
            case 200:
                orderlist.remove(itemPos);
                // setList already redraws once; the posted notify redraws again on a later pass of
                // the message loop.
                adapter.setList(orderlist);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Registers on the activity context on each initView call; onDestroyView unregisters it.
     */
    private void regist() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qibaddu.orderdetail");
        mContext.registerReceiver(preceiver, filter);
    }

    /**
     * Reloads the list with loadPage when the order-detail action arrives; the call is dropped if
     * a request is already running.
     */
    BroadcastReceiver preceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.qibaddu.orderdetail")) {
                getUnpayOrderList(loadPage);
            }
        }
    };
}
