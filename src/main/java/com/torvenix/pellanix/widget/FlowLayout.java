/*
 * A ViewGroup that places children left to right and wraps onto a new row when the next child
 * would pass the width left after padding. onMeasure sizes the group by the widest row and the sum
 * of row heights, with margins included. onLayout groups the same children into rows stored in
 * shared lists, then positions each row below the previous one. GONE children take no space. Every
 * child needs MarginLayoutParams.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on every onLayout call; rows.get(i) and rowHeights.get(i) describe the same row.
     */
    private List<List<View>> rows       = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // The row-closing step at the end of the loop is skipped by continue, so when the
                // last child is GONE the open row is closed here.
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The cast throws ClassCastException for a child whose params are not
            // MarginLayoutParams, for example one added in code with plain LayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps when the row plus this child exceeds the inner width. Example: inner width
            // 300, row width 250 and child 80 gives 330 > 300, so a new row of width 80 begins. A
            // child wider than 300 on an empty row first closes an empty row of height 0.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                // the child starts a new row
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }
            // Adds the last open row, since no later child will close it.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // EXACTLY takes the offered size; any other mode uses the content size plus padding, and
        // an AT_MOST limit is not applied to it.
        int w = modeWidth == View.MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight();
        int h = modeHeight == View.MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop()
                + getPaddingBottom();
        setMeasuredDimension(w, h);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first so that rows from an earlier pass are not laid out again.
        rows.clear();
        rowHeights.clear();
        // Wrapping uses the width already assigned to this view, so rows match those from
        // measuring only when that width equals the measured size.
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft()
                    - getPaddingRight()) {
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                lineWidth = 0;
                // lineWidth restarts at 0 because the line below adds this child's width. The row
                // height starts from this child alone.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // Stores the row still open after the loop. With no visible children this is a single
        // empty row of height 0.
        rowHeights.add(lineHeight);
        rows.add(lineViews);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // Gone children get no layout call and do not advance left.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child
                        .getLayoutParams();
                // Each child is drawn inside its margins, while left moves past the child's full
                // margin box.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();
                child.layout(cl, ct, cr, cb);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each new row starts at the left padding, one full row height lower.
            left = getPaddingLeft();
            top += lineHeight;
        }
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
