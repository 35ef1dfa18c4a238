/*
 * Shows the logged-in user's team members in a pull-to-refresh list, lets the user open a member's
 * insurance page, and lets them go to a recruiting page. onCreate binds views, adds a
 * non-clickable header row, and calls iniView, which sets up the adapter, empty view and spinner
 * and sends the first TM01 request. TM01's callback stops the spinner, parses a Team, pushes its
 * members into the adapter, and calls showError based on the adapter's row count. The canjump flag
 * is false while a request is pending, which blocks item clicks and the recruit jump. The retry
 * button and a pull-down both re-run TM01 when the network is available.
 */
package com.pritaren.qibaidu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.MyTeamListAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Team;
import com.pritaren.qibaidu.entity.TeamUser;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的团队页面
 *
 */
public class MyTeamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate, and set back to
     * null by its unbind.
     */
    @Bind(R.id.listView_myTeam_TM)
    ListView listViewMyTeamTM;
    @Bind(R.id.teamRefresh)
    SwipeRefreshLayout teamRefresh;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.emptyImg)
    ImageView emptyImg;
    @Bind(R.id.emptyTv)
    TextView emptyTv;
    @Bind(R.id.retrybtn)
    TextView retrybtn;

    private MyTeamListAdapter adapter;//列表适配器
    /**
     * The adapter is built around this initial empty list. A successful response then points the
     * field at the response's list and hands that list to adapter.addList.
     */
    private List<TeamUser> userList = new ArrayList<TeamUser>();//团队成员列表
    /**
     * Set from a status "1" response's registerurl, or from team.getRegisterurl() when recruit is
     * clicked. It stays null if neither ever happens.
     */
    private String url;//招募页面的url
    /**
     * Stays null until a status "0" response parses.
     */
    private Team team;//存放解析数据
    private boolean canjump = true;//是否可以点击和跳转，请求进行中时为false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        // The header is inflated without a parent, and addHeaderView is called with isSelectable
        // false so the header row never fires the item click.
        View heardView = View.inflate(this,R.layout.item_header,null);
        listViewMyTeamTM.addHeaderView(heardView,null,false);
        iniView();
        listViewMyTeamTM.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (canjump){
                    Intent intent =new Intent(MyTeamActivity.this,InsuranceActivity.class);
                    // Looks up userList by the row id the adapter reports, not by position,
                    // because the list position also counts the header row.
                    intent.putExtra("itemId", userList.get((int) id).getUserid());
                    startActivity(intent);
                }
            }
        });
        //监听滚动
        listViewMyTeamTM.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is allowed only while the first row (the header) is on screen,
                // so pulling down mid-list scrolls the list instead of refreshing it.
                if (firstVisibleItem==0){
                    teamRefresh.setEnabled(true);
                }else {
                    teamRefresh.setEnabled(false);
                }
            }
        });
    }

    private void iniView() {
        // setFlags replaces all existing paint flags with just the underline flag, which is why
        // anti-aliasing is set again on the next line.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        retrybtn.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);//加粗
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the empty view and shows the list before the request; the callback's
                // showError then sets the final state.
                if (NetWorkUtils.isNetWorkAvailable()){
                    emptyView.setVisibility(View.GONE);
                    listViewMyTeamTM.setVisibility(View.VISIBLE);
                    teamRefresh.setRefreshing(true);
                    TM01();
                }else {
                    showError(true);
                }
            }
        });
        //初始化列表配置
        adapter = new MyTeamListAdapter(this, userList);
        listViewMyTeamTM.setAdapter(adapter);
        // The empty view starts hidden, and after each response showError decides whether it
        // shows.
        listViewMyTeamTM.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        teamRefresh.setVisibility(View.VISIBLE);
        //下拉刷新功能
        teamRefresh.setOnRefreshListener(this);
        teamRefresh.setColorSchemeResources(R.color.orange);
        // The end offset comes from AppApplication.offnormal and sets how far down the spinner
        // settles.
        teamRefresh.setProgressViewOffset(false, 0,  AppApplication.offnormal);
        // The spinner starts before the first request, and both request callbacks stop it.
        teamRefresh.setRefreshing(true);
        //请求数据
        TM01();
    }


    //点击事件监听
    @OnClick({R.id.back, R.id.seeking})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.seeking://招募队友
                Intent intent = new Intent(MyTeamActivity.this, SeekingMemberActivity.class);
                // If team or its registerurl is null, url keeps its earlier value, which may come
                // from a status "1" response or still be null. The extra is put either way.
                if (team!=null){
                    if (team.getRegisterurl()!=null){
                        url = team.getRegisterurl();
                        if (url==null){
                            canjump = false;
                        }
                    }
                }
                intent.putExtra("url", url);
                // While TM01 is pending, canjump is false, so recruit clicks are ignored until the
                // response arrives.
                if (canjump){
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止刷新控件的动画
        if (teamRefresh.isRefreshing()) {
            teamRefresh.setRefreshing(false);
            teamRefresh.destroyDrawingCache();
            teamRefresh.clearAnimation();
        }
    }

    /**
     * 请求团队成员和招募链接
     */
    private void TM01(){
        // Every exit path sets canjump back to true: the start of requestGetData, requestFaile,
        // and the JSONException catch.
        canjump = false;
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());//用户id
            // Sends the "TM-01" request with a body of the form {"userid": id}. Both callbacks
            // update views directly.
            XutilsRequest.request("TM-01", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    canjump = true;
                    teamRefresh.setRefreshing(false);//刷新控件停止动画
                    teamRefresh.setVisibility(View.VISIBLE);
                    try {
                        // A null or empty body leaves the list and empty view as they were; the
                        // spinner has already been stopped above.
                        if (!StringUtils.isNullOrEmpty(data)){
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            // Status "0" carries the team data. Status "1" only supplies
                            // registerurl for the recruit button. Any other status changes nothing
                            // except the showError call below.
                            if ("0".equals(status)){
                                team = JSON.parseObject(data,Team.class);
                                // A missing or empty member list leaves the adapter's current rows
                                // in place.
                                if (team!=null&&team.getUserlist()!=null&&team.getUserlist().size()!=0){
                                    userList = team.getUserlist();
                                    adapter.addList(userList);
                                }
                            }else if ("1".equals(status)){
                                url = object.getString("registerurl");
                            }
                            // Uses the adapter's own count, which excludes the header. For
                            // example, a status "1" reply that arrives while earlier members are
                            // still loaded keeps the list showing.
                            showError(adapter.getCount()>0?false:true);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String data) {
                    teamRefresh.setRefreshing(false);//刷新控件停止动画
                    canjump = true;
                    // On failure, rows already loaded stay visible; the empty view appears only
                    // when there are none.
                    showError(adapter.getCount()>0?false:true);
                }
            });
        } catch (JSONException e) {
            // Building the body failed, so no request is sent and no callback will reset the flag;
            // it is reset here instead.
            canjump = true;
            e.printStackTrace();
        }
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Called by the SwipeRefreshLayout when the user pulls down.
        if (NetWorkUtils.isNetWorkAvailable()){
            TM01();
        }else {
            // Without network the spinner started by the pull is stopped here; showError then
            // disables the refresh control.
            teamRefresh.setRefreshing(false);
            showError(true);
        }
    }

    /**
     * 无数据时展示空图片
     * @param show
     */
    @SuppressLint("NewApi")
    private void showError(boolean show) {
        // Returns without changing anything if any of the six bound views is null.
        if(emptyImg == null || emptyTv == null || retrybtn == null ||  emptyView== null || listViewMyTeamTM == null || teamRefresh == null) {
            return;
        }

        if(show) {
            // An empty result splits into two cases: with network it shows "no members" without a
            // retry button; without network it shows the no-network text and the retry button.
            if (NetWorkUtils.isNetWorkAvailable()){
                emptyImg.setImageResource(R.mipmap.null_03_icon);
                emptyTv.setText("亲，您还没有团队成员哦~");
                retrybtn.setVisibility(View.GONE);
            }else{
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
        listViewMyTeamTM.setVisibility(show ? View.GONE : View.VISIBLE);
        // Pull-down is disabled while the empty view is shown, leaving the retry button as the way
        // to reload.
        teamRefresh.setEnabled(show ? false : true);
    }
}
