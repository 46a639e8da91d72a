package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 嵌在可滚动页面里的列表：高度按全部条目测量，竖向列表自己不滚动，交给外层页面滚动。
 * 固定布局时列表尺寸不随条目变化，条目更新不再重新测量整个列表。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Read only on attach, so setFixedLayout must run before the list is attached to take effect.
     */
    private boolean fixedLayout;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setFixedLayout(boolean fixedLayout) {
        this.fixedLayout = fixedLayout;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.setHasFixedSize(fixedLayout);
    }

    /**
     * Returning false stops the list's own vertical scrolling and drags; horizontal scrolling
     * keeps the superclass behaviour.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
