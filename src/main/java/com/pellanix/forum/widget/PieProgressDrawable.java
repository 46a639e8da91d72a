/*
 * Draws loading progress as a filled pie wedge that grows clockwise from the top as the drawable
 * level rises from 0 to 10000. Each level change is also reported to an optional listener.
 */
package com.pellanix.forum.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

/**
 * 扇形进度
 */

public class PieProgressDrawable extends ProgressBarDrawable {
    private OnLevelChangeListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float level;
    /**
     * Wedge radius in canvas pixels. The pie is centered on the canvas, not on the drawable's own
     * bounds.
     */
    private int radius = 60;

    public PieProgressDrawable() {
        this(null, Color.GRAY);
    }

    public PieProgressDrawable(OnLevelChangeListener listener) {
        this(listener, Color.GRAY);
    }


    public PieProgressDrawable(OnLevelChangeListener listener, int color) {
        this.listener = listener;
        this.paint.setColor(color);
    }


    /**
     * Stores the level, notifies the listener, then requests a redraw. Returning true reports that
     * the appearance changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        this.level = level;
        if(listener != null){
            listener.onLevelChanged(level);
        }
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(canvas.getWidth()/2-radius,
                canvas.getHeight()/2-radius,
                canvas.getWidth()/2+radius,
                canvas.getHeight()/2+radius);
        drawSector(canvas, level);
    }

    /**
     * The sweep is the level divided by 10000, times 360, starting at 270 degrees, which is the
     * top. For example, level 2500 gives a 90-degree quarter. Setting useCenter to true closes the
     * arc to the middle, which makes it a wedge.
     */
    private void drawSector(Canvas canvas, float sector) {
        canvas.drawArc(bounds, 270, sector/10000f*360, true, paint);
    }

    public interface OnLevelChangeListener {
        void onLevelChanged(int newLevel);
    }
}
