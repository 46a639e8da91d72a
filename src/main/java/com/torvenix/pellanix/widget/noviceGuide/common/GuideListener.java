/*
 * Declares callbacks a guide can invoke on show, on dismiss and on a view click.
 */
package com.torvenix.pellanix.widget.noviceGuide.common;

import android.view.View;

public interface GuideListener {
    void onShow();
    void onDismiss();
    void onClick(View v);
}
