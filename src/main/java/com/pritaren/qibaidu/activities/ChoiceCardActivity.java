/*
 * Shows a grid of card pictures and opens SendCardActivity for the tapped picture, passing along
 * the customer's name and phone. onCreate binds the empty-state views, builds the grid and refresh
 * indicator in initView, then initData reads the intent extras and starts the first CST05 load.
 * CST05 posts the user id with type "2" under "CST-05", and on status "0" the picture list is
 * parsed and handed to the adapter. After a response or a request failure, the spinner is stopped
 * and disabled, and showError swaps the grid for an empty-state panel when the adapter holds no
 * items.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.SendCardAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.PictureInfo;
import com.pritaren.qibaidu.entity.PictureListInfo;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceCardActivity extends BaseActivity {

    private RelativeLayout back;
    private GridView gridview;
    // 列表数据
    private List<PictureInfo> list = new ArrayList<>();
    private SendCardAdapter adapter;
    private PictureListInfo pictureListInfo;
    private String customerid;
    private String name;
    private String phone;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;       //异常显示
    @Bind(R.id.emptyImg)
    ImageView emptyImg;
    @Bind(R.id.emptyTv)
    TextView emptyTv;
    @Bind(R.id.retrybtn)
    TextView retrybtn;
    private SwipeRefreshLayout swiperefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choiceard);
        // Must follow setContentView; initView then uses the retrybtn and emptyView fields bound
        // here.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * name and phone are read here and later forwarded to SendCardActivity on item click.
     */
    private void initData() {
        customerid = getIntent().getStringExtra("customerid");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        // The spinner is turned on before the request; the CST05 callbacks turn it off again.
        swiperefresh.setRefreshing(true);
        CST05();
    }

    private void initView() {
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next line.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        // Retry hides the empty panel, re-enables the refresh layout so its spinner can show, then
        // repeats the request.
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);
                if (swiperefresh != null) {
                    swiperefresh.setEnabled(true);
                    swiperefresh.setRefreshing(true);
                }
                CST05();
            }
        });
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // AppApplication.offnormal sets the end offset where the spinner rests.
        swiperefresh.setProgressViewOffset(false, 0, AppApplication.offnormal);
        swiperefresh.setColorSchemeResources(R.color.statusbar_color);
        gridview = (GridView) findViewById(R.id.gridview);
        adapter = new SendCardAdapter(list, this);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoiceCardActivity.this, SendCardActivity.class);
                // The cast requires PictureInfo to be Serializable so it can travel in the intent.
                intent.putExtra("picture", (Serializable) list.get(position));
                intent.putExtra("customerName", name);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        });
    }

    private void CST05() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("type", "2");
            XutilsRequest.request("CST-05", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // The spinner is stopped and pull-to-refresh is disabled, so only the retry
                    // label can start another load.
                    swiperefresh.setRefreshing(false);
                    swiperefresh.setEnabled(false);
                    try {
                        if (!StringUtils.isNullOrEmpty(data)) {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            if ("0".equals(status)) {
                                // The whole response is parsed a second time into PictureListInfo;
                                // the org.json pass above only read status and msg.
                                pictureListInfo = JSON.parseObject(data, PictureListInfo.class);
                                if (pictureListInfo != null) {
                                    list = pictureListInfo.getPiclist();
                                    adapter.addList(list);
                                }
                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(ChoiceCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            // Runs for both status "0" and status "1", but not when data is empty.
                            // With zero adapter items, the empty panel replaces the grid.
                            showError(adapter.getCount() <= 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String data) {
                    swiperefresh.setRefreshing(false);
                    swiperefresh.setEnabled(false);
                    // On failure, items loaded earlier keep the grid visible; the panel appears
                    // only when the adapter is empty.
                    showError(adapter.getCount() <= 0);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // No request was sent, so the spinner has to be stopped here or it would keep
            // spinning.
            swiperefresh.setRefreshing(false);
            swiperefresh.setEnabled(false);
        }

    }

    /**
     * With show true and a network connection, it shows the no-data image and text with no retry.
     * Without a connection, it shows the no-network image and string and makes retry visible. With
     * show false, it clears the image (resource 0) and the text. The grid and the panel always
     * take opposite visibility.
     */
    private void showError(boolean show) {
        if (show) {
            if (NetWorkUtils.isNetWorkAvailable()) {
                emptyImg.setImageResource(R.mipmap.null_05_icon);
                emptyTv.setText("亲，暂无数据哦~");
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
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        gridview.setVisibility(show ? View.GONE : View.VISIBLE);
    }

}
