/*
 * Adds a gap above every row but the first and paints it in one opaque color; getItemOffsets
 * reserves the room and onDraw fills it.
 */
package com.torvenix.pellanix.component.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 竖向列表条目之间的间隔：spaceDp 为间隔高度（dp），color 为间隔的 RGB 颜色（不透明）。
 * 第一条之上没有间隔。
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public ItemSpaceDecoration(Context context, int spaceDp, int color) {
        space = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp,
                context.getResources().getDisplayMetrics()));
        // Alpha is forced to full, so a plain 0xF2F2F2 becomes 0xFFF2F2F2.
        paint.setColor(0xFF000000 | color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0, and NO_POSITION (-1) for a view that is leaving, get no gap.
        outRect.set(0, position > 0 ? space : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (space <= 0) {
            return;
        }
        // The band spans the list's width inside its padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The band ends at the child's top minus its top margin and reaches space pixels
                // upward, filling the offset.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                canvas.drawRect(left, bottom - space, right, bottom, paint);
            }
        }
    }
}
