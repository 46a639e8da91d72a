/*
 * Pairs a view with a highlight shape and computes that view's current screen rectangle on demand.
 */
package com.torvenix.pellanix.widget.noviceGuide.model;

import android.graphics.RectF;
import android.view.View;

import com.torvenix.pellanix.widget.noviceGuide.common.GuideShape;

public class HighlightTarget {
    public View view;
    public @GuideShape
    int shape;

    public HighlightTarget(View view, @GuideShape int shape) {
        this.view = view;
        this.shape = shape;
    }

    /**
     * Recomputed on each call from getLocationOnScreen and the view's size: a null view gives an
     * empty RectF at the origin, and a 100x50 view at (20, 40) gives left 20, top 40, right 120
     * and bottom 90.
     */
    public RectF getBounds() {
        RectF rectF = new RectF();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rectF.left = location[0];
            rectF.top = location[1];
            rectF.right = location[0] + view.getWidth();
            rectF.bottom = location[1] + view.getHeight();
        }
        return rectF;
    }
}
