package com.pritaren.qibaidu.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for RecyclerViews nested in scrolling layouts or with wrap_content height.
 * Since recyclerview-v7 23.2 LinearLayoutManager auto-measures: under an unbounded or AT_MOST
 * height it lays out and measures every row, which is all this class needs.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        // Adds no behavior. The vertical, non-reversed layout comes from this LinearLayoutManager
        // constructor.
        super(context);
    }
}
