/*
 * Sorts each raw vertical offset of an AppBarLayout into expanded, collapsed or in between. It
 * remembers the last state it reported and passes only changes of state to the subclass's
 * callback.
 */
package com.pellanix.forum.listener;

import android.support.design.widget.AppBarLayout;

import com.pellanix.forum.ui.OffsetState;

/**
 * Turns an AppBarLayout's offsets into OffsetState changes: onOffsetChanged(AppBarLayout,
 * OffsetState) is called only when the state changes.
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts null, so the first offset always reports a state.
     */
    private OffsetState current;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        OffsetState state;
        // Tested before the scroll range, so with a range of 0 an offset of 0 counts as expanded.
        // With a range of 300, an offset of -300 is collapsed and -120 is in between.
        if (verticalOffset == 0) {
            state = OffsetState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = OffsetState.COLLAPSED;
        } else {
            state = OffsetState.INTERMEDIATE;
        }
        if (state != current) {
            current = state;
            onOffsetChanged(appBarLayout, state);
        }
    }

    public abstract void onOffsetChanged(AppBarLayout appBarLayout, OffsetState state);
}
