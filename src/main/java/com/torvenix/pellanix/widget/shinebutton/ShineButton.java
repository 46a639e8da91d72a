/*
 * Plays a press effect on an image view: the icon is scaled from 0.6 back to full size. On the
 * first play after init, a temporary overlay over the activity's content frame draws eight colored
 * dots that move outward from the icon's center while shrinking and fading. One float animator
 * drives the overlay from 0 to 1 over 600ms and removes it when done. The checked flag, cleared by
 * init and set by markChecked or the first play, decides whether the dots appear.
 */
package com.torvenix.pellanix.widget.shinebutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 点赞图标：点赞时图标弹跳一下，并在图标周围放射出一圈逐渐散开、变淡的小圆点。
 * 圆点画在所绑定 Activity（未绑定时为所在的 Activity）的内容层上。
 * 一次点赞只放射一次：已点赞（{@link #markChecked()} 或播放过）后再播放只弹跳。
 */
public class ShineButton extends AppCompatImageView {

    private static final long DURATION = 600;
    private static final int SHINE_COUNT = 8;
    private static final int SHINE_COLOR = 0xFFFF6A3C;

    private Activity activity;
    private boolean checked;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 每次绑定（列表里每次绑定一行）都从未点赞开始
     */
    public void init(Activity activity) {
        // This is the only place checked is cleared, so init or bindActivity must run again for
        // each reuse.
        this.activity = activity;
        this.checked = false;
    }

    public void bindActivity(Activity activity) {
        init(activity);
    }

    public void markChecked() {
        checked = true;
    }

    public void playAnimation() {
        playAnim();
    }

    public void playAnim() {
        // Cancelling first makes quick repeated taps restart the bounce from 0.6 instead of
        // stacking animations; the bounce lasts half of DURATION, 300ms.
        animate().cancel();
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(DURATION / 2).start();
        if (!checked) {
            // checked is set before shine runs, so if the dots cannot be shown (no activity, a
            // finishing one, or a content view that is not a FrameLayout) the first play is still
            // used up.
            checked = true;
            shine();
        }
    }

    private void shine() {
        Activity activity = this.activity;
        // The bound activity comes first; the view's own context is used only when nothing was
        // bound and that context is an activity.
        if (activity == null && getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return;
        }
        final FrameLayout container = (FrameLayout) content;
        int[] containerLocation = new int[2];
        int[] location = new int[2];
        container.getLocationInWindow(containerLocation);
        getLocationInWindow(location);
        // Both locations are window coordinates, so their difference places the icon's center
        // inside the content frame, where the overlay draws.
        float cx = location[0] - containerLocation[0] + getWidth() / 2f;
        float cy = location[1] - containerLocation[1] + getHeight() / 2f;
        // Dots travel out to 1.2 times the icon's larger side: a 40x40px icon gives 48px.
        float maxRadius = Math.max(getWidth(), getHeight()) * 1.2f;

        final ShineView shineView = new ShineView(getContext(), cx, cy, maxRadius);
        // The overlay fills the content frame so dots can reach beyond the icon's own bounds, and
        // it is added on top of the frame's existing children.
        container.addView(shineView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shineView.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay exists only for the animation and is taken out at its end, so each
                // shine leaves no view behind.
                container.removeView(shineView);
            }
        });
        animator.start();
    }

    private static class ShineView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float cx;
        private final float cy;
        private final float maxRadius;
        private float progress;

        ShineView(Context context, float cx, float cy, float maxRadius) {
            super(context);
            this.cx = cx;
            this.cy = cy;
            this.maxRadius = maxRadius;
            paint.setColor(SHINE_COLOR);
        }

        void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // With maxRadius 48: at progress 0 the dots sit 24px out with radius 4.8px at full
            // alpha; at 0.5 they are 36px out with radius 2.4px and alpha 127; at 1 they reach
            // 48px with radius 0 and are transparent.
            float distance = maxRadius * (0.5f + 0.5f * progress);
            float dotRadius = maxRadius / 10f * (1f - progress);
            paint.setAlpha((int) (255 * (1f - progress)));
            for (int i = 0; i < SHINE_COUNT; i++) {
                // Dots are spaced 360 / SHINE_COUNT = 45 degrees apart, the first pointing
                // straight right of the center.
                double angle = 2 * Math.PI * i / SHINE_COUNT;
                canvas.drawCircle((float) (cx + distance * Math.cos(angle)),
                        (float) (cy + distance * Math.sin(angle)), dotRadius, paint);
            }
        }
    }
}
