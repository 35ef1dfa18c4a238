/*
 * Backs a list of team members, binding each TeamUser's name and a status badge into a recycled
 * row layout. Callers replace the contents through addList or extend them through appendList, and
 * both refresh the list view. getView parses the member's registration and last-bill date strings
 * with the yyyy-MM-dd pattern. It then compares each date with the current date through
 * DateUtil.getGapCount to choose which badge text, if any, to show beside a marker image.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.entity.TeamUser;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTeamListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so addList and appendList clear and
     * extend that same list object in place.
     */
    private List list = new ArrayList();
    private Context context;
    /**
     * Scratch fields that every getView call resets and then fills before reading them; they carry
     * the parsed dates from the parse step to the badge decision.
     */
    private Date regdate;
    private Date lastbilldate;

    /**
     * Shared by all rows; DateFormat.parse(String) reads from the start and ignores trailing text,
     * so a value with a time after the date still parses to that date.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public MyTeamListAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public void addList(List list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void appendList(List list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Both branches yield list.size(), so an empty list gives zero rows.
        return list.size() == 0 ? 0 : list.size();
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
        ViewHoler viewHoler = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.myteamlist_item_layout, null);
            viewHoler = new ViewHoler();
            viewHoler.nameTxt = (TextView) convertView.findViewById(R.id.text_teamlist_name);
            viewHoler.stateTxt = (TextView) convertView.findViewById(R.id.text_teamlist_type);
            viewHoler.pointImg = (ImageView) convertView.findViewById(R.id.my_team_point);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler) convertView.getTag();
        }
        TeamUser teamUser = (TeamUser) list.get(position);
        if (null != teamUser) {
            // dates belong to this row only
            regdate = null;
            lastbilldate = null;
            // Both parses share one try: if the registration string fails to parse, the last-bill
            // string is never attempted and both stay null, which leads to the hidden-badge case
            // below.
            try {
                    if(!StringUtils.isNullOrEmpty(teamUser.getRegdate())){
                    regdate = sdf.parse(teamUser.getRegdate());
                }
                if(!StringUtils.isNullOrEmpty(teamUser.getLastbilldate())) {
                    lastbilldate = sdf.parse(teamUser.getLastbilldate());
                }
                }catch(ParseException e){
                e.printStackTrace();
                }
            viewHoler.nameTxt.setText(teamUser.getName());

            // The four branches cover which of the two dates exist, and a gap count above 3 counts
            // as stale; each branch sets visibility explicitly because a recycled row may still
            // show another member's badge.
            if(regdate!=null&&lastbilldate==null){
                if((DateUtil.getGapCount(regdate,new Date())>3)){
                    viewHoler.stateTxt.setVisibility(View.GONE);
                    viewHoler.pointImg.setVisibility(View.GONE);
                }else {
                    viewHoler.stateTxt.setVisibility(View.VISIBLE);
                    viewHoler.stateTxt.setText("新加入");
                    viewHoler.pointImg.setVisibility(View.VISIBLE);
                }

            }else if(regdate==null&&lastbilldate!=null){
                if((DateUtil.getGapCount(lastbilldate,new Date())>3)){
                    viewHoler.stateTxt.setVisibility(View.GONE);
                    viewHoler.pointImg.setVisibility(View.GONE);
                }else {
                    viewHoler.stateTxt.setVisibility(View.VISIBLE);
                    viewHoler.stateTxt.setText("新出单");
                    viewHoler.pointImg.setVisibility(View.VISIBLE);
                }
            }else if(regdate!=null&&lastbilldate!=null){
                // With both dates, a recent registration gives "新加入" and a recent bill adds "新出单".
                // For example, gaps 2 and 5 give "新加入", gaps 2 and 1 give "新加入,新出单", and gaps 6
                // and 1 give "新出单".
                if(DateUtil.getGapCount(regdate,new Date())>3) {
                    if ((DateUtil.getGapCount(lastbilldate, new Date()) > 3)) {
                        viewHoler.stateTxt.setVisibility(View.GONE);
                        viewHoler.pointImg.setVisibility(View.GONE);
                    }else {
                        viewHoler.stateTxt.setVisibility(View.VISIBLE);
                        viewHoler.stateTxt.setText("新出单");
                        viewHoler.pointImg.setVisibility(View.VISIBLE);
                    }
                }else {
                    if ((DateUtil.getGapCount(lastbilldate, new Date()) > 3)) {
                        viewHoler.stateTxt.setVisibility(View.VISIBLE);
                        viewHoler.stateTxt.setText("新加入");
                        viewHoler.pointImg.setVisibility(View.VISIBLE);
                    }else {
                        viewHoler.stateTxt.setVisibility(View.VISIBLE);
                        viewHoler.stateTxt.setText("新加入,"+"新出单");
                        viewHoler.pointImg.setVisibility(View.VISIBLE);
                    }
                }
            }else if(regdate==null&&lastbilldate==null){
                viewHoler.stateTxt.setVisibility(View.GONE);
                viewHoler.pointImg.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches the three views found once per inflated row and is stored as that row's tag.
     */
    class ViewHoler {
        TextView nameTxt;
        TextView stateTxt;
        ImageView pointImg;
    }
}
