/*
 * Draws a pill-shaped track, an orange fill up to the thumb and a white circle, all sized from the
 * view height, and moves the thumb by touch. onTouchEvent tracks a drag in mThumbX, clamped
 * between 0 and the width minus the height, and onDraw reads it after each invalidate. On release
 * the thumb always snaps back to 0; only an ACTION_UP with the thumb at the far end calls the
 * listener.
 */
package com.pritaren.qibaidu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide-to-confirm bar: the round thumb is dragged along the track; releasing it at the right end
 * fires onDone, releasing it earlier sends it back to the start.
 */
public class SlideView extends View {
    private SlideListener mSlideListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    /**
     * This is the thumb's left edge in pixels; the thumb is a circle whose diameter equals the
     * view height.
     */
    private float mThumbX;
    /**
     * This is the distance from the thumb's left edge to the finger at touch-down, kept so the
     * thumb does not jump under the finger.
     */
    private float mDownOffset;
    private boolean mDragging;

    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SlideListener {
        void onDone();
    }

    public void setSlideListener(SlideListener slideListener) {
        mSlideListener = slideListener;
    }

    /**
     * Example: a view 600 px wide and 144 px tall gives 456, the point where the thumb's right
     * edge meets the end of the track.
     */
    private float maxThumbX() {
        return getWidth() - getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 48dp; resolveSize lets an EXACTLY spec replace it or an AT_MOST
        // spec cap it, while the width follows the spec.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        mPaint.setColor(Color.rgb(238, 238, 238));
        mRect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.rgb(255, 102, 52));
        // The fill ends at the thumb's right edge, so it always covers at least the thumb's area.
        mRect.set(0, 0, mThumbX + h, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The circle is inset by 4 px so a rim of the orange fill shows around it.
        canvas.drawCircle(mThumbX + r, r, r - 4, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch left of the thumb's right edge starts a drag; touches on the empty
                // part of the track are not consumed.
                if (event.getX() > mThumbX + getHeight()) return false;
                mDragging = true;
                mDownOffset = event.getX() - mThumbX;
                // Keeps a scrolling parent from taking over the gesture once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Example: grabbed 20 px into the thumb, a finger at x = 300 puts the thumb at
                    // 280, which is then clamped to the range from 0 to maxThumbX.
                    mThumbX = Math.max(0, Math.min(maxThumbX(), event.getX() - mDownOffset));
                    invalidate();
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                // CANCEL never completes, even at the end; the end counts as reached only when
                // clamping has set mThumbX exactly to maxThumbX.
                boolean done = event.getAction() == MotionEvent.ACTION_UP && mThumbX >= maxThumbX();
                mThumbX = 0;
                invalidate();
                if (done && mSlideListener != null) mSlideListener.onDone();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
