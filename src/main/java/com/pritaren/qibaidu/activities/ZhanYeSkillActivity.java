/*
 * Shows a paged list of skill items under a banner header, loaded from a server and refreshed by
 * swipe. getIndustryOrBusinesData is the single entry for requests: page 0 replaces everything and
 * bumps requestSeq, while later pages append through load-more. Responses go through handleBanner
 * and handleReadList, which update the header pager and SkillAdapter, and showError then chooses
 * between the list and the empty view. The fields loading, loadPage, sumPage and requestSeq are
 * shared by these callbacks and by the listeners set in initView. initView must run before any
 * request because it creates mAdapter and mBannerPager.
 */
package com.pritaren.qibaidu.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.IndustryInfo;
import com.pritaren.qibaidu.entity.IndustrySkillResult;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.DensityUtils;
import com.pritaren.qibaidu.utils.FullyLinearLayoutManager;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.TitleBar;
import com.pritaren.qibaidu.view.bannerpager.BannerPager;
import com.pritaren.qibaidu.view.bannerpager.BannerViewData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 实用技巧——职场技巧（style=2）
 */
public class ZhanYeSkillActivity extends BaseActivity implements TitleBar.TitleBarListener {

    @Bind(R.id.titleBar_userinfoactivity)
    TitleBar titleBar;

    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    XRecyclerView mRecyclerView;
    SkillAdapter mAdapter;


    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.emptyImg)
    ImageView emptyImg;
    @Bind(R.id.emptyTv)
    TextView emptyTv;
    @Bind(R.id.retrybtn)
    TextView retrybtn;


    BannerPager mBannerPager;
    public static final String CONTENT_TYPE = "1";
    /**
     * Sent as the type argument of every list request on this screen.
     */
    public static final String BUSINESS_TYPE = "2";
    /**
     * Index of the page the current request asks for; after a successful handleReadList it becomes
     * the next page to fetch, and onLoadMore passes it on.
     */
    int loadPage = 0;//加载的页数
    /**
     * Page count reported by the last successful response; load-more stops once loadPage passes
     * sumPage - 1.
     */
    int sumPage = 1;//默认总的页数为1
    /**
     * True while a page-0 request is pending; getIndustryOrBusinesData ignores every call while it
     * is set.
     */
    boolean loading;
    /**
     * Raised on each page-0 request; callbacks compare it with the value they captured and drop
     * responses from older requests.
     */
    int requestSeq;//整页刷新的序号
    /**
     * Starts non-null so the empty-view checks in the callbacks can read it before any response
     * has been parsed.
     */
    IndustryInfo info = new IndustryInfo();


    //启动本页面
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ZhanYeSkillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_skill);
        ButterKnife.bind(this);
        //初始化标题栏
        initTitleBar();
        //初始化视图
        initView();

        // onResume follows and calls this again, but while this page-0 request is pending loading
        // is true, so that second call does nothing.
        getIndustryOrBusinesData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBannerPager.onResume();
        // Each return to the screen reloads page 0, which resets paging and replaces the list.
        getIndustryOrBusinesData(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBannerPager.onPause();
    }

    /**
     * Runs later on the UI thread; the loading check keeps it from showing the spinner if the
     * response already arrived.
     */
    Runnable showSwipeRefresh = new Runnable() {
        @Override
        public void run() {
            if (loading)
                swipeRefreshLayout.setRefreshing(true);
        }
    };

    /**
     * Requests one page. Page 0 sets loading, bumps requestSeq and resets the recycler, while any
     * other page comes from load-more. Nothing happens while a page-0 request is pending.
     */
    private void getIndustryOrBusinesData(final int page) {
        if (!loading) {
            if (page == 0) {
                loading = true;
                requestSeq++;
                mRecyclerView.reset();
                swipeRefreshLayout.post(showSwipeRefresh);
            } else {
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            mRecyclerView.refreshComplete();
            loadPage = page;
            // Captured so the callbacks can tell whether a newer page-0 request has started since
            // this one.
            final int seq = requestSeq;
            String userid = SharedPreferencesUtils.getUserId();
            String parmas = NetworkPackageUtils.getIndustryOrBusines(userid, page + "", BUSINESS_TYPE);
            XutilsRequest.request(Constants.STYLE_SKILL_01_DATA, mContext, parmas, new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // A response from before the latest page-0 request is dropped without touching
                    // the UI.
                    if (seq != requestSeq)
                        return;

                    //获取网络数据
                    if (page == 0) {
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Closes the load-more footer state for both kinds of request.
                    mRecyclerView.loadMoreComplete();
                    // An empty body leaves the list, banner and empty view unchanged.
                    if (!StringUtils.isNullOrEmpty(data)) {
                        info = JSON.parseObject(data, IndustryInfo.class);
                        // Only status "0" updates the banner and list and sends the broadcast; any
                        // other status falls through to the empty-view check with the parsed info.
                        if ("0".equals(info.getStatus())) {
                            //处理banner
                            final List<BannerViewData> bannerlist = info.getBannerlist();

                            handleBanner(bannerlist);
                            //处理职场技巧 主体内容
                            handleReadList(info.getSkilllist(), info.getPagecount());

                            // Tells registered receivers the skill data was updated, once per
                            // successful response, load-more pages included.
                            Intent intent = new Intent();
                            intent.setAction(Constants.UPDATE_WORK_SKILL);
                            sendBroadcast(intent);

                        } else if ("1".equals(info.getStatus())) {

                        }

                        // The empty view appears only when there are no banners and the adapter
                        // holds no items; for example, two banners and zero items still show the
                        // list.
                        if (info == null)
                            showError(true);
                        else
                            showError((info.getBannerlist() == null || info.getBannerlist().size() <= 0) && mAdapter.getItemCount() <= 0);

                    }
                }

                @Override
                public void requestFaile(String data) {
                    if (seq != requestSeq)
                        return;
                    // A failed page 0 stops the swipe spinner. A failed later page only closes the
                    // footer; loadPage is not advanced, so the next load-more asks for the same
                    // page again.
                    if (page == 0) {
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                    // Decides from the last parsed info, so data already on screen keeps the list
                    // visible after a failure.
                    if (info == null)
                        showError(true);
                    else
                        showError((info.getBannerlist() == null || info.getBannerlist().size() <= 0) && mAdapter.getItemCount() <= 0);
                }
            });
        }
    }

    /**
     * Called while loadPage still holds the page just fetched. With pagecount 3 and page 2,
     * loadPage equals sumPage - 1, so the footer switches to no-more; loadPage then becomes 3 and
     * the onLoadMore check 3 <= 2 fails.
     */
    private void handleReadList(List<IndustrySkillResult> skilllist, int pagecount) {
        sumPage = pagecount;
        if (loadPage == sumPage - 1) {
            mRecyclerView.noMoreLoading();
        }

        // Page 0 replaces the adapter's list; later pages append to it.
        if (loadPage == 0)
            mAdapter.setList(skilllist);
        else
            mAdapter.addList(skilllist);

        loadPage++;
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sizes the header pager to the screen width with a proportional height, rebuilds the pager
     * items and sets the click handler.
     */
    private void handleBanner(final List<BannerViewData> bannerlist) {

        int screenWidth = DensityUtils.getDisplayWidth(mContext);
        // With a 1080-pixel-wide screen the height is (int) 586.872, which is 586.
        int bannerHeight = (int) (screenWidth * 0.5434f);
        mBannerPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        mBannerPager.setWH(screenWidth, bannerHeight);
        if (bannerlist != null && bannerlist.size() > 0) {
            // Each new item carries the banner's picture and title along with the original entry.
            List<BannerViewData> bList = new ArrayList<>();

            for (BannerViewData model : bannerlist) {
                String Picurl = model.getBannerpic();
                String title = model.getBannertitle();
                bList.add(new BannerViewData(Picurl, title, model));
            }

            mBannerPager.setData(bList, 2);
        }
        // With no banners the pager is still resized, but this call gives it no data and no
        // listener.
        if (bannerlist == null || bannerlist.size() <= 0) return;
        mBannerPager.setOnBannerListener(new BannerPager.OnBannerListener() {
            @Override
            public void onClick(int position, BannerViewData obj) {

                // Opens details with the entry from the captured list at the clicked position and
                // skillflag "2"; list rows use "1".
                BannerViewData skillBanner = bannerlist.get(position);
                Intent intent = new Intent(mContext, SkillDetailsActivity.class);
                intent.putExtra("skillflag", "2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("skillBanner", skillBanner);
                intent.putExtras(bundle);
                startActivity(intent);

            }


        });
    }

    /**
     * Must run before any request, because it creates mAdapter and the header's mBannerPager,
     * which the callbacks and onResume use.
     */
    private void initView() {
        // Underlines the retry text and draws it bold through its paint.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);   //抗锯齿
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);  //设置字体是否为粗体
        //重新加载
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network the empty view stays and switches to the no-network message with
                // the retry link.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    emptyView.setVisibility(View.GONE);
                    getIndustryOrBusinesData(0);
                } else {
                    showError(true);
                }
            }
        });


        // LinearLayoutManager 展示成 一列。  GridLayoutManager  展示成两列
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        // Swipe refresh reloads page 0; offline it stops the spinner at once and shows the
        // no-network empty view.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetWorkUtils.isNetWorkAvailable()) {
                    mRecyclerView.reset();
                    getIndustryOrBusinesData(0);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    showError(true);
                }

            }
        });

        mAdapter = new SkillAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The header is inflated with the content view as parent for its layout params but is not
        // attached to it; the recycler shows it above the rows.
        View header = LayoutInflater.from(this).inflate(R.layout.recyclerview_header, (ViewGroup) findViewById(android.R.id.content), false);
        mBannerPager = (BannerPager) ButterKnife.findById(header, R.id.mBannerPager);
        mRecyclerView.addHeaderView(header);

        mRecyclerView.setLoadingMoreProgressStyle(7);
        // Pull refresh on the recycler is off, so pulling down is handled only by
        // swipeRefreshLayout, and the recycler provides only load-more.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Requests loadPage only while it is below sumPage; for example, sumPage 1 after
                // page 0 leaves loadPage at 1, and 1 <= 0 blocks the call.
                if (loadPage <= sumPage - 1) {
                    getIndustryOrBusinesData(loadPage);
                }
            }
        });
    }

    /**
     * Shows only the back image on the left, hides the right-side controls, and sets the title
     * text and its colour.
     */
    private void initTitleBar() {
        titleBar.setTitleBarListener(this);
        titleBar.setTitleBackgroundResource(0);
        titleBar.setLeft_img_titlebar(R.mipmap.back_android);
        titleBar.setLeft_img_visiable(View.VISIBLE);
        titleBar.setRight_img_two_visiable(View.GONE);
        titleBar.setRight_img_one_visiable(View.GONE);
        titleBar.setRight_text_visiable(View.GONE);
        titleBar.setTitleColot(Color.rgb(0xff, 0x66, 0x34));
        titleBar.setTitle(getString(R.string.business_titlebar_text));
    }

    /**
     * 标题栏左侧返回
     *
     * @param v
     */
    @Override
    public void left_Img_CallBack(View v) {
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
     * Row adapter backed by skillist; setList replaces the rows for page 0 and addList extends
     * them for later pages.
     */
    public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.ViewHolder> {
        List<IndustrySkillResult> skillist = new ArrayList<>();
        LayoutInflater mInflater;

        public SkillAdapter(Context mContext) {
            mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public SkillAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_industrylayout, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position maps directly onto skillist; the banner header is added to the recycler,
            // not to this list.
            final IndustrySkillResult skillResult = skillist.get(position);
            holder.mTitle.setText(skillResult.getTitle());
            holder.readnum.setText(skillResult.getReadnum());
            holder.layout_forward.setVisibility(View.GONE);//职场技巧 隐藏分享

            // The image URL is the app's image base URL followed by the item's titlepic; the same
            // image serves as placeholder and on error.
            Picasso.with(mContext)
                    .load(AppApplication.getImgBaseURL() + skillResult.getTitlepic())
                    .placeholder(R.mipmap.regent_img_error)
                    .error(R.mipmap.regent_img_error)
                    .into(holder.mImg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user id is read at click time, so a later login takes effect without
                    // rebinding; with no user id the login screen opens instead of the details.
                    String userid = SharedPreferencesUtils.getUserId();
                    if (StringUtils.isNullOrEmpty(userid)) {
                        LoginActivity.actionStart(mContext);
                    } else {

                        Intent intent = new Intent(mContext, SkillDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("skillResult", skillResult);
                        intent.putExtras(bundle);
                        intent.putExtra("skillflag", "1");
                        startActivity(intent);
                    }

                }


            });

        }

        @Override
        public int getItemCount() {
            return skillist.size();
        }


        /**
         * Keeps the passed list itself, so later addList calls append into that same list; the old
         * list is cleared before it is dropped.
         */
        public void setList(List<IndustrySkillResult> skillist) {

            this.skillist.clear();
            this.skillist = skillist;
            notifyDataSetChanged();
        }

        /**
         * Appends after the current rows; the passed list itself is not kept.
         */
        public void addList(List<IndustrySkillResult> skillist) {

            this.skillist.addAll(skillist);
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.industry_img)
            ImageView mImg;
            @Bind(R.id.industry_titletv)
            TextView mTitle;
            @Bind(R.id.readnum)
            TextView readnum;
            @Bind(R.id.layout_forward)
            LinearLayout layout_forward;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * When show is true, the message depends on the network: the no-data text without retry when
     * online, or the no-network string with the retry link when offline. When false, icon and text
     * are cleared. The list and empty view are then swapped, and swipe refresh is disabled while
     * the empty view is shown.
     */
    private void showError(boolean show) {
        if (show) {
            if (NetWorkUtils.isNetWorkAvailable()) {
                emptyImg.setImageResource(R.mipmap.null_01_icon);
                emptyTv.setText("亲，暂无数据哦~");
                retrybtn.setVisibility(View.GONE);
            } else {
                emptyImg.setImageResource(R.mipmap.null_06_icon);
                emptyTv.setText(this.getResources().getString(R.string.nonet));
                retrybtn.setVisibility(View.VISIBLE);
            }
        } else {
            emptyImg.setImageResource(0);
            emptyTv.setText("");
            retrybtn.setVisibility(View.GONE);
        }

        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setEnabled(show ? false : true);

    }


}
