/*
 * Static helpers that give a view a background drawn in a caller-supplied color string: either an
 * outlined rounded rectangle or a filled oval.
 */
package com.pritaren.qibaidu.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

public class ShapeUtil {
    /**设置带圆角和带边框的矩形*/
    public static void setRectangleShape(View view,String color){
        // A null or empty color leaves the view unchanged. Otherwise Color.parseColor accepts
        // forms such as "#FF5500" and throws IllegalArgumentException on a string it cannot parse.
        if(!StringUtils.isNullOrEmpty(color)) {
            int radius = ActivityUtils.dp2px( 5);
            int strokeWidth = 1; // 1px不会受屏幕密度影响
            int strokeColor = Color.parseColor(color);
            // A fully transparent fill, so only the 1px outline in the given color and the 5dp
            // rounded corners show.
            int fillColor = Color.parseColor("#00000000");//内部填充颜色
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(fillColor);
            gd.setCornerRadius(radius);
            gd.setStroke(strokeWidth, strokeColor);
            // The drawable is still built when view is null; it just isn't applied.
            if (view != null) {
                view.setBackgroundDrawable(gd);
            }
        }
    }

    /**设置圆圈*/
    public static void setCicleShape(View view,String color){
        if(!StringUtils.isNullOrEmpty(color)) {
            int strokeColor = Color.parseColor(color);//边框颜色
            //小圆圈
            ShapeDrawable dot=new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(strokeColor);
            dot.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            if (view != null) {
                view.setBackgroundDrawable(dot);
            }
        }
    }
}
