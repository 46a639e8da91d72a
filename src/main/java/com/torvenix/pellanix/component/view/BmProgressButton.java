/*
 * Adds nothing to BmDetailProgressButton: each of the three constructors hands its arguments to
 * the matching parent constructor, so all drawing and state come from the parent.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表条目里的下载进度按钮：文字、颜色和背景跟随 AppInfo 的下载状态
 */
public class BmProgressButton extends BmDetailProgressButton {

    public BmProgressButton(Context context) {
        super(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BmProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
