/*
 * Builds a horizontal row of equal-width title cells and, on a tap, opens that column's items in a
 * focusable PopupWindow anchored under the row. Most title-related setters call buildTitles, which
 * does nothing until both a positive count and the default titles are set, and then rebuilds every
 * cell. mTitles and mArrows hold each cell's text view and arrow by column so the popup can update
 * them. Choosing an item writes it into the title, dismisses the popup and notifies the listener,
 * and any dismissal puts the down arrow back.
 */
package com.pritaren.qibaidu.view.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of column titles, each with an arrow; a tap opens that column's items in a popup list.
 * The title cells are (re)built by the setters once the count and default titles are known, so
 * the items may be given before them.
 */
public class DropDownMenu extends LinearLayout {
    /**
     * This field is public so callers can reach the popup; it is replaced each time a popup opens.
     */
    public PopupWindow mPopupWindow;

    private Context mContext;
    /**
     * Holds one String array per column, indexed like the titles; a column without an entry opens
     * nothing.
     */
    private List<String[]> mMenuItems = new ArrayList<>();
    private int mMenuCount;
    /**
     * The text size is in sp and is also used for the popup rows.
     */
    private int mMenuTitleTextSize = 14;
    private int mMenuTitleTextColor = Color.BLACK;
    /**
     * These are drawable resource ids: the up arrow is shown while a column's popup is open and
     * the down arrow otherwise.
     */
    private int mUpArrow, mDownArrow;
    private String[] mDefaultMenuTitle;
    private boolean mShowDivider;
    private int mMenuListBackColor = Color.WHITE;
    private int mMenuListSelectorRes;
    /**
     * This is the left margin in pixels between a title and its arrow.
     */
    private int mArrowMarginTitle;
    private OnMenuSelectedListener mMenuSelectedListener;
    private List<TextView> mTitles = new ArrayList<>();
    private List<ImageView> mArrows = new ArrayList<>();

    public DropDownMenu(Context context) {
        super(context);
        mContext = context;
        setOrientation(HORIZONTAL);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * The items are read only when a popup opens, so no rebuild is needed here.
     */
    public void setmMenuItems(List<String[]> menuItems) {
        mMenuItems = menuItems;
    }

    public void setmMenuCount(int menuCount) {
        mMenuCount = menuCount;
        buildTitles();
    }

    public void setmMenuTitleTextSize(int sp) {
        mMenuTitleTextSize = sp;
        buildTitles();
    }

    public void setmMenuTitleTextColor(int color) {
        mMenuTitleTextColor = color;
        buildTitles();
    }

    /**
     * No rebuild is needed because the up arrow is only applied when a popup opens.
     */
    public void setmUpArrow(int res) {
        mUpArrow = res;
    }

    public void setmDownArrow(int res) {
        mDownArrow = res;
        buildTitles();
    }

    public void setDefaultMenuTitle(String[] titles) {
        mDefaultMenuTitle = titles;
        buildTitles();
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
        buildTitles();
    }

    /**
     * The list background and selector are applied each time a popup opens, so these setters need
     * no rebuild either.
     */
    public void setmMenuListBackColor(int color) {
        mMenuListBackColor = color;
    }

    public void setmMenuListSelectorRes(int res) {
        mMenuListSelectorRes = res;
    }

    public void setmArrowMarginTitle(int px) {
        mArrowMarginTitle = px;
        buildTitles();
    }

    public void setMenuSelectedListener(OnMenuSelectedListener listener) {
        mMenuSelectedListener = listener;
    }

    private void buildTitles() {
        // The count must not exceed the length of the default titles array, since each cell reads
        // mDefaultMenuTitle[i].
        if (mMenuCount <= 0 || mDefaultMenuTitle == null) return;
        // Removing every child also drops any title text picked earlier from a popup.
        removeAllViews();
        mTitles.clear();
        mArrows.clear();
        for (int i = 0; i < mMenuCount; i++) {
            // Dividers go only between cells, so n columns get n - 1 dividers.
            if (i > 0 && mShowDivider) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.rgb(221, 221, 221));
                // A fixed height: a MATCH_PARENT view in this wrap_content row would take all the
                // height the parent offers and push the list below off the screen.
                LayoutParams dp = new LayoutParams(1, (int) (20 * getResources().getDisplayMetrics().density));
                dp.gravity = Gravity.CENTER_VERTICAL;
                addView(divider, dp);
            }
            LinearLayout cell = new LinearLayout(mContext);
            cell.setGravity(Gravity.CENTER);
            TextView title = new TextView(mContext);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
            title.setTextColor(mMenuTitleTextColor);
            title.setText(mDefaultMenuTitle[i]);
            ImageView arrow = new ImageView(mContext);
            arrow.setImageResource(mDownArrow);
            LayoutParams ap = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ap.leftMargin = mArrowMarginTitle;
            cell.addView(title);
            cell.addView(arrow, ap);
            // The column is copied to a final local so each click listener keeps its own column.
            final int column = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(column);
                }
            });
            // A width of 0 with weight 1 gives each cell an equal share of the row, after 1 px for
            // each divider.
            addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mTitles.add(title);
            mArrows.add(arrow);
        }
    }

    private void showPopup(final int column) {
        // A column with no items array is ignored instead of opening an empty list.
        if (column >= mMenuItems.size()) return;
        final String[] items = mMenuItems.get(column);
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(mMenuListBackColor);
        // A value of 0 keeps the ListView's default selector.
        if (mMenuListSelectorRes != 0) listView.setSelector(mMenuListSelectorRes);
        listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(mMenuTitleTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title shows the chosen text; position is the index within this column's
                // array.
                mTitles.get(column).setText(items[position]);
                mPopupWindow.dismiss();
                if (mMenuSelectedListener != null) mMenuSelectedListener.onSelected(view, position, column);
            }
        });
        // The last argument makes the popup focusable, so it takes focus while open and can be
        // closed by the back key.
        mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any dismissal, whether by a choice or otherwise, turns the arrow back down.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mArrows.get(column).setImageResource(mDownArrow);
            }
        });
        mArrows.get(column).setImageResource(mUpArrow);
        // The popup is anchored to the whole menu row, so the list opens below it at full width
        // rather than under the tapped cell.
        mPopupWindow.showAsDropDown(this);
    }
}
