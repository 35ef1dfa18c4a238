/*
 * Lists customer names from a SortModel list and colours the search text red inside each name.
 * setText stores the current query and redraws the list. getView rebuilds each row's span from
 * nothing, so a row recycled from an older query keeps no old highlight.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.sortlist.SortModel;

import java.util.List;

/**
 * Customer search results; the searched text is shown in red inside each name.
 */
public class CustomerSearchAdapter extends BaseAdapter {
    private List<SortModel> list;
    private Context context;
    /**
     * The latest query; it stays null until setText is first called.
     */
    private String text;

    public CustomerSearchAdapter(List<SortModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_customer_search, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_search_name);
        String custName = list.get(position).getName();
        SpannableStringBuilder builder = new SpannableStringBuilder(custName);
        // The activity matches names against the trimmed input.
        String key = text == null ? "" : text.trim();
        // Only the first match is coloured: for the name "Ann Annis" and key "Ann", start is 0 and
        // the span covers 0 to 3. An empty key is skipped here, because indexOf("") would return
        // 0.
        int start = key.length() > 0 ? custName.indexOf(key) : -1;
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(Color.RED), start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        name.setText(builder);
        return convertView;
    }
}
