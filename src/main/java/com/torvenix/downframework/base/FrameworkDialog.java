/*
 * A CommonDialog that also keeps the context it was built with in a field named context, so both
 * fields hold the same object.
 */
package com.torvenix.downframework.base;

import android.content.Context;

import com.torvenix.downframework.dialog.CommonDialog;

/**
 * 同 CommonDialog，上下文字段名为 context
 */
public class FrameworkDialog extends CommonDialog {
    protected Context context;

    public FrameworkDialog(Context context) {
        super(context);
        this.context = context;
    }
}
