/*
 * Runs a product search screen that has four panels: autocomplete suggestions, hot words with
 * search history, a results list and a no-data panel, switched by changeViewStatus. Typing posts a
 * delayed suggestion request, and submitting a term (search key, search button, hot word chip or
 * link, history row) records it in stored history and requests page 0 of results. Shared fields
 * link these paths: mText is the last text the watcher accepted or a tap chose, searchSeq counts
 * submitted searches so late suggestion replies are dropped, and loadPage tells the result handler
 * whether to replace or append. Result rows nest a child list, and taps open
 * ProductDetailsActivity with "proId" and "H5" extras.
 */
package com.pritaren.qibaidu.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Advlist;
import com.pritaren.qibaidu.entity.HistoryResult;
import com.pritaren.qibaidu.entity.HomeDataInfo;
import com.pritaren.qibaidu.entity.HotWordsInfo;
import com.pritaren.qibaidu.entity.KeyWord;
import com.pritaren.qibaidu.entity.KeyWordInfo;
import com.pritaren.qibaidu.entity.Product;
import com.pritaren.qibaidu.entity.ProductSearchInfo;
import com.pritaren.qibaidu.utils.FullyLinearLayoutManager;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.CustomDialog;
import com.pritaren.qibaidu.view.FlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewProSearchActivity extends BaseActivity {

    @Bind(R.id.product_search_flow)
    FlowLayout product_search_flow;
    @Bind(R.id.search_result_list)
    RecyclerView mRecyclerViewRresult;
    @Bind(R.id.search_result_auto)
    RecyclerView mRecyclerViewAuto;
    @Bind(R.id.search_et_input)
    EditText mSearchEditInput;
    @Bind(R.id.search_layout_del)
    LinearLayout mSearchLayoutDel;
    @Bind(R.id.have_not_data_attention)
    RelativeLayout mHaveNotData;

    @Bind(R.id.native_layout)
    LinearLayout native_layout;
    @Bind(R.id.search_result_layout)
    RelativeLayout search_result_layout;
    @Bind(R.id.search_tv)
    TextView search_tv;
    @Bind(R.id.history_list)
    RecyclerView history_list;
    @Bind(R.id.delete_data_all_layout)
    LinearLayout delete_data_all_layout;
    @Bind(R.id.delete_data_all)
    TextView mDeleteHistotyData;
    @Bind(R.id.back)
    LinearLayout backImg;
    @Bind(R.id.net_error_tv)
    View net_error_tv;
    // 搜索历史

    List<HistoryResult> historyResults;
    /**
     * 搜索结果适配器
     */
    SearchResultAdapter mAdapter;

    //自动补全适配器
    SearchAutoAdapter mAutoAdapter;

    /**
     * 监听EditText的改变
     */
    EditChangedListener mEditChangListener;

    /**
     * Click handlers assign this before calling setText, so the watcher sees an unchanged text and
     * sends no suggestion request for the chosen term.
     */
    String mText = "";

    HistoryAdapter hAdapter;

    /**
     * Stays null unless the launching intent carried a HomeDataInfo; it supplies both the chips
     * and the two hot links.
     */
    List<HotWordsInfo> hotwordst;

    @Bind(R.id.emptyView)
    LinearLayout emptyView;//无数据
    @Bind(R.id.emptyImg)
    ImageView emptyImg;//无数据图片
    @Bind(R.id.emptyTv)
    TextView emptyTv;//没有数据显示
    @Bind(R.id.retrybtn)
    TextView retrybtn;// 重新刷新

    @Bind(R.id.searchLayout)
    RelativeLayout searchLayout;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipeRefreshLayout;

    int sunPage = 1; //最大页数
    int loadPage = 0; //请求的当前页数 第一页是0
    int searchSeq; //已提交搜索的次数,早于最近一次搜索的自动补全不再切换界面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);//初始化注解
        // The order matters: bind must run before any view is touched, setAdapter must create
        // hAdapter before initHistoryData calls setList on it, and initHotData must fill hotwordst
        // before setListener reads its first two entries.
        initview();
        setAdapter();
        initHotData();
        initHistoryData();
        setListener();
    }

    private void initview() {
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);        //下划线
        retrybtn.getPaint().setAntiAlias(true);                            //抗锯齿
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);

        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error panel, shows the results area again and reruns page 0 for
                // the current input.
                emptyView.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                getSearchResultList(mSearchEditInput.getText().toString().trim(), 0);
            }
        });
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        // Pull-to-refresh stays disabled until showError(false) turns it on after a successful
        // response.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        // Both hot links live inside the no-data panel, so they can only be seen when
        // changeViewStatus shows that panel.
        final TextView search_hot_tv_2 = (TextView) ButterKnife.findById(mHaveNotData, R.id.search_hot_tv_2);
        final TextView search_hot_tv_1 = (TextView) ButterKnife.findById(mHaveNotData, R.id.search_hot_tv_1);

        search_hot_tv_2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);        //下划线
        search_hot_tv_2.getPaint().setAntiAlias(true);                            //抗锯齿

        search_hot_tv_1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);        //下划线
        search_hot_tv_1.getPaint().setAntiAlias(true);                            //抗锯齿


        // hotwordst is non-null only if the intent carried a HomeDataInfo; a missing hot word
        // leaves its link empty, as an empty one does.
        if (hotwordst != null) {
            String hot1 = hotwordst.size() > 0 ? hotwordst.get(0).getHotword() : null;
            String hot2 = hotwordst.size() > 1 ? hotwordst.get(1).getHotword() : null;

            if (hot1 != null && !hot1.equals("")) {

                search_hot_tv_1.setText(hot1);

            }

            if (hot2 != null && !hot2.equals("")) {

                search_hot_tv_2.setText(hot2);

            }
        }


        search_hot_tv_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mText = search_hot_tv_2.getText()
                        .toString().trim();
                mText = mText.replace(" ", "");
                // setText fires the watcher, which hides the delete button and shows the
                // suggestion panel because mText already matches; the visibility and
                // changeViewStatus(2) calls below must come after setText to override that.
                mSearchEditInput.setText(mText);

                mSearchLayoutDel.setVisibility(View.VISIBLE);
                mSearchEditInput.setSelection(mText.length());
                changeViewStatus(2);
                // The term is stored in history before the page-0 request is sent.
                addHistoryListData(mText);
                getSearchResultList(mText, 0);
            }
        });

        search_hot_tv_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mText = search_hot_tv_1.getText()
                        .toString().trim();
                mText = mText.replace(" ", "");
                mSearchEditInput.setText(mText);
                mSearchEditInput.setSelection(mText.length());
                mSearchLayoutDel.setVisibility(View.VISIBLE);
                changeViewStatus(2);
                addHistoryListData(mText);
                getSearchResultList(mText, 0);
            }
        });

        /**
         * EditText的改变监听
         */
        mEditChangListener = new EditChangedListener();

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity finishes first and the keyboard is hidden as the screen closes.
                finish();
                mustHideSoft();
            }
        });
        /**
         * 设置EditText的改变监听
         */
        mSearchEditInput.addTextChangedListener(mEditChangListener);

        /**
         * 点击输入框的X号，清除输入框的内容
         */
        mSearchLayoutDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mustShowSoft();
                mSearchLayoutDel.setVisibility(View.GONE);
                mHaveNotData.setVisibility(View.GONE);
                // Clearing the text runs the watcher, which shows panel 1 when mText held other
                // text but panel 0 when mText was already empty; the explicit changeViewStatus(1)
                // after it shows the hot-word and history panel in both cases.
                mSearchEditInput.setText("");
                changeViewStatus(1);
            }
        });

        /**
         * 软键盘右下角搜索键的监听
         */
        mSearchEditInput
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // 监听搜索事件
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            mustHideSoft();
                            // This local shadows the field, so mText keeps the value the watcher
                            // gave it while typing.
                            String mText = mSearchEditInput.getText()
                                    .toString().replace(" ", "");
                            if (!mText.equals("")) {
                                addHistoryListData(mText);
                                getSearchResultList(mText, 0);
                                changeViewStatus(2);

                            } else {
                                changeViewStatus(1);
                            }
                        }
                        // True is returned for every editor action, not only search, so the editor
                        // never runs its default handling for the others.
                        return true;
                    }
                });

        search_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mustHideSoft();
                String mText = mSearchEditInput.getText()
                        .toString().replace(" ", "");
                if (!mText.equals("")) {
                    // The in-memory history is saved before the new term is added and the list is
                    // reloaded from storage.
                    SharedPreferencesUtils.setHistoryData(historyResults);
                    addHistoryListData(mText);
                    changeViewStatus(2);
                    getSearchResultList(mText, 0);
                }
            }
        });

        // 清空历史记录
        mDeleteHistotyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mustHideSoft();
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle("\u63d0\u793a");
                builder.setMessage("\u786e\u5b9a\u6e05\u7a7a\u641c\u7d22\u5386\u53f2\uff1f")
                        .setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                history_list.setVisibility(View.GONE);
                                SharedPreferencesUtils.delAllHistoryRecodeList(historyResults);
                                initHistoryData();
                                if (NewProSearchActivity.this != null) {
                                    dialog.cancel();
                                }

                            }
                        }).setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (NewProSearchActivity.this != null) {
                            dialog.cancel();
                        }
                    }
                });
                if (NewProSearchActivity.this != null) {
                    builder.create().show();
                }
            }
        });
    }

    private void addHistoryListData(String mText) {
        // Each search adds one record, then initHistoryData reloads historyResults from storage so
        // the list and adapter show the stored state.
        HistoryResult recode = new HistoryResult(mText);
        SharedPreferencesUtils.addHistoryRecode(recode);
        initHistoryData();
    }


    // 异步获取搜索列表
    private void getSearchResultList(final String mText, final int page) {

        // loadPage is set before the request because the response handler reads it to choose
        // between replacing and appending; searchSeq is bumped so any suggestion request or
        // pending delayed check started earlier drops its result instead of switching back to
        // suggestions.
        loadPage = page;
        searchSeq++;
        swipeRefreshLayout.setRefreshing(true);
        String userid = SharedPreferencesUtils.getUserId();
        // The request carries the user id, the text and the page number as a string; the other
        // three parameters are sent empty.
        String entity = NetworkPackageUtils.generateSearchList(userid, "",
                mText, "", "", page + "");

        XutilsRequest.request("PRD-01", mContext, entity,
                new IRequestable() {
                    @Override
                    public void requestGetData(String responseInfo) {
                        swipeRefreshLayout.setRefreshing(false);
                        // An empty response only stops the spinner and leaves every panel as it
                        // was.
                        if (!StringUtils.isNullOrEmpty(responseInfo)) {
                            ProductSearchInfo resultInfo = JSON.parseObject(
                                    responseInfo, ProductSearchInfo.class);
                            List<Product> products = resultInfo.getProdlist();
                            if (products != null) {
                                // With status "0" the error views are cleared, then an empty list
                                // shows the no-data panel and a non-empty one goes to paging; with
                                // another status only an empty list changes the screen, and a
                                // non-empty one is ignored.
                                if (resultInfo.getStatus().equals("0")) {
                                    net_error_tv.setVisibility(View.GONE);
                                    showError(false);
                                    if (products.size() == 0) {
                                        changeViewStatus(4);
                                        mAdapter.setList(products);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        int pagecount = resultInfo.getPagecount();
                                        handlerProductData(products, pagecount);
                                    }
                                } else {
                                    if (products.size() == 0) {
                                        changeViewStatus(4);
                                        mAdapter.setList(products);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        }


                    }

                    @Override
                    public void requestFaile(String aa) {
                        net_error_tv.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        // After clearList the adapter holds no items, so showError always receives
                        // true here; whether the retry link appears depends on the network check
                        // in showError.
                        mAdapter.clearList();
                        mAdapter.notifyDataSetChanged();
                        showError(mAdapter.getItemCount() <= 0);
                    }
                });
    }


    private void handlerProductData(List<Product> products, int pagecount) {
        // Example: page 0 returns 10 products with pagecount 3, so the list is replaced, sunPage
        // becomes 3 and loadPage becomes 1; a later call with page 1 appends its products instead.
        if (loadPage == 0) {
            mAdapter.setList(products);
        } else {
            mAdapter.addList(products);
        }
        sunPage = pagecount;
        loadPage++;
        mAdapter.notifyDataSetChanged();
    }


    private void setAdapter() {

        // All three lists use FullyLinearLayoutManager, and each adapter is created once here and
        // reused for the life of the activity.
        history_list.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecyclerViewRresult.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecyclerViewAuto.setLayoutManager(new FullyLinearLayoutManager(mContext));

        mAdapter = new SearchResultAdapter(mContext);
        hAdapter = new HistoryAdapter(mContext);
        mAutoAdapter = new SearchAutoAdapter(mContext);
        mRecyclerViewRresult.setAdapter(mAdapter);
        mRecyclerViewAuto.setAdapter(mAutoAdapter);
        history_list.setAdapter(hAdapter);
    }

    // 初始化搜素热点,搜索热点
    @SuppressWarnings("deprecation")
    private void initHotData() {
        // The hot words come from the "homeDataInfo" extra; without it no chips are built and the
        // two hot links keep their layout text.
        HomeDataInfo homeDataInfo = (HomeDataInfo) this.getIntent().getSerializableExtra("homeDataInfo");// 接收传递过来的对象
        if (homeDataInfo != null) {
            hotwordst = homeDataInfo.getHotwords();
        }

        if (hotwordst != null && hotwordst.size() != 0) {
            // One clickable chip is added to the flow layout for each hot word, in list order.
            for (int i = 0; i < hotwordst.size(); i++) {
                final String text = hotwordst.get(i).getHotword();
                final TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setClickable(true);
                tv.setText(text);
                tv.setBackgroundResource(R.drawable.btn_category_search_selector);
                tv.setPadding(10, 10, 10, 10);

                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTextColor(getResources().getColor(R.color.font_gray));
                tv.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(View v) {
                        // A chip tap runs the same steps as a hot link and also saves the current
                        // history first and hides the keyboard.
                        mText = tv.getText()
                                .toString().trim();
                        mText = mText.replace(" ", "");
                        mSearchEditInput.setText(mText);
                        mSearchEditInput.setSelection(mText.length());

                        mSearchLayoutDel.setVisibility(View.VISIBLE);
                        SharedPreferencesUtils.setHistoryData(historyResults);
                        addHistoryListData(mText);
                        changeViewStatus(2);
                        getSearchResultList(mText, 0);
                        mustHideSoft();
                    }
                });
                product_search_flow.addView(tv);
            }
        }
    }

    private void initHistoryData() {

        // The stored list replaces historyResults on each call, and its size is read right away,
        // so the store must return a list and not null.
        historyResults = SharedPreferencesUtils.getHistoryRecodeList();
        // Any stored record shows the list and both delete controls; none hides all three.
        if (historyResults.size() > 0) {
            history_list.setVisibility(View.VISIBLE);
            mDeleteHistotyData.setVisibility(View.VISIBLE);
            delete_data_all_layout.setVisibility(View.VISIBLE);
        } else {
            mDeleteHistotyData.setVisibility(View.GONE);
            delete_data_all_layout.setVisibility(View.GONE);
            history_list.setVisibility(View.GONE);
        }

        hAdapter.setList(historyResults);
    }

    class HistoryHolder extends RecyclerView.ViewHolder {

        public HistoryHolder(View itemView) {
            super(itemView);
            // ButterKnife fills textView from the row view when the holder is created.
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.item_history_tv)
        TextView textView;
    }

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {


        private List<HistoryResult> list = new ArrayList<HistoryResult>();
        LayoutInflater inflater;

        public HistoryAdapter(Context context) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.item_history_layout, null);
            HistoryHolder historyHolder = new HistoryHolder(view);
            return historyHolder;
        }

        @Override
        public void onBindViewHolder(final HistoryHolder holder, final int position) {

            // Each row shows the stored search term of its record.
            HistoryResult historyResult = list.get(position);
            holder.textView.setText(historyResult.getHistoryNane());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final HistoryResult result = list.get(position);
                    // Tapping a row resubmits its term: the text is placed in the input with the
                    // cursor at the end, the term is stored again and page 0 is requested.
                    mText = result.getHistoryNane();
                    mText = mText.replace(" ", "");
                    mSearchEditInput.setText(mText);
                    mSearchEditInput.setSelection(mText.length());
                    SharedPreferencesUtils.setHistoryData(historyResults);
                    changeViewStatus(2);
                    mSearchLayoutDel.setVisibility(View.VISIBLE);
                    addHistoryListData(mText);
                    getSearchResultList(mText, 0);
                    mustHideSoft();
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setList(List<HistoryResult> list) {
            // The current list is emptied before the adapter adopts the caller's list by
            // reference, then the view is refreshed.
            this.list.clear();
            this.list = list;
            notifyDataSetChanged();
        }
    }

    // 获取输入关键字的自动补全列表
    private void getAutoSearchList(final String newText) {
        // Suggestions are requested for the text the delayed check confirmed is still in the
        // input.
        String userid = SharedPreferencesUtils.getUserId();

        String entity = NetworkPackageUtils.generateAutoList(userid, newText);
        // seq records how many searches had been submitted when the request was sent; the reply is
        // applied only if that count is still current.
        final int seq = searchSeq;

        XutilsRequest.request("SCH-02", mContext, entity,
                new IRequestable() {
                    @Override
                    public void requestGetData(String responseInfo) {
                        if (!StringUtils.isNullOrEmpty(responseInfo) && seq == searchSeq) {
                            KeyWordInfo keyWordInfo = JSON.parseObject(responseInfo, KeyWordInfo.class);
                            // An empty keyword list shows the no-data panel; a non-"0" status, a
                            // failed request or a search submitted since leaves the panels as they are.
                            if (keyWordInfo.getStatus().equals("0")) {
                                List<KeyWord> wrods = keyWordInfo.getProds();
                                if (wrods.size() != 0) {
                                    changeViewStatus(0);
                                    mAutoAdapter.setList(wrods);
                                    mAutoAdapter.setKeyText(newText);
                                } else {
                                    changeViewStatus(4);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void requestFaile(String aa) {
                        // A failed suggestion request only shows a toast; the panels stay as they
                        // were.
                        Toast.makeText(mContext, "获取信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public class ChildHolder extends RecyclerView.ViewHolder {

        public ChildHolder(View view) {
            super(view);
            // The name, number and divider views are filled by ButterKnife from the row view.
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.num)
        TextView mNum;
        @Bind(R.id.line)
        View line;
    }

    public class SearchChildAdapter extends RecyclerView.Adapter<ChildHolder> {


        /**
         * Rows come from the product's advlist entries: content in mName and fee in mNum; every
         * row in one adapter belongs to the same product.
         */
        List<Advlist> childList = new ArrayList<>();
        LayoutInflater childInflater;
        Product product;

        public SearchChildAdapter(Context mContext, Product product) {
            this.product = product;
            this.childInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public ChildHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = childInflater.inflate(R.layout.item_single_text, null);
            ChildHolder childHolder = new ChildHolder(view);
            return childHolder;
        }

        @Override
        public void onBindViewHolder(final ChildHolder childHolder, final int position) {

            Advlist advList = childList.get(position);
            // The divider is hidden on the last row, so no line is drawn under the final entry.
            if (position == childList.size() - 1) {
                childHolder.line.setVisibility(View.GONE);
            }
            childHolder.mName.setText(advList.getSecurity_content());
            childHolder.mNum.setText(advList.getSecurity_fee());
            childHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any child row opens the parent product's detail page, and only when it has
                    // an H5 path; otherwise a toast is shown.
                    String h5_path = product.getH5_path();
                    if (!StringUtils.isNullOrEmpty(h5_path)) {
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra("proId", product.getProduct_code());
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

            // The list is adopted by reference, and getItemCount reads its size, so it must not be
            // null.
            this.childList = list;
            notifyDataSetChanged();

        }
    }

    class SearchAutoViewHoder extends RecyclerView.ViewHolder {

        TextView auto_list_tv;

        public SearchAutoViewHoder(View view) {
            super(view);
            // This holder finds its text view with findViewById rather than through a binder.
            auto_list_tv = (TextView) view.findViewById(R.id.auto_list_tv);
        }
    }

    public class SearchAutoAdapter extends RecyclerView.Adapter<SearchAutoViewHoder> {

        List<KeyWord> wrods = new ArrayList<>();
        LayoutInflater mInflater;
        /**
         * The typed key used for highlighting; setKeyText updates it after each suggestion reply.
         */
        String keyTest = "";

        public SearchAutoAdapter(Context mContext) {
            this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setKeyText(String keyTest) {
            this.keyTest = keyTest;
        }

        @Override
        public void onBindViewHolder(SearchAutoViewHoder holder, int position) {
            final KeyWord word = wrods.get(position);
            String content = word.getProdname();

            // Only the first occurrence of the key is highlighted; a name without it is shown as
            // plain text.
            int start = content.indexOf(keyTest);

            if (start != -1) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                int rgb = Color.rgb(254, 0, 2);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(rgb);
                // Example: name "travel plan" and key "plan" give start 7, so characters 7 to 11
                // are colored red; the exclusive-inclusive flag lets text inserted at the end
                // inherit the color.
                spannable.setSpan(blueSpan, start, start + keyTest.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.auto_list_tv.setText(spannable);
            } else {
                holder.auto_list_tv.setText(content);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap always hides the keyboard and records the name in history when it is
                    // non-empty, but opens the detail page only when the suggestion has an H5
                    // path; without one nothing else happens.
                    if (!StringUtils.isNullOrEmpty(word.getProdname())) {
                        addHistoryListData(word.getProdname());
                    }
                    mustHideSoft();
                    String h5_path = word.getH5path();
                    if (!StringUtils.isNullOrEmpty(h5_path)) {
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra("proId", word.getProdkey());
                        intent.putExtra("H5", h5_path);
                        startActivity(intent);
                    }
                }
            });
        }


        @Override
        public SearchAutoViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating against the parent with attach false keeps the row's layout params from
            // its XML.
            View view = mInflater.inflate(R.layout.item_search_auto_list, viewGroup, false);
            SearchAutoViewHoder holder = new SearchAutoViewHoder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return wrods.size();
        }

        public void setList(List<KeyWord> wrods) {

            // The old list is emptied, the reply's list is adopted by reference and all rows are
            // redrawn.
            this.wrods.clear();
            this.wrods = wrods;
            notifyDataSetChanged();
        }
    }


    class SearchResultViewHoder extends RecyclerView.ViewHolder {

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
        @Bind(R.id.right_two)
        RelativeLayout right_two;


        public SearchResultViewHoder(View view) {
            super(view);
            // ButterKnife fills the twelve row views when the holder is created.
            ButterKnife.bind(this, view);
        }
    }


    public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultViewHoder> {

        /**
         * Filled by setList on page 0 and extended by addList on later pages.
         */
        List<Product> prodlist = new ArrayList<>();
        LayoutInflater mInflater;

        public SearchResultAdapter(Context mContext) {
            this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public SearchResultViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.layout_item_pro_search_result, null);
            SearchResultViewHoder holder = new SearchResultViewHoder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final SearchResultViewHoder holder, int position) {
            final Product product = prodlist.get(position);
            String url = product.getLogo_path();
            // Example: a logo path "img/a.png" becomes the image base URL plus "img/a.png", while
            // any path containing "http" is used as is; null or empty paths go to Picasso
            // unchanged and end on the error image.
            if (!StringUtils.isNullOrEmpty(url) && !url.contains("http")) {
                url = AppApplication.getImgBaseURL() + url;
            }
            Picasso.with(mContext).load(url) //待加载的图片路径
                    .placeholder(R.mipmap.product_pic2) //占位图，加载过程中图片
                    .error(R.mipmap.product_pic2)//加载失败显示的图片
                    .into(holder.logoRecommend);//图片显示在哪里
            holder.tvAge.setText(product.getLimit_age());
            holder.tvTextTime.setText(product.getGuarantee_period());
            holder.titleRecommend.setText(product.getProduct_name());
            holder.tvJob.setText(product.getLimit_job());

            // The job row is hidden only when limit_job is exactly an empty string; a null value
            // keeps it visible.
            if ("".equals(product.getLimit_job()) && product.getLimit_job() != null) {
                holder.layout_job.setVisibility(View.GONE);
            } else {
                holder.layout_job.setVisibility(View.VISIBLE);
            }

            holder.tvMoney.setText("￥" + product.getMin_price());

            // When the stored "isShow" flag is "NO" the promotion block is hidden; otherwise the
            // promotion fee is shown with one decimal, so "12.345" gives "12.3%" and a null or
            // empty value gives "0.0%", while a non-numeric value makes parseDouble throw
            // NumberFormatException.
            if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
                holder.right_two.setVisibility(View.GONE);
            } else {
                holder.right_two.setVisibility(View.VISIBLE);
                String val = product.getPromotion_fee();
                holder.tvTuiguangbili.setText(String.format("%.1f", StringUtils.isNullOrEmpty(val) ? 0 : Double.parseDouble(val)) + "%");
            }
            // With "isShow" set to "NO" and a job limit that is not an empty string (null
            // included), the block becomes INVISIBLE instead of GONE and keeps its space in the
            // row.
            if (!"".equals(product.getLimit_job()) && "NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
                holder.right_two.setVisibility(View.INVISIBLE);
            }
            /**
             * 配置 "新"  图片
             */
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    Drawable d = getResources().getDrawable(id);
                    int fontH = (int) (getResources().getDimension(R.dimen.fontsize16) * 1.1078f);
                    int width = d.getIntrinsicWidth();
                    d.setBounds(0, 0, width, fontH);
                    return d;
                }
            };
            String tetle = product.getProduct_name();


            /**
             * 判断位图输出
             */
            if ("1".equals(product.getIshot()) && "1".equals(product.getIsnew())) {
                holder.titleRecommend.setText(tetle);
                holder.titleRecommend.append(getSpannable(R.mipmap.p_hot));
                holder.titleRecommend.append(" ");
                holder.titleRecommend.append(getSpannable(R.mipmap.p_new));
            } else if ("1".equals(product.getIshot())) {
                holder.titleRecommend.setText(tetle);
                holder.titleRecommend.append(getSpannable(R.mipmap.p_hot));
            } else if ("1".equals(product.getIsnew())) {
                holder.titleRecommend.setText(tetle);
                holder.titleRecommend.append(getSpannable(R.mipmap.p_new));
            } else {
                holder.titleRecommend.setText(tetle);
            }


            // A row tap hides the keyboard and opens the detail page only when the product has an
            // H5 path; otherwise a toast is shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mustHideSoft();

                    String h5_path = product.getH5_path();
                    if (!StringUtils.isNullOrEmpty(h5_path)) {
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra("proId", product.getProduct_code());
                        intent.putExtra("H5", h5_path);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "你要跳转的页面不存在", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // Each bind creates a new child adapter for this product, so a recycled row never
            // keeps the previous product's entries.
            final List<Advlist> list = product.getAdvlist();
            holder.mChildRecycleView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            final SearchChildAdapter childAdapter = new SearchChildAdapter(mContext, product);
            holder.mChildRecycleView.setAdapter(childAdapter);
            childAdapter.setChildList(list);
        }

        @Override
        public int getItemCount() {
            return prodlist.size();
        }


        public void setList(List<Product> prodlist) {
            // The list is adopted by reference, so later addList and clearList calls change the
            // caller's list.
            this.prodlist = prodlist;
            notifyDataSetChanged();
        }

        public void clearList() {
            prodlist.clear();
            notifyDataSetChanged();
        }

        public void addList(List<Product> prodlist) {
            // Later pages are appended after the rows already shown.
            this.prodlist.addAll(prodlist);
            notifyDataSetChanged();
        }
    }


    /**
     * 编辑框中的文字改变的监听
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Input is trimmed and all spaces removed before it is compared, so "a b" and "ab"
            // count as the same text.
            String currentText = s.toString().trim().replaceAll(" ", "");
            // The text matches mText when a click handler set mText before calling setText; the
            // delete button is hidden and the suggestion panel shown without a new request.
            if (currentText.equals(mText)) {
                mSearchLayoutDel.setVisibility(View.GONE);
                changeViewStatus(0);
            } else {
                mSearchLayoutDel.setVisibility(View.VISIBLE);
                // Emptied input hides the delete button and returns to the hot-word and history
                // panel.
                if (currentText.equals("")) {
                    mSearchLayoutDel.setVisibility(View.GONE);
                    changeViewStatus(1);
                } else {
                    //速度变慢  只有在搜索字符改变之后，才开始请求数据
                    final String finalCurrentText = currentText;
                    final int seq = searchSeq;
                    // mText is updated at once, so the next keystroke is compared against this
                    // text.
                    mText = currentText;
                    // Debounce: after 200 ms the request goes out only if the input still equals
                    // the text from this event and no search was submitted since, so fast typing
                    // sends one request for the final text.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            String newText = mSearchEditInput.getText().toString().replaceAll(" ", "");
                            if (newText.equals(finalCurrentText) && seq == searchSeq) {
                                if (!newText.equals("")) {
                                    getAutoSearchList(newText);
                                }
                            }
                        }
                    }, 200);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 根据不同的条件变换页面
     *
     * @param type type
     *             0表示显示自动补全列表
     *             1表示显示热词和历史记录
     *             2表示显示搜索结果
     *             其他值表示显示无数据提示
     */

    protected void changeViewStatus(int type) {
        // Every branch sets all four panels, so the result does not depend on which panel was
        // showing before.
        if (type == 0) {
            search_result_layout.setVisibility(View.GONE);
            mRecyclerViewAuto.setVisibility(View.VISIBLE);
            native_layout.setVisibility(View.GONE);
            mHaveNotData.setVisibility(View.GONE);

        } else if (type == 1) {
            search_result_layout.setVisibility(View.GONE);
            mRecyclerViewAuto.setVisibility(View.GONE);
            native_layout.setVisibility(View.VISIBLE);
            mHaveNotData.setVisibility(View.GONE);


        } else if (type == 2) {
            search_result_layout.setVisibility(View.VISIBLE);
            mRecyclerViewAuto.setVisibility(View.GONE);
            native_layout.setVisibility(View.GONE);
            mHaveNotData.setVisibility(View.GONE);
        } else {
            search_result_layout.setVisibility(View.GONE);
            mRecyclerViewAuto.setVisibility(View.GONE);
            native_layout.setVisibility(View.GONE);
            mHaveNotData.setVisibility(View.VISIBLE);
        }
    }

    protected void mustHideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding uses the input's window token, which works whichever view currently has focus.
        imm.hideSoftInputFromWindow(mSearchEditInput.getWindowToken(), 0); //强制隐藏键盘
    }

    protected void mustShowSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard for the input even if it was closed by the user.
        imm.showSoftInput(mSearchEditInput, InputMethodManager.SHOW_FORCED);//强制显示键盘
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The in-memory history is written back when the screen stops and again when it is
        // destroyed.
        SharedPreferencesUtils.setHistoryData(historyResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferencesUtils.setHistoryData(historyResults);
        mustHideSoft();
    }

    /**
     * 显示加载失败无数据界面
     */
    private void showError(boolean show) {
        if (show) {
            // Online, the error shows the no-product image and text with no retry link; offline,
            // it shows the no-network image and text with the retry link.
            if (NetWorkUtils.isNetWorkAvailable()) {
                emptyImg.setImageResource(R.mipmap.null_01_icon);
                emptyTv.setText("亲，暂无该产品哦~");
                retrybtn.setVisibility(View.GONE);
            } else {
                emptyImg.setImageResource(R.mipmap.null_06_icon);
                emptyTv.setText(getResources().getString(R.string.nonet));

                retrybtn.setVisibility(View.VISIBLE);
            }
        } else {
            //去除子view
            emptyImg.setImageResource(0);
            emptyTv.setText("");
            retrybtn.setVisibility(View.GONE);
        }
        // Only one of the error panel and the results area is visible, and pull-to-refresh is
        // enabled only while the results area is shown.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        searchLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setEnabled(show ? false : true);
    }

    private SpannableString getSpannable(int id) {
        // The resource is decoded into a bitmap and shown through an ImageSpan over all four
        // characters of the placeholder text, so the text itself is never drawn.
        Bitmap b = BitmapFactory.decodeResource(getResources(), id);
        ImageSpan imgSpan = new ImageSpan(this, b);
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
