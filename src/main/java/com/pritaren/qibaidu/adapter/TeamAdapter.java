/*
 * Binds TeamRecommendInfo records into item_team rows showing share fee, product name, a colored
 * company label, team member name and fee. addList replaces the backing list's contents and
 * appendList extends them. Both work on the caller's list object and notify the view. Rows are
 * recycled through a ViewHolder kept as the row tag.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.entity.TeamRecommendInfo;
import com.pritaren.qibaidu.utils.ShapeUtil;

import java.util.List;

public class TeamAdapter extends BaseAdapter {
    private List<TeamRecommendInfo> list;
    private Context context;

    public TeamAdapter(List<TeamRecommendInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void addList(List<TeamRecommendInfo> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void appendList(List<TeamRecommendInfo> list) {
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
            convertView = View.inflate(context, R.layout.item_team, null);
            viewHolder.personfee = (TextView) convertView.findViewById(R.id.item_tgf_num);
            viewHolder.prodname = (TextView) convertView.findViewById(R.id.prodname);
            viewHolder.company = (TextView) convertView.findViewById(R.id.company);
            viewHolder.person = (TextView) convertView.findViewById(R.id.person);
            viewHolder.fee = (TextView) convertView.findViewById(R.id.fee);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        teamRecommendInfo = list.get(position);
        // Each view is written only if its id was found in item_team, so a layout lacking one
        // simply skips that field.
        if (null != teamRecommendInfo && viewHolder != null) {
            if (viewHolder.personfee != null) {
                viewHolder.personfee.setText(teamRecommendInfo.getSharefee());
            }
            if (viewHolder.prodname != null) {
                viewHolder.prodname.setText(teamRecommendInfo.getProname());
            }
            if (viewHolder.company != null) {
                String text = teamRecommendInfo.getCompname();
                // Names longer than four characters wrap after the fourth, so "ABCDEF" becomes
                // "ABCD\nEF". The record's color string then drives both the text color and the
                // rectangle background drawn by ShapeUtil.
                if (text.length() > 4) {
                    text = text.substring(0, 4) + "\n" + text.substring(4);
                }
                viewHolder.company.setText(text);
                viewHolder.company.setTextColor(Color.parseColor(teamRecommendInfo.getColor()));
                ShapeUtil.setRectangleShape(viewHolder.company,teamRecommendInfo.getColor());
            }
            if (viewHolder.person != null) {
                viewHolder.person.setText(teamRecommendInfo.getTmname());
            }

            if (viewHolder.fee != null) {
                viewHolder.fee.setText(teamRecommendInfo.getFee());
            }
        }
        return convertView;
    }

    /**
     * Holds the five row views looked up once when item_team is inflated.
     */
    class ViewHolder {
        TextView personfee, prodname, company, person, fee;
    }

    /**
     * Scratch field overwritten for each bound row and read only within that getView call.
     */
    private TeamRecommendInfo teamRecommendInfo;
}
