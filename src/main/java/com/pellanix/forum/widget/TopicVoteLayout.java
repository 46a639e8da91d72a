/*
 * Holds a post's vote section by inflating dz_layout_topic_vote into itself from every
 * constructor. The layout's views become this view's direct children.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.apks.btgame.R;

/**
 * 帖子投票布局
 */
public class TopicVoteLayout extends LinearLayout {

    public TopicVoteLayout(Context context) {
        super(context);
        initView(context);
    }

    public TopicVoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicVoteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Passing this as the root attaches the inflated views here. The method runs from every
     * constructor.
     */
    protected void initView(Context context) {
        inflate(context, R.layout.dz_layout_topic_vote, this);
    }
}
