/*
 * Exposes a view's layout-params width as a getter and setter pair that an animator can drive;
 * each set requests a new layout so the new width is applied.
 */
package com.pritaren.qibaidu.utils;

import android.view.View;

/**
 * 给属性动画提供width的get/set
 */
public class ViewWrapper {

    private View target;

    public ViewWrapper(View target) {
        this.target = target;
    }

    public int getWidth() {
        return target.getLayoutParams().width;
    }

    public void setWidth(int width) {
        target.getLayoutParams().width = width;
        target.requestLayout();
    }
}
