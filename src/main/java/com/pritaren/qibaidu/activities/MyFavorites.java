/*
 * Shows the favorite products of the user whose id is stored in shared preferences, as a paged,
 * pull-to-refresh list, with an empty or offline panel when nothing can be shown. getFavoritesList
 * requests one page, and its callback parses the JSON reply and passes the products to handleData.
 * handleData replaces or extends the adapter's rows and advances the page counters. The loading
 * flag, loadPage and sunPage are shared by the refresh handler, the retry button, the scroll
 * listener and both callbacks, so only one request runs at a time and paging stops at the server's
 * page count. Each product row holds its own nested list of coverage lines, and a tap on either
 * level opens the product's detail page.
 */
package com.pritaren.qibaidu.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Advlist;
import com.pritaren.qibaidu.entity.FavOrProListInfo;
import com.pritaren.qibaidu.entity.FavOrProListResult;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.FullyLinearLayoutManager;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyFavorites extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycleView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.emptyImg)
    ImageView emptyImg;
    @Bind(R.id.emptyTv)
    TextView emptyTv;
    @Bind(R.id.retrybtn)
    TextView retrybtn;
    /**
     * Holds the product rows; handleData and both request callbacks read and fill it.
     */
    MyFavoriteAdapter adapter;
    /**
     * True from the moment a request is sent until either callback runs; getFavoritesList returns
     * early while it is set, and the scroll listener and showSwipeRefresh also check it.
     */
    boolean loading;
    /**
     * Page currently requested; handleData raises it by one after each successful page, so it then
     * names the next page to fetch.
     */
    int loadPage = 0;
    /**
     * Page count from the last successful reply; it starts at 1 so page 0 is allowed before any
     * reply arrives, and paging continues only while loadPage < sunPage.
     */
    int sunPage = 1;

    /**
     * Starts this screen from any context, with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyFavorites.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        ButterKnife.bind(this);
        initView();
        // Loads the first page as soon as the views are bound.
        getFavoritesList(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 whenever the screen becomes visible again; since onResume follows
        // onCreate directly, the loading guard makes this call return at once if the first request
        // is still pending.
        getFavoritesList(0);
    }

    private void initView() {
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        retrybtn.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);//加粗
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the network is up; offline, the offline panel stays up with
                // its retry button.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    emptyView.setVisibility(View.GONE);
                    getFavoritesList(0);
                } else {
                    showError(true);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyFavoriteAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetWorkUtils.isNetWorkAvailable()) {
                    // Pull-to-refresh always restarts from page 0, so handleData replaces the rows
                    // instead of appending.
                    getFavoritesList(0);
                } else {
                    //通知用户网络没连接
                    showError(true);
                }
            }
        });
        title.setText("我的收藏");
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // How many rows from the end the list may be when the next page is requested.
            private int visibleThreshold = 2;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                // Loads the next page once the rows not on screen are no more than the first
                // visible position plus the threshold. Example: with 20 rows, 5 on screen and the
                // first visible at 13, 20 - 5 = 15 and 13 + 2 = 15. Page loadPage is then
                // requested if no request is running and loadPage < sunPage.
                if (!loading
                        && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)
                        && loadPage < sunPage
                        ) {
                    getFavoritesList(loadPage);
                }
            }
        });
    }

    /**
     * 获取我的最爱信息
     */
    private void getFavoritesList(int page) {
        // Any caller, including refresh, retry and changeZanNum, is ignored while a request is
        // pending.
        if (loading) return;
        loading = true;
        // Posted, so the spinner starts from the UI queue; the runnable checks loading again, so a
        // reply that is handled first leaves no spinner showing.
        swipeRefreshLayout.post(showSwipeRefresh);
        // Set before the reply so handleData knows whether to replace (page 0) or append.
        loadPage = page;
        String userid = SharedPreferencesUtils.getUserId();
        // The page is sent as a decimal string, e.g. 2 becomes "2".
        String jsonParams = NetworkPackageUtils.generateFavorites(userid, page + "");

        /**
         * 获取我的最爱列表对象
         */
        XutilsRequest.request(Constants.STYLE_FAVORITES_LIST, mContext, jsonParams, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                // Cleared in both callbacks so later refreshes and scroll loads are not blocked.
                loading = false;
                // The views may already be unbound by onDestroy when a late reply arrives.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null or empty body leaves the rows and the empty panel as they are.
                if (!StringUtils.isNullOrEmpty(data)) {

                    FavOrProListInfo favorites = JSON.parseObject(data, FavOrProListInfo.class);
                    List<FavOrProListResult> prodlist = favorites.getProdlist();

                    //有我的收藏数据
                    if (favorites.getStatus().equals("0")) {
                        // Status "0" means the reply carries a page; its page count becomes the
                        // limit for further paging.
                        handleData(prodlist, favorites.getPagecount());

                    } else { //我的最爱列表无数据
                        // For any other status the rows are cleared only when the reply has no
                        // products; a non-zero status with products leaves the current rows
                        // untouched.
                        if (prodlist == null || prodlist.size() == 0) {
                            adapter.setList(new ArrayList<FavOrProListResult>());
                        }
                    }
                    // The empty panel appears only when no rows remain; otherwise the panel is
                    // hidden and the list shown.
                    showError(adapter.getItemCount() <= 0);

                }
            }

            @Override
            public void requestFaile(String data) {
                loading = false;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed request keeps the rows already loaded; the panel appears only when
                // there are none, with the offline text if the network is down.
                showError(adapter.getItemCount() <= 0);

            }
        });
    }


    /**
     * Page 0 replaces the rows and any other page is appended. Example: page 0 with pagecount 3
     * leaves loadPage 1 and sunPage 3. Scrolling then loads pages 1 and 2, after which loadPage is
     * 3, no longer below sunPage, and paging stops.
     */
    private void handleData(List<FavOrProListResult> list, int pagecount) {
        if (loadPage == 0) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }
        sunPage = pagecount;
        loadPage++;
        adapter.notifyDataSetChanged();

    }

    /**
     * Posted from getFavoritesList; the loading check keeps it from starting the spinner after the
     * reply has already stopped it.
     */
    Runnable showSwipeRefresh = new Runnable() {
        @Override
        public void run() {
            if (loading) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    };

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, which is why the callbacks and showError check
        // them for null.
        ButterKnife.unbind(this);
    }


    /**
     * setList and addList both redraw the whole list after changing infos.
     */
    public class MyFavoriteAdapter extends RecyclerView.Adapter<FavoriteHolder> {
        LayoutInflater mInflater;
        List<FavOrProListResult> infos = new ArrayList<>();

        public MyFavoriteAdapter(Context mContext) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public FavoriteHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_layout_favorites_product, null);
            FavoriteHolder holder = new FavoriteHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FavoriteHolder holder, int position) {
            final FavOrProListResult favoritesList = infos.get(position);
            // Paths containing "http" are loaded as given; others are prefixed with the app's
            // image base URL. Both show the same placeholder while loading and on error.
            if (favoritesList.getLogo_path().contains("http")) {
                Picasso.with(mContext).load(favoritesList.getLogo_path()).placeholder(R.mipmap.product_pic2)
                        .error(R.mipmap.product_pic2).into(holder.logoRecommend);
            } else {
                Picasso.with(mContext).load(AppApplication.getImgBaseURL() + favoritesList.getLogo_path()).placeholder(R.mipmap.product_pic2)
                        .error(R.mipmap.product_pic2).into(holder.logoRecommend);
            }
            holder.tvTextTime.setText(favoritesList.getGuarantee_period());
            holder.tvAge.setText(favoritesList.getLimit_age());
            holder.tvJob.setText(favoritesList.getLimit_job());
            // The job row is hidden only for an empty limit_job; a null value or any text keeps it
            // visible.
            if (("").equals(favoritesList.getLimit_job()) && favoritesList.getLimit_job() != null) {
                holder.layout_job.setVisibility(View.GONE);
            } else
                holder.layout_job.setVisibility(View.VISIBLE);
            holder.tvMoney.setText("￥" + favoritesList.getMin_price());
            String titile = favoritesList.getProduct_name();
            // Hot and new badges are appended as inline images after the name: both give the name,
            // hot, a space and new; one flag gives just that badge; neither gives the plain name.
            // Each branch calls setText first, so a recycled row never keeps an older row's
            // badges.
            if ("1".equals(favoritesList.getIshot()) && "1".equals(favoritesList.getIsnew())) {
                holder.titleRecommend.setText(titile);
                holder.titleRecommend.append(getSpannable(R.mipmap.p_hot));
                holder.titleRecommend.append(" ");
                holder.titleRecommend.append(getSpannable(R.mipmap.p_new));
            } else {
                if ("1".equals(favoritesList.getIshot())) {
                    holder.titleRecommend.setText(titile);
                    holder.titleRecommend.append(getSpannable(R.mipmap.p_hot));
                } else {
                    if ("1".equals(favoritesList.getIsnew())) {
                        holder.titleRecommend.setText(titile);
                        holder.titleRecommend.append(getSpannable(R.mipmap.p_new));
                    } else {
                        holder.titleRecommend.setText(titile);
                    }
                }
            }
            // The "isShow" preference set to "NO" hides the promotion-rate block; any other value,
            // or none, shows it with the fee as a percentage.
            if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
                holder.right_two.setVisibility(View.GONE);
            } else {
                holder.right_two.setVisibility(View.VISIBLE);
                String str = favoritesList.getPromotion_fee();
                // A null or empty fee counts as 0.
                Double d = StringUtils.isNullOrEmpty(str) ? 0 : Double.parseDouble(str);
                // Rounds the fee to one decimal for display, e.g. "12.345" becomes "12.3%"; a
                // missing fee shows as "0.0%".
                String name = String.format("%.1f", d);
                holder.tvTuiguangbili.setText(name + "%");
            }
            // When "isShow" is "NO" and limit_job is non-empty, the block becomes INVISIBLE
            // instead of GONE, so it keeps its space in the row.
            if (!"".equals(favoritesList.getLimit_job()) && "NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
                holder.right_two.setVisibility(View.INVISIBLE);
            }

            // Opens the detail page with the product code and H5 path; without an H5 path only a
            // toast is shown. The child rows use the same logic.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String h5_path = favoritesList.getH5_path();
                    if (!StringUtils.isNullOrEmpty(h5_path)) {
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra("proId", favoritesList.getProduct_code());
                        intent.putExtra("H5", h5_path);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "你要跳转的页面不存在", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            List<Advlist> list = favoritesList.getAdvlist();
            // A new layout manager and child adapter are made on every bind, each holding this
            // row's product as the target for child taps.
            holder.mChildRecycleView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            FavoriteChildAdapter childAdapter = new FavoriteChildAdapter(mContext, favoritesList);
            holder.mChildRecycleView.setAdapter(childAdapter);
            childAdapter.setChildList(list);


        }

        @Override
        public int getItemCount() {
            return infos.size();
        }

        public void setList(List<FavOrProListResult> infos) {
            this.infos = infos;
            notifyDataSetChanged();
        }

        public void addList(List<FavOrProListResult> infos) {
            // Appends into the list object last given to setList.
            this.infos.addAll(infos);
            notifyDataSetChanged();
        }

        /**
         * Reloads from page 0; getFavoritesList ignores this while another request is pending.
         */
        public void changeZanNum() {
            //此处刷新页面
            getFavoritesList(0);
            notifyDataSetChanged();
        }
    }


    /**
     * Views of one product row, bound by ButterKnife in the constructor.
     */
    public class FavoriteHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title_recommend)
        TextView titleRecommend;
        @Bind(R.id.logo_recommend)
        ImageView logoRecommend;
        @Bind(R.id.tv_age)
        TextView tvAge;
        @Bind(R.id.tv_job)
        TextView tvJob;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_qi)
        TextView tvQi;
        @Bind(R.id.tv_title_time)
        TextView tvTitleTime;
        @Bind(R.id.tv_text_time)
        TextView tvTextTime;
        @Bind(R.id.tv_tuiguangbili)
        TextView tvTuiguangbili;
        @Bind(R.id.child_recycleView)
        RecyclerView mChildRecycleView;
        @Bind(R.id.layout_job)
        RelativeLayout layout_job;
        @Bind(R.id.tv_title_tv_tuiguangbili)
        TextView tv_title_tv_tuiguangbili;
        @Bind(R.id.right_two)
        RelativeLayout right_two;

        public FavoriteHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lists the coverage lines of one product; the product is kept only as the target for taps.
     */
    public class FavoriteChildAdapter extends RecyclerView.Adapter<ChildHolder> {
        FavOrProListResult favoritesList;
        List<Advlist> childList = new ArrayList<>();
        LayoutInflater childInflater;

        public FavoriteChildAdapter(Context mContext, FavOrProListResult favoritesList) {
            this.favoritesList = favoritesList;
            childInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public ChildHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = childInflater.inflate(R.layout.item_single_text, null);
            ChildHolder holder = new ChildHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ChildHolder childHolder, int i) {
            Advlist advList = childList.get(i);

            // Hides the divider under the last line only.
            if (i == childList.size() - 1) {
                childHolder.line.setVisibility(View.GONE);
            }
            // Each line shows the coverage text and its fee.
            childHolder.mName.setText(advList.getSecurity_content());
            childHolder.mNum.setText(advList.getSecurity_fee());
            childHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String h5_path = favoritesList.getH5_path();
                    if (!StringUtils.isNullOrEmpty(h5_path)) {
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra("proId", favoritesList.getProduct_code());
                        intent.putExtra("H5", h5_path);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "你要跳转的页面不存在", Toast.LENGTH_SHORT).show();

                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return childList.size();
        }

        public void setChildList(List<Advlist> list) {
            // Stores the caller's list as is; getItemCount calls size() on it directly.
            this.childList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Views of one coverage line, bound in the constructor.
     */
    public class ChildHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.num)
        TextView mNum;
        @Bind(R.id.line)
        View line;

        public ChildHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //将id资源图片转换成SpannableString
    private SpannableString getSpannable(int id) {
        // Builds the four-character text "icon" with one ImageSpan across all of it, so the text
        // is drawn as the decoded resource bitmap.
        Bitmap b = BitmapFactory.decodeResource(getResources(), id);
        ImageSpan imgSpan = new ImageSpan(this, b);
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    /**
     * When show is true, shows the empty panel and hides the list; otherwise the reverse.
     * Pull-to-refresh is off while the panel is up, so reloading then depends on the retry button
     * or on onResume.
     */
    private void showError(boolean show) {

        // Returns if any view is already unbound, e.g. after a late reply.
        if (emptyImg == null || emptyTv == null || retrybtn == null)
            return;
        if (emptyView == null || mRecyclerView == null || swipeRefreshLayout == null)
            return;
        if (show) {
            // Online, an empty panel means no favorites and offers no retry; offline, it shows the
            // no-network text and the retry button.
            if (NetWorkUtils.isNetWorkAvailable()) {
                emptyImg.setImageResource(R.mipmap.null_02_icon);
                emptyTv.setText("亲，你还没有收藏哦~");
                retrybtn.setVisibility(View.GONE);
            } else {
                emptyImg.setImageResource(R.mipmap.null_06_icon);
                emptyTv.setText(getResources().getString(R.string.nonet));
                retrybtn.setVisibility(View.VISIBLE);
            }

        } else {
            // Resource id 0 clears the image.
            emptyImg.setImageResource(0);
            emptyTv.setText("");
            retrybtn.setVisibility(View.GONE);
        }
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(!show ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setEnabled(!show ? true : false);
    }


}
