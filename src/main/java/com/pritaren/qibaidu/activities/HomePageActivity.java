/*
 * Hosts four tab fragments inside one content frame, switched through FooterMenu callbacks and
 * replaceFragment, which adds each fragment once by tag and afterwards only hides and shows. When
 * the network is available, initView reveals the frame and runs init, which sends the SYS-01 and
 * SYS-03 requests, plus SYS-02 while isFirst is false; otherwise an empty view with a retry link
 * is shown. The static FooterMenu.menu and isFirst carry the selected tab and the version-check
 * flag across activity instances, and onResume uses the former to reselect the tab. The back key
 * returns to the product tab before a double press exits.
 */
package com.pritaren.qibaidu.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.app.AppManager;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.ProSystemDataInfo;
import com.pritaren.qibaidu.fragment.CustomersFragment;
import com.pritaren.qibaidu.fragment.MeFragment;
import com.pritaren.qibaidu.fragment.ProductFragment;
import com.pritaren.qibaidu.fragment.PromoteFragment;
import com.pritaren.qibaidu.utils.DeviceUtil;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.FooterMenu;
import com.pritaren.qibaidu.view.UpdateDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends BaseActivity implements FooterMenu.FooterMenuListener {
    private  FooterMenu footerMene;
    private FragmentManager fragmentManager;
    private ProductFragment productFragment;
    private PromoteFragment workFragment;
    private CustomersFragment customerFragment;
    private MeFragment meFragment;

    /**
     * Each tag is both the FragmentManager lookup key and the selector in replaceFragment for one
     * fragment class, so the four values must stay distinct.
     */
    private final String TAG_PRODUCT = "product_fragment";
    private final String TAG_WORK = "work_fragment";
    private final String TAG_CUSTOMER = "customer_fragment";
    private final String TAG_ME = "me_fragment";
    /**
     * Static, so it outlives this activity instance: init sets it after its first run and every
     * tab callback sets it too, which keeps SYS02 from running again until the double back press
     * resets it to false.
     */
    public static boolean isFirst=false;

    /**
     * Fragment now visible in frame_content; null until the first replaceFragment, which uses it
     * to choose between add-only and hide-then-add.
     */
    private Fragment currentFragment = null;
    /**
     * Set to true by SYS02 when the response says a newer version exists; nothing in this class
     * clears it.
     */
    public static boolean newVersion =false;
    @Bind(R.id.frame_content)
    FrameLayout frameContent;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.retrybtn)
    TextView retrybtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        fragmentManager = getSupportFragmentManager();
        // Binding must precede initView, which dereferences retrybtn, emptyView and frameContent,
        // and fragmentManager must be set before initFragment uses it.
        ButterKnife.bind(this);
        initTitleAndFooter();
        // replaceFragment builds its own instances, so these are not the ones shown on screen.
        productFragment = new ProductFragment();
        workFragment = new PromoteFragment();
        customerFragment = new CustomersFragment();
        meFragment = new MeFragment();
        // The product fragment is added even when initView is about to hide the frame, so it is
        // already in place once a retry shows the frame.
        initFragment();
        initView();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.pritaren.net");
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver outlives the activity.
        registerReceiver(receiver,intentFilter);
    }
    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.pritaren.net")){
                // Only a loss of network triggers a refresh: initView then hides the frame, shows
                // the empty view and also sets a fresh retry listener.
                if(!NetWorkUtils.isNetWorkAvailable()){
                    initView();
                }

            }
        }
    };

    /**
     * Styles the retry link, sets its click handler, then picks the visible panel from the current
     * network state; every call repeats all three steps.
     */
    private void initView(){
        //下划线
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
//抗锯齿
        retrybtn.getPaint().setAntiAlias(true);
//加粗

        TextPaint tp = retrybtn.getPaint();
        tp.setFakeBoldText(true);
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry handler repeats the same network test as the end of initView, so a
                // successful retry shows the frame and runs init again, where SYS02 is skipped
                // once isFirst is true.
                emptyView.setVisibility(View.GONE);
                if(NetWorkUtils.isNetWorkAvailable()){
                    emptyView.setVisibility(View.GONE);
                    frameContent.setVisibility(View.VISIBLE);
                    init();
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    frameContent.setVisibility(View.GONE);
                }
            }
        });
        // The frame is hidden first so that it only becomes visible on the network-available path
        // below.
        frameContent.setVisibility(View.GONE);
        if(NetWorkUtils.isNetWorkAvailable()){
            emptyView.setVisibility(View.GONE);
            frameContent.setVisibility(View.VISIBLE);
            init();
        }else{
            emptyView.setVisibility(View.VISIBLE);
            frameContent.setVisibility(View.GONE);
        }


    }
    /**
     * Worked case: the first call with isFirst false sends SYS-01, SYS-03 and SYS-02; a later call
     * from the retry link sends only SYS-01 and SYS-03.
     */
    private void init(){
        SYS01();
        SYS03();
        if(!isFirst)
            SYS02();
        isFirst=true;
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the system data on every return to the activity, not just on creation.
        SYS03();
        // With a stored user id, the tab named in FooterMenu.menu is reselected; for example
        // "me_footer_menu" highlights the me item and, because that fragment already exists,
        // replaceFragment just hides the current one and shows it. A null or unrecognised value
        // leaves the screen as is.
        if(!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())){
            if(FooterMenu.menu!=null){
                if ("product_footer_menu".equals(FooterMenu.menu)) {
                    footerMene.setProduct_footer_menu();
                    replaceFragment(TAG_PRODUCT);
                } else if ("customer_footer_menu".equals(FooterMenu.menu)) {
                    footerMene.setCustom_footer_menu();
                    replaceFragment(TAG_CUSTOMER);
                } else if ("work_footer_menu".equals(FooterMenu.menu)) {
                    footerMene.setWork_footer_menu();
                    replaceFragment(TAG_WORK);
                } else if ("me_footer_menu".equals(FooterMenu.menu)) {
                    footerMene.setMe_footer_menu();
                    replaceFragment(TAG_ME);
                }
            }

        }else{
            // Without a user id only the product tab is reselected, and only when it is the
            // recorded tab.
            if (StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())&&"product_footer_menu".equals(FooterMenu.menu)) {
                footerMene.setProduct_footer_menu();
                replaceFragment(TAG_PRODUCT);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The footer listener and the default product tab are applied again after the restore and
        // the appExit call.
        AppManager.getAppManager().appExit(this);
        initTitleAndFooter();
        initFragment();
    }

    /**
     * The product tab is the default shown at start and after a state restore.
     */
    private void initFragment() {
        replaceFragment(TAG_PRODUCT);
    }

    private void initTitleAndFooter() {
        footerMene = (FooterMenu) findViewById(R.id.footerMenu_homePage);
        footerMene.setFooterMenuListener(this);
    }

    /**
     * Each tab callback follows the same steps: switch the fragment, highlight the footer item,
     * set isFirst so a retry skips SYS02, and store the menu name that onResume reads back.
     */
    @Override
    public void onProductCallBack(View v) {
        replaceFragment(TAG_PRODUCT);
        isFirst=true;

        footerMene.setProduct_footer_menu();
        FooterMenu.menu = "product_footer_menu";
    }


    @Override
    public void onWorkCallBack(View v) {
        replaceFragment(TAG_WORK);
        isFirst=true;
        footerMene.setWork_footer_menu();
        FooterMenu.menu = "work_footer_menu";

    }

    @Override
    public void onCustomerCallBack(View v) {
        replaceFragment(TAG_CUSTOMER);
        footerMene.setCustom_footer_menu();
        isFirst=true;

        FooterMenu.menu = "customer_footer_menu";

    }

    @Override
    public void onMeCallBack(View v) {
        replaceFragment(TAG_ME);

        footerMene.setMe_footer_menu();
        isFirst=true;

        FooterMenu.menu = "me_footer_menu";

    }

    /**
     * Keeps one fragment per tag in the manager: the first visit creates and adds it, hiding the
     * current one; later visits hide the current one and show the stored one. Example: product,
     * then me, then product adds two fragments, and the last switch is only a hide and a show. The
     * tag must be one of the four constants.
     */
    private void replaceFragment(String tag) {

        Fragment tag_Fragment = fragmentManager.findFragmentByTag(tag);
        if (tag_Fragment == null) {
            if (TAG_PRODUCT.equals(tag)) {
                tag_Fragment = new ProductFragment();
            } else if (TAG_WORK.equals(tag)) {
                tag_Fragment = new PromoteFragment();
            } else if (TAG_CUSTOMER.equals(tag)) {
                tag_Fragment = new CustomersFragment();
            } else if (TAG_ME.equals(tag)) {
                tag_Fragment = new MeFragment();
            }
            // Nothing is shown yet, so there is nothing to hide.
            if (currentFragment == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.frame_content, tag_Fragment, tag)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .add(R.id.frame_content, tag_Fragment, tag)
                        .commitAllowingStateLoss();
            }
        } else if (currentFragment == null) {
            // The manager already holds this tag but nothing is tracked as current, as can happen
            // when fragments come back with restored state, so it is just shown.
            fragmentManager
                    .beginTransaction()
                    .show(tag_Fragment)
                    .commitAllowingStateLoss();
        } else {
            // Reselecting the visible tab returns early, leaving currentFragment unchanged.
            if (tag_Fragment.equals(currentFragment)) {
                return;
            }
            fragmentManager
                    .beginTransaction()
                    .hide(currentFragment)
                    .show(tag_Fragment)
                    .commitAllowingStateLoss();
        }
        // Recorded so the next switch knows which fragment to hide.
        currentFragment = tag_Fragment;
    }

    /**
     * True for two seconds after a back press on the product tab; a second press while it is true
     * exits.
     */
    private boolean mIsExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Compared by identity with the fragment under the product tag: on any other tab, back
            // goes to the product tab instead of exiting.
            if(currentFragment != fragmentManager.findFragmentByTag(TAG_PRODUCT)){
                footerMene.setProduct_footer_menu();
                replaceFragment(TAG_PRODUCT);
            }else {
                if (mIsExit) {
                    // Resets the static state so the next start behaves like a first start: SYS02
                    // runs again, the product tab is recorded and ProductFragment.hasShow is
                    // cleared.
                    AppManager.getAppManager().finishAllActivity();
                    isFirst=false;
                    FooterMenu.menu="product_footer_menu";
                    ProductFragment.hasShow ="";
                } else {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    mIsExit = true;
                    // The posted task clears the flag after 2000 ms; for example presses at 0 s
                    // and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mIsExit = false;
                        }
                    }, 2000);
                }
            }

            // Back is always consumed here, so the default handling never finishes this activity
            // directly.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * 确认设备唯一并记录
     */
    private void SYS01() {
        // Sends the device id and platform as the SYS-01 request; the reply is only parsed for its
        // status, and a reply without a status key ends in the JSONException catch through the
        // second getString.
        JSONObject obj = new JSONObject();
        try {
            obj.put("EQUIPCODE", DeviceUtil.getDeviceId(getApplicationContext()));
            obj.put("PLATFORM", "android");
            XutilsRequest.request("SYS-01", getApplicationContext(), obj.toString(), new IRequestable() {

                @Override
                public void requestGetData(String result) {
                    try {
                        if (!StringUtils.isNullOrEmpty(result)) {
                            JSONObject obj = new JSONObject(result);
                            if (obj.has("status") && "0".equals(obj.getString("status"))) {
                            } else if ("1".equals(obj.getString("status"))) {

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String result) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    AlertDialog dialog;
    /**
     * APP版本检测接口
     */
    private void SYS02() {
        JSONObject object = new JSONObject();
        try {
            // The version code is sent as a string.
            object.put("currentversion", DeviceUtil.getVersionCode(this) + "");
            object.put("PLATFORM", "android");
            object.put("equiptype", "phone");
            object.put("EQUIPCODE", DeviceUtil.getDeviceId(this));
            XutilsRequest.request("SYS-02", this, object.toString(), new IRequestable() {
                @Override
                public void requestGetData(String result) {
                    try {
                        if (!StringUtils.isNullOrEmpty(result)) {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            // An update dialog appears only for status "0" with hasnew equal to
                            // yes in any letter case; a missing key among those read throws
                            // JSONException, which the catch below swallows.
                            if ("0".equals(status)) {
                                if ("yes".equalsIgnoreCase(object.getString("hasnew"))) {
                                    newVersion=true;
                                    String url = "";
                                    // A url starting with http, which includes https, is used as
                                    // is; any other value is treated as a path and prefixed with
                                    // the image base URL, so "apk/app.apk" becomes that base
                                    // followed by "apk/app.apk".
                                    if (object.getString("url").startsWith("http")) {
                                        url = object.getString("url");
                                    } else {
                                        url = AppApplication.getImgBaseURL() + object.getString("url");
                                    }
                                    String isforce = object.getString("isforce");
                                    String description = object.getString("description");
                                    // Skipped when the network has dropped or the activity is
                                    // finishing, since the dialog needs a live activity window.
                                    if(NetWorkUtils.isNetWorkAvailable()&&!isFinishing()){
                                        UpdateDialog updateDialog=new UpdateDialog(HomePageActivity.this,object.getString("newversion"),description,url,isforce);
                                        updateDialog.show();
                                    }

                                }
                            } else if ("1".equals(status)) {

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void requestFaile(String result) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 最后更新数据的时间
     */

    private void SYS03() {
        // The current local time, formatted down to seconds, is sent as lastupdatetime on every
        // call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String lastupdatetime = formatter.format(curDate);
        JSONObject obj = new JSONObject();
        try {
            obj.put("lastupdatetime", lastupdatetime);
            obj.put("cityupdatetime", "");
            XutilsRequest.request("SYS-03", getApplicationContext(), obj.toString(), new IRequestable() {

                @Override
                public void requestGetData(String result) {
                    try {
                        if (!StringUtils.isNullOrEmpty(result)) {
                            JSONObject obj = new JSONObject(result);
                            if (obj.has("status") && "0".equals(obj.getString("status"))) {
                                // Only a status "0" reply is kept: fastjson maps the whole reply
                                // onto ProSystemDataInfo, which is passed to
                                // SharedPreferencesUtils.setSys_03.
                                ProSystemDataInfo dataInfo = JSON.parseObject(result, ProSystemDataInfo.class);
                                SharedPreferencesUtils.setSys_03(mContext, dataInfo);

                            } else if ("1".equals(obj.getString("status"))) {

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String result) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




}
