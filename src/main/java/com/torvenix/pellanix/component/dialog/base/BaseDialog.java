/*
 * Dialog base that applies the R.style.BMDialog theme and keeps the creating context and its
 * resources in protected fields for subclasses; rootView is not assigned here.
 */
package com.torvenix.pellanix.component.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.apks.btgame.R;

public class BaseDialog extends Dialog {
    protected Context context;
    protected View rootView;
    protected Resources resources;

    public BaseDialog(Context context) {
        super(context, R.style.BMDialog);
        this.context = context;
        this.resources = context.getResources();
    }
}
