/*
 * Shows a user's income for one month: a total, a personal and a team figure, and two lists paged
 * side by side in a ViewPager. onCreate builds both pages and their adapters and configures a
 * year-month picker, and initView then loads the current month. Each way of changing the month
 * (the plus and minus buttons and the picker) updates currentyear and currentmonth and the year
 * and month labels, then calls REV02. REV02 posts the month to the REV-02 request and fills the
 * labels and adapters from the reply. The month buttons are disabled while a request is
 * outstanding, and the plus button is hidden at the month the screen was opened in, which is the
 * upper bound; January 2016 is the lower bound.
 */
package com.pritaren.qibaidu.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.PersonAdapter;
import com.pritaren.qibaidu.adapter.RemindPageAdapter;
import com.pritaren.qibaidu.adapter.TeamAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.IncomeInfo;
import com.pritaren.qibaidu.entity.Personalpromotion;
import com.pritaren.qibaidu.entity.TeamRecommendInfo;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收入明细界面
 */
public class NewIncomeDetailsActivity extends BaseActivity {
    @Bind(R.id.income_viewPager)
    ViewPager viewPager;
    @Bind(R.id.monthadd)
    LinearLayout monthadd;
    @Bind(R.id.monthreduce)
    LinearLayout monthreduce;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.year)
    TextView year;
    @Bind(R.id.month)
    TextView month;
    @Bind(R.id.incomeTv)
    TextView income;
    @Bind(R.id.bottomeLayout)
    LinearLayout bottomeLayout;
    @Bind(R.id.mine_empty)
    RelativeLayout mine_empty;
    @Bind(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @Bind(R.id.left)
    TextView left;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.leftline)
    TextView leftline;
    @Bind(R.id.rightline)
    TextView rightline;
    @Bind(R.id.rightLayout)
    LinearLayout rightLayout;
    @Bind(R.id.leftLayout)
    LinearLayout leftLayout;
    @Bind(R.id.personfee)
    TextView personfee;
    @Bind(R.id.teamfee)
    TextView teamfee;
    @Bind(R.id.rightImg)
    ImageView rightImg;
    @Bind(R.id.leftImg)
    ImageView leftImg;

    /**
     * currentyear and currentmonth hold the month being shown, 1-based because Calendar.MONTH is
     * 0-based. lastyear and lastmonth are fixed at the month the activity was created and act as
     * the latest month that can be chosen.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentyear = calendar.get(Calendar.YEAR);
    private int currentmonth = calendar.get(Calendar.MONTH) + 1;
    private int lastyear = calendar.get(Calendar.YEAR);
    private int lastmonth = calendar.get(Calendar.MONTH) + 1;
    /**
     * date holds the month string used at start-up and by the month buttons, start holds the
     * picker's formatted result, and timearray holds start split on hyphens.
     */
    private String date = "";
    private String start = "";
    private String[] timearray = new String[5];
    private List<View> viewpageList = new ArrayList<>();
    private RemindPageAdapter remindPageAdapter;
    private TimeSelector timeSelector;

    private View personView;//收入明细
    private RelativeLayout pView;
    private PersonAdapter personadapter;
    private ListView personListView;
    private List<Personalpromotion> personlist = new ArrayList<>();


    /**
     * billsmny and groupmny keep the personal and team income strings from the last successful
     * reply.
     */
    private IncomeInfo incomeInfo;
    private String billsmny;
    private String groupmny;
    private View teamView;//团队信息
    private RelativeLayout tView;

    private TeamAdapter teamadapter;
    private ListView teamListView;
    private List<TeamRecommendInfo> teamlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomedetails);
        ButterKnife.bind(this);
        //收入明细
        personView = View.inflate(this, R.layout.fragment_personal, null);
        // Each page layout has its own mine_empty view, found from the page root rather than the
        // activity and set as its list's empty view, so it shows while that adapter has no rows.
        pView = (RelativeLayout) personView.findViewById(R.id.mine_empty);
        personListView = (ListView) personView.findViewById(R.id.personListView);
        personadapter = new PersonAdapter(personlist, this);
        personListView.setAdapter(personadapter);
        personListView.setEmptyView(pView);
        //团队信息
        teamView = View.inflate(this, R.layout.fragment_group, null);
        tView = (RelativeLayout) teamView.findViewById(R.id.mine_empty);
        teamListView = (ListView) teamView.findViewById(R.id.teamListView);
        teamadapter = new TeamAdapter(teamlist, this);
        teamListView.setAdapter(teamadapter);
        teamListView.setEmptyView(tView);
        // Page order matters: index 0 is the personal page and index 1 the team page, matching the
        // position check in onPageSelected and the setCurrentItem calls in onClick.
        viewpageList.add(personView);
        viewpageList.add(teamView);
        remindPageAdapter = new RemindPageAdapter(viewpageList);
        viewPager.setAdapter(remindPageAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the left (personal) tab in orange and greys the right one;
                // any other position does the reverse. The same styling is repeated in onClick, so
                // swiping and tapping leave the tabs looking the same.
                if (position == 0) {//滑动收入的时候
                    right.setTextColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.font_lightgray));
                    rightline.setBackgroundColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.color_e3e3e3));
                    rightImg.setImageResource(R.mipmap.mine_team_nor);
                    teamfee.setTextColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.font_lightgray));
                    leftline.setBackgroundColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.orange));
                    left.setTextColor(getResources().getColor(R.color.orange));
                    leftImg.setImageResource(R.mipmap.mine_user_sel);
                    personfee.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    left.setTextColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.font_lightgray));
                    leftline.setBackgroundColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.color_e3e3e3));
                    leftImg.setImageResource(R.mipmap.mine_user_nor);
                    personfee.setTextColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.font_lightgray));
                    rightline.setBackgroundColor(getResources().getColor(R.color.orange));
                    right.setTextColor(getResources().getColor(R.color.orange));
                    rightImg.setImageResource(R.mipmap.mine_team_sel);
                    teamfee.setTextColor(getResources().getColor(R.color.orange));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        date = DateUtil.getCurrentDate();
        // The picker is given a range from 2016-1-1 to the first day of the creation month,
        // matching the bounds kept by reduceMonth and by hiding monthadd.
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The request is sent before the labels change, using start as returned by
                // getFormattedTime2, whereas the month buttons pass their date through
                // getFormattedTime instead.
                start = DateUtil.getFormattedTime2(time);
                swipRefresh.setEnabled(true);
                swipRefresh.setRefreshing(true);
                REV02(start);
                // start is split on hyphens, with index 0 as the year and index 1 as the month.
                // For a start beginning 2017-03, the month piece 03 loses its leading zero, so the
                // label reads 3 and parseInt gives 3.
                timearray = start.split("-");
                if (timearray[1].startsWith("0")) {
                    timearray[1] = timearray[1].substring(1);
                }
                month.setText(timearray[1]);
                year.setText(timearray[0]);
                currentyear = Integer.parseInt(timearray[0]);
                currentmonth = Integer.parseInt(timearray[1]);
                // Shows the plus button whenever the chosen month differs from the creation month
                // and hides it when they match.
                if (lastyear != currentyear || lastmonth != currentmonth) {
                    monthadd.setVisibility(View.VISIBLE);
                } else {
                    if (lastyear == currentyear && lastmonth == currentmonth) {
                        monthadd.setVisibility(View.GONE);
                    }
                }
            }
        }, "2016-1-1 00:00", lastyear + "-" + lastmonth + "-1 00:00", new TimeSelector.CancleHandler() {
            @Override
            public void cancleDate() {

            }
        });
        timeSelector.setMode(TimeSelector.MODE.YM);//只显示 年月
        timeSelector.setIsLoop(true);//设置滚轮循环
        // back, leftLayout and rightLayout go through onClick below, while monthadd, monthreduce
        // and time use the @OnClick methods wired by the view binder.
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        back.setOnClickListener(this);
        initView();
    }

    /**
     * Shows the creation month in the labels and loads it by passing date from
     * DateUtil.getCurrentDate straight to REV02, without the reformatting the month buttons apply.
     */
    private void initView() {
        month.setText(currentmonth + "");
        year.setText(currentyear + "");
        // Sets the spinner's end offset to AppApplication.offnormal and its colour to orange
        // before it is shown programmatically.
        swipRefresh.setProgressViewOffset(false, 0, AppApplication.offnormal);
        swipRefresh.setColorSchemeResources(R.color.orange);
        swipRefresh.setRefreshing(true);
        REV02(date);
    }

    @OnClick(R.id.monthreduce)
    public void reduceMonth() {//减少时间
        // January 2016 is the lower bound: in 2016 the month can only drop while it is above 1,
        // and in any later year it can always drop. At 2016-1 neither branch runs, so no request
        // is sent.
        if (currentyear == 2016 && currentmonth > 1) {
            reduce();
        } else if (currentyear > 2016) {
            reduce();
        }
        // After any step down the shown month is before the creation month, so the plus button
        // becomes visible again.
        if (lastyear != currentyear || lastmonth != currentmonth) {
            monthadd.setVisibility(View.VISIBLE);
        }
    }

    private void reduce() {
        // Wraps January back to December of the previous year, e.g. 2017-1 becomes 2016-12.
        if (currentmonth == 1) {
            currentmonth = 12;
            currentyear--;
        } else {
            currentmonth--;
        }
        month.setText(currentmonth + "");
        year.setText(currentyear + "");
        // date is built without zero padding, e.g. 2016-9, and is passed through
        // DateUtil.getFormattedTime before the request.
        date = currentyear + "-" + currentmonth;
        swipRefresh.setEnabled(true);
        swipRefresh.setRefreshing(true);
        REV02(DateUtil.getFormattedTime(date));
    }

    @OnClick(R.id.monthadd)
    public void addMonth() {//增加时间
        // Wraps December forward to January of the next year, e.g. 2016-12 becomes 2017-1. There
        // is no bound check here; the upper bound is kept by hiding monthadd once the shown month
        // equals the creation month.
        if (currentmonth == 12) {
            currentmonth = 1;
            currentyear++;
        } else {
            currentmonth++;
        }
        if (lastyear == currentyear && lastmonth == currentmonth) {
            monthadd.setVisibility(View.GONE);
        }
        month.setText(currentmonth + "");
        year.setText(currentyear + "");
        date = currentyear + "-" + currentmonth;
        swipRefresh.setEnabled(true);
        swipRefresh.setRefreshing(true);
        REV02(DateUtil.getFormattedTime(date));
    }

    //时间选择器
    @OnClick(R.id.time)
    public void timeSelector() {
        // The title and setCancle(false) are applied to the single selector built in onCreate each
        // time it is shown.
        if (this != null && timeSelector != null) {
            timeSelector.setDialogTitle("选择日期");
            timeSelector.setCancle(false);
            timeSelector.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a tab styles both tabs and switches the page. When the page actually changes,
        // ViewPager also calls onPageSelected, which applies the same styling again.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.leftLayout:
                right.setTextColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.font_lightgray));
                rightline.setBackgroundColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.color_e3e3e3));
                rightImg.setImageResource(R.mipmap.mine_team_nor);
                teamfee.setTextColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.font_lightgray));
                leftline.setBackgroundColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.orange));
                left.setTextColor(getResources().getColor(R.color.orange));
                leftImg.setImageResource(R.mipmap.mine_user_sel);
                viewPager.setCurrentItem(0);
                personfee.setTextColor(getResources().getColor(R.color.orange));
                break;
            case R.id.rightLayout:
                left.setTextColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.font_lightgray));
                leftline.setBackgroundColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.color_e3e3e3));
                leftImg.setImageResource(R.mipmap.mine_user_nor);
                personfee.setTextColor(NewIncomeDetailsActivity.this.getResources().getColor(R.color.font_lightgray));
                rightline.setBackgroundColor(getResources().getColor(R.color.orange));
                right.setTextColor(getResources().getColor(R.color.orange));
                rightImg.setImageResource(R.mipmap.mine_team_sel);
                teamfee.setTextColor(getResources().getColor(R.color.orange));
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    //获取收入
    private void REV02(String date) {
        // Disables both month buttons so another month cannot be requested through them while this
        // one is in flight. Every exit below (success, failure and JSON build error) re-enables
        // them.
        setCanClick(false);
        JSONObject obj = new JSONObject();
        try {
            // The request body is a JSON object holding userid from SharedPreferencesUtils and
            // month set to whatever string the caller passed.
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("month", date);
            XutilsRequest.request("REV-02", this, obj.toString(),
                    new IRequestable() {
                        @Override
                        public void requestGetData(String data) {
                            // Loading state is cleared before parsing, so the spinner stops and
                            // the buttons come back even if parsing throws. With swipRefresh
                            // disabled, a pull gesture starts no load; it is enabled again only
                            // just before the next REV02 call.
                            swipRefresh.setVisibility(View.VISIBLE);
                            swipRefresh.setRefreshing(false);
                            swipRefresh.setEnabled(false);
                            setCanClick(true);
                            try {
                                if (!StringUtils.isNullOrEmpty(data)) {
                                    JSONObject object = new JSONObject(data);
                                    String status = object.getString("status");
                                    // Status 0 carries data to show, and status 1 carries a msg
                                    // shown as a toast. Any other status, or an empty reply,
                                    // leaves the screen unchanged.
                                    if ("0".equals(status)) {
                                        incomeInfo = JSON.parseObject(data,
                                                IncomeInfo.class);
                                        if (incomeInfo != null) {
                                            // The empty state needs both lists present and empty:
                                            // the bottom area is then hidden, mine_empty is shown
                                            // and the total reads 暂无收入 at 39 sp. If either list is
                                            // null or has rows, the else branch runs.
                                            if (incomeInfo.getPsnlist() != null && incomeInfo.getPsnlist().size() == 0 && incomeInfo.getTeamlist() != null && incomeInfo.getTeamlist().size() == 0) {
                                                bottomeLayout.setVisibility(View.GONE);
                                                mine_empty.setVisibility(View.VISIBLE);
                                                income.setText("暂无收入");
                                                income.setTextSize(TypedValue.COMPLEX_UNIT_SP, 39);
                                            } else {
                                                bottomeLayout.setVisibility(View.VISIBLE);
                                                mine_empty.setVisibility(View.GONE);
                                                // A null or empty revenue, or zero written as 0, 0.0
                                                // or 0.00, is shown uniformly as 0.00. Any other
                                                // string is shown as received, at 45 sp.
                                                if (StringUtils.isNullOrEmpty(
                                                        incomeInfo.getRevenue())
                                                        || "0".equals(incomeInfo.getRevenue())
                                                        || "0.0".equals(incomeInfo.getRevenue())
                                                        || "0.00".equals(incomeInfo.getRevenue())) {
                                                    income.setText("0.00");
                                                } else {
                                                    income.setText(incomeInfo.getRevenue());
                                                }
                                                income.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                                                billsmny = incomeInfo.getPsnincome();
                                                groupmny = incomeInfo.getTeamincome();
                                                // Same zero rule as the total, applied first to
                                                // personal income and then to team income.
                                                if (StringUtils.isNullOrEmpty(billsmny) || "0".equals(billsmny) || "0.0".equals(billsmny) || "0.00".equals(billsmny)) {
                                                personfee.setText("0.00");
                                                } else {
                                                    personfee.setText(billsmny);
                                                }

                                                if (StringUtils.isNullOrEmpty(groupmny) || "0".equals(groupmny) || "0.0".equals(groupmny) || "0.00".equals(groupmny)) {
                                                teamfee.setText("0.00");
                                                } else {
                                                    teamfee.setText(groupmny);
                                                }
                                                // personlist and teamlist are replaced by the
                                                // reply's lists, which are then passed to their
                                                // adapters through addList.
                                                personlist = incomeInfo.getPsnlist();
                                                personadapter.addList(personlist);
                                                teamlist = incomeInfo.getTeamlist();
                                                teamadapter.addList(teamlist);
                                            }
                                        }
                                    } else if ("1".equals(status)) {
                                        String msg = object.getString("msg");
                                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                // Any parse or view error is caught and printed, and processing of
                                // the reply stops at the point where it failed.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void requestFaile(String data) {
                            // On failure only the loading state is reset; the figures and lists
                            // are left as they were.
                            setCanClick(true);
                            swipRefresh.setRefreshing(false);
                            swipRefresh.setEnabled(false);
                        }
                    });
        } catch (JSONException e) {
            // If building the JSON body fails, no request is sent, and the same reset as on
            // failure is done here.
            e.printStackTrace();
            setCanClick(true);
            swipRefresh.setRefreshing(false);
            swipRefresh.setEnabled(false);
        }
    }

    /**
     * Only the plus and minus buttons are toggled; the time picker and the tab views stay
     * clickable during a load.
     */
    private void setCanClick(boolean can) {
        monthadd.setEnabled(can);
        monthreduce.setEnabled(can);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeSelector is built in onCreate, so the null check only matters if onCreate did not
        // get that far before the activity was destroyed.
        if (timeSelector != null) {
            timeSelector.destory();
        }
    }
}
