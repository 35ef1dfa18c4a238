/*
 * Shows a share sheet at the bottom of the screen with WEIXIN, WEIXIN_CIRCLE and QQ buttons, and
 * shares a title, text, link and image through the share SDK's ShareAction. setShareContent fills
 * the fields, show() opens the dialog and onClick reads those fields, so setShareContent has to be
 * called first. The context passed in serves as the Activity for both the dialog and each
 * ShareAction. After a successful share, umShareListener shows a toast, calls the optional
 * completion listener and, for id 100 or 200, posts read-04 or skill-04 with the user id and
 * inforid.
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
 * Acts as the click listener for every button in the sheet and picks the action by view id.
 */
public class ShareUtils implements View.OnClickListener {
    private Activity activity;
    private Context context;
    /**
     * Set by show(). onClick checks it for null before cancelling it.
     */
    private Dialog builder;

    /**
     * The title and shareContent fields are both passed to ShareAction in onClick, as its title
     * and text.
     */
    private String title;
    private String shareContent;
    private String targetUrl;
    private UMImage image;

    private String inforid;
    /**
     * Compared with R.id.shareImg to choose the fallback image, and with 100 or 200 to choose the
     * follow-up request. inforid is sent in that request.
     */
    private int id;

    /**
     * show() and onClick cast context to Activity, so context must be an Activity or those casts
     * throw ClassCastException.
     */
    public ShareUtils(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * May stay null; the success callback then skips it.
     */
    OnShareCompleteClickListener mListener;

    public void setOnShareCompleteClickListener(OnShareCompleteClickListener mListener) {
        this.mListener = mListener;
    }

    //监听分享完做些什么
    public interface OnShareCompleteClickListener {
        void onCompleteClickListener();
    }

    /**
     * A non-empty image value starting with "http" becomes a URL image. Any other non-empty value,
     * such as "/sdcard/b.png", is decoded as a file, and BitmapFactory.decodeFile returns null if
     * the file cannot be read. A null or empty value uses a bundled mipmap. The text fields are
     * stored as given.
     */
    public void setShareContent(String title, String shareContent, String targetUrl, String shareImage,int id,String inforid) {
        if (!StringUtils.isNullOrEmpty(shareImage)) {
            if (shareImage.startsWith("http")) {
                image = new UMImage(context, shareImage);
            } else {
                image = new UMImage(context, BitmapFactory.decodeFile(shareImage));
            }
        } else {
            // Without an image, an id equal to R.id.shareImg uses share2 and any other id uses
            // share1.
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
     * Does nothing when context is null. Otherwise it inflates share_dialog and wires four
     * buttons: cancel, WEIXIN, WEIXIN_CIRCLE and QQ.
     */
    public void show() {
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
            Activity act = (Activity) context;
            // Goes up the getParent() chain so the dialog attaches to the outermost activity. For
            // an activity with no parent, it stays on context itself.
            while (act.getParent() != null) {
                act = act.getParent();
            }
            builder = new AlertDialog.Builder(act, R.style.time_dialog).create();
            // Calling show() before setContentView lets the inflated view replace the content
            // AlertDialog sets up on first show. It also makes the window available for the layout
            // changes that follow.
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
            // Full display width, e.g. 720 on a 720-pixel-wide screen, with bottom gravity, so the
            // sheet spans the bottom edge.
            p.width = dm.widthPixels;
            p.gravity = Gravity.BOTTOM;
            builder.getWindow().setAttributes(p);
            TextView btn_cacel = (TextView) view.findViewById(R.id.btn_cacel);
            LinearLayout btn_wechat = (LinearLayout) view.findViewById(R.id.btn_wechat);
            LinearLayout btn_circle = (LinearLayout) view.findViewById(R.id.btn_circle);
            LinearLayout btn_qq = (LinearLayout) view.findViewById(R.id.btn_qq);
            btn_cacel.setOnClickListener(this);
            btn_wechat.setOnClickListener(this);
            btn_circle.setOnClickListener(this);
            btn_qq.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A null context ignores the click entirely, which also keeps the (Activity) casts below
        // from running.
        if (context != null) {
            switch (v.getId()) {
                case R.id.btn_wechat:
                    // Sends the stored title, text, link and image. The dialog closes as soon as
                    // share() returns, before the SDK reports any result.
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withTitle(title)
                            .withText(shareContent)
                            .withTargetUrl(targetUrl)
                            .withMedia(image)
                            .share();
                    if (builder != null)
                        builder.cancel();
                    break;
                case R.id.btn_circle:
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withTitle(title)
                            .withText(shareContent)
                            .withTargetUrl(targetUrl)
                            .withMedia(image)
                            .share();
                    if (builder != null)
                        builder.cancel();
                    break;
                case R.id.btn_qq:
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(umShareListener)
                            .withTitle(title)
                            .withText(shareContent)
                            .withTargetUrl(targetUrl)
                            .withMedia(image)
                            .share();
                    if (builder != null)
                        builder.cancel();
                    break;
                case R.id.btn_cacel:
                    // Cancel only closes the dialog; no share is started and no callback runs.
                    if (builder != null)
                        builder.cancel();
                    break;
            }
        }
    }

    /**
     * Reads id, inforid and mListener only when the SDK calls back, so it uses the values set most
     * recently.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
            if (mListener != null)
                mListener.onCompleteClickListener();
            // Only id 100 triggers read-04 and only id 200 triggers skill-04. For any other id, no
            // request follows.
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
        // Posts {"userid":..., "inforid":...} as read-04 through XutilsRequest, using the
        // application context for the request.
        final JSONObject obj = new JSONObject();
        try{
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("inforid",inforid);
            XutilsRequest.request("read-04",AppApplication.getContext(),obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String s) {
                    try{
                        // Empty or null responses are ignored. An unparsable body or a missing
                        // status key throws, and the exception is caught and printed.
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
        // Same request pattern as READ04, except the body is posted as skill-04.
        final JSONObject obj = new JSONObject();
        try{
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("inforid",inforid);
            XutilsRequest.request("skill-04",AppApplication.getContext(),obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String s) {
                    try{
                        // Handles the response the same way as READ04.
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
