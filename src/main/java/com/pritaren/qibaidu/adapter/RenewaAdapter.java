/*
 * Lists renewal reminders, each row showing a round badge with the end of the customer's name, the
 * full name, the reminder day and a countdown. addList replaces the contents of the caller's list
 * object and appendList extends it, and each notifies the view. getView recycles rows through a
 * holder and derives the badge and countdown text from RemindListResult strings.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.entity.RemindListResult;
import com.pritaren.qibaidu.utils.ShapeUtil;
import com.pritaren.qibaidu.utils.StringUtils;

import java.util.List;

public class RenewaAdapter extends BaseAdapter {
    private List<RemindListResult> list;
    private Context context;

    public RenewaAdapter(List<RemindListResult> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void addList(List<RemindListResult> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void appendList(List<RemindListResult> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_renewal, null);
            viewHolder.nameImg = (TextView) convertView.findViewById(R.id.nameImg);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.todate = (TextView) convertView.findViewById(R.id.todate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        remindListResult = list.get(position);

        if (!StringUtils.isNullOrEmpty(remindListResult.getCustname())) {
            // Names of two characters or fewer appear whole in the badge, and longer ones show
            // only their last two: "ABCD" gives "CD". The circle's color comes from getColor
            // through ShapeUtil.
            if (remindListResult.getCustname().toString().length() <=2) {
                viewHolder.nameImg.setText(remindListResult.getCustname());
            }else if(remindListResult.getCustname().toString().length()>2){
                viewHolder.nameImg.setText(remindListResult.getCustname().substring(remindListResult.getCustname().toString().length()-2));
            }
            ShapeUtil.setCicleShape(viewHolder.nameImg,remindListResult.getColor());
            viewHolder.name.setText(remindListResult.getCustname());
        }
        viewHolder.date.setText(remindListResult.getRemindday());
        // "-1" and blank counts clear the countdown text, so a recycled row does not keep
        // another reminder's value.
        if (!"-1".equals(remindListResult.getRemindnum()) && !StringUtils.isNullOrEmpty(remindListResult.getRemindnum())) {
            // A count of "0" shows "今天" in color_ff4e4e, and any other count gets "天" appended, so
            // "5" becomes "5天".
            if("0".equals(remindListResult.getRemindnum())){
                viewHolder.todate.setText("今天");
                viewHolder.todate.setTextColor(context.getResources().getColor(R.color.color_ff4e4e));
            }else {
                viewHolder.todate.setText(remindListResult.getRemindnum()+"天");
            }

        } else {
            viewHolder.todate.setText("");
        }


        return convertView;
    }

    /**
     * Caches the four row views and is stored as the row's tag, so lookups happen once per
     * inflated row.
     */
    class ViewHolder {
        TextView name, date, nameImg, todate;
    }

    /**
     * Scratch field overwritten at the start of each bind and read only within that call.
     */
    private RemindListResult remindListResult;
}
