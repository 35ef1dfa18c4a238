/*
 * Screen that lists the user's orders, filtered by the "id" extra into all, personal-line ("psn")
 * or car ("car") orders. onCreate reads that extra, then initTitle sets the title and initView
 * wires the views and sends the first BILL-01 request. The swipe refresh, the retry button and the
 * initial load all go through BILL01. Its callbacks fill the adapter and then call showError,
 * which switches between the list layout and the empty or no-network view. The canClick flag is
 * shared between the request and the click handlers, so nothing can be opened while a request is
 * in flight.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.MyOrderListAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Bill;
import com.pritaren.qibaidu.entity.OrderBaseInfo;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrdersActivity extends BaseActivity implements TitleBar.TitleBarListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.titleBar)
    TitleBar titleBar;//标题工具类
    @Bind(R.id.orderInfoListView)
    ListView orderInfoListView;
    @Bind(R.id.orderRefresh)
    SwipeRefreshLayout orderRefresh;//可以下拉刷新的布局
    /**
     * Only incremented when a page is appended; the request itself always sends page "0".
     */
    private int page = 0;
    private OrderBaseInfo orderBaseInfo;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    private LinearLayout orderLayout;
    private LinearLayout searchLayout;
    private MyOrderListAdapter adapter;
    private List<Bill> list;
    private TextView textView;
    private View footer;
    private boolean is_divPage;
    private int intentId;
    /**
     * Cleared when BILL01 starts and set again when it finishes, so the search box and list rows
     * ignore taps while a request is pending.
     */
    private boolean canClick = true;
    @Bind(R.id.emptyImg)
    ImageView emptyImg;
    @Bind(R.id.emptyTv)
    TextView emptyTv;
    @Bind(R.id.retrybtn)
    TextView retrybtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Stays -1 when the extra is missing; no switch on intentId matches it, so no title is set
        // and no request is sent.
        intentId = getIntent().getIntExtra("id", -1);
        orderBaseInfo = new OrderBaseInfo();
        list = new ArrayList<Bill>();
        // initTitle must run after intentId is read, because it picks the title from it.
        initTitle();
        initView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        orderLayout = (LinearLayout) findViewById(R.id.orderLayout);
        // Moves the refresh spinner down by the app-wide offset so it is not drawn under the title
        // bar.
        orderRefresh.setProgressViewOffset(false, 0, AppApplication.offnormal);
        orderRefresh.setOnRefreshListener(this);//刷新
        orderRefresh.setColorSchemeResources(R.color.orange);//刷新进度条的颜色
        // The list stays hidden until a request returns status "0".
        orderInfoListView.setVisibility(View.GONE);
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, showError(true) shows the no-network image and keeps the retry
                // button visible instead of starting a request.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    emptyView.setVisibility(View.GONE);
                    orderLayout.setVisibility(View.VISIBLE);
                    orderRefresh.setRefreshing(true);
                    // Reloads the same order type this screen was opened with, as a full replace
                    // (mpage 0, which 1).
                    switch (intentId) {
                        case R.id.linear_allorder:
                            BILL01("", 0, 1);
                            break;

                        case R.id.linear_personorder:
                            BILL01("psn", 0, 1);
                            break;

                        case R.id.linear_carorder:
                            BILL01("car", 0, 1);
                            break;
                    }
                } else {
                    showError(true);
                }
            }
        });
        // Initial load for the chosen order type, using the same mapping as retry and onRefresh.
        switch (intentId) {
            case R.id.linear_allorder:
                BILL01("", 0, 1);
                break;

            case R.id.linear_personorder:
                BILL01("psn", 0, 1);
                break;

            case R.id.linear_carorder:
                BILL01("car", 0, 1);
                break;
        }
        searchLayout = (LinearLayout) findViewById(R.id.customerSearch);// 搜索框
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick) {
                    Intent intent = new Intent(MyOrdersActivity.this, OrderSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        adapter = new MyOrderListAdapter(this, list);
        orderInfoListView.setAdapter(adapter);
        // The footer holds the loading text for the "load more" case; BILL01 shows it only when
        // mpage is not 0.
        footer = View.inflate(this, R.layout.item_loading, null);
        textView = (TextView) footer.findViewById(R.id.loadingtv);
        footer.setVisibility(View.GONE);
        // Passing false makes the footer row unselectable, so tapping it never reaches the item
        // click listener.
        orderInfoListView.addFooterView(footer, null, false);//添加底部的footer，加载更多
        // After this call the list shows or hides emptyView by itself when the adapter is empty;
        // hiding it here keeps it from appearing before the first result.
        orderInfoListView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        orderInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (canClick) {
                    Intent intent = new Intent(MyOrdersActivity.this, OrderActivity.class);
                    // Looks up the tapped bill by the row id the adapter reports and passes it to
                    // the detail screen as a Serializable extra.
                    intent.putExtra("bill", (Serializable) list.get((int) id));
                    startActivity(intent);
                }
            }
        });
        orderInfoListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the first row is visible. For example,
                // after scrolling so that row 3 is on top, a downward drag scrolls the list
                // instead of starting a refresh.
                if (firstVisibleItem == 0) {
                    orderRefresh.setEnabled(true);
                } else {
                    orderRefresh.setEnabled(false);
                }
            }

        });
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleBar.setTitleBarListener(this);
        titleBar.setTitleBackgroundResource(0);
        titleBar.setLeft_img_titlebar(R.mipmap.back_android);
        titleBar.setLeft_img_visiable(View.VISIBLE);
        titleBar.setRight_img_two_visiable(View.GONE);
        titleBar.setRight_img_one_visiable(View.VISIBLE);
        // The later call wins, so the first right image ends up hidden.
        titleBar.setRight_img_one_visiable(View.GONE);
        titleBar.setRight_text_visiable(View.VISIBLE);
        switch (intentId) {
            case R.id.linear_allorder:
                titleBar.setTitle("我的订单");
                break;

            case R.id.linear_personorder:
                titleBar.setTitle("个险订单");
                break;

            case R.id.linear_carorder:
                titleBar.setTitle("车险订单");
                break;
        }
        titleBar.setTitleColot(getResources().getColor(R.color.orange));
        titleBar.setRightTExt("精确查找");
        titleBar.setRightTextColot(getResources().getColor(R.color.orange));
        // The right text is set up and then hidden, so "精确查找" is not shown.
        titleBar.setRight_text_visiable(View.GONE);
    }

    @Override
    public void left_Img_CallBack(View v) {
        // The back arrow in the title bar closes this screen.
        finish();
    }

    @Override
    public void right_One_Img_CallBack(View v) {
    }

    @Override
    public void right_Two_Img_CallBack(View v) {
    }

    @Override
    public void right_textView_CallBack(View v) {
    }

    @Override
    public void image_searchBar_CallBack(View v) {
    }

    /**
     * BILL01 订单信息列表
     *
     * @param billtype 订单类型 "":全部 "psn":个险 "car":车险
     * @param mpage    0:下拉刷新 其他:加载更多
     * @param which    1:替换列表 其他:追加到列表
     */
    private void BILL01(String billtype, final int mpage, final int which) {
        // Blocks the search and item taps until one of the callbacks below, or the JSON error
        // path, sets this back to true.
        canClick = false;
        // Shows only one progress indicator: the swipe spinner for a refresh, or the footer when
        // loading more.
        if (mpage == 0) {
            orderRefresh.setRefreshing(true);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
        // Request body: the stored user id, the order type, and empty strings for every other
        // filter.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("billtype", billtype);
            obj.put("revmonth", "");
            obj.put("paytype", "");
            obj.put("holdername", "");
            obj.put("prodname", "");
            obj.put("startdate", "");
            obj.put("enddate", "");
            obj.put("page", "0");
            XutilsRequest.request("BILL-01", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // Each exit path clears the same indicator that was shown at the start, chosen
                    // again by mpage.
                    canClick = true;
                    if (mpage == 0) {
                        if (orderRefresh != null) {
                            orderRefresh.setRefreshing(false);
                        }
                    } else {
                        if (footer != null) {
                            footer.setVisibility(View.GONE);
                        }
                    }
                    try {
                        // An empty response changes no content and skips showError, so the current
                        // view stays as it is.
                        if (!StringUtils.isNullOrEmpty(data)) {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            // Only status "0" is parsed; "1" and any other status fall through to
                            // the showError check with the adapter unchanged.
                            if ("0".equals(status)) {
                                orderInfoListView.setVisibility(View.VISIBLE);
                                // The whole response is mapped onto OrderBaseInfo with fastjson;
                                // its policylist holds the bills.
                                orderBaseInfo = JSON.parseObject(data, OrderBaseInfo.class);
                                if (orderBaseInfo != null) {
                                    if (orderBaseInfo.getPolicylist() != null && orderBaseInfo.getPolicylist().size() != 0) {
                                        // For which == 1 the adapter receives the new bills as a
                                        // replacement. Any other value counts as a "load more":
                                        // the page counter goes up and the bills are appended to
                                        // both the backing list and the adapter.
                                        if (1 == which) {
                                            adapter.addList(orderBaseInfo.getPolicylist());
                                        } else {
                                            page++;
                                            list.addAll(orderBaseInfo.getPolicylist());
                                            adapter.appendList(orderBaseInfo.getPolicylist());
                                        }
                                        if (list == null || list.size() == 0) {
                                            orderRefresh.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else if ("1".equals(status)) {
                            }
                            // Decides the empty state from what the adapter holds. For example, 3
                            // rows gives showError(false), which shows the list and enables
                            // refresh; 0 rows shows the empty view.
                            showError(adapter.getCount() > 0 ? false : true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String data) {
                    if (mpage == 0) {
                        if (orderRefresh != null) {
                            orderRefresh.setRefreshing(false);
                        }
                    } else {
                        if (footer != null) {
                            footer.setVisibility(View.GONE);
                        }
                    }
                    canClick = true;
                    // On failure the rows already loaded stay visible; the empty or no-network
                    // view is shown only when the adapter has no rows.
                    showError(adapter.getCount() > 0 ? false : true);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // The request was never sent, so the flag and the indicator are reset here instead of
            // in a callback.
            canClick = true;
            if (mpage == 0) {
                if (orderRefresh != null) {
                    orderRefresh.setRefreshing(false);
                }
            } else {
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout. With no network it shows the no-network view instead of
        // sending a request.
        if (NetWorkUtils.isNetWorkAvailable()) {
            switch (intentId) {
                case R.id.linear_allorder:
                    BILL01("", 0, 1);
                    break;

                case R.id.linear_personorder:
                    BILL01("psn", 0, 1);
                    break;

                case R.id.linear_carorder:
                    BILL01("car", 0, 1);
                    break;
            }
        } else {
            showError(true);
        }
    }

    /**
     * 错误提示
     *
     * @param flag 是否显示空白/无网络提示
     */
    private void showError(boolean flag) {
        // Returns early once any view has been cleared, for example by the unbind step, so a late
        // callback does not crash.
        if (null == emptyImg || null == emptyTv || null == retrybtn || null == emptyView || null == orderLayout || null == orderRefresh) {
            return;
        }
        if (flag) {
            // When flag is true, the network state picks the message: an "no orders" image and
            // text with no retry button, or the no-network text with the retry button shown.
            if (NetWorkUtils.isNetWorkAvailable()) {
                emptyImg.setImageResource(R.mipmap.null_01_icon);
                emptyTv.setText("亲，暂无订单哦~");
                retrybtn.setVisibility(View.GONE);
            } else {
                emptyImg.setImageResource(R.mipmap.null_06_icon);
                emptyTv.setText(getResources().getString(R.string.nonet));
                retrybtn.setVisibility(View.VISIBLE);
            }
        } else {
            // Clears the image and text so stale empty-state content is not left behind when the
            // list comes back.
            emptyImg.setImageResource(0);
            emptyTv.setText("");
            retrybtn.setVisibility(View.GONE);
        }
        // emptyView and orderLayout are always shown in opposite states.
        emptyView.setVisibility(flag ? View.VISIBLE : View.GONE);
        orderLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        // Refresh is disabled while the empty view is shown, so reloading then goes through the
        // retry button.
        orderRefresh.setEnabled(flag ? false : true);
    }
}
