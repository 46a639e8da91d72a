/*
 * Spaces grid cells through item offsets and paints those offsets in one color. getItemOffsets
 * splits the gap between columns and adds it above every row after the first; onDraw fills the
 * area between each child's decorated bounds and its edges.
 */
package com.torvenix.pellanix.component.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 网格图片之间的间隔：spacingDp 为间隔宽度（dp），间隔里填充 color。
 * 列与列之间、行与行之间有间隔，网格外沿没有。
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public GridSpacingDecoration(Context context, int spacingDp, int color) {
        // dp is converted to whole pixels once here; a size of 0 makes onDraw draw nothing.
        spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics()));
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        // Any other layout manager is treated as one column, which leaves only the gaps between
        // rows.
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        // The column is position % spanCount, which matches the layout only while each item takes
        // one span.
        int column = position % spanCount;
        // 每列分到的左右间隔之和相同，各列宽度一致
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? spacing : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null || spacing <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // bounds includes the offsets, so the four rects below cover exactly the gap around
            // the child.
            manager.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            canvas.drawRect(bounds.left, bounds.top, bounds.right, top, paint);
            canvas.drawRect(bounds.left, bottom, bounds.right, bounds.bottom, paint);
            canvas.drawRect(bounds.left, top, left, bottom, paint);
            canvas.drawRect(right, top, bounds.right, bottom, paint);
        }
    }
}
