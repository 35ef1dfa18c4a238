package com.pritaren.qibaidu.adapter;

import android.view.View;

import java.util.List;

/**
 * Pages of a tabbed ViewPager, one given view per page, as the guide's pages are.
 */
public class RemindPageAdapter extends PagerAdapter_GuideActivity {

    /**
     * Paging comes entirely from the guide's adapter; this class adds nothing.
     */
    public RemindPageAdapter(List<View> views) {
        super(views);
    }
}
