/*
 * Same decoration under a second package; the constructor forwards spacing in dp and color
 * unchanged, so offsets and drawing are the parent's.
 */
package com.torvenix.pellanix.component.view.custom;

import android.content.Context;

/**
 * 同 {@link com.torvenix.pellanix.component.view.decoration.GridSpacingDecoration}
 */
public class GridSpacingDecoration extends com.torvenix.pellanix.component.view.decoration.GridSpacingDecoration {

    public GridSpacingDecoration(Context context, int spacingDp, int color) {
        super(context, spacingDp, color);
    }
}
