/*
 * Shows the signed-in user's messages in a paged list with pull-to-refresh. getMsgList starts
 * every load: with page 0 at startup, on pull and on retry, and with loadPage when scrolling nears
 * the end. The shared loading flag turns overlapping calls into no-ops. On success, handleData
 * either replaces the rows (page 0) or appends them, stores the server's page count, advances
 * loadPage and sends a broadcast. showError then switches between the list and an empty or
 * no-network panel, depending on whether the adapter holds any rows.
 */
package com.pritaren.qibaidu.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.pritaren.qibaidu.base.BaseFragment;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.MyMessageInfo;
import com.pritaren.qibaidu.entity.MyMessageResult;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {


    /**
     * Created in initView. Every load result reaches the screen through it.
     */
    MyMessageListAdapter adapter;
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
     * Holds the next page to request. getMsgList sets it to the page being fetched, and handleData
     * increments it after a successful load, so it reads 1 once page 0 has arrived.
     */
    int loadPage = 0;
    /**
     * Holds the page count reported by the server. Starting at 1 lets the scroll check pass before
     * any response, because 0 < 1.
     */
    int sumPage = 1;
    /**
     * Stays true from the start of a request until either callback runs.
     */
    boolean loading;
    /**
     * Posted rather than run directly, and it checks loading again, so a response that arrives
     * before the post runs does not restart the spinner.
     */
    Runnable showSwipeRefresh = new Runnable() {
        @Override
        public void run() {
            if (loading)
                swipeRefreshLayout.setRefreshing(true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding has to happen before initView, because initView uses every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMsgList(0);

    }

    private void initView() {
        // setFlags replaces all paint flags with underline alone, which is why anti-aliasing is
        // switched back on on the next line.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online, the panel is hidden and page 0 reloaded; when offline, the
                // no-network panel is drawn again.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    emptyView.setVisibility(View.GONE);
                    getMsgList(0);
                } else {
                    showError(true);
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyMessageListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads page 0, which replaces the list. When offline, getMsgList
                // never runs to stop the spinner, so it is stopped here.
                if (NetWorkUtils.isNetWorkAvailable()) {
                    getMsgList(0);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    showError(true);
                }
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private int visibleThreshold = 2;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // getChildCount counts the attached row views, which serves as the number of
                // visible rows.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                // Loads when at most visibleThreshold rows remain beyond the visible window and
                // pages remain. For example, with 20 items, 8 children and first visible 10,
                // 20-8=12 <= 10+2, so loadPage is fetched if loadPage < sumPage.
                if (!loading
                        && totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)
                        && loadPage < sumPage) {
                    getMsgList(loadPage);
                }
            }
        });
    }

    private void getMsgList(final int page) {
        // A call made while a request is in flight is dropped silently, so a pull during a scroll
        // load does nothing.
        if (!loading) {
            loading = true;
            swipeRefreshLayout.post(showSwipeRefresh);
            // Recording the requested page here is what lets handleData tell a replace (page 0)
            // from an append.
            loadPage = page;
            String userid = SharedPreferencesUtils.getUserId();
            // The page number is passed as a decimal string together with the user id from
            // preferences.
            String params = NetworkPackageUtils.generateMsgList(userid, page + "");
            XutilsRequest.request(Constants.STYLE_MSG_DATA, mContext, params, new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // Clearing the flag first lets the next scroll or pull start as soon as this
                    // response is handled.
                    loading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // For empty data the spinner is stopped but showError is not called, so the
                    // screen stays as it was.
                    if (!StringUtils.isNullOrEmpty(data)) {
                        MyMessageInfo messageInfo = JSON.parseObject(data, MyMessageInfo.class);
                        List<MyMessageResult> prodlist = messageInfo.getMsglist();
                        // Status "0" carries a page of rows. Status "1" changes the adapter only
                        // when the list is non-null and empty, which clears the rows, and it
                        // leaves loadPage and sumPage as they were.
                        if (messageInfo.getStatus().equals("0")) {

                            handleData(prodlist, messageInfo.getPagecount());
                        } else if (messageInfo.getStatus().equals("1")) {
                            if (prodlist != null && prodlist.size() == 0) {
                                adapter.setList(prodlist);
                            }
                        }
                        // The empty panel appears only when no rows are held after this response.
                        showError(adapter.getItemCount() <= 0 ? true : false);
                    }
                }

                @Override
                public void requestFaile(String data) {
                    loading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // On failure the rows already loaded stay visible, and the panel shows only if
                    // nothing was ever loaded.
                    showError(adapter.getItemCount() <= 0 ? true : false);
                }
            });
        }
    }

    private void handleData(List<MyMessageResult> prodlist, int pagecount) {
        // setList keeps the response's own list object, so later pages are appended into that
        // object.
        if (loadPage == 0) {
            adapter.setList(prodlist);
        } else {
            adapter.addList(prodlist);
        }
        // For example, with pagecount 3, pages 0, 1 and 2 load, then loadPage reaches 3 and the
        // scroll check stops further requests.
        sumPage = pagecount;
        loadPage++;
        adapter.notifyDataSetChanged();
        // Tell listeners to refresh the unread message indicator
        Intent intent = new Intent();
        intent.setAction(Constants.UPDATE_MESSAGE_POINT);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs only when the spinner is showing, and it stops the spinner along with any
        // cached drawing and running animation of the layout.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * The list starts as an empty ArrayList, so getItemCount returns 0 before the first response.
     */
    public class MyMessageListAdapter extends RecyclerView.Adapter<MsgViewHolder> {

        List<MyMessageResult> list = new ArrayList<>();
        LayoutInflater mInflater;
        public MyMessageListAdapter(Context context) {
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public MsgViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_mymessage,null);
            MsgViewHolder holder = new MsgViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MsgViewHolder holder, int position) {
            final MyMessageResult msgResult = list.get(position);

            holder.topTextView.setText(msgResult.getMsgtitle());
            String msgkind = msgResult.getMsgkind();
            // The last row hides view_line and shows view_line_visible instead. Other positions do
            // not set either view here.
            if (position == list.size()-1) {
                holder.view_line.setVisibility(View.GONE);
                holder.view_line_visible.setVisibility(View.VISIBLE);
            }
            if (list.size() ==0) {
                holder.view_line.setVisibility(View.GONE);
                holder.view_line_visible.setVisibility(View.GONE);
            }

            // Kinds "1" and "2" choose the icon, and any other kind sets no image in this method.
            if (msgkind.equals("1")) {
                holder.imageView.setImageResource(R.mipmap.news_information_android);
            }
            if (msgkind.equals("2")) {
                holder.imageView.setImageResource(R.mipmap.news_notice_android);
            }
            // A click broadcasts the "com.pritaren.message" action, then opens ActDetailsActivity
            // with this row's message as the Serializable "msgResult" and flag 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intn = new Intent();
                    intn.setAction("com.pritaren.message");
                    getActivity().sendBroadcast(intn);
                    Intent intent = new Intent(mContext, ActDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgResult",msgResult);
                    intent.putExtras(bundle);
                    intent.putExtra("flag",1);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        /**
         * The caller's list is stored by reference, and addList later mutates that same object.
         */
        public void setList(List<MyMessageResult> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public void addList(List<MyMessageResult> prodlist) {
            list.addAll(prodlist);
            notifyDataSetChanged();
        }
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_message_btn)
        ImageView imageView;
        @Bind(R.id.item_message_top)
        TextView topTextView;
        @Bind(R.id.view_line)
        View view_line;
        @Bind(R.id.view_line_visible)
        View view_line_visible;

        public MsgViewHolder(View itemView) {
            super(itemView);
            // This binds the row's four fields through MessageFragment$MsgViewHolder$$ViewBinder.
            ButterKnife.bind(this,itemView);
        }


    }

    private void showError(boolean isVisible) {
        // Request callbacks can arrive after the fragment is detached or its views are unbound and
        // set to null, so in that case the method does nothing.
        if (getActivity() == null || emptyImg == null || emptyTv == null || retrybtn == null || emptyView == null || mRecyclerView == null || swipeRefreshLayout == null) {
            return;
        }
        // true shows either the "no messages" text without retry, when the network is up, or the
        // no-network string with the retry button; false clears the panel.
        if (isVisible) {
            if (NetWorkUtils.isNetWorkAvailable()) {
                emptyImg.setImageResource(R.mipmap.null_04_icon);
                emptyTv.setText("亲，暂无消息哦~");
                retrybtn.setVisibility(View.GONE);
            } else {
                emptyImg.setImageResource(R.mipmap.null_06_icon);
                emptyTv.setText(getResources().getString(R.string.nonet));
                retrybtn.setVisibility(View.VISIBLE);
            }

        } else {
            emptyImg.setImageResource(0);
            emptyTv.setText("");
            retrybtn.setVisibility(View.GONE);
        }
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        // Pull-to-refresh is disabled while the panel shows, which leaves the retry button as the
        // only way to reload from that state.
        swipeRefreshLayout.setEnabled(isVisible ? false : true);
    }
}
