/*
 * Callback for a click or a long click on the item at a position.
 */
package com.torvenix.pellanix.component.interfaces;

import android.view.View;

public interface ItemActionListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
