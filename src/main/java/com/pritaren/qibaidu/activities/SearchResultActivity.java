/*
 * Shows the result of an order search. The filter values arrive as Intent extras and are sent in
 * one "BILL-01" request, and the returned bills fill a ListView that has a count header above it.
 * onCreate reads the filters, builds the views, sets the title and starts the first request, then
 * attaches the adapter. initData, onRefresh and the retry links in onClick all lead to BILL01.
 * Four state layouts (loading, fail, no order, no network) and the SwipeRefreshLayout are switched
 * on and off around each request. The canClick flag is cleared while a request is running, and
 * item taps and the re-search link check it.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.MyOrderListAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Bill;
import com.pritaren.qibaidu.entity.OrderBaseInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 列表搜索结果界面 */
public class SearchResultActivity extends BaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout back;
    private TextView titleTv, researchTv;
    /**
     * Header row inflated in initView; its searchSum text shows how many bills the last successful
     * response held.
     */
    private View header;
    private TextView textView, searchSum;
    private ListView resultLV;
    private SwipeRefreshLayout resultRefresh;
    // 筛选参数
    private String orderclassify, paystatus, person_name, productname,
            ordersearch_star, ordersearch_end;
    // 页数
    private int page = 0;

    // 加载
    private ImageView img;
    // 出错
    private LinearLayout failLayout, loadingLayout, noorderLayout,
            nonetLayout;
    private TextView failTv, noorderTv, nonetTv;
    /**
     * Last successfully parsed response. It is null until the first one arrives, and item taps are
     * ignored while it is null or has no policies.
     */
    private OrderBaseInfo orderBaseInfo;
    /**
     * Replaced by the policy list of each successful response; the item click handler looks bills
     * up here by list position.
     */
    private List<Bill> list = new ArrayList<Bill>();
    // 是否分页
    private boolean is_divPage;
    // 适配器
    private MyOrderListAdapter adapter;

    /**
     * False from the start of BILL01 until a request callback, or the JSONException branch, sets
     * it back; it guards item taps and the re-search link.
     */
    private boolean canClick = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_serach_result);
        Intent intent = getIntent();
        orderclassify = intent.getStringExtra("orderclassify");
        paystatus = intent.getStringExtra("paystatus");
        person_name = intent.getStringExtra("person_name");
        productname = intent.getStringExtra("productname");
        ordersearch_star = intent.getStringExtra("ordersearch_star");
        ordersearch_end = intent.getStringExtra("ordersearch_end");
        // initView must run first because initTitle and initData use the views it finds; initData
        // already starts the request, and the adapter is built from list as it is at that moment.
        initView();
        initTitle();
        initData();
        adapter = new MyOrderListAdapter(SearchResultActivity.this, list);
        resultLV.setAdapter(adapter);

        resultLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taps are ignored until a successful response with at least one policy has been
                // parsed.
                if(orderBaseInfo==null||orderBaseInfo.getPolicylist()==null||orderBaseInfo.getPolicylist().size()==0){
                    return;
                }
                if(!canClick){
                    return;
                }
                Intent intent = new Intent(SearchResultActivity.this,
                        OrderActivity.class);
                // 列表带有头部视图，位置需减去头部数量
                int index = position - resultLV.getHeaderViewsCount();
                // With one header view, tapping position 3 gives index 2; tapping the header gives
                // -1, so OrderActivity starts without a "bill" extra.
                if(list!=null&&index>=0&&index<list.size()){
                    // The cast needs the Bill object to be Serializable at run time, otherwise it
                    // throws ClassCastException.
                    intent.putExtra("bill", (Serializable) list.get(index));
                }
                startActivity(intent);
            }
        });

    }

    /**
     * With network, shows the spinner and loading layout, hides the other state layouts and
     * requests the first page with which set to 1. Without network, hides the list and shows only
     * the no-network layout, and no request is made.
     */
    private void initData() {
        if (NetWorkUtils.isNetWorkAvailable()) {
            // Moves the spinner's end position down by ActivityUtils.px2dp(50) so that it appears
            // when refreshing is switched on from code rather than by a swipe.
            resultRefresh.setProgressViewOffset(false, 0,
                    (int) ActivityUtils.px2dp(50));
            resultRefresh.setRefreshing(true);
            loadingLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            noorderLayout.setVisibility(View.GONE);
            nonetLayout.setVisibility(View.GONE);
            BILL01(orderclassify, paystatus, person_name, productname,
                    ordersearch_star, ordersearch_end, 0, 1);
        } else {
            resultRefresh.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            noorderLayout.setVisibility(View.GONE);
            nonetLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Finds every view, starts the looping loading animation, styles the three retry links and
     * wires the click and refresh listeners.
     */
    private void initView() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        researchTv = (TextView) findViewById(R.id.researchTv);
        researchTv.setOnClickListener(this);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
                R.anim.loading_animation);
        img.startAnimation(hyperspaceJumpAnimation);
        failLayout = (LinearLayout) findViewById(R.id.failLayout);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        noorderLayout = (LinearLayout) findViewById(R.id.noorderLayout);
        nonetLayout = (LinearLayout) findViewById(R.id.nonetLayout);
        failTv = (TextView) findViewById(R.id.failTv);
        noorderTv = (TextView) findViewById(R.id.noorderTv);
        nonetTv = (TextView) findViewById(R.id.nonetTv);
        // setFlags replaces the whole paint flag set with underline only, so anti-aliasing has to
        // be switched on again on the next line.
        failTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        failTv.getPaint().setAntiAlias(true);// 抗锯齿
        TextPaint tp1 = failTv.getPaint();
        tp1.setFakeBoldText(true);
        noorderTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noorderTv.getPaint().setAntiAlias(true);// 抗锯齿
        TextPaint tp2 = noorderTv.getPaint();
        tp2.setFakeBoldText(true);
        nonetTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        nonetTv.getPaint().setAntiAlias(true);// 抗锯齿
        TextPaint tp3 = nonetTv.getPaint();
        tp3.setFakeBoldText(true);
        resultRefresh = (SwipeRefreshLayout) findViewById(R.id.resultRefresh);
        resultLV = (ListView) findViewById(R.id.resultLV);
        resultRefresh.setOnRefreshListener(this);
        resultRefresh.setColorSchemeResources(R.color.statusbar_color);
        // Inflated without a parent and added here, before onCreate calls setAdapter, which older
        // ListView versions require for header views.
        header = View.inflate(AppApplication.getContext(),
                R.layout.item_searchresult, null);
        searchSum = (TextView) header.findViewById(R.id.searchsum);
        resultLV.addHeaderView(header);
        failTv.setOnClickListener(this);
        noorderTv.setOnClickListener(this);
        nonetTv.setOnClickListener(this);
    }

    /**
     * An empty filter selects the all-orders title, and "psn", "car" and "group" select the
     * personal, car and group titles. Any other value, including null when the extra is absent,
     * leaves the layout's title text unchanged.
     */
    private void initTitle() {
        if ("".equals(orderclassify)) {
            titleTv.setText("全部订单");
        } else if ("psn".equals(orderclassify)) {
            titleTv.setText("个险订单");
        } else if ("car".equals(orderclassify)) {
            titleTv.setText("车险订单");
        } else if ("group".equals(orderclassify)) {
            titleTv.setText("团险订单");
        }
    }

    /**
     * 获取数据API方法
     *
     * @param which
     *            区分刷新还是加载更多
     */
    private void BILL01(String orderclassify, String paystatus,
                        String person_name, String productname, String ordersearch_star,
                        String ordersearch_end, int mpage, final int which) {
        // Cleared before the body is built, so taps and re-search stay blocked until one of the
        // callbacks or the catch block below sets it back.
        canClick = false;
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("billtype", orderclassify);
            obj.put("revmonth", "");
            obj.put("paytype", paystatus);
            obj.put("holdername", person_name);
            obj.put("prodname", productname);
            obj.put("startdate", ordersearch_star);
            obj.put("enddate", ordersearch_end);
            obj.put("page", "0");
            // requestGetData handles a received body and requestFaile handles a failed request;
            // each one re-enables clicks and stops the spinner.
            XutilsRequest.request("BILL-01", this, obj.toString(),
                    new IRequestable() {
                        @Override
                        public void requestGetData(String data) {
                            // The progress spinner and all state layouts are reset before parsing.
                            canClick = true;
                            resultRefresh.setRefreshing(false);
                            resultRefresh.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                            failLayout.setVisibility(View.GONE);
                            noorderLayout.setVisibility(View.GONE);
                            nonetLayout.setVisibility(View.GONE);
                            try {
                                // An empty or null body returns with every state layout hidden and
                                // the list showing whatever it already held.
                                if (StringUtils
                                        .isNullOrEmpty(data)) {
                                    return;
                                }
                                JSONObject object = new JSONObject(data);
                                // getString throws when "status" is missing; the outer catch only
                                // prints the error, so the screen stays in the reset state.
                                String status = object.getString("status");
                                // Status "0" parses the bills and status "1" shows the no-order
                                // layout; any other status leaves only the reset above.
                                if ("0".equals(status)) {
                                    // fastjson maps the whole body onto OrderBaseInfo; a null
                                    // result or a null policy list returns with the list visible.
                                    orderBaseInfo = JSON.parseObject(data,
                                            OrderBaseInfo.class);
                                    if(orderBaseInfo==null){
                                        return;
                                    }
                                    if( orderBaseInfo.getPolicylist() == null){
                                        return;
                                    }
                                    list = orderBaseInfo.getPolicylist();
                                    // An empty result hides the list and shows the no-order
                                    // layout, and the header count below becomes "0".
                                    if(list.size()==0||list==null){
                                        resultRefresh.setVisibility(View.GONE);
                                        loadingLayout.setVisibility(View.GONE);
                                        failLayout.setVisibility(View.GONE);
                                        noorderLayout
                                                .setVisibility(View.VISIBLE);
                                        nonetLayout.setVisibility(View.GONE);
                                    }
                                    // For example, a response with 12 policies sets the header to
                                    // "12".
                                    searchSum.setText("" + list.size());

                                    // Every call shown passes which = 1, which hands the new
                                    // policies to adapter.addList; any other value counts a page
                                    // and appends instead.
                                    if (1 == which) {
                                        adapter.addList(orderBaseInfo
                                                .getPolicylist());
                                    } else {
                                        page++;
                                        list.addAll(orderBaseInfo
                                                .getPolicylist());
                                        adapter.appendList(orderBaseInfo
                                                .getPolicylist());
                                    }

                                } else if ("1".equals(status)) {
                                    object.getString("msg");
                                    resultRefresh.setVisibility(View.GONE);
                                    loadingLayout.setVisibility(View.GONE);
                                    failLayout.setVisibility(View.GONE);
                                    noorderLayout.setVisibility(View.VISIBLE);
                                    nonetLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void requestFaile(String data) {
                            canClick = true;
                            resultRefresh.setRefreshing(false);
                            resultRefresh.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                            failLayout.setVisibility(View.VISIBLE);
                            noorderLayout.setVisibility(View.GONE);
                            nonetLayout.setVisibility(View.GONE);

                            Toast.makeText(SearchResultActivity.this, "获取信息失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (JSONException e) {
            // No request was sent, so clicks are re-enabled here, but the spinner and loading
            // layout stay as the caller left them.
            canClick = true;
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        if (NetWorkUtils.isNetWorkAvailable()) {
            BILL01(orderclassify, paystatus, person_name, productname,
                    ordersearch_star, ordersearch_end, 0, 1);
        } else {
            resultRefresh.setRefreshing(false);
            resultRefresh.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            noorderLayout.setVisibility(View.GONE);
            nonetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 重新搜索
            case R.id.researchTv:
                // Opens OrderSearchActivity only when no request is running; this activity is not
                // finished, so it stays on the back stack.
                if(canClick){
                    Intent intent = new Intent(SearchResultActivity.this,
                            OrderSearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.back:
                finish();
                break;
            // 网络出现异常，请刷新页面
            case R.id.failTv:
            // Both links call initData, which checks the network again and chooses between loading
            // and the no-network layout.
            case R.id.noorderTv:
                //刷新页面
                initData();
                break;
            // 请检查网络
            case R.id.nonetTv:
                // With network this repeats initData's loading path. Without network it shows the
                // loading layout for 200 ms and then the no-network layout again, so the tap gives
                // visible feedback.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    resultRefresh.setProgressViewOffset(false, 0,
                            (int) ActivityUtils.px2dp(50));
                    resultRefresh.setRefreshing(true);
                    loadingLayout.setVisibility(View.VISIBLE);
                    failLayout.setVisibility(View.GONE);
                    noorderLayout.setVisibility(View.GONE);
                    nonetLayout.setVisibility(View.GONE);
                    BILL01(orderclassify, paystatus, person_name, productname,
                            ordersearch_star, ordersearch_end, 0, 1);
                } else {
                    resultRefresh.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    noorderLayout.setVisibility(View.GONE);
                    nonetLayout.setVisibility(View.GONE);
                    // A Handler created here in the click callback posts to the main thread, so
                    // the delayed runnable can change views directly.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nonetLayout.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    },200);
                }
                break;
            default:
                break;
        }
    }

}
