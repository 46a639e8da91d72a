/*
 * Reports a chosen sort mode with top and essence flags, as strings.
 */
package com.pellanix.forum.ui.callback;

public interface SortModeListener {
    void onSortModeChanged(String mode, String topstate, String essencestate);
}
