/*
 * Drives the home product screen: it binds views, registers a broadcast receiver and, with the
 * network up, requests home data and the unread-message flag. It then fills the search hint,
 * banner, hot product list and activity image. A static flag lets the promotional popup request
 * run only on the first view creation while it stays set. The loading flag allows one home request
 * at a time, and the lists each response stores are what later clicks index into. Scrolling widens
 * or narrows the search bar and fades in the header colour, and most taps need a saved user id or
 * open login.
 */
package com.pritaren.qibaidu.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.ActDetailsActivity;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.MessageActivity;
import com.pritaren.qibaidu.activities.NewProSearchActivity;
import com.pritaren.qibaidu.activities.PreductListAcitivity;
import com.pritaren.qibaidu.activities.ProductDetailsActivity;
import com.pritaren.qibaidu.activities.SplashDetailsActivity;
import com.pritaren.qibaidu.activities.WebViewActivity;
import com.pritaren.qibaidu.activities.carinsurance.HomeCarInsuranceActivity;
import com.pritaren.qibaidu.adapter.RecommendAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseFragment;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.HomeActivityInfo;
import com.pritaren.qibaidu.entity.HomeDataInfo;
import com.pritaren.qibaidu.entity.HotProdListInfo;
import com.pritaren.qibaidu.entity.NewActiveInfo;
import com.pritaren.qibaidu.entity.NoticeInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.DensityUtils;
import com.pritaren.qibaidu.utils.DeviceUtil;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.ViewWrapper;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.MyListView;
import com.pritaren.qibaidu.view.ObservableScrollView;
import com.pritaren.qibaidu.view.bannerpager.BannerPager;
import com.pritaren.qibaidu.view.bannerpager.BannerViewData;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductFragment extends BaseFragment {
    @Bind(R.id.product_search_bar)
    LinearLayout product_search_bar;
    @Bind(R.id.product_seacchTv)
    TextView product_seacchTv;
    @Bind(R.id.product_topbg)
    RelativeLayout product_topbg;
    @Bind(R.id.product_searchImg)
    ImageView product_searchImg;
    @Bind(R.id.product_message)
    ImageView product_message;
    @Bind(R.id.mBannerPager)
    BannerPager mBannerPager;
    @Bind(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @Bind(R.id.swipelayout_product)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.newActivity)
    ImageView newActivity;
    @Bind(R.id.recommend)
    MyListView recommend;
    @Bind(R.id.loadmore)
    TextView loadmore;
    /**
     * Backing list handed to the adapter once in initView. Responses never assign it; new rows
     * reach the adapter through addList.
     */
    private List<HotProdListInfo> list = new ArrayList<>();
    View view;
    /**
     * Replaced wholesale by each successful home response, and it can become null if the reply has
     * no hot products. The item click handler checks both null and the position range before
     * reading it.
     */
    private List<HotProdListInfo> hotprodlist = new ArrayList<>();
    /**
     * Null until a successful home response. Tapping newActivity does nothing while it is null or
     * empty, and only element 0 is ever used.
     */
    private List<NewActiveInfo> actlist;
    private List<NoticeInfo> noticelist;
    private RecommendAdapter recommendAdapter;
    private boolean isBottom = false;
    private boolean firstBottom = true;
    private int totalItem;

    int bannerHeight;
    /**
     * Copied from the page argument of getHomeData, and every shown caller passes 0.
     */
    int loadPage = 1;
    private HomeDataInfo homeDataInfo;
    /**
     * Set at the start of getHomeData and cleared in both of its callbacks and in the offline
     * refresh path. While it is set, getHomeData returns without sending, so a broadcast or a pull
     * during a load is dropped rather than queued.
     */
    boolean loading;
    /**
     * Posted to the refresh layout rather than run at once. It rechecks loading when it runs, so a
     * reply that arrives first leaves the spinner off. The null check covers views already
     * unbound.
     */
    Runnable showSwipeRefresh = new Runnable() {
        @Override
        public void run() {
            if (loading && mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
    };
    /**
     * Holds the last isnew value from the message check, and it is stored before the status is
     * examined.
     */
    private String isnew;
    /**
     * Static, so it outlives this fragment instance. onCreateView requests the popup only while
     * this is empty, then sets it to "show".
     */
    public static String hasShow = "";
    /**
     * isshow, picurl, picName and desurl are filled from the popup response in getActivityInfo.
     * desurl and picName are read again when the popup image is tapped.
     */
    private String isshow = "";
    private String picurl = "";
    private String picName = "";
    private String desurl;
    /**
     * The filter also accepts "com.pritaren.net" and FAVORITES_FAVORITE, but neither has a branch
     * here, so those broadcasts are ignored.
     */
    BroadcastReceiver preceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // UPDATE_MESSAGE_POINT refreshes only the message icon. "com.pritaren.refresh" also
            // reloads the home data, which is skipped if a load is already running.
            String action = intent.getAction();
            if (action.equals(Constants.UPDATE_MESSAGE_POINT)) {
                getNetMessageRemind();
            } else if (action.equals("com.pritaren.refresh")) {
                getHomeData(0);
                getNetMessageRemind();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment container attaches the returned view.
        view = inflater.inflate(R.layout.fragment_product, null);
        // Binding has to come before initView and the requests, because they use bound fields such
        // as mSwipeRefreshLayout and product_message.
        ButterKnife.bind(this, view);
        // Registered before the first load, so refresh and message broadcasts sent from now on
        // reach this fragment.
        regist();
        if (StringUtils.isNullOrEmpty(hasShow)) {//第一次显示
            getActivityInfo();
            hasShow = "show";
        }
        initView();
        // 判断网络
        if (NetWorkUtils.isNetWorkAvailable()) {
            // getHomeData also starts the spinner, and 0 is the only page value used.
            getHomeData(0);
            getNetMessageRemind();
        } else {
            // With no network, the screen does not load and instead broadcasts "com.pritaren.net"
            // for other components to react to.
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            getActivity().sendBroadcast(intent);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the banner pager; onPause does the matching call.
        mBannerPager.onResume();
        // This only announces the offline state again. It does not retry the load when the network
        // returns, which takes a pull to refresh or a refresh broadcast.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * State for performAnimate. Exactly one of the two is true at any time, starting with
     * isfirstshow, and each animation swaps them. The widen and narrow animations therefore
     * alternate, each running once per crossing of the 50 dp scroll threshold.
     */
    boolean isfirstshow = true;
    boolean isfirsthide = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, because the hidden argument is not checked.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * 消息提醒
     */
    public void getNetMessageRemind() {
        String userid = SharedPreferencesUtils.getUserId();// 获取用户Id
        String entity = NetworkPackageUtils.getMsg_03(userid);
        // Sends the saved user id, which may be empty when nobody is logged in. In the reply,
        // status "0" with isnew "Y" shows message2, and any other isnew shows message1.
        XutilsRequest.request(Constants.STYLE_MSG_03, mContext, entity, new IRequestable() {

            @Override
            public void requestGetData(String data) {
                try {
                    if (!StringUtils.isNullOrEmpty(data)) {
                        JSONObject object = new JSONObject(data);
                        // A missing status or isnew key makes getString throw, which is caught and
                        // leaves the icon as it was. Any status other than "0" also leaves the
                        // icon unchanged.
                        String status = object.getString("status");
                        isnew = object.getString("isnew");
                        if ("0".equals(status)) {
                            // The reply can arrive after onDestroyView has unbound the views, and
                            // then this field is null.
                            if (null != product_message) {
                                if ("Y".equals(isnew)) {
                                    product_message.setImageResource(R.mipmap.message2);
                                } else {
                                    product_message.setImageResource(R.mipmap.message1);
                                }
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the icon as it was.
            @Override
            public void requestFaile(String data) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerPager.onPause();
    }

    private void initView() {
        // The spinner uses the orange colour and travels from the top to AppApplication.offhight
        // pixels down.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange);
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                if (NetWorkUtils.isNetWorkAvailable()) {
                    getHomeData(0);
                    getNetMessageRemind();
                } else {
                    // getHomeData is not called offline, so loading and the spinner are reset here
                    // by hand. If loading stayed true, later refreshes would be ignored.
                    loading = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    Intent intent = new Intent();
                    intent.setAction("com.pritaren.net");
                    getActivity().sendBroadcast(intent);
                }
            }
        });
        observableScrollView.setHorizontalFadingEdgeEnabled(false);
        observableScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            // Called on every scroll change, with y as the new vertical offset. Pull-to-refresh is
            // enabled only at y == 0, so pulling down mid-page scrolls instead.
            @Override
            public void onScrollChanged(ObservableScrollView observableScroll, int x, int y, int x1, int y1) {
                //滚动到顶部可刷新 false 不能刷新 true 可以刷新
                if (y == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
                //判断是否上滑
                distance = observableScrollView.getScrollY();
                // Compares against 50 dp in pixels. Above it scale becomes false and the search
                // bar widens; below it scale becomes true and the bar narrows. At exactly 50 dp
                // scale keeps its last value, which starts false.
                if (distance > ActivityUtils.dp2px(50)) {
                    //变小
                    scale = false;
                } else if (distance < ActivityUtils.dp2px(50)) {
                    //变大
                    scale = true;
                }

                // Called on every scroll event. The isfirstshow and isfirsthide flags make it
                // animate only when scale changes side.
                performAnimate(scale);
                //顶部透明度改变
                changeAlfa(y);
            }
        });
        // Returns false, so the banner itself still receives every event. A drag (ACTION_MOVE)
        // disables both the refresh layout and the scroll view so neither takes the gesture.
        // ACTION_UP re-enables only the refresh layout, while ACTION_CANCEL re-enables both.
        mBannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 当手松开时，马上允许SwipeRefreshLayout拦截所有事件了
                        mSwipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 当手按在banner时，不允许SwipeRefreshLayout拦截所有事件
                        mSwipeRefreshLayout.setEnabled(false);
                        observableScrollView.setEnabled(false);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        mSwipeRefreshLayout.setEnabled(true);
                        observableScrollView.setEnabled(true);
                        break;
                }
                return false;
            }
        });
        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Logged-out taps go to login. Logged-in taps read the product at the same position in
            // hotprodlist.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //十大热点产品
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    if (hotprodlist != null) {
                        // The size check comes first, so a position outside a shorter list is
                        // skipped.
                        if (position < hotprodlist.size() && hotprodlist.get(position) != null) {
                            HotProdListInfo hot = hotprodlist.get(position);
                            String h5_path = hot.getH5_path();
                            if (!StringUtils.isNullOrEmpty(h5_path)) {
                                // Details open only when the product has an H5 path, with prodkey
                                // passed as proId. Without a path, a toast says the page does not
                                // exist.
                                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                                intent.putExtra("proId", hot.getProdkey());
                                intent.putExtra("H5", hot.getH5_path());
                                mContext.startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "你要跳转的页面不存在", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    LoginActivity.actionStart(mContext);
                }

            }
        });

        recommend.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // isBottom is true when the last visible row is the last row. For example, first 3
                // with 5 visible out of 8 items gives 3 + 5 = 8.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    isBottom = true;
                } else {
                    isBottom = false;
                }
                totalItem = totalItemCount;
            }
        });
        recommendAdapter = new RecommendAdapter(getActivity(), list);
        recommend.setAdapter(recommendAdapter);
        // Keeps the list from taking focus inside the scroll view.
        recommend.setFocusable(false);
    }

    private void getHomeData(final int page) {
        // The call is dropped while a load is running. The flag is cleared only in the two
        // callbacks below or by the offline refresh path.
        if (!loading) {
            loading = true;
            mSwipeRefreshLayout.post(showSwipeRefresh);
            //首页数据 flag
            loadPage = page;
            String equipcode = DeviceUtil.getDeviceId(mContext);
            // The request body is built from the saved user id, the device id and an empty third
            // argument.
            String params = NetworkPackageUtils.generateHomeData(SharedPreferencesUtils.getUserId(), equipcode, "");
            XutilsRequest.request(Constants.STYLE_HOME_DATA, mContext, params, new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // loading is cleared before any parsing, so an exception below cannot leave
                    // later loads blocked.
                    loading = false;
                    try {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Clears the stored refresh-home flag on every reply that reaches this
                        // callback, including replies with an error status.
                        SharedPreferencesUtils.setIsRefreshProHome(mContext, false);
                        if (!StringUtils.isNullOrEmpty(data)) {
                            // fastjson maps the whole reply to HomeDataInfo. A null status throws
                            // on equals, which is caught below and leaves the screen as it was.
                            homeDataInfo = JSON.parseObject(data, HomeDataInfo.class);
                            String status = homeDataInfo.getStatus();
                            // Only status "0" updates the screen, in this order: search hint,
                            // banner, hot products, then the activity image. Any other status
                            // shows the server's msg.
                            if (status.equals("0")) {
                                List<BannerViewData> bannerlist = homeDataInfo.getBannerlist();
                                hotprodlist = homeDataInfo.getHotprodlist();
                                homeDataInfo.getHotwords();
                                String searchtitle = homeDataInfo.getSearchtitle();
                                noticelist = homeDataInfo.getNotice();
                                actlist = homeDataInfo.getActlist();
                                //热点搜索
                                if (!StringUtils.isNullOrEmpty(searchtitle)) {
                                    if (product_seacchTv != null) {
                                        product_seacchTv.setText(searchtitle);
                                    }
                                }
                                //banner加载
                                BannerHandler(bannerlist);
                                //产品竖向滚动效果
                                VerticalRoll(hotprodlist);
                                //加载特卖活动信息
                                NewActData(actlist);
                            } else {
                                Toast.makeText(mContext, homeDataInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void requestFaile(String data) {
                    // On failure the spinner stops and loading clears, and the data already shown
                    // stays.
                    loading = false;
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Shows the first activity's sypic image in newActivity. A null or empty list, or an empty
     * sypic, leaves the image as it was. A URL with no "http" anywhere in it gets the image base
     * URL prepended, so "a/b.png" becomes base + "a/b.png".
     */
    private void NewActData(List<NewActiveInfo> actlist) {
        if (actlist != null) {
            if (actlist.size() != 0) {
                if (!StringUtils.isNullOrEmpty(actlist.get(0).getSypic())) {
                    String url = actlist.get(0).getSypic();
                    if (!url.contains("http")) {
                        url = AppApplication.getImgBaseURL() + url;
                    }
                    Picasso.with(getActivity())
                            .load(url)
                            .error(R.mipmap.activityempty)
                            .placeholder(R.mipmap.activityempty)
                            .into(newActivity);
                }
            }
        }
    }

    private void BannerHandler(final List<BannerViewData> bannerlist) {
        // The list is saved in preferences before any check, so a null or empty reply also
        // overwrites what was saved.
        SharedPreferencesUtils.setBanner(mContext, bannerlist);
        int screenWidth = DensityUtils.getDisplayWidth(mContext);
        // Height is 0.5434 of the screen width, truncated. For example, 1080 px wide gives 586 px
        // (from 586.87). The layout params and setWH are applied even when there are no banners.
        bannerHeight = (int) (screenWidth * (0.5434f));
        mBannerPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));
        mBannerPager.setWH(screenWidth, bannerHeight);
        if (bannerlist != null && bannerlist.size() > 0) {
            mBannerPager.setData(bannerlist, 1);
        }
        // With no banners the method stops here, before a click listener is set.
        if (bannerlist == null || bannerlist.size() <= 0) return;
        mBannerPager.setOnBannerListener(new BannerPager.OnBannerListener() {
            @Override
            public void onClick(int position, BannerViewData obj) {//32前一页活动图片
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    String urltype = bannerlist.get(position).getUrltype();
                    // 1为h5静态页面
                    if ("1".equals(urltype)) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("proflag", 2);//从首页过来
                        intent.putExtra("URL", bannerlist.get(position).getDesurl());
                        intent.putExtra("BannerName", bannerlist.get(position).getBannername());
                        startActivity(intent);
                        // 跳转产品详情页面
                    } else if ("2".equals(urltype)) {
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra("H5", bannerlist.get(position).getDesurl());
                        intent.putExtra("proId", bannerlist.get(position).getProductcode());
                        startActivity(intent);
                    }
                } else {
                    LoginActivity.actionStart(mContext);
                }
            }
        });
    }

    /**
     * This replaces the rows in the adapter with the newest hot products, so they match the
     * hotprodlist that clicks index into.
     */
    private void VerticalRoll(List<HotProdListInfo> hotprodlist) {
        // A null list leaves the rows as they were, and loadmore becomes visible either way.
        if (hotprodlist != null) {
            recommendAdapter.addList(hotprodlist);
        }
        loadmore.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the async callbacks check them for null
        // before use.
        ButterKnife.unbind(this);
        // Stops delivery of the broadcasts registered in regist.
        mContext.unregisterReceiver(preceiver);
    }

    @OnClick({R.id.car, R.id.tourism, R.id.health, R.id.accident, R.id.allPreduct,
            R.id.more_houdong, R.id.newActivity, R.id.product_search_bar, R.id.product_searchImg, R.id.product_message})
    public void Onclick(View view) {
        // Every branch needs a saved user id, except product_message and the empty-activity check
        // of newActivity. Without an id, the tap opens login instead.
        switch (view.getId()) {
            case R.id.car:
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    Intent intent = new Intent(getActivity(), HomeCarInsuranceActivity.class);
                    startActivity(intent);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            // tourism, health, accident and allPreduct all open the same list screen, with codes
            // 1, 2, 3 and 5.
            case R.id.tourism:
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    PreductListAcitivity.actionStart(mContext, 1);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.health:
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    PreductListAcitivity.actionStart(mContext, 2);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.accident:
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    PreductListAcitivity.actionStart(mContext, 3);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.allPreduct:
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    PreductListAcitivity.actionStart(mContext, 5);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.more_houdong://最新动态
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    MessageActivity.actionStart(mContext);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.newActivity://32特卖活动
                // Returns before the login check, so with no activity loaded a tap does nothing
                // even for a logged-out user. Otherwise the first activity is passed as a
                // Serializable extra along with flag 2.
                if (actlist == null) {
                    return;
                }
                if (actlist.size() == 0) {
                    return;
                }
                NewActiveInfo actResult = actlist.get(0);
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    Intent intent = new Intent(mContext, ActDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("actResult", actResult);
                    intent.putExtras(bundle);
                    intent.putExtra("flag", 2);//32特卖 传来的
                    startActivity(intent);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.product_search_bar:
            case R.id.product_searchImg:
                // The search screen receives the whole homeDataInfo. Before the first successful
                // load it is null, and a logged-in tap does nothing.
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    if (homeDataInfo != null) {
                        Intent intent = new Intent(getActivity(), NewProSearchActivity.class);
                        intent.putExtra("homeDataInfo", homeDataInfo);
                        startActivity(intent);
                    }
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.product_message:
                // Logged-out users get the login screen through a plain Intent here, not through
                // actionStart.
                Intent intent;
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    intent = new Intent(mContext, MessageActivity.class);
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    private void regist() {
        // Four actions share one receiver, and preceiver decides which of them it acts on. The
        // receiver is registered on the hosting activity, which getActivity returns while
        // onCreateView runs.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pritaren.net");
        intentFilter.addAction(Constants.UPDATE_MESSAGE_POINT);
        intentFilter.addAction(Constants.FAVORITES_FAVORITE);
        intentFilter.addAction("com.pritaren.refresh");
        getActivity().registerReceiver(preceiver, intentFilter);
    }

    private int oldY = 0;
    private boolean scale;
    private float distance;

    private void performAnimate(boolean isScale) {

        // A fresh wrapper around the search bar is made on each call. ObjectAnimator drives its
        // "width" property through the wrapper's setter.
        ViewWrapper wrapper = new ViewWrapper(product_search_bar);
        // Widening hides the search icon at once, then animates from 30 dp to 85% of the screen
        // width over 300 ms. On a 1080 px screen it ends at 918 px.
        if (!isScale && isfirstshow) {
            isfirstshow = false;
            isfirsthide = true;
            product_searchImg.setVisibility(View.GONE);
            ObjectAnimator.ofInt(wrapper, "width", ActivityUtils.dp2px(30), (int) (DensityUtils.getDisplayWidth(getActivity()) * 0.85)).setDuration(300).start();

        } else if (isScale && isfirsthide) {
            // Narrowing runs the reverse animation. The icon reappears after 300 ms, matching the
            // animation length, via a Handler on the calling thread.
            isfirsthide = false;
            isfirstshow = true;

            ObjectAnimator.ofInt(wrapper, "width", (int) (DensityUtils.getDisplayWidth(getActivity()) * 0.85), ActivityUtils.dp2px(30)).setDuration(300).start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    product_searchImg.setVisibility(View.VISIBLE);
                }
            }, 300);

        }
    }

    private int distance_y = 0;

    private void changeAlfa(int scrollY) {
        // distance_y stays 0, so any positive scrollY counts. Up to 240 the alpha equals scrollY,
        // so 120 gives about half opacity. Above 240 the header is fully opaque, and at 0 it is
        // fully transparent. Negative values leave the colour unchanged.
        if (scrollY >= 0) {
            oldY = scrollY;
            if (scrollY > distance_y) {
                if (scrollY <= 240) {
                    product_topbg.setBackgroundColor(Color.argb(scrollY, 0xFC, 0x67, 0x3C));
                    product_topbg.invalidate();
                } else {
                    product_topbg.setBackgroundColor(Color.argb(255, 0xFC, 0x67, 0x3C));
                }
            } else {
                product_topbg.setBackgroundColor(Color.argb(0, 0xFC, 0x67, 0x3C));
            }
        }

    }

    /**
     * Rounded corners of 30 dp with a 1 dp grey (0x666666) border, not oval. showActivity applies
     * it to the popup image.
     */
    Transformation transformation = new RoundedTransformationBuilder()
            .borderColor(Color.rgb(0x66, 0x66, 0x66))
            .borderWidthDp(1)
            .cornerRadiusDp(30)
            .oval(false)
            .build();

    public void showActivity(String picurl) {
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.product_show_layout, null);
            Activity act = getActivity();
            // Climbs to the outermost parent activity, so the dialog is built on the top-level
            // activity.
            while (act.getParent() != null) {
                act = act.getParent();
            }
            final Dialog builder = new AlertDialog.Builder(act, R.style.activity_dialog).create();
            if (getActivity() != null) {
                if (builder != null) {
                    builder.show();
                }
            }
            // Touching outside does not close the dialog; the cancel image or the back key does.
            builder.setCanceledOnTouchOutside(false);
            // The content is set after show() because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier.
            builder.setContentView(view);
            ImageView showImg = (ImageView) view.findViewById(R.id.showImg);
            // fit() scales the image to the ImageView's size before the rounded transformation is
            // applied.
            Picasso.with(getActivity())
                    .load(picurl)
                    .fit()
                    .transform(transformation)
                    .into(showImg);
            ImageView cancleImg = (ImageView) view.findViewById(R.id.cancleImg);
            showImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing while desurl is empty. Otherwise it opens
                    // SplashDetailsActivity with proflag 2 and the popup name, then closes the
                    // dialog.
                    if (!StringUtils.isNullOrEmpty(desurl)) {
                        Intent intent = new Intent(mContext, SplashDetailsActivity.class);
                        intent.putExtra("proflag", 2);
                        intent.putExtra("URL", desurl);
                        intent.putExtra("BannerName", picName);
                        startActivity(intent);
                        builder.cancel();
                    }
                }
            });
            cancleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        if (builder != null) {
                            builder.cancel();
                        }
                    }

                }
            });
        }
    }

    private HomeActivityInfo homeActivityInfo;

    private void getActivityInfo() {
        // The body is {"userid": id}. A JSONException from put is only logged, and the request is
        // still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XutilsRequest.request(Constants.HOME_HP02, getActivity(), obj.toString(), new IRequestable() {
            @Override
            public void requestGetData(String data) {
                try {
                    if (!StringUtils.isNullOrEmpty(data)) {
                        JSONObject obj = new JSONObject(data);
                        // The raw reply is logged before any check.
                        L.e("hp-02data:" + data);

                        // Status "0" fills the popup fields from the reply. If the status key is
                        // missing, this branch is skipped and getString in the else-if throws,
                        // which is caught.
                        if (obj.has("status") && "0".equals(obj.getString("status"))) {
                            homeActivityInfo = JSON.parseObject(data, HomeActivityInfo.class);
                            if (homeActivityInfo != null) {
                                desurl = homeActivityInfo.getDesurl();
                                isshow = homeActivityInfo.getIsshow();
                                picurl = homeActivityInfo.getPicurl();
                                picName = homeActivityInfo.getPicname();
                                //路径须带http，不带时补全基础地址
                                if (!StringUtils.isNullOrEmpty(desurl)) {
                                    if (!desurl.startsWith("http")) {
                                        desurl = AppApplication.getImgBaseURL() + desurl;
                                    }
                                }
                                // The popup opens only when picurl is non-empty and isshow equals
                                // "Y" in any letter case. picurl is prefixed the same way as
                                // desurl before showActivity runs.
                                if (!StringUtils.isNullOrEmpty(picurl)) {
                                    if ("Y".equalsIgnoreCase(isshow)) {
                                        if (!StringUtils.isNullOrEmpty(picurl)) {
                                            if (!picurl.startsWith("http")) {
                                                picurl = AppApplication.getImgBaseURL() + picurl;
                                            }
                                            showActivity(picurl);//展示图片
                                        }
                                    }
                                }

                            }
                        } else if ("1".equals(obj.getString("status"))) {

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
