package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发表评论时选择分值的评分条：可点击选择，初始为 5 颗星
 */
public class RatingBar extends com.torvenix.pellanix.widget.ratingbar.RatingBar {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setStar(STAR_COUNT);
    }
}
