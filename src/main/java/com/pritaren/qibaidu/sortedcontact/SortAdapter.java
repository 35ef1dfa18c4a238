/*
 * Backs a ListView of SortModel rows and lets the list jump to the first row of a letter. In
 * getView, getSectionForPosition gives the row's first sortLetters character.
 * getPositionForSection then finds the first row with that character, and the letter header shows
 * only on that row. Rows sharing a letter must be adjacent, as after sorting with
 * PinyinComparator; otherwise a header appears only at the letter's first occurrence.
 * getPositionForSection scans linearly, so each getView costs time in proportion to the list size.
 */
package com.pritaren.qibaidu.sortedcontact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.sortlist.SortModel;

import java.util.List;

/**
 * Customer rows sorted by letter; the first row of each letter shows the letter as a header.
 * Sections are the char codes of the rows' sortLetters.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Holds the given list itself, so positions match the caller's list.
     */
    public void updateListView(List<SortModel> list) {
        // Swapping the reference and then notifying makes the ListView query getCount and getView
        // again against the new list.
        this.list = list;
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
            // A row is inflated only when no recycled view is offered. Its two TextViews are
            // cached in a ViewHolder tag so recycled rows skip findViewById.
            convertView = View.inflate(mContext, R.layout.item_sort_contact, null);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.item_sort_catalog);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.item_sort_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            // GONE rather than INVISIBLE, so a recycled row that earlier showed a header also
            // gives up the header's space.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getName());
        return convertView;
    }

    class ViewHolder {
        TextView tvLetter, tvTitle;
    }

    /**
     * -1 for a position past the end.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position >= list.size()) return -1;
        // The section is the char code of the first letter, so 'B' yields 66, and
        // getPositionForSection matches that same code.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * The first row whose letter is the given section, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
