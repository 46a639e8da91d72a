/*
 * Base swipe-to-refresh container that colours its spinner with R.color.primary_color.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.apks.btgame.R;

public class BmSwipeRefreshLayout extends SwipeRefreshLayout {


    public BmSwipeRefreshLayout(Context context) {
        this(context,null);
    }

    public BmSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initColors is an overridable hook run from this constructor, so subclass overrides
        // execute before their own fields are initialised.
        initColors();
    }

    protected void initColors() {
        int[] colors = new int[] {
            getResources().getColor(R.color.primary_color)
        };
        setColorSchemeColors(getResources().getColor(R.color.primary_color));
    }

    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp();
    }

}
