/*
 * A ScrollView that forwards its scroll changes to one listener and turns the outer layout's
 * repeated pulled-down reports into single hideSearch and showSearch calls. RefreshLoadMoreLayout
 * calls setPulledDown on every offset update, and the stored flag filters out repeats.
 */
package com.torvenix.pellanix.widget.refreshloadmore.rlm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 放在 {@link com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout} 里的 ScrollView：
 * 滚动时回调 onScrollChanged；外层拉出刷新头时回调 hideSearch，刷新头收起后回调 showSearch，
 * 免得页面顶部的搜索栏盖住刷新头。
 */
public class RlmScrollView extends ScrollView {

    public interface ScrollListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void showSearch();

        void hideSearch();
    }

    private ScrollListener scrollListener;
    private boolean pulledDown;

    public RlmScrollView(Context context) {
        super(context);
    }

    public RlmScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RlmScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first; the listener then receives this view with the new and old
        // scroll positions.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 外层布局在刷新头露出（pulledDown 为 true）和完全收起时调用
     */
    public void setPulledDown(boolean pulledDown) {
        // Only a change is reported, so during a pull hideSearch runs once when the offset first
        // turns positive and showSearch once when it returns to zero or below. The flag is updated
        // even with no listener, so a listener set later hears only later changes.
        if (this.pulledDown == pulledDown) {
            return;
        }
        this.pulledDown = pulledDown;
        if (scrollListener != null) {
            if (pulledDown) {
                scrollListener.hideSearch();
            } else {
                scrollListener.showSearch();
            }
        }
    }
}
