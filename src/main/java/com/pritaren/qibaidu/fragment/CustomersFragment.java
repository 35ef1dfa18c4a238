/*
 * Shows a logged-in user's customers and event reminders, or a login prompt when no user id is
 * stored. When the fragment is created, resumed or shown while logged in and online, CST02 posts
 * the user id as the CST-02 request. Its response feeds the renewal and birthday adapters through
 * handleEvent, and handleCustomer and initData then start ConstactAsyncTask. That task copies the
 * customers into records, turns them into letter-grouped SortModel rows and sorts them for the
 * indexed list. A registered broadcast receiver triggers the same request, and two toggle buttons
 * switch between the customer list and a two-page reminder pager.
 */
package com.pritaren.qibaidu.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.ChoiceCardActivity;
import com.pritaren.qibaidu.activities.CustomerActivity;
import com.pritaren.qibaidu.activities.CustomerSearchActivity;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.RemindDetailActivity;
import com.pritaren.qibaidu.adapter.BirthdayAdapter;
import com.pritaren.qibaidu.adapter.RemindPageAdapter;
import com.pritaren.qibaidu.adapter.RenewaAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseFragment;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.BirthdayListResult;
import com.pritaren.qibaidu.entity.CustlistInfo;
import com.pritaren.qibaidu.entity.CustomsInfo;
import com.pritaren.qibaidu.entity.Record;
import com.pritaren.qibaidu.entity.RemindListResult;
import com.pritaren.qibaidu.sortedcontact.PinyinComparator;
import com.pritaren.qibaidu.sortedcontact.SortAdapter;
import com.pritaren.qibaidu.sortlist.CharacterParser;
import com.pritaren.qibaidu.sortlist.SideBar;
import com.pritaren.qibaidu.sortlist.SortModel;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.SortList;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomersFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.customerallLayout)
    RelativeLayout customerallLayout;
    @Bind(R.id.AllcustomerLayout)
    LinearLayout AllcustomerLayout;
    /**
     * The alphabetical customer list; its SortAdapter shows SourceDateList, and initData attaches
     * its click and scroll listeners.
     */
    private ListView sortListView;
    @Bind(R.id.kehuLayout)
    RelativeLayout kehuLayout;
    /**
     * 获取汉字首字母
     */
    private CharacterParser characterParser;
    /**
     * 右侧首字母索引栏
     */
    private SideBar sideBar;
    private LinearLayout customerSearch;
    private SortAdapter adapter;
    /**
     * 排序algorithm
     */
    private PinyinComparator pinyinComparator;
    /**
     * Filled on the background thread from customerList. Each ConstactAsyncTask run clears and
     * refills it, then onPostExecute converts it into SourceDateList.
     */
    private List<Record> callRec = new ArrayList<Record>();
    private TextView customer_seacchTv;
    @Bind(R.id.customer_btn)
    TextView customer_btn;
    private RemindPageAdapter remindPageAdapter;
    @Bind(R.id.remind_btn)
    TextView remind_btn;
    private RelativeLayout insuredclientLayout;
    private LinearLayout eventreminderLayout;
    /**
     * The sorted rows behind the customer list. onPostExecute replaces this field with a new list
     * rather than changing it in place. The same list is handed to the search screen, maps clicked
     * positions to customer ids and supplies the sticky header letter.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();
    @Bind(R.id.customerRefresh)
    SwipeRefreshLayout customerRefresh;
    @Bind(R.id.customer_frame)
    FrameLayout customer_frame;
    /**
     * Starts at -1, which no list position can equal, so the first onScroll call always treats the
     * top row as new and resets the floating letter header.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * 事件提醒布局ViewPage控件
     */
    private ViewPager viewpage;
    /**
     * 事件提醒容纳两个页面的集合
     */
    private List<View> list = new ArrayList<View>();
    private TextView left;
    private TextView leftline;
    private TextView right;
    private TextView rightline;
    private ListView renewallistview;
    private ListView listview;
    /**
     * Reassigned from each CST-02 response. The birthday click handler indexes whatever list this
     * field holds when the tap happens.
     */
    private List<RemindListResult> remindList = new ArrayList<RemindListResult>();
    private List<BirthdayListResult> birthdayList = new ArrayList<BirthdayListResult>();
    private View emptyview;
    private RenewaAdapter renewaAdapter;
    private BirthdayAdapter birthdayAdapter;
    @Bind(R.id.kehuBtn)
    ImageView kehuBtn;
    View rootView;
    @Bind(R.id.noListView)
    LinearLayout noListView;
    private TextView title;
    private LinearLayout titleLayout;
    /**
     * Static, so every instance of this fragment shares the list from the latest response.
     * ConstactAsyncTask reads it on a background thread.
     */
    private static List<CustlistInfo> customerList;
    private SortList<CustlistInfo> sortList;
    private View rightview;//生日右边界面
    private View leftview;//续保左边界面
    /**
     * Separate from remindList. The renewal adapter is built on this list and the renewal click
     * handler indexes it, while response data reaches the adapter only through addList.
     */
    private List<RemindListResult> remindlist = new ArrayList<>();
    private CustomsInfo customsInfo;
    /**
     * Raw SortList used in initEventRemind to sort remindlist by name before the renewal adapter
     * is created.
     */
    SortList sort = new SortList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customers, null);
        // Must run before the listener calls below, because the bound fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        customer_btn.setOnClickListener(this);
        remind_btn.setOnClickListener(this);
        customerRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.customerRefresh);
        customerRefresh.setColorSchemeResources(R.color.orange);
        customerRefresh.setProgressViewOffset(false, 0, AppApplication.offhight);
        insuredclientLayout = (RelativeLayout) rootView.findViewById(R.id.insuredclientLayout);
        eventreminderLayout = (LinearLayout) rootView.findViewById(R.id.eventreminderLayout);
        // Both init methods must finish before CST02 can run from onViewCreated or onResume,
        // because the response handler uses the adapters and views they create.
        initClientView();
        initEventRemind();
        kehuBtn.setOnClickListener(this);
        AllcustomerLayout.setOnClickListener(this);

        // Listens for "com.pritaren.refresh" broadcasts so another screen can trigger a reload of
        // customer data.
        regist();
        return rootView;
    }

    /**
     * 事件提醒界面数据
     */
    private void initEventRemind() {
        left = (TextView) rootView.findViewById(R.id.left);
        right = (TextView) rootView.findViewById(R.id.right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        leftline = (TextView) rootView.findViewById(R.id.leftline);
        rightline = (TextView) rootView.findViewById(R.id.rightline);

        viewpage = (ViewPager) rootView.findViewById(R.id.viewpage);

        // The page order matters: index 0 is the renewal page and index 1 the birthday page.
        // onPageSelected and onClick both rely on that mapping for the left and right tabs.
        leftview = View.inflate(getActivity(), R.layout.fragment_renewal, null);
        rightview = View.inflate(getActivity(), R.layout.fragment_birthday, null);
        list.add(leftview);
        list.add(rightview);
        remindPageAdapter = new RemindPageAdapter(list);
        viewpage.setAdapter(remindPageAdapter);
        viewpage.setCurrentItem(0);
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 turns the left tab and its underline orange and sets the right ones to
                // fixed grey tones; any other page does the reverse.
                if (position == 0) {
                    left.setTextColor(getResources().getColor(R.color.orange));
                    leftline.setBackgroundColor(getResources().getColor(R.color.orange));
                    right.setTextColor(Color.rgb(102, 102, 102));
                    rightline.setBackgroundColor(Color.rgb(227, 227, 227));
                } else {
                    right.setTextColor(getResources().getColor(R.color.orange));
                    rightline.setBackgroundColor(getResources().getColor(R.color.orange));
                    leftline.setBackgroundColor(Color.rgb(227, 227, 227));
                    left.setTextColor(Color.rgb(102, 102, 102));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //续保左边界面初始化
        renewallistview = (ListView) leftview.findViewById(R.id.renewallistview);
        // Each page has its own empty view with the same id, so the lookup is scoped to that
        // page's root view. The shared field ends up holding the birthday page's view.
        emptyview = leftview.findViewById(R.id.noclient_empty);
        renewallistview.setEmptyView(emptyview);
        // SortList receives the accessor name as a string and sorts by the value that accessor
        // returns.
        sort.Sort(remindlist, "getCustname", null);
        renewaAdapter = new RenewaAdapter(remindlist, AppApplication.getContext());
        renewallistview.setAdapter(renewaAdapter);
        renewallistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped renewal's policy id, name, mobile and remind day to the detail
                // screen.
                Intent intent = new Intent(AppApplication.getContext(), RemindDetailActivity.class);
                intent.putExtra("policyid", remindlist.get(position).getPolicyid());
                intent.putExtra("name", remindlist.get(position).getCustname());
                intent.putExtra("phone", remindlist.get(position).getMobile());
                intent.putExtra("remindday", remindlist.get(position).getRemindday());
                startActivity(intent);

            }
        });
        //生日右边界面初始化
        listview = (ListView) rightview.findViewById(R.id.listview);
        emptyview = rightview.findViewById(R.id.noclient_empty);
        listview.setEmptyView(emptyview);
        birthdayAdapter = new BirthdayAdapter(birthdayList, AppApplication.getContext());
        listview.setAdapter(birthdayAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped birthday customer's id, name and mobile to the card selection
                // screen.
                Intent intent=new Intent(AppApplication.getContext(), ChoiceCardActivity.class);
                intent.putExtra("customerid", birthdayList.get(position).getCustid());
                intent.putExtra("name", birthdayList.get(position).getCustname());
                intent.putExtra("phone", birthdayList.get(position).getMobile());
                startActivity(intent);
            }
        });
    }

    /**
     * 客户数据界面
     */
    private void initClientView() {

        customerSearch = (LinearLayout) rootView.findViewById(R.id.customerSearch);
        customerSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        CustomerSearchActivity.class);
                Bundle bundle = new Bundle();
                // Both places that assign SourceDateList create an ArrayList, so this cast holds.
                // The list is empty until ConstactAsyncTask finishes, so an early tap sends no
                // rows.
                bundle.putParcelableArrayList("intent",
                        (ArrayList) SourceDateList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        sortListView = (ListView) rootView.findViewById(R.id.customerlistview);
        sideBar = (SideBar) rootView.findViewById(R.id.customer_sidrbar);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.customer_layout);
        title = (TextView) rootView.findViewById(R.id.customer_title);
        customer_seacchTv = (TextView) rootView.findViewById(R.id.customer_seacchTv);

        // The adapter starts on the initial empty list; onPostExecute later swaps in the sorted
        // rows through updateListView.
        adapter = new SortAdapter(getActivity(), SourceDateList);
        sortListView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty stored user id means the user is logged out, so the login prompt shows
        // and the customer area hides. A logged-in user who is offline also gets the customer area
        // hidden, and no request is sent.
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            kehuLayout.setVisibility(View.GONE);
            AllcustomerLayout.setVisibility(View.VISIBLE);
            if (NetWorkUtils.isNetWorkAvailable()) {
                AllcustomerLayout.setVisibility(View.VISIBLE);
                CST02();
            } else {
                AllcustomerLayout.setVisibility(View.GONE);
            }
        } else {
            kehuLayout.setVisibility(View.VISIBLE);
            AllcustomerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 已登录且hidden为false时显示客户数据主页界面，否则显示登录注册界面
     * 且若未连接网络则发送断网广播
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // The login and network branching only runs when the fragment becomes visible; hiding it
        // takes the else branch and shows the login prompt. The null checks let this method run
        // while the views are not bound.
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())&&!hidden) {
            if (kehuLayout!=null){
                kehuLayout.setVisibility(View.GONE);
            }
            if (AllcustomerLayout!=null){
                AllcustomerLayout.setVisibility(View.VISIBLE);
            }
            if (NetWorkUtils.isNetWorkAvailable()) {
                if (AllcustomerLayout!=null){
                    AllcustomerLayout.setVisibility(View.VISIBLE);
                }
                CST02();
            } else {
                if (AllcustomerLayout!=null){
                    AllcustomerLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (kehuLayout!=null){
                kehuLayout.setVisibility(View.VISIBLE);
            }
            if (AllcustomerLayout!=null){
                AllcustomerLayout.setVisibility(View.GONE);
            }
        }
        // When offline, the network broadcast goes out whether or not the user is logged in or the
        // fragment is hidden. The getActivity check skips it when the fragment has no activity.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            if (getActivity()!=null){
                getActivity().sendBroadcast(intent);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Same branching as onHiddenChanged but without the hidden condition, so each resume
        // re-requests data when the user is logged in and online.
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            if (kehuLayout!=null){
                kehuLayout.setVisibility(View.GONE);
            }
            if (AllcustomerLayout!=null){
                AllcustomerLayout.setVisibility(View.VISIBLE);
            }
            if (NetWorkUtils.isNetWorkAvailable()) {
                if (AllcustomerLayout!=null){
                    AllcustomerLayout.setVisibility(View.VISIBLE);
                }
                CST02();
            } else {
                if (AllcustomerLayout!=null){
                    AllcustomerLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (kehuLayout!=null){
                kehuLayout.setVisibility(View.VISIBLE);
            }
            if (AllcustomerLayout!=null){
                AllcustomerLayout.setVisibility(View.GONE);
            }
        }
        if (!NetWorkUtils.isNetWorkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            if (getActivity()!=null){
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * Hides the content frame and starts the spinner before the request. The success callback, the
     * failure callback and the JSON build error all stop the spinner and disable pull-to-refresh,
     * so later reloads come only from lifecycle callbacks and the broadcast.
     */
    private void CST02() {
        if (customer_frame != null) {
            customer_frame.setVisibility(View.GONE);
        }
        if (customerRefresh != null) {
            customerRefresh.setRefreshing(true);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            XutilsRequest.request("CST-02", getActivity(), obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    if (customerRefresh != null) {
                        customerRefresh.setRefreshing(false);
                        customerRefresh.setEnabled(false);
                    }
                    try {
                        // Only status "0" updates data, and status "1" shows the server's msg in a
                        // toast. Empty data or any other status changes nothing else, so the
                        // content frame hidden at the start stays hidden.
                        if (!StringUtils.isNullOrEmpty(data)) {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            if ("0".equals(status)) {
                                // fastjson maps the whole response body onto CustomsInfo, and the
                                // reminder, birthday and customer lists are taken from it.
                                customsInfo = JSON.parseObject(data, CustomsInfo.class);
                                if (customsInfo != null) {
                                    remindList = customsInfo.getRemindlist();
                                    birthdayList = customsInfo.getBirthdaylist();
                                    customerList = customsInfo.getCustlist();
                                    // Reminders are delivered before the customer check, so they
                                    // update even when there are no customers.
                                    handleEvent(remindList, birthdayList);
                                    // A non-empty customer list is sorted and shown. A null or
                                    // empty list shows noListView instead.
                                    if (customerList != null && customerList.size() != 0) {
                                        handleCustomer(customerList);
                                        noListView.setVisibility(View.GONE);
                                        customerallLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        noListView.setVisibility(View.VISIBLE);
                                        customerallLayout.setVisibility(View.GONE);
                                    }
                                    if (customer_frame != null) {
                                        customer_frame.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure or exception during the view updates is printed and
                        // swallowed. If it occurs before the frame is shown, the content stays
                        // hidden.
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String data) {
                    if (customerRefresh != null) {
                        customerRefresh.setRefreshing(false);
                        customerRefresh.setEnabled(false);
                    }
                }
            });
        } catch (JSONException e) {
            // Only the user id put can fail here; the spinner is stopped so it does not keep
            // spinning.
            e.printStackTrace();
            if (customerRefresh != null) {
                customerRefresh.setRefreshing(false);
                customerRefresh.setEnabled(false);
            }
        }
    }

    /**
     * Sorts the list in place by customer name, then builds the indexed list. The search hint
     * shows the count, so 12 customers give "搜索12位客户".
     */
    private void handleCustomer(List<CustlistInfo> customerList) {
        sortList = new SortList();
        if (customerList != null) {
            sortList.Sort(customerList, "getCustname", null);
        }
        if (customerList != null) {
            // Runs on every successful response, so it re-attaches the listeners and starts a new
            // ConstactAsyncTask each time.
            initData();
            customer_seacchTv.setText("搜索" + customerList.size() + "位客户");
        }
    }

    private void initData() {
        // characterParser must be set here, before the task's onPostExecute calls filledData,
        // which depends on it.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    if (s!=null){
                        // Maps the touched letter's first character to the first row of that
                        // section. A result of -1 means no customer has that letter, and the list
                        // does not move.
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            sortListView.setSelection(position);
                        }
                    }
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 这里要利用adapter.getItem(position)来获取当前position所对应的对象
                String name = ((SortModel) adapter.getItem(position))
                        .getName();
                String userid = SourceDateList.get(position).getId();
                jumpToActivity(userid, name, CustomerActivity.class);
            }
        });
        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (adapter != null) {
                    // Finds where the section after the top row begins: the section of row
                    // firstVisibleItem+1 is mapped back to its first position. If that equals
                    // firstVisibleItem+1, the next row starts a new letter and the header may need
                    // pushing up.
                    int nextSecPosition = adapter.getSectionForPosition(firstVisibleItem + 1);
                    nextSecPosition = adapter.getPositionForSection(nextSecPosition);

                    // When the top row changes, the header margin resets and the header takes the
                    // letter of the new top row.
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        params.topMargin = 0;
                        titleLayout.setLayoutParams(params);
                        if (SourceDateList != null && SourceDateList.size() != 0) {
                            title.setText(SourceDateList.get(firstVisibleItem).getSortLetters());
                        }
                    }
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = titleLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            // For example, with a header 60 px tall and a first child ending at 40
                            // px, topMargin becomes -20, so the header slides up as the next
                            // letter's row arrives. Once bottom is 60 or more, the margin returns
                            // to 0.
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                titleLayout.setLayoutParams(params);
                            } else {
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    titleLayout.setLayoutParams(params);
                                }
                            }
                        }
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }

            }
        });
        // An AsyncTask runs only once, so each call creates a new instance. Its result fills the
        // list on the main thread.
        new ConstactAsyncTask().execute(0);
    }

    //
// 为ListView填充数据
//
    private List<SortModel> filledData(Record[] date) {
        // Builds one SortModel per non-null record, copying the record's name, id, counts,
        // birthday, mobile and remind day.
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.length; i++) {
            if (date[i] != null) {
                SortModel sortModel = new SortModel();
                sortModel.setName(date[i].getCustname());
                sortModel.setId(date[i].getCustid());
                sortModel.setBirthnum(date[i].getBirthnum());
                sortModel.setRenewnum(date[i].getRenewnum());
                sortModel.setBirthday(date[i].getBirthday());
                sortModel.setMobile(date[i].getMobile());
                sortModel.setRemindday(date[i].getRemindday());
                // 汉字转换成拼音
                String pinyin = characterParser
                        .getSelling(date[i].getCustname());
                // Records whose characterParser output is null or empty are dropped, so the result
                // can be shorter than customerList. Only the first character is used, uppercased:
                // "zhang" gives "Z", while "1abc" fails the A–Z test and gives "#".
                if (!StringUtils.isNullOrEmpty(pinyin)) {
                    if (pinyin.length() >= 1) {
                        String sortString = pinyin.substring(0, 1)
                                .toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            sortModel.setSortLetters(sortString);
                        } else {
                            sortModel.setSortLetters("#");
                        }
                        mSortList.add(sortModel);
                    }
                }
            }
        }
        return mSortList;

    }

    /**
     * Starts the given screen with the customer id and name as extras; the intent is built on the
     * application context.
     */
    public void jumpToActivity(String id, String name, Class clss) {
        Intent intent = new Intent(AppApplication.getContext(), clss);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * Passes the received lists to the renewal and birthday adapters; their addList methods decide
     * how the rows are shown.
     */
    private void handleEvent(List<RemindListResult> remindList, List<BirthdayListResult> birthdayList) {
        renewaAdapter.addList(remindList);
        birthdayAdapter.addList(birthdayList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tab clicks recolor the tabs and move the pager. A page change also fires
            // onPageSelected, which recolors again with its own grey tones.
            case R.id.left:
                right.setTextColor(getResources().getColor(R.color.font_lightgray));
                rightline.setBackgroundColor(getResources().getColor(R.color.font_lightgray));
                leftline.setBackgroundColor(getResources().getColor(R.color.orange));
                left.setTextColor(getResources().getColor(R.color.orange));
                viewpage.setCurrentItem(0);
                break;
            case R.id.right:
                left.setTextColor(getResources().getColor(R.color.font_lightgray));
                leftline.setBackgroundColor(getResources().getColor(R.color.font_lightgray));
                rightline.setBackgroundColor(getResources().getColor(R.color.orange));
                right.setTextColor(getResources().getColor(R.color.orange));
                viewpage.setCurrentItem(1);
                break;
            case R.id.customer_btn:
                selectCustomer();
                break;
            // Shows the reminder panel and hides the customer panel; selectCustomer does the
            // reverse for customer_btn.
            case R.id.remind_btn:
                customer_btn.setBackgroundResource(R.drawable.customer_left_unselect);
                customer_btn.setTextColor(getResources().getColor(R.color.whites));
                remind_btn.setBackgroundResource(R.drawable.customer_right_select);
                remind_btn.setTextColor(getResources().getColor(R.color.orange));
                insuredclientLayout.setVisibility(View.GONE);
                eventreminderLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.kehuBtn:
                // The login prompt's button opens the login screen.
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Highlights the customer toggle, dims the reminder toggle and shows the customer panel
     * instead of the reminders.
     */
    private void selectCustomer() {
        customer_btn.setBackgroundResource(R.drawable.customer_left_select);
        customer_btn.setTextColor(getResources().getColor(R.color.orange));
        remind_btn.setBackgroundResource(R.drawable.customer_right_unselect);
        remind_btn.setTextColor(getResources().getColor(R.color.whites));
        insuredclientLayout.setVisibility(View.VISIBLE);
        eventreminderLayout.setVisibility(View.GONE);
    }


    /**
     * Called once per onCreateView, which matches the single unregister in onDestroyView for each
     * view lifecycle.
     */
    private void regist() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pritaren.refresh");
        // mContext comes from BaseFragment. The receiver is unregistered in onDestroyView.
        mContext.registerReceiver(preceiver, filter);

    }

    @Override
    public void onDestroyView() {
        // Must balance the registration made in onCreateView, since unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        mContext.unregisterReceiver(preceiver);
        super.onDestroyView();
    }

    BroadcastReceiver preceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when a user id is stored. It does not check the network, so an offline
            // reload ends in the request's failure callback.
            if (intent.getAction().equals("com.pritaren.refresh")) {
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    CST02();
                }
            }
        }
    };

    /**
     * doInBackground copies the static customerList into callRec off the main thread and always
     * returns 1. onPostExecute then builds, sorts and shows the rows on the main thread.
     */
    private class ConstactAsyncTask extends AsyncTask<Integer,Integer,Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            if (customerList!=null){
                if (callRec!=null){
                    callRec.clear();
                }
                for (int i=0;i<customerList.size();i++){
                    Record record=new Record();
                    record.setCustname(customerList.get(i).getCustname());
                    record.setCustid(customerList.get(i).getCustid());
                    record.setBirthday(customerList.get(i).getBirthday());
                    record.setRenewnum(customerList.get(i).getRenewnum());
                    record.setBirthnum(customerList.get(i).getBirthnum());
                    callRec.add(record);
                }
            }
            return 1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                Record[] names = {};
                // Passing an empty array makes toArray allocate a new array sized to callRec.
                names = callRec.toArray(names);
                // 填充源数据
                SourceDateList = filledData(names);
                // 根据a-z进行排序
                Collections.sort(SourceDateList, pinyinComparator);
                SourceDateList.toString();
                adapter.updateListView(SourceDateList);
                // The header starts with the first row's letter, and is left unchanged when the
                // list is empty.
                if (adapter != null && SourceDateList != null && SourceDateList.size() != 0) {
                    title.setText(SourceDateList.get(0).getSortLetters());
                }
            }
        }
    }

}
