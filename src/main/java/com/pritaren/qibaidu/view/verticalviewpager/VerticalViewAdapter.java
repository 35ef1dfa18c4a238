/*
 * Supplies rows for a scrolling notice view from a list of NoticeInfo: getCount and getItem expose
 * the data, getView inflates an empty headline row, and setItem fills a row with one notice's text
 * and attaches its click handler. A caller inflates with getView and then binds with setItem. A
 * click opens the login screen when no user id is stored, otherwise a web page for the notice.
 */
package com.pritaren.qibaidu.view.verticalviewpager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.LoginActivity;
import com.pritaren.qibaidu.activities.WebViewActivity;
import com.pritaren.qibaidu.entity.NoticeInfo;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;

import java.util.List;

/**
 * 滚动公告控件用到的Adapter
 */
public class VerticalViewAdapter {
    Context mContext;
    private List<NoticeInfo> mDatas;

    public VerticalViewAdapter(Context context, List<NoticeInfo> datas) {
        this.mDatas = datas;
        mContext = context;
    }

    public int getCount() {
        // A null list counts as zero items, so the scrolling view simply shows nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public NoticeInfo getItem(int position) {
        return mDatas.get(position);
    }

    public View getView() {
        // Inflated with a null parent, so each call returns a new detached row that the caller
        // attaches itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.verticalviewpager_headline, null);
        return convertView;
    }

    public void setItem(View view, final NoticeInfo data) {
        TextView tv = (TextView) view.findViewById(R.id.textView_headline);
        tv.setText(data.getNotice());

        //滚动公告的点击事件，跳转链接Url

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //这里判断是否有用户id,如果没有则进入登录界面
                if (StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId()))
                    LoginActivity.actionStart(mContext);
                else {
                    // For a logged-in user, a notice whose URL is empty does nothing on click.
                    String url = data.getNoticeurl();
                    if (!url.equals("")) {
                        // The URL, a proflag of 1 and the notice text go to the web view screen as
                        // extras.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("proflag", 1);
                        intent.putExtra("TodayNew", data.getNotice());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

}
