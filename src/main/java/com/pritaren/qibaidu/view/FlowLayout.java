/*
 * Places children in rows, using the same wrapping rule in onMeasure to size the group and in
 * onLayout to position the children, so the two must change together. A row wraps only when it
 * already has a child and the next child would pass the available width, so a child wider than the
 * row still gets a row of its own. GONE children take no space.
 */
package com.pritaren.qibaidu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right and wraps to a new line when the next child does not fit;
 * children and lines are separated by a 10dp gap.
 */
public class FlowLayout extends ViewGroup {
    /**
     * The gap in pixels is 10dp times the screen density, for example 30 px at density 3.
     */
    private int mSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so every child lands on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Example with maxWidth 300 and a gap of 10: two children of 120 leave lineWidth at
            // 260 (each child plus its gap). A third child of 50 would end at 310, which is more
            // than 300, so height grows by the row height plus the gap and a new line starts.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
            // Subtracting the trailing gap gives the real width of the row; the widest row sets
            // the width used for wrap_content.
            usedWidth = Math.max(usedWidth, lineWidth - mSpacing);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // With EXACTLY the given width is kept; otherwise the widest row plus padding is used,
        // capped by resolveSize under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // This is the same test as in onMeasure, but it checks against the laid-out width
            // minus the right padding; the first child of a row is placed even if it overflows.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
