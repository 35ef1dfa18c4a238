/*
 * Shows a share sheet at the bottom of the screen. It sends a link and image to WEIXIN,
 * WEIXIN_CIRCLE or QQ through the share SDK's ShareAction, or passes shareContent to the system
 * SMS app. Callers first set the payload with setShareContent and then call show(); the sheet's
 * buttons all route to onClick, which starts the share and closes the dialog. onClick and
 * umShareListener read the fields that setShareContent fills, so calling show() first sends a null
 * link and image. On a successful share the listener shows a toast, notifies the optional
 * completion listener and, for id 100 or 200, posts a read-04 or skill-04 request carrying the
 * user id and inforid.
 */
package com.pritaren.qibaidu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.callback.IRequestable;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every button in the sheet and tells them apart by view id.
 */
public class NewShareUtils implements View.OnClickListener {
    private Activity activity;
    private Context context;
    /**
     * Created by show(). onClick cancels it without a null check, which works because the buttons
     * only get this listener inside show(), after the dialog exists.
     */
    private Dialog builder;

    private String title;
    private String shareContent;
    private String targetUrl;
    private UMImage image;

    /**
     * Sent in the follow-up request after a successful share.
     */
    private String inforid;
    /**
     * Used in two ways: compared with R.id.shareImg to choose the fallback image, and compared
     * with 100 or 200 to choose which request follows a successful share.
     */
    private int id;

    public NewShareUtils(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Optional. When it is null, the success callback simply skips it.
     */
    OnShareCompleteClickListener mListener;

    public void setOnShareCompleteClickListener(OnShareCompleteClickListener mListener) {
        this.mListener = mListener;
    }

    //监听分享完做些什么
    public interface OnShareCompleteClickListener {
        void onCompleteClickListener();
    }

    public void setShareContent(String title, String shareContent, String targetUrl, String shareImage,int id,String inforid) {
        if (!StringUtils.isNullOrEmpty(shareImage)) {
            if (shareImage.startsWith("http")) {
                image = new UMImage(context, shareImage);
            } else {
                image = new UMImage(context, BitmapFactory.decodeFile(shareImage));
            }
        } else {
            // With no image given, an id equal to R.id.shareImg selects share2 and any other id
            // selects share1.
            if (R.id.shareImg == id) {
                image = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.share2));
            } else {
                image = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.share1));
            }
        }
        this.title = title;
        this.shareContent = shareContent;
        this.targetUrl = targetUrl;
        this.id=id;
        this.inforid=inforid;
    }

    /**
     * Does nothing when context is null. Otherwise it inflates newshare_dialog, builds the dialog
     * on the top-level activity, stretches the window across the bottom of the screen and wires
     * the five buttons to this listener.
     */
    public void show() {
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.newshare_dialog, null);
            Activity act = activity;
            // Climbs getParent() to the outermost activity so an embedded child activity still
            // gets a dialog on the window that owns it. For a plain activity the loop body never
            // runs.
            while (act.getParent() != null) {
                act = act.getParent();
            }
            builder = new AlertDialog.Builder(act, R.style.time_dialog).create();
            // show() runs before setContentView so the inflated view replaces the content
            // AlertDialog installs when it is first shown. The window adjustments below also work
            // on this created window.
            builder.show();
            builder.setCanceledOnTouchOutside(true);
            builder.setContentView(view);
            Window window = builder.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager m = builder.getWindow().getWindowManager();
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            WindowManager.LayoutParams p = builder.getWindow().getAttributes();
            // Uses the full display width, e.g. 1080 on a 1080-pixel-wide screen, so the sheet
            // runs edge to edge instead of using the theme's default dialog width.
            p.width = dm.widthPixels;
            p.gravity = Gravity.BOTTOM;
            builder.getWindow().setAttributes(p);
            TextView btn_cacel = (TextView) view.findViewById(R.id.btn_cacel);
            LinearLayout btn_wechat = (LinearLayout) view.findViewById(R.id.btn_wechat);
            LinearLayout btn_circle = (LinearLayout) view.findViewById(R.id.btn_circle);
            LinearLayout btn_qq = (LinearLayout) view.findViewById(R.id.btn_qq);
            LinearLayout btn_sms = (LinearLayout) view.findViewById(R.id.btn_sms);
            btn_cacel.setOnClickListener(this);
            btn_wechat.setOnClickListener(this);
            btn_circle.setOnClickListener(this);
            btn_qq.setOnClickListener(this);
            btn_sms.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each share case builds a new ShareAction on the stored activity with umShareListener as
        // the callback. The dialog is then cancelled at once, without waiting for the share
        // result.
        switch (v.getId()) {
            case R.id.btn_wechat:
                // Title and text are sent empty, so the share carries only targetUrl and image.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withTitle("")
                        .withText("")
                        .withTargetUrl(targetUrl)
                        .withMedia(image)
                        .share();
                builder.cancel();
                break;
            case R.id.btn_circle:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withTitle("")
                        .withText("")
                        .withTargetUrl(targetUrl)
                        .withMedia(image)
                        .share();
                builder.cancel();
                break;
            case R.id.btn_qq:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withTitle("")
                        .withText("")
                        .withTargetUrl(targetUrl)
                        .withMedia(image)
                        .share();
                builder.cancel();
                break;
            case R.id.btn_sms:
                // SMS opens the system's texting app with shareContent and no recipient.
                new ActivityUtils().callSystemSms(activity,"",shareContent);
                builder.cancel();
                break;
            case R.id.btn_cacel:
                builder.cancel();
                break;
        }
    }

    /**
     * Built together with the instance, but it reads id, inforid and mListener only when the SDK
     * calls back. It therefore sees the values from the latest setShareContent and
     * setOnShareCompleteClickListener calls.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
            if (mListener != null)
                mListener.onCompleteClickListener();
            // Only id 100 (read-04) and id 200 (skill-04) trigger a follow-up request. For any
            // other id, the callback ends after the toast and the listener.
            if(id==100){
                READ04(inforid);
            }else if(id==200){
                SKILL04(inforid);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //分享阅读内容后提交 read-04 请求
    private void READ04(String inforid){
        // Builds a body such as {"userid":..., "inforid":"42"} from the stored user id and the
        // given inforid. It posts the body as read-04 through XutilsRequest, passing the
        // application context rather than the activity.
        final JSONObject obj = new JSONObject();
        try{
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("inforid",inforid);
            XutilsRequest.request("read-04",AppApplication.getContext(),obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String s) {
                    try{
                        // Null or empty responses are skipped. A body that is not JSON, or one
                        // without a status key, throws inside this try and is only printed.
                        if(!StringUtils.isNullOrEmpty(s)){
                            JSONObject object = new JSONObject(s);
                            String status = object.getString("status");
                            if(!status.equals("0") && status.equals("1")){
                                object.getString("msg");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void requestFaile(String s) {
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    //分享技巧内容后提交 skill-04 请求
    private void SKILL04(String inforid){
        // Same as READ04, except the body is posted as skill-04.
        final JSONObject obj = new JSONObject();
        try{
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("inforid",inforid);
            XutilsRequest.request("skill-04",AppApplication.getContext(),obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String s) {
                    try{
                        // Handles the response the same way as READ04: empty input is skipped and
                        // parse errors are printed.
                        if(!StringUtils.isNullOrEmpty(s)){
                            JSONObject object = new JSONObject(s);
                            String status = object.getString("status");
                            if(!status.equals("0") && status.equals("1")){
                                object.getString("msg");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void requestFaile(String s) {
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
