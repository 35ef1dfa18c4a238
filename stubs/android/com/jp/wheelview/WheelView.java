// A small replacement for the WheelView library (com.jp.wheelview), written for this project from its
// caller CityPicker: a vertical wheel of text rows, chosen by dragging or by tapping a row.
package com.jp.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class WheelView extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private static final int VISIBLE_ROWS = 5;

    private ArrayList<String> data = new ArrayList<String>();
    private int selected;
    private float dragOffset;
    private float downY;
    private boolean dragged;
    private OnSelectListener listener;
    private final float rowHeight;
    private final float touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        touchSlop = 8 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        selected = 0;
        dragOffset = 0;
        invalidate();
    }

    /** Moves the wheel to index without telling the listener; an index outside the list is ignored. */
    public void setDefault(int index) {
        if (index < 0 || index > data.size() - 1) {
            return;
        }
        selected = index;
        dragOffset = 0;
        invalidate();
    }

    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    public int getListSize() {
        return data.size();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    /** The row that the current drag would leave in the middle. */
    private int indexAt(float offset) {
        int index = selected - Math.round(offset / rowHeight);
        return Math.max(0, Math.min(data.size() - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                if (Math.abs(dragOffset) > touchSlop) {
                    dragged = true;
                }
                if (listener != null) {
                    int index = indexAt(dragOffset);
                    listener.selecting(index, data.get(index));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A drag settles on the row nearest the middle; a tap picks the row tapped.
                selected = dragged ? indexAt(dragOffset) : indexAt(getHeight() / 2f - event.getY());
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.endSelect(selected, data.get(selected));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, middle - rowHeight / 2, getWidth(), middle - rowHeight / 2, linePaint);
        canvas.drawLine(0, middle + rowHeight / 2, getWidth(), middle + rowHeight / 2, linePaint);
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            float y = middle + (i - selected) * rowHeight + dragOffset;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            float distance = Math.min(1f, Math.abs(y - middle) / (rowHeight * VISIBLE_ROWS / 2));
            textPaint.setColor(Math.abs(y - middle) < rowHeight / 2 ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(data.get(i), x, y - baseline, textPaint);
        }
    }
}
