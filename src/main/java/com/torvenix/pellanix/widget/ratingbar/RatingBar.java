/*
 * Draws five stars side by side and fills them to a score kept in half-star steps, filling part of
 * a star by clipping the colored drawing to its left part. The score set by setStar or chosen by
 * touch is stored in one field that onDraw reads. Star size follows the view's height minus
 * padding and falls back to 16dp before layout. onMeasure derives the width from that size. Touch
 * changes the score only while the view is both clickable and enabled.
 */
package com.torvenix.pellanix.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条，共 {@link #STAR_COUNT} 颗星，分值以半颗星为步长。
 * 可点击（clickable）时点按或滑动即可选择分值。
 */
public class RatingBar extends View {

    public static final int STAR_COUNT = 5;

    private static final int COLOR_FILL = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFE0E0E0;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int defaultStarSize;
    private final int starSpacing;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(COLOR_FILL);
        emptyPaint.setColor(COLOR_EMPTY);
        defaultStarSize = dp(16);
        starSpacing = dp(4);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * 分值限制在 0 到 5，并取到最近的半颗星
     */
    public void setStar(float star) {
        float clamped = Math.max(0f, Math.min(STAR_COUNT, star));
        this.star = Math.round(clamped * 2f) / 2f;
        invalidate();
    }

    public float getStarStep() {
        return star;
    }

    private int starSize() {
        // Stars are square and fill the padded height; before the view has a height, or when
        // padding takes all of it, the default 16dp size is used.
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return available > 0 ? available : defaultStarSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the padded default star height and lets resolveSize apply the parent's limits.
        // The width then fits five stars of the resulting size plus four gaps, e.g. 48px stars
        // with 12px gaps need 5 * 48 + 4 * 12 = 288px plus side padding.
        int height = resolveSize(getPaddingTop() + getPaddingBottom() + defaultStarSize, heightMeasureSpec);
        int available = height - getPaddingTop() - getPaddingBottom();
        int size = available > 0 ? available : defaultStarSize;
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * size + (STAR_COUNT - 1) * starSpacing;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(left + i * (size + starSpacing), top, size);
            // Fraction of star i to fill: with a score of 2.5, stars 0 and 1 get 1, star 2 gets
            // 0.5, and stars 3 and 4 get 0.
            float filled = Math.max(0f, Math.min(1f, star - i));
            // The gray star is drawn whole first; the colored copy is drawn over it, clipped to
            // the filled fraction of the star's width, and save/restore keeps that clip from
            // reaching later stars.
            canvas.drawPath(starPath, emptyPaint);
            if (filled > 0f) {
                canvas.save();
                float x = left + i * (size + starSpacing);
                canvas.clipRect(x, top, x + size * filled, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float x, float y, int size) {
        starPath.reset();
        float cx = x + size / 2f;
        float cy = y + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer radius and an inner radius of 0.4 of it, stepping
        // 36 degrees from straight up, which gives five tips; y is subtracted because screen y
        // grows downward.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy - r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int size = starSize();
                float x = event.getX() - getPaddingLeft();
                // Touch position in star units, where each unit is a star plus its gap. With 48px
                // stars and 12px gaps, x = 100 gives 100 / 60 ≈ 1.67, doubled and rounded up to 4,
                // so 2 stars. Positions past the last star are clamped to 5 by setStar.
                float picked = x / (size + starSpacing);
                // 点在星星的左半边算半颗，右半边算整颗；最少一颗半星
                setStar(Math.max(0.5f, (float) Math.ceil(picked * 2f) / 2f));
                // Once a press lands here, the parent is asked not to intercept, so a scrolling
                // parent does not take over the following drag across the stars.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
