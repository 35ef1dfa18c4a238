/*
 * Turns a list of strings into the rows of a choice sheet and marks the row at choice. Rows are
 * recycled through ViewHolder tags, and setChoice redraws the list so the mark moves to the new
 * position.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.R;

import java.util.List;

/**
 * Rows of a choice sheet; the chosen row shows its tick and orange text, the others grey text and
 * no tick.
 */
public class DialogChoiceAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * -1 means nothing is chosen yet, and any value outside 0 to count-1 likewise marks no row.
     */
    private int choice = -1;

    public DialogChoiceAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setChoice(int choice) {
        this.choice = choice;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_dialog_choice, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.item_dialoglv_tv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.item_dialoglv_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(list.get(position));
        // Both branches set the colour and the tick, because a recycled view still carries the
        // state of the row it last showed.
        if (position == choice) {
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.img.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv.setTextColor(Color.rgb(51, 51, 51));
            // INVISIBLE instead of GONE keeps the tick's space, so the text of every row lines up.
            viewHolder.img.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
        ImageView img;
    }
}
