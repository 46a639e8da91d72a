/*
 * Provides a CoordinatorLayout scrolling behavior plus a static helper for RecyclerViews under an
 * AppBarLayout. The helper adds an item decoration that pads below the last item and a scroll
 * listener that expands the AppBarLayout once scrolling stops at the end of the list. The behavior
 * itself reports no dependencies and otherwise defers to ScrollingViewBehavior.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.apks.btgame.R;

@Keep
public class BmScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    public BmScrollingBehavior() {
        super();
    }

    public BmScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public static void compactRecyclerView(RecyclerView recyclerView) {
        compactRecyclerView(recyclerView,null,null);
    }
    /**
     * 为最后一项留出底部空间，滚动到底部时展开AppBarLayout
     */
    public static void compactRecyclerView(RecyclerView recyclerView, AppBarLayout appBarLayout, View view) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // The bottom padding equals view's current height plus dp54, read each time
                // offsets are computed, so a view not yet laid out contributes 0.
                if (itemPosition == recyclerView.getLayoutManager().getItemCount() - 1 && view != null) {
                    outRect.set(outRect.left, outRect.left, outRect.right, view.getHeight() + recyclerView.getResources().getDimensionPixelSize(R.dimen.dp54));
                }
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Only LinearLayoutManager and its subclasses such as GridLayoutManager report
                    // a position; for other managers lastVisibleItem stays -1, which passes the
                    // check below only when the list is empty.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItem = linearManager.findLastVisibleItemPosition();
                    }
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    // 判断是否滚动到底部
                    if (lastVisibleItem >= totalItemCount - 1 && appBarLayout != null) {
                       appBarLayout.setExpanded(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


            }
        });
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);
    }

    /**
     * Returning false means CoordinatorLayout records no dependency for this child, so no
     * dependent-view callbacks reach this behavior.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

}
