/*
 * Slides a left-hand panel in and out by animating its X translation between minus its width
 * (closed and hidden) and zero (open). openMenu and closeMenu set isOpen first and then share
 * slideTo. slideTo cancels any running animation and starts a new one from the current position,
 * so a reversal mid-slide continues from where the panel is. Every animation frame reports a
 * shadow alpha derived from how much of the panel is on screen.
 */
package com.torvenix.pellanix.widget.leftmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.torvenix.pellanix.component.activity.MainActivity;

/**
 * 首页左侧滑出的侧边栏。关闭时移出屏幕左侧并隐藏；打开和关闭时平移动画，
 * 同时把遮罩透明度（0 到 {@link #SHADOW_MAX_ALPHA}）报给监听器。
 */
public class CustomSideMenu extends FrameLayout {

    public static final int SHADOW_MAX_ALPHA = 150;
    private static final long ANIM_DURATION = 250;

    /**
     * Set at the start of openMenu and closeMenu, before the slide ends; onSizeChanged, the end
     * listener, notifyAlpha and onTouchEvent all read it.
     */
    public boolean isOpen;

    private MainActivity mainActivity;
    private SideMenuListener sideMenuListener;
    private ValueAnimator animator;

    public interface SideMenuListener {
        void onAlphaChanged(int alpha);
    }

    public CustomSideMenu(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    public CustomSideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setSideMenuListen(SideMenuListener listener) {
        this.sideMenuListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a closed, idle menu is pushed off screen by its new width; an open or moving menu
        // keeps its translation.
        if (!isOpen && (animator == null || !animator.isRunning())) {
            setTranslationX(-w);
        }
    }

    public void openMenu() {
        isOpen = true;
        setVisibility(VISIBLE);
        // 菜单打开时停用首页上的新手/老手按钮，关闭后恢复
        if (mainActivity != null) {
            mainActivity.setTabsEnabled(false);
        }
        slideTo(0f);
    }

    public void closeMenu() {
        isOpen = false;
        if (mainActivity != null) {
            mainActivity.setTabsEnabled(true);
        }
        slideTo(-getWidth());
    }

    private void slideTo(final float target) {
        if (animator != null) {
            // Listeners are removed first, so the cancelled animation's end callback cannot hide a
            // menu that is now opening.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(getTranslationX(), target);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTranslationX((Float) animation.getAnimatedValue());
                notifyAlpha();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // isOpen is read when the animation ends, so only a finished close hides the view.
                if (!isOpen) {
                    setVisibility(INVISIBLE);
                }
            }
        });
        animator.start();
    }

    private void notifyAlpha() {
        if (sideMenuListener == null) {
            return;
        }
        int width = getWidth();
        // Fraction of the panel shown: width 300 at translation -150 gives 1 + (-150/300) = 0.5,
        // then alpha round(0.5 × 150) = 75. With no width yet, isOpen alone decides between fully
        // shown and hidden.
        float shown = width > 0 ? 1f + getTranslationX() / width : (isOpen ? 1f : 0f);
        // Clamped to 0..1 so the reported alpha stays within 0..SHADOW_MAX_ALPHA.
        shown = Math.max(0f, Math.min(1f, shown));
        sideMenuListener.onAlphaChanged(Math.round(shown * SHADOW_MAX_ALPHA));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 打开时吞掉落在菜单空白处的点击，不传给下面的首页
        return isOpen || super.onTouchEvent(event);
    }
}
