/*
 * Base for dialogs with their own layout: it drops the title bar and makes the window background
 * transparent, so only what the subclass layout draws is seen.
 */
package com.torvenix.downframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 自定义布局对话框的基类：无标题、透明背景，子类用 setContentView 设置布局
 */
public class CommonDialog extends Dialog {
    protected Context mContext;

    public CommonDialog(Context context) {
        super(context);
        this.mContext = context;
        // A window feature must be requested before any content is added, so this runs here, ahead
        // of a subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
