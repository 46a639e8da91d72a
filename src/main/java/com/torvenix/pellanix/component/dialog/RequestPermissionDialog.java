/*
 * Shows a permission-request notice from dialog_request_permission. Its only control, the know
 * text view, closes the dialog.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.dialog.base.BaseDialog;

/**
 * 请求权限的提示框
 */
public class RequestPermissionDialog extends BaseDialog {
    private TextView knowTv;

    /**
     * Static factory that does the same as calling the constructor.
     */
    public static RequestPermissionDialog create(Context context) {
        return new RequestPermissionDialog(context);
    }
    public RequestPermissionDialog(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_request_permission, null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        knowTv = (TextView) view.findViewById(R.id.id_tv_dialog_requestPermission_isKnow);
        // Tapping the text only dismisses the dialog; no result is reported to anyone.
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
