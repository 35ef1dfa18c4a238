/*
 * Lists the signed-in user's policy delivery addresses, loaded from the CARIN_09 request. Picking
 * a row returns that address to the caller as result extras and closes the screen. Each row can
 * also be set as the default, edited, or deleted after a confirm dialog. Add and edit both open
 * PolicyDispatchActivity with an "upStep" extra, and onRestart reloads the list, so changes made
 * there show up on return. The activity's list is the same object the adapter holds, and row
 * clicks index into it, so the two must be kept in step.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.carEntity.PolicyAddressInfo;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyAddressActivity extends BaseActivity {

    @Bind(R.id.addressList)
    ListView addressList;
    @Bind(R.id.emptyAddress)
    LinearLayout emptyAddress;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.retrybtn)
    TextView retrybtn;

    /**
     * Replaced as a whole on each successful load; deleteAddress and setDefaultAddress change it
     * in place.
     */
    List<PolicyAddressInfo> list;
    MyListAdapter adapter;


    /**
     * Starts the screen with no extras and with startActivity, not startActivityForResult.
     */
    public static void actionStart(Context context) {
        Intent i = new Intent(context, PolicyAddressActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policyaddress);
        // Must run before any bound field is used; retrybtn and refresh are null until this call.
        ButterKnife.bind(this);
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);

        list = new ArrayList<PolicyAddressInfo>();
        adapter = new MyListAdapter();
        refresh.setColorSchemeResources(R.color.orange);
        refresh.setProgressViewOffset(false, 0, AppApplication.offhight);
        // Starts the spinner and hides the list until initData's reply decides which view to show.
        refresh.setRefreshing(true);
        addressList.setVisibility(View.GONE);
        initData();
        initMonitor();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh.setRefreshing(true);
        addressList.setVisibility(View.GONE);
        initData();
    }

    /**
     * Sends the user id to CARIN_09. On status "0" the "addresslist" array is parsed into
     * PolicyAddressInfo objects with fastjson and shown. Any other status shows the error view
     * along with the server's "msg".
     */
    public void initData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        XutilsRequest.request(Constants.CARIN_09, this, obj.toString(), new IRequestable() {

            @Override
            public void requestGetData(String data) {

                try {
                    // The spinner is stopped first inside the try, so it also stops when the JSON
                    // turns out to be malformed. Disabling the layout means pulling can never
                    // start a refresh.
                    refresh.setRefreshing(false);
                    refresh.setEnabled(false);
                    JSONObject object = new JSONObject(data);
                    L.e("carin-09data:" + data);
                    if ("0".equals(object.getString("status"))) {
                        JSONArray arr = object.getJSONArray("addresslist");
                        list = JSON.parseArray(arr.toString(), PolicyAddressInfo.class);

                        // An empty but successful list shows the "no address" view rather than the
                        // network error view.
                        if (list.size() == 0) {
                            addressList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            emptyAddress.setVisibility(View.VISIBLE);
                        } else {
                            addressList.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            emptyAddress.setVisibility(View.GONE);
                        }
                        adapter.setList(list);
                        // setAdapter runs only after setList, so getCount never sees a null lists
                        // field.
                        addressList.setAdapter(adapter);

                    } else {
                        addressList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        Toast.makeText(PolicyAddressActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void requestFaile(String data) {
                refresh.setRefreshing(false);
                refresh.setEnabled(false);
                addressList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });

    }

    public void initMonitor() {
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the activity's list, which matches the adapter's rows because both
                // hold the same object.
                PolicyAddressInfo info = list.get(position);
                Intent intent = new Intent();
                intent.putExtra("name", info.getAddresseeName());
                intent.putExtra("mobile", info.getAddresseeMobile());
                intent.putExtra("address", info.getAddresseeDetails());
                intent.putExtra("mail", info.getPolicyEmail());
                intent.putExtra("cityName", info.getCityName());
                intent.putExtra("cityCode", info.getAddresseeCity());
                intent.putExtra("proName", info.getProvinceName());
                intent.putExtra("province", info.getAddresseeProvince());
                // The caller reads the chosen address from these extras, with the city and province
                // codes next to their display names.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Handles the three ids that the binder routes here.
     */
    @Override
    @OnClick({R.id.back, R.id.addNewAddress, R.id.retrybtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            // An empty "addressid" together with upStep "addAddress" opens the dispatch screen in
            // add mode.
            case R.id.addNewAddress:
                Intent intent = new Intent();
                intent.setClass(this, PolicyDispatchActivity.class);
                intent.putExtra("upStep", "addAddress");
                intent.putExtra("addressid", "");
                startActivity(intent);
                break;

            case R.id.retrybtn:
                // Shows the spinner right away, before checking the network.
                emptyView.setVisibility(View.GONE);
                if (refresh != null) {
                    refresh.setEnabled(true);
                    refresh.setRefreshing(true);
                }
                if (NetWorkUtils.isNetWorkAvailable()) {
                    // When online the refresh layout is made visible again, since an earlier
                    // offline retry may have hidden it.
                    refresh.setVisibility(View.VISIBLE);
                    addressList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    initData();
                } else {
                    // When offline the whole refresh layout, list included, is hidden behind the
                    // error view.
                    refresh.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Renders one row per address. Each row has handlers for the default toggle, edit and delete,
     * and each handler captures that row's PolicyAddressInfo.
     */
    public class MyListAdapter extends BaseAdapter {

        List<PolicyAddressInfo> lists;
        boolean status[];

        /**
         * Marks status[i] true when isDefault equals "Y" in any case, then redraws the rows.
         * Callers pass the activity's list, so both share one list object.
         */
        public void setList(List<PolicyAddressInfo> lists) {
            this.lists = lists;
            status = new boolean[lists.size()];
            for (int i = 0; i < lists.size(); i++) {
                if ("Y".equalsIgnoreCase(lists.get(i).getIsDefault())) {
                    status[i] = true;
                } else {
                    status[i] = false;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a new row only when no recycled view is given; otherwise it reuses the
            // ViewHolder stored in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PolicyAddressActivity.this).inflate(R.layout.item_policy_address, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.line = convertView.findViewById(R.id.line);
                holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
                holder.address = (TextView) convertView.findViewById(R.id.address);
                holder.mail = (TextView) convertView.findViewById(R.id.mail);
                holder.default_txt = (TextView) convertView.findViewById(R.id.default_txt);
                holder.set_default = (LinearLayout) convertView.findViewById(R.id.set_default);
                holder.set_default_img = (ImageView) convertView.findViewById(R.id.set_default_img);
                holder.edit_address = (LinearLayout) convertView.findViewById(R.id.edit_address);
                holder.delete_address = (LinearLayout) convertView.findViewById(R.id.delete_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Hides the separator line above the first row.
            if (position == 0) {
                holder.line.setVisibility(View.GONE);
            }

            final PolicyAddressInfo info = lists.get(position);
            holder.name.setText(info.getAddresseeName());
            holder.mobile.setText(info.getAddresseeMobile());
            holder.address.setText(info.getAddresseeDetails());
            holder.mail.setText(info.getPolicyEmail());
            // The row's look follows isDefault: the chexian_choose icon with red "默认地址" for "Y",
            // and chexian_choose2 with grey "设为默认" otherwise.
            if ("Y".equalsIgnoreCase(info.getIsDefault())) {
                holder.set_default_img.setImageResource(R.mipmap.chexian_choose);
                holder.default_txt.setText("默认地址");
                holder.default_txt.setTextColor(Color.parseColor("#ff3232"));
            } else {
                holder.set_default_img.setImageResource(R.mipmap.chexian_choose2);
                holder.default_txt.setText("设为默认");
                holder.default_txt.setTextColor(Color.parseColor("#999999"));
            }

            // A final copy is needed so the click listener can reach this row's views.
            final ViewHolder holderRef = holder;
            holder.set_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the row's look and its flag right away, before any server reply.
                    // Tapping a "N" row makes it "Y", and setDefaultAddress then clears every
                    // other row. Tapping a "Y" row only makes it "N", so no default is left
                    // locally.
                    if ("Y".equalsIgnoreCase(info.getIsDefault())) {
                        holderRef.set_default_img.setImageResource(R.mipmap.chexian_choose2);
                        holderRef.default_txt.setText("设为默认");
                        holderRef.default_txt.setTextColor(Color.parseColor("#999999"));
                        info.setIsDefault("N");
                    } else {
                        holderRef.set_default_img.setImageResource(R.mipmap.chexian_choose);
                        holderRef.default_txt.setText("默认地址");
                        holderRef.default_txt.setTextColor(Color.parseColor("#ff3232"));
                        info.setIsDefault("Y");
                    }

                    setDefaultAddress(info.getIsDefault(), info.getAddressid());
                }
            });

            holder.edit_address.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the row's fields plus upStep "editAddress" and its addressid. The
                    // province code goes under "proCode" here, but under "province" in the pick
                    // result.
                    Intent intent = new Intent();
                    intent.setClass(PolicyAddressActivity.this, PolicyDispatchActivity.class);
                    intent.putExtra("name", info.getAddresseeName());
                    intent.putExtra("mobile", info.getAddresseeMobile());
                    intent.putExtra("address", info.getAddresseeDetails());
                    intent.putExtra("mail", info.getPolicyEmail());
                    intent.putExtra("isdefault", info.getIsDefault());
                    intent.putExtra("upStep", "editAddress");
                    intent.putExtra("addressid", info.getAddressid());

                    intent.putExtra("proName", info.getProvinceName());
                    intent.putExtra("proCode", info.getAddresseeProvince());
                    intent.putExtra("cityName", info.getCityName());
                    intent.putExtra("cityCode", info.getAddresseeCity());

                    startActivity(intent);

                }
            });

            holder.delete_address.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Deletion waits for the user to confirm in the dialog.
                    showDialog(info.getAddressid());

                }
            });


            return convertView;
        }

        class ViewHolder {
            TextView name;
            View line;
            TextView mobile;
            TextView address;
            TextView mail;
            ImageView set_default_img;
            LinearLayout set_default;
            TextView default_txt;
            LinearLayout edit_address;
            LinearLayout delete_address;
        }
    }

    /**
     * Builds the dialog on mContext. The "是" button sits in the negative slot and starts the
     * delete with isDelete "Y". The "否" button, in the positive slot, only closes the dialog.
     */
    public void showDialog(final String addressid) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

        builder.setTitle("提示");
        builder.setMessage("是否删除该地址？").setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                deleteAddress(addressid, "Y");
            }
        }).setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        if (this != null && builder != null) {
            builder.create().show();
        }
    }

    /**
     * Posts to CARIN_08, the same request setDefaultAddress uses, told apart here by the
     * "isDelete" field. The list changes only on status "0"; requestFaile does nothing, so a
     * failed request leaves the rows unchanged.
     */
    public void deleteAddress(final String addressid, final String isDelete) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("addressid", addressid);
            obj.put("isDelete", isDelete);
            obj.put("userid", SharedPreferencesUtils.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XutilsRequest.request(Constants.CARIN_08, this, obj.toString(), new IRequestable() {

            @Override
            public void requestGetData(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    if ("0".equals(object.getString("status"))) {
                        // t ends up holding the number of entries left. With 3 entries and a match
                        // at index 1, one entry is removed, t becomes 2 and the loop stops. With
                        // no match, t stays 3.
                        int t = list.size();

                        for (int i = 0; i < t; i++) {
                            // Only the first entry whose addressid matches, ignoring case, is
                            // removed.
                            if (list.get(i).getAddressid().equalsIgnoreCase(addressid)) {
                                list.remove(list.indexOf(list.get(i)));
                                t--;
                                i--;
                                break;
                            }
                        }
                        // When the last address is removed, the "no address" view replaces the
                        // list; the adapter is not updated in that case.
                        if (t == 0) {
                            emptyAddress.setVisibility(View.VISIBLE);
                            addressList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            adapter.setList(list);
                            addressList.setAdapter(adapter);
                        }
                        Toast.makeText(PolicyAddressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PolicyAddressActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {

            }
        });
    }

    /**
     * When isDefault is "Y", the matching entry is marked and every other entry is set to "N", so
     * at most one default remains. The rows are then redrawn through setList, which calls
     * notifyDataSetChanged.
     */
    public void setDefaultAddress(final String isDefault, final String addressid) {
        if ("Y".equalsIgnoreCase(isDefault)) {
            for (int i = 0; i < list.size(); i++) {
                PolicyAddressInfo info = list.get(i);
                if (info.getAddressid().equalsIgnoreCase(addressid)) {
                    info.setIsDefault(isDefault);
                } else {
                    info.setIsDefault("N");
                }
            }

            adapter.setList(list);
        }
        // The request is sent for both "Y" and "N". Its reply is parsed but changes nothing, so
        // the local flags stay as set whether the server accepts them or not.
        JSONObject obj = new JSONObject();
        try {
            obj.put("addressid", addressid);
            obj.put("isDefault", isDefault);
            obj.put("userid", SharedPreferencesUtils.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        XutilsRequest.request(Constants.CARIN_08, this, obj.toString(), new IRequestable() {

            @Override
            public void requestGetData(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    if ("0".equals(object.getString("status"))) {

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {

            }
        });
    }

}
