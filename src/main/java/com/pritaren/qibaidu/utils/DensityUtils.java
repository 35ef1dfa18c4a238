/*
 * Reads the screen width in pixels from the Context's resources, which follow the current
 * orientation.
 */
package com.pritaren.qibaidu.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DensityUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
