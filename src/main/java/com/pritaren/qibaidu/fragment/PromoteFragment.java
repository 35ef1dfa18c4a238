/*
 * Shows a logged-in user's store summary (picture, shop name, company, position, today's and total
 * visit counts) and sends taps to sharing or to other screens. onCreateView binds views, sets up
 * the SwipeRefreshLayout and registers a refresh receiver. With a stored user id it shows the
 * refresh area and, when online, starts the SHP-01 request; without one it shows zhanyeLayout
 * instead. SHP01 sends the user id, parses a successful reply into info and passes it to
 * handleData, which fills the views. The same request is repeated from onResume, onHiddenChanged,
 * pull-to-refresh and the refresh broadcast.
 */
package com.pritaren.qibaidu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HelpActivity;
import com.pritaren.qibaidu.activities.IndustryInformationActivity;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.ManageActivity;
import com.pritaren.qibaidu.activities.PreviewActivity;
import com.pritaren.qibaidu.activities.SeekingMemberActivity;
import com.pritaren.qibaidu.activities.ZhanYeSkillActivity;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseFragment;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.ZhanYeInfo;
import com.pritaren.qibaidu.utils.CircleTransform;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.ShareUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoteFragment extends BaseFragment {
    @Bind(R.id.companyname)
    TextView companyname;
    @Bind(R.id.todaynum)
    TextView todaynum;
    @Bind(R.id.allnumber)
    TextView allnumber;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.circleImageView_userIcon)
    ImageView userIcon;
    @Bind(R.id.container_storeName)
    TextView storeName;
    @Bind(R.id.container_storeintroduce)
    TextView storeintroduce;
    @Bind(R.id.zhanyeLayout)
    RelativeLayout zhanyeLayout;
    /**
     * Last successful SHP-01 reply; it stays null until one arrives, and the click handlers check
     * it before using its URLs.
     */
    private ZhanYeInfo info;
    /**
     * Built in onCreateView with the fragment's context and activity, and used only by the share
     * button.
     */
    private ShareUtils shareUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promote, container, false);
        shareUtils = new ShareUtils(mContext, getActivity());
        // Binding has to come before initView, because initView and the branches below read
        // refresh and zhanyeLayout.
        ButterKnife.bind(this, view);
        initView();
        // The receiver is registered on mContext on every onCreateView and unregistered in
        // onDestroyView.
        regist();
        // A non-empty stored user id counts as being logged in.
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            refresh.setVisibility(View.VISIBLE);
            zhanyeLayout.setVisibility(View.GONE);
            if (NetWorkUtils.isNetWorkAvailable()) {
                refresh.setEnabled(true);
                // The spinner stays visible until one of SHP01's callbacks turns it off.
                refresh.setRefreshing(true);
                SHP01();
            } else {
                refresh.setRefreshing(false);
                // Offline is reported by a "com.pritaren.net" broadcast instead of a request,
                // leaving the host activity to react.
                Intent i = new Intent();
                i.setAction("com.pritaren.net");
                getActivity().sendBroadcast(i);
            }

        } else {
            // Logged out: pull-to-refresh is disabled and hidden, and zhanyeLayout takes its
            // place.
            refresh.setEnabled(false);
            refresh.setVisibility(View.GONE);
            zhanyeLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        refresh.setColorSchemeResources(R.color.orange);
        refresh.setSize(SwipeRefreshLayout.DEFAULT);// LARGE,DEFAULT
        // The spinner's resting end offset comes from AppApplication.offhight, with no scaling.
        refresh.setProgressViewOffset(false, 0, AppApplication.offhight);
        // A pull gesture repeats the same online check as onCreateView: request when online,
        // otherwise send the offline broadcast.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetWorkUtils.isNetWorkAvailable()) {
                    SHP01();
                } else {
                    Intent i = new Intent();
                    i.setAction("com.pritaren.net");
                    getActivity().sendBroadcast(i);
                }

            }
        });
    }


    @OnClick({R.id.shareImg, R.id.container_btn_preview, R.id.container_btn_manager, R.id.work_consultationlayout, R
            .id.work_businesslayout, R.id.work_recruitlayout, R.id.work_help, R.id.promoteBtn})
    public void OnClick(View view) {
        // Preview, manage and share need a loaded info; recruit and help always open, adding their
        // URL extra only when info provides it.
        switch (view.getId()) {
            case R.id.shareImg:
                if (info != null && !StringUtils.isNullOrEmpty(info.getPicurl())) {
                    String picurl = "";
                    // A picture path containing "http" is used as is; any other value is appended
                    // to the image base URL, e.g. "/p/a.jpg" becomes getImgBaseURL() + "/p/a.jpg".
                    if (info.getPicurl().contains("http")) {
                        picurl = info.getPicurl();
                    } else {
                        picurl = AppApplication.getImgBaseURL() + info.getPicurl();
                    }
                    String shareurl;
                    shareurl = info.getShareurl();

                    // A null or empty shop name or share URL is passed as an empty string, and the
                    // fixed Chinese line serves as the share text.
                    shareUtils.setShareContent(StringUtils.isNullOrEmpty(info.getShopname()) ? "" : info.getShopname
                                    (), "亲,我的店拥有最好最全的保险产品,快来看看吧!",
                            StringUtils.isNullOrEmpty(info.getShareurl()) ? "" : info.getShareurl(), picurl, R.id
                                    .shareImg, "");
                    shareUtils.show();
                }
                break;
            case R.id.container_btn_preview:
                // The preview page opens only when the reply held a non-empty shop URL, which is
                // passed under the "url" extra.
                if (info != null && !StringUtils.isNullOrEmpty(info.getShopurl()) && info.getShopurl() != null) {
                    Intent intent = new Intent(mContext, PreviewActivity.class);
                    intent.putExtra("url", info.getShopurl());
                    startActivity(intent);
                }
                break;

            case R.id.container_btn_manager:
                if (info != null && !StringUtils.isNullOrEmpty(info.getManageurl()) && info.getManageurl() != null) {
                    Intent intent = new Intent(mContext, ManageActivity.class);
                    intent.putExtra("url", info.getManageurl());
                    startActivity(intent);
                }
                break;
            case R.id.work_recruitlayout:
                // The registration URL goes under "url" when present; otherwise
                // SeekingMemberActivity starts with no extra.
                Intent intent = new Intent(getActivity(), SeekingMemberActivity.class);
                if (info != null && info.getRegisterurl() != null) {
                    intent.putExtra("url", info.getRegisterurl());
                }
                startActivity(intent);
                break;
            case R.id.work_consultationlayout:
                IndustryInformationActivity.actionStart(mContext);
                break;
            case R.id.work_businesslayout:
                ZhanYeSkillActivity.actionStart(mContext);
                break;
            case R.id.work_help:
                Intent helpintent = new Intent(getActivity(), HelpActivity.class);
                if (info != null && info.getHelpurl() != null) {
                    // The help URL uses the key "helpurl", unlike the "url" key of the other
                    // screens.
                    helpintent.putExtra("helpurl", info.getHelpurl());
                }
                startActivity(helpintent);
                break;
            case R.id.promoteBtn:
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Sends {"userid": stored id} as JSON text under the code "SHP-01" through XutilsRequest; the
     * outcome arrives at requestGetData or requestFaile.
     */
    private void SHP01() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            XutilsRequest.request("SHP-01", getActivity(), obj.toString(), new IRequestable() {

                @Override
                public void requestGetData(String data) {
                    // A reply that arrives after the activity is gone is ignored.
                    if (getActivity() == null) {
                        return;
                    }
                    // Every reply turns off the spinner and disables the pull gesture, and nothing
                    // in this class enables it again until onCreateView runs.
                    refresh.setRefreshing(false);
                    refresh.setEnabled(false);
                    try {
                        if (!StringUtils.isNullOrEmpty(data)) {
                            JSONObject object = new JSONObject(data);
                            // A reply without "status" throws here, and the catch below only logs
                            // it.
                            String status = object.getString("status");
                            if ("0".equals(status)) {// 0是成功，1是失败
                                // The whole reply is mapped onto ZhanYeInfo, so the shop fields
                                // are read from the top level of the JSON, next to status.
                                info = JSON.parseObject(data, ZhanYeInfo.class);
                                handleData(info);
                            } else if ("1".equals(status)) {
                                // Status "1" shows the server's msg; any other status changes
                                // nothing besides the spinner state.
                                String msg = object.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void requestFaile(String data) {
                    // A failed request only stops the spinner and disables the pull; info and the
                    // views keep their last values.
                    refresh.setRefreshing(false);
                    refresh.setEnabled(false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Putting the user id failed, so no request went out; the spinner is cleared here
            // instead of in a callback.
            refresh.setRefreshing(false);
            refresh.setEnabled(false);
        }
    }

    /**
     * Each view is checked for null, because a reply can arrive after unbind has cleared the
     * fields.
     */
    private void handleData(ZhanYeInfo info) {
        if (info != null) {
            if (!StringUtils.isNullOrEmpty(info.getPicurl())) {
                String url = "";
                if (info.getPicurl().contains("http")) {
                    url = info.getPicurl();
                } else {
                    url = AppApplication.getImgBaseURL() + info.getPicurl();
                }
                if (userIcon != null) {
                    // The picture is cropped to a circle; business_no_pic is shown both while
                    // loading and if the load fails.
                    Picasso.with(mContext).load(url).transform(new CircleTransform()).error(R.mipmap.business_no_pic)
                            .placeholder(R.mipmap.business_no_pic).into(userIcon);
                }
            }

            if (!StringUtils.isNullOrEmpty(info.getShopname())) {
                if (storeName != null) {
                    storeName.setText(info.getShopname());
                }
            }
            // The four branches cover every mix of empty and present company and position; an
            // empty value gets a Chinese placeholder, e.g. company "X" with no position gives
            // companyname "X" and the position placeholder. Both texts are made bold in every
            // branch.
            if (storeintroduce != null && companyname != null) {
                if (!StringUtils.isNullOrEmpty(info.getCompname()) && !StringUtils.isNullOrEmpty(info.getPosition())) {
                    storeintroduce.setText(info.getPosition());
                    companyname.setText(info.getCompname());
                    TextPaint tp1 = storeintroduce.getPaint();
                    tp1.setFakeBoldText(true);
                    TextPaint tp2 = companyname.getPaint();
                    tp2.setFakeBoldText(true);
                } else if (!StringUtils.isNullOrEmpty(info.getCompname()) && StringUtils.isNullOrEmpty(info
                        .getPosition())) {
                    companyname.setText(info.getCompname());
                    storeintroduce.setText("我的职位");
                    TextPaint tp1 = storeintroduce.getPaint();
                    tp1.setFakeBoldText(true);
                    TextPaint tp2 = companyname.getPaint();
                    tp2.setFakeBoldText(true);
                } else if (StringUtils.isNullOrEmpty(info.getCompname()) && !StringUtils.isNullOrEmpty(info
                        .getPosition())) {
                    companyname.setText("我的公司");
                    storeintroduce.setText(info.getPosition());
                    TextPaint tp1 = storeintroduce.getPaint();
                    tp1.setFakeBoldText(true);
                    TextPaint tp2 = companyname.getPaint();
                    tp2.setFakeBoldText(true);
                } else if (StringUtils.isNullOrEmpty(info.getCompname()) && StringUtils.isNullOrEmpty(info
                        .getPosition())) {
                    companyname.setText("我的公司");
                    storeintroduce.setText("我的职位");
                    TextPaint tp1 = storeintroduce.getPaint();
                    tp1.setFakeBoldText(true);
                    TextPaint tp2 = companyname.getPaint();
                    tp2.setFakeBoldText(true);
                }
            }
            if (todaynum != null) {
                // An empty count is shown as "0" rather than left at its previous text.
                if (!StringUtils.isNullOrEmpty(info.getTodaynum())) {
                    todaynum.setText(info.getTodaynum());
                } else {
                    todaynum.setText("0");
                }
            }
            if (allnumber != null) {
                if (!StringUtils.isNullOrEmpty(info.getVisitnum())) {
                    allnumber.setText(info.getVisitnum());
                } else {
                    allnumber.setText("0");
                }

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page reloads when it becomes visible again, but only while logged in and online.
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            if (!hidden && NetWorkUtils.isNetWorkAvailable()) {
                SHP01();
            }
        }
        // The offline broadcast is sent whether the fragment is being hidden or shown, provided an
        // activity is attached.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onCreateView, the first display can send SHP-01 twice, once from each
        // method.
        if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
            if (NetWorkUtils.isNetWorkAvailable()) {
                SHP01();
            }
        }
        if (!NetWorkUtils.isNetWorkAvailable()) {
            Intent intent = new Intent();
            intent.setAction("com.pritaren.net");
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * Other screens can send "com.pritaren.refresh" to make this fragment reload, but only while
     * logged in and online.
     */
    BroadcastReceiver preceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter from regist holds only this action, so this test is true for each intent
            // the receiver gets.
            if (intent.getAction().equals("com.pritaren.refresh")) {
                if (!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())) {
                    if (NetWorkUtils.isNetWorkAvailable()) {
                        SHP01();
                    }
                }
            }
        }
    };

    private void regist() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pritaren.refresh");
        // Registering on mContext, not on a view, means the receiver has to be removed explicitly
        // in onDestroyView.
        mContext.registerReceiver(preceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in onCreateView; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        mContext.unregisterReceiver(preceiver);
    }
}
