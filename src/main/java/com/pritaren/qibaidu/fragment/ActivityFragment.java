/*
 * Shows a scrollable list of activities under a pull-to-refresh layout, and swaps in an empty or
 * no-network panel when there is nothing to show. initView wires the retry link, the pull gesture
 * and a scroll listener, then starts the first load. Every load goes through getActList, and the
 * loading flag keeps it to one request at a time. The response is parsed into ActInfo, handleData
 * replaces or appends rows based on loadPage, and showError switches between list and panel by the
 * adapter's row count. Tapping a row opens the detail screen for a result, and its return reloads
 * from page 0.
 */
package com.pritaren.qibaidu.fragment;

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
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.ActDetailsActivity;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseFragment;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.ActInfo;
import com.pritaren.qibaidu.entity.NewActiveInfo;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends BaseFragment {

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
    ActAdapter adapter;
    /**
     * True from the start of a request until either callback runs. It blocks overlapping loads and
     * tells showSwipeRefresh whether to show the spinner.
     */
    boolean loading;
    /**
     * Page being loaded. getActList sets it from its argument and handleData advances it after a
     * successful load, so it holds 1 after the first load of page 0.
     */
    int loadPage = 1;
    /**
     * Upper bound for scroll loading: a further page is fetched only while loadPage is below this
     * value. It is only read, in the scroll listener.
     */
    int sumPage = 1;
    /**
     * Posted rather than called directly. A response that arrives before the post runs has already
     * cleared loading, so no spinner appears.
     */
    Runnable showSwipeRefresh = new Runnable() {
        @Override
        public void run() {
            //仍在加载时才显示刷新动画
            if (loading) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        // Binding must come before initView, which reads every bound view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
    /*文字加下划线*/
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        /*抗锯齿*/
        retrybtn.getPaint().setAntiAlias(true);
        // The same paint also gets fake bold, so the retry link is drawn underlined, antialiased
        // and bold.
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a network, the panel is hidden and page 0 reloaded, and the callback then
                // calls showError again. Without one, showError(true) redraws the no-network
                // panel.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    emptyView.setVisibility(View.GONE);
                    getActList(0);
                } else {
                    showError(true);
                }
            }
        });
        RecyclerView.LayoutManager ll = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(ll);
        adapter = new ActAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);//SwipeRefreshLayout动画颜色
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull with no network stops the spinner at once, because no request will clear
                // it, and shows the no-network panel.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    getActList(0);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    showError(true);
                }
            }
        });
        // The first load starts here, before the scroll listener is attached.
        getActList(0);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Number of rows from the end at which the next page is fetched.
            private int visibleThreshold = 2;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                // Example: 20 rows, 5 attached child views and first visible position 13 give 20 -
                // 5 = 15 <= 2 + 13. A load is then due if loading is false and loadPage is below
                // sumPage.
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                //接近底部且还有下一页时加载更多
                if (!loading && (totalItemCount - visibleItemCount) <= (visibleThreshold + firstVisibleItem) && loadPage < sumPage) {
                    getActList(loadPage);
                }
            }
        });
    }

    private void getActList(int page) {
        // Calls made while a request is in flight are dropped, not queued, so a pull during a page
        // load is ignored.
        if (!loading) {
            loading = true;
            swipeRefreshLayout.post(showSwipeRefresh);
            loadPage = page;
            String userid = SharedPreferencesUtils.getUserId();
            // The request body is built from the stored user id alone. The page argument is kept
            // only in loadPage, which decides whether rows are replaced or appended.
            String params = NetworkPackageUtils.generateActList(userid);
            XutilsRequest.request(Constants.STYLE_ACT_DATA, mContext, params, new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // Both callbacks clear loading and the spinner first, so the next load can
                    // start whatever the outcome.
                    loading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // A null or empty response leaves the rows and the panel as they were.
                    if (!StringUtils.isNullOrEmpty(data)) {
                        ActInfo actInfo = JSON.parseObject(data, ActInfo.class);
                        List<NewActiveInfo> list = actInfo.getActlist();
                        //正确
                        if ("0".equals(actInfo.getStatus())) {
                            handleData(list);
                        } else {
                            // With a non-zero status, an empty list clears the rows. A non-empty
                            // list is dropped and the current rows stay.
                            if (list.size() == 0) {
                                adapter.setList(list);
                            }
                        }
                        // The panel shows only when no rows remain, for example when the first
                        // load returns nothing.
                        showError(adapter.getItemCount() <= 0);
                    }
                }

                @Override
                public void requestFaile(String data) {
                    // On failure, existing rows stay visible; the panel appears only if there are
                    // none.
                    loading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    //请求失败自动显示
                    showError(adapter.getItemCount() <= 0);
                }
            });
        }

    }

    private void handleData(List<NewActiveInfo> list) {
        // Page 0 means a fresh load (first load, pull, retry or return from detail), so rows are
        // replaced. Any other page appends.
        if (loadPage == 0) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }
        // Advanced after every successful load, so the next scroll load asks for the following
        // page.
        loadPage++;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a spinner left running when the fragment pauses. The loading flag is untouched, so
        // a pending request still ends through its callback.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return reloads from page 0, whatever the requestCode or resultCode.
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据
        getActList(0);
    }

    private void showError(boolean show) {
        if (show) {
            // Network state picks between "no activities" with no retry link, and the no-network
            // message with the retry link shown.
            if (NetWorkUtils.isNetWorkAvailable()) {
                emptyImg.setImageResource(R.mipmap.null_05_icon);
                emptyTv.setText("亲，暂无活动哦~");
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
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        // Pull-to-refresh is off while the panel shows, so reloading then goes through the retry
        // link.
        swipeRefreshLayout.setEnabled(!show);
    }

    public class ActAdapter extends RecyclerView.Adapter<ActHolder> {
        /**
         * Row data. setList swaps this reference for the caller's list, so later addList calls
         * append to that list.
         */
        List<NewActiveInfo> list = new ArrayList<>();
        LayoutInflater mInflater;

        public ActAdapter(Context mContext) {
            // The inflater comes from the context passed in.
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public ActHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_new_huodong_fragment, null);
            ActHolder holder = new ActHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ActHolder actHolder, int i) {
            final NewActiveInfo actResult = list.get(i);
            // A picture path containing "http" is loaded as is; any other path is treated as
            // relative and joined to the image base URL. skipMemoryCache makes each bind fetch the
            // image again, with the banner icon shown while loading and on error.
            if (actResult.getActpic().contains("http")) {
                Picasso.with(mContext).
                        load(actResult.getActpic()).skipMemoryCache().placeholder(R.mipmap.bannericon).error(R.mipmap.bannericon).into(actHolder.imgVideo);
            } else {
                //相对路径，拼接图片基础地址
                Picasso.with(mContext).
                        load(AppApplication.getImgBaseURL() + actResult.getActpic()).skipMemoryCache().placeholder(R.mipmap.bannericon).error(R.mipmap.bannericon).into(actHolder.imgVideo);
            }
            actHolder.textName.setText(actResult.getTitle());
            actHolder.textTime.setText(actResult.getActtime());
            // Read state "Y" gives a grey "viewed" label. Anything else, null included, gives an
            // orange "not viewed" label.
            if ("Y".equals(actResult.getIsread())) {
                actHolder.haslook.setText("已查看");
                actHolder.haslook.setTextColor(Color.rgb(153, 153, 153));
            } else {
                actHolder.haslook.setText("未查看");
                actHolder.haslook.setTextColor(Color.rgb(245, 92, 48));
            }
            // Type codes map to icons. An unknown or null type falls back to the same icon as
            // "zx".
            if ("tj".equals(actResult.getActtype())) {
                actHolder.icon.setImageResource(R.mipmap.hot);
            } else if ("zx".equals(actResult.getActtype())) {
                actHolder.icon.setImageResource(R.mipmap.newimg);
            } else if ("tz".equals(actResult.getActtype())) {
                actHolder.icon.setImageResource(R.mipmap.inform);
            } else {
                actHolder.icon.setImageResource(R.mipmap.newimg);
            }
            actHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    //实体类必须实现序列化，不然报错
                    bundle.putSerializable("actResult", actResult);
                    intent.putExtras(bundle);
                    intent.putExtra("flag", 2);
                    // Request code 111 is not checked on return, because onActivityResult reloads
                    // for any result.
                    startActivityForResult(intent, 111);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setList(List<NewActiveInfo> list) {
            // The old list is cleared before the reference is replaced.
            this.list.clear();
            this.list = list;
            notifyDataSetChanged();
        }

        public void clearList() {
            // Clears the current list in place. If setList handed in the caller's list, that list
            // is emptied too.
            list.clear();
            notifyDataSetChanged();
        }

        public void addList(List<NewActiveInfo> list) {
            // Appends to whichever list setList last stored. notifyDataSetChanged redraws all
            // rows, not only the new ones.
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the fragment. Its view fields
     * are filled by ButterKnife in the constructor.
     */
    class ActHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.imgVideo)
        ImageView imgVideo;
        @Bind(R.id.textName)
        TextView textName;
        @Bind(R.id.textTime)
        TextView textTime;
        @Bind(R.id.haslook)
        TextView haslook;

        public ActHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
