/*
 * Custom View that draws the labels in b in equal-height slots and maps a touch's y coordinate to
 * one slot. choose holds the touched slot, or -1. onTouchEvent updates choose and calls
 * invalidate, and onDraw then paints that slot in the highlight colour and the rest in grey. The
 * listener fires only when the touched slot changes, not on every move event.
 */
package com.pritaren.qibaidu.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z and "#" index; touching or sliding over it reports each newly touched letter.
 */
public class SideBar extends View {
    /**
     * The length of b sets both the slot height in onDraw and the index math in onTouchEvent, so
     * adding a label re-divides the height for both.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / b.length;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.rgb(255, 102, 52) : Color.rgb(102, 102, 102));
            // The baseline sits three quarters of the way down each slot. A 540px bar gives 20px
            // slots, so the label at index 1 is drawn at y 20 + 15 = 35.
            canvas.drawText(b[i], width / 2f, singleHeight * i + singleHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a slot: y 100 on a 540px bar gives 100 / 540 * 27 = 5, label "F". A y at or
        // below the bottom gives 27 or more, which the range check ignores.
        int index = (int) (event.getY() / getHeight() * b.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                break;
            default:
                // Every other action, DOWN and MOVE included, tints the bar and may report a new
                // slot.
                setBackgroundColor(Color.argb(34, 0, 0, 0));
                if (index != choose && index >= 0 && index < b.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(b[index]);
                    }
                    choose = index;
                    invalidate();
                }
                break;
        }
        // Returning true claims the gesture, so MOVE and UP events keep arriving here.
        return true;
    }
}
