/*
 * Shows a paged list of industry reading items under a banner carousel, with swipe-to-refresh,
 * load-more and an empty or offline placeholder. getIndustryOrBusinesData requests one page. Its
 * callback hands the banners to handleBanner and the items to handleReadList, which replaces or
 * appends the adapter's list and advances loadPage, and then showError picks between the list and
 * the placeholder. The refresh, retry and load-more listeners and the callbacks all share
 * loadPage, sumPage, loading and info. initView must run before any request, because it creates
 * the adapter and the banner header that the callbacks use.
 */
package com.pritaren.qibaidu.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pritaren.qibaidu.entity.IndustryReadResult;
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

public class IndustryInformationActivity extends BaseActivity implements TitleBar.TitleBarListener {

    @Bind(R.id.titleBar_userinfoactivity)
    TitleBar titleBar;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    XRecyclerView mRecyclerView;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.emptyImg)
    ImageView emptyImg;
    @Bind(R.id.emptyTv)
    TextView emptyTv;
    @Bind(R.id.retrybtn)
    TextView retrybtn;
    IndustryAdapter mAdapter;
    BannerPager mBannerPager;
    /**
     * Index of the next page to fetch; handleReadList increments it after each successful page.
     */
    int loadPage=0;
    /**
     * Page count from the last successful response; starting at 1 lets page 0 pass the load-more
     * check before any response arrives.
     */
    int sumPage=1;
    int bannerHeight;
    /**
     * Last parsed response. Both callbacks read its banner list for showError, so a failed request
     * is judged against the previous success.
     */
    IndustryInfo info=new IndustryInfo();
    /**
     * True only while a page-0 request is pending; while it is set, getIndustryOrBusinesData
     * ignores new calls.
     */
    boolean loading;
    /**
     * readflag values for ReadDetailsActivity: list rows send CONTENT_TYPE, banners send
     * INDUSTRY_TYPE, and the list request itself uses INDUSTRY_TYPE.
     */
    public final static String CONTENT_TYPE="1";
    public final static String INDUSTRY_TYPE="2";

    /**
     * Posted rather than run at once; the loading check skips the spinner if the first-page
     * response has already cleared loading by the time this runs.
     */
    Runnable showSwipeRefresh=new Runnable() {
        @Override
        public void run() {
            if(loading==true){
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    };
    /**
     * Opens this screen from any Context; no extras are needed.
     */
    public static void actionStart(Context context){
        Intent i=new Intent(context,IndustryInformationActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_skill);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        getIndustryOrBusinesData(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerPager.onResume();
        // Each return to the screen resets the load-more footer and reloads page 0. Right after
        // onCreate, this call is ignored while the onCreate request is still pending, because
        // loading is set.
        mRecyclerView.reset();
        getIndustryOrBusinesData(0);
    }

    private void initTitleBar() {
        titleBar.setTitleBarListener(this);
        titleBar.setTitleBackgroundResource(0);//设置标题背景
        titleBar.setLeft_img_titlebar(R.mipmap.back_android);//设置返回按钮的背景
        titleBar.setLeft_img_visiable(View.VISIBLE);//设置是否显示返回按钮
        titleBar.setTitle(getString(R.string.industry_titlebar_text));//设置标题
        titleBar.setRight_img_two_visiable(View.GONE);//设置最右边按钮的显示或不显示
        titleBar.setRight_img_one_visiable(View.GONE);//设置第二个按钮的显示或不显示
        titleBar.setRight_text_visiable(View.GONE);//设置文字按钮的显示或不显示
        titleBar.setTitleColot(Color.rgb(0xff, 0x66, 0x34));
    }
    private void initView() {
        // Draws the retry text underlined and bold.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);//抗锯齿
        final TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        retrybtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Retry hides the placeholder and refetches only when online; offline it shows the
                // no-network placeholder again.
                if(NetWorkUtils.isNetWorkAvailable()){
                    emptyView.setVisibility(View.GONE);
                    getIndustryOrBusinesData(0);
                }else{
                    showError(true);
                }
            }
        });
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.reset();
                if(NetWorkUtils.isNetWorkAvailable()){
                    mRecyclerView.reset();
                    getIndustryOrBusinesData(0);
                }else{
                    // Offline, no request is sent to clear the spinner, so it is stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                    showError(true);
                }
            }
        });
        mAdapter=new IndustryAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The banner is inflated as a list header so it scrolls with the items. Passing the
        // content root with attachToRoot false gives it layout params without adding it there.
        View header = LayoutInflater.from(this).inflate(R.layout.recyclerview_header,(ViewGroup)findViewById(android.R.id.content),false);
        mBannerPager = ButterKnife.findById(header, R.id.mBannerPager);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        // The list's own pull-to-refresh is off, so refreshing comes only from the surrounding
        // SwipeRefreshLayout.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Fetches loadPage while it is within the reported count. With pagecount 3, pages
                // 0, 1 and 2 are fetched; once loadPage reaches 3, the check 3<=2 fails.
                if(loadPage<=sumPage-1){
                    getIndustryOrBusinesData(loadPage);
                }
            }
        });
    }
    private void getIndustryOrBusinesData(final int page) {
        // Only a pending page-0 request blocks here; a page above 0 clears loading, so load-more
        // calls are not held back by one another.
        if(!loading) {
            // Page 0 shows the swipe spinner; later pages use the list footer instead, so the
            // spinner is stopped.
            if (page == 0) {
                loading=true;
                swipeRefreshLayout.post(showSwipeRefresh);
            }else{
                loading=false;
                swipeRefreshLayout.setRefreshing(false);
            }
            mRecyclerView.refreshComplete();
            loadPage=page;
            String userid= SharedPreferencesUtils.getUserId();
            // Parameters are the stored user id, the page number as a string, and INDUSTRY_TYPE.
            String parmas= NetworkPackageUtils.getIndustryOrBusines(userid,""+page,INDUSTRY_TYPE);
            XutilsRequest.request(Constants.STYLE_READ_01_DATA, mContext, parmas, new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // The spinner is cleared only for page 0, while the load-more footer is
                    // finished for every page.
                    if (page == 0) {
                        loading=false;
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    mRecyclerView.loadMoreComplete();
                    // An empty body changes nothing beyond clearing the progress indicators; the
                    // placeholder stays as it was.
                    if (!StringUtils.isNullOrEmpty(data)) {
                        info = JSON.parseObject(data, IndustryInfo.class);
                        // Status "0" is the only case in which banners, items and page count are
                        // applied.
                        if (info != null && info.getStatus().equals("0")) {//成功
                            handleBanner(info.getBannerlist());
                            // Reset to this response's page so that handleReadList chooses between
                            // replace and append for the right page before incrementing.
                            loadPage=page;
                            handleReadList(info.getReadlist(), info.getPagecount());
                            //每次网络请求成功后通知更新工作类型
                            Intent intent=new Intent();
                            intent.setAction(Constants.UPDATE_WORK_INDUSTRY);
                            sendBroadcast(intent);
                        } else if (info != null && info.getStatus().equals("1")) {//失败

                        }
                        if (info == null) {
                            showError(true);
                        } else {
                            // The placeholder shows only when there is no banner and the adapter
                            // holds no items; a response with banners but an empty readlist still
                            // shows the list.
                            showError((info.getBannerlist() == null || info.getBannerlist().size() <= 0) && mAdapter.getItemCount() <= 0);
                        }
                    }
                }
                @Override
                public void requestFaile(String data) {
                    if (page == 0) {
                        loading=false;
                        swipeRefreshLayout.setRefreshing(false);
                    }else{
                        // A failed later page finishes the load-more footer and reports the
                        // failure to it, while a failed page 0 only stops the spinner.
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.LoadMoreFails();
                    }
                    // info still holds the last successful response, so a failure after earlier
                    // data keeps the list visible.
                    if (info == null) {
                        showError(true);
                    } else {
                        showError((info.getBannerlist() == null || info.getBannerlist().size() <= 0) && mAdapter.getItemCount() <= 0);
                    }
                }
            });
        }
    }
    private void handleReadList( List<IndustryReadResult> readlist, int pagecount) {
        // When the page just applied is the last one (loadPage equals pagecount-1), the footer is
        // told that no more pages exist.
        sumPage=pagecount;
        if(loadPage==sumPage-1){
            mRecyclerView.noMoreLoading();
        }
        //第一页替换列表，之后的页追加到列表
        if(loadPage==0){
            mAdapter.setList(readlist);
        }else{
            mAdapter.addList(readlist);
        }
        // Moving past the applied page makes the next load-more request the following page.
        loadPage++;
        mAdapter.notifyDataSetChanged();
    }
    private void handleBanner( final List<BannerViewData> bannerlist) {
        int screenWidth= DensityUtils.getDisplayWidth(mContext);
        // Banner height is 0.5434 of the screen width; a 1080-px screen gives (int)586.872 = 586.
        bannerHeight= (int) (screenWidth*0.5434f);
        //设置banner的高度
        mBannerPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        mBannerPager.setWH(screenWidth, bannerHeight);
        if(bannerlist!=null&&bannerlist.size()>0){
            // Each entry is rewrapped from its picture, title and original object in the same
            // order, so a position in bList matches that index in bannerlist.
            List<BannerViewData> bList=new ArrayList<BannerViewData>();
            for(BannerViewData model: bannerlist){
                String Picurl= model.getBannerpic();
                String title=model.getBannertitle();
                BannerViewData viewdata=new BannerViewData(Picurl,title,model);
                bList.add(viewdata);
            }
            mBannerPager.setData(bList, 2);
        }
        // With no banners, returns before attaching a click listener; the height set above still
        // applies.
        if(bannerlist==null||bannerlist.size()<=0) return;
        mBannerPager.setOnBannerListener(new BannerPager.OnBannerListener() {
            @Override
            public void onClick(int position, BannerViewData obj) {
                // position indexes the original list, whose order matches bList.
                BannerViewData bannerResult=bannerlist.get(position);
                Intent intent=new Intent(mContext, ReadDetailsActivity.class);
                intent.putExtra("readflag",INDUSTRY_TYPE);
                Bundle bundle=new Bundle();
                bundle.putSerializable("bannerResult",bannerResult);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void left_Img_CallBack(View v) {
        // The back arrow closes the screen; the other title-bar buttons are hidden and their
        // callbacks do nothing.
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
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with mBannerPager.onResume in onResume.
        mBannerPager.onPause();
    }

    /**
     * When show is true, the placeholder depends on connectivity: online shows the no-data image
     * and text without retry, and offline shows the no-network message with the retry button. In
     * both cases the placeholder and list swap visibility, and swipe-refresh is disabled while the
     * placeholder is up.
     */
    private void showError(boolean show) {
        if(show){
            if(NetWorkUtils.isNetWorkAvailable()){
                emptyImg.setImageResource(R.mipmap.null_01_icon);
                emptyTv.setText("亲，暂无数据哦~");
                retrybtn.setVisibility(View.GONE);
            }else{
                emptyImg.setImageResource(R.mipmap.null_06_icon);
                emptyTv.setText(getResources().getString(R.string.nonet));
                retrybtn.setVisibility(View.VISIBLE);
            }
        }else{
            emptyImg.setImageResource(0);
            emptyTv.setText("");
            retrybtn.setVisibility(View.GONE);
        }
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setEnabled(show ? false : true);
    }

    class IndustryAdapter extends RecyclerView.Adapter<IndustryViewHoldle>{
        /**
         * setList clears this list and then replaces the reference with the caller's list, so
         * later addList calls append into that caller's list.
         */
        List<IndustryReadResult> readlist=new ArrayList<IndustryReadResult>();
        LayoutInflater mInflater;
        public IndustryAdapter(Context mContext) {
            mInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        }
        @Override
        public IndustryViewHoldle onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view=mInflater.inflate(R.layout.item_industrylayout,null);

            IndustryViewHoldle holder=new IndustryViewHoldle(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(IndustryViewHoldle holder, int position) {
            // Each row's click listener captures its own result.
            final IndustryReadResult result=readlist.get(position);
            holder.mTitle.setText(result.getTitle());
            holder.readnum.setText(result.getReadnum());
            holder.sharenum.setText(result.getSharenum());
            // The item's picture path is joined to the app's image base URL; the same error image
            // shows while loading and on failure.
            Picasso.with(mContext).
                    load(AppApplication.getImgBaseURL() + result.getTitlepic())
                    .placeholder(R.mipmap.regent_img_error)
                    .error(R.mipmap.regent_img_error)
                    .into(holder.mImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userid= SharedPreferencesUtils.getUserId();
                    // Opening details needs a stored user id; without one, the login screen opens
                    // instead.
                    if(!StringUtils.isNullOrEmpty(userid)){
                    Intent intent=new Intent(mContext,ReadDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("result",result);
                    intent.putExtras(bundle);
                    intent.putExtra("readflag",CONTENT_TYPE);
                    startActivity(intent);
                    }else {
                        LoginActivity.actionStart(mContext);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return readlist.size();
        }
        public void setList(List<IndustryReadResult> readlist){
            this.readlist.clear();
            this.readlist=readlist;
            notifyDataSetChanged();
        }
        public void addList(List<IndustryReadResult> readlist){
            this.readlist.addAll(readlist);
            notifyDataSetChanged();
        }
    }
    class IndustryViewHoldle extends RecyclerView.ViewHolder{
        @Bind(R.id.industry_img)
        ImageView mImg;
        @Bind(R.id.industry_titletv)
        TextView mTitle;
        @Bind(R.id.readnum)
        TextView readnum;
        @Bind(R.id.sharenum)
        TextView sharenum;
        public IndustryViewHoldle(View itemView) {
            super(itemView);
            // Fills the four row fields through the row binder.
            ButterKnife.bind(this,itemView);
        }
    }
}
