/*
 * Builds a full-screen dialog whose only content is a GuideLayout. The Builder collects highlight
 * targets, tip images and flags, and build hands them to the private constructor. GuideLayout
 * paints the mask over its area, erases each target's shape from it, and positions one ImageView
 * per tip by converting the tip's coordinates into the layout's own. Clicks on the layout and the
 * dialog's show and dismiss events are forwarded to the GuideListener; a click by itself does not
 * dismiss the dialog.
 */
package com.torvenix.pellanix.widget.noviceGuide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvenix.pellanix.widget.noviceGuide.common.GuideListener;
import com.torvenix.pellanix.widget.noviceGuide.common.GuideShape;
import com.torvenix.pellanix.widget.noviceGuide.model.HighlightTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：全屏半透明遮罩，高亮的 View 处挖空（矩形、圆或椭圆），并在给定的屏幕坐标处放提示图片。
 * 点击遮罩任意处回调 {@link GuideListener#onClick(View)}，显示和关闭分别回调 onShow / onDismiss。
 */
public class NoviceGuide extends Dialog {

    /**
     * Translucent black painted over the whole layout before the highlights are erased.
     */
    private static final int MASK_COLOR = 0xB3000000;

    /**
     * Read when each event fires, so a listener set after build still receives show, click and
     * dismiss.
     */
    private GuideListener guideListener;

    private NoviceGuide(Builder builder) {
        super(builder.activity);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        // The same flag controls cancelling by the back key and by a touch outside.
        setCanceledOnTouchOutside(builder.cancelable);

        final GuideLayout layout = new GuideLayout(builder.activity, builder.targets, builder.tips);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideListener != null) {
                    guideListener.onClick(v);
                }
            }
        });
        setContentView(layout);

        Window window = getWindow();
        if (window != null) {
            // A transparent background with no dim leaves the mask as the only darkening, so the
            // erased areas show the activity behind.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Stretches the window so the mask covers the whole screen instead of a dialog-sized
            // box.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (builder.fullscreen) {
                // Hides the status bar and lets the window extend past the screen limits, so the
                // mask reaches the top edge.
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (guideListener != null) {
                    guideListener.onShow();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (guideListener != null) {
                    guideListener.onDismiss();
                }
            }
        });
    }

    public void setGuideListener(GuideListener guideListener) {
        this.guideListener = guideListener;
    }

    /**
     * A tip image resource and the position passed to addTip, stored unchanged.
     */
    private static class Tip {
        final int drawableRes;
        final int x;
        final int y;

        Tip(int drawableRes, int x, int y) {
            this.drawableRes = drawableRes;
            this.x = x;
            this.y = y;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<HighlightTarget> targets = new ArrayList<>();
        private final List<Tip> tips = new ArrayList<>();
        /**
         * Cancelable by default; fullscreen is off unless requested.
         */
        private boolean cancelable = true;
        private boolean fullscreen;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Targets are erased in the order added; the shape selects circle or oval, and any other
         * value gives a rectangle.
         */
        public Builder highlight(View view, @GuideShape int shape) {
            targets.add(new HighlightTarget(view, shape));
            return this;
        }

        /**
         * 提示图片的左上角放在屏幕坐标 (x, y)；x 为负数时改为图片右边缘距屏幕右边 -x
         */
        public Builder addTip(int drawableRes, int x, int y) {
            tips.add(new Tip(drawableRes, x, y));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public NoviceGuide build() {
            return new NoviceGuide(this);
        }
    }

    /**
     * 遮罩层：画遮罩并挖空高亮区域，提示图片作为子 View 摆放
     */
    private static class GuideLayout extends FrameLayout {
        private final List<HighlightTarget> targets;
        private final List<Tip> tips;
        private final List<ImageView> tipViews = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Reused buffer for getLocationOnScreen, filled in both onLayout and onDraw.
         */
        private final int[] location = new int[2];

        GuideLayout(Context context, List<HighlightTarget> targets, List<Tip> tips) {
            super(context);
            this.targets = targets;
            this.tips = tips;
            // FrameLayout skips onDraw unless this is cleared, and the mask is painted there.
            setWillNotDraw(false);
            // A software layer gives the view its own bitmap, so the CLEAR paint turns mask pixels
            // transparent instead of cutting through to black.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            for (Tip tip : tips) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(tip.drawableRes);
                addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.START));
                tipViews.add(imageView);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // super places every tip at the top-left first; the loop below then moves each one to
            // its computed spot.
            super.onLayout(changed, left, top, right, bottom);
            // 提示坐标是屏幕坐标，换算到本布局内
            getLocationOnScreen(location);
            int width = right - left;
            for (int i = 0; i < tipViews.size(); i++) {
                ImageView view = tipViews.get(i);
                Tip tip = tips.get(i);
                // A non-negative x is a screen coordinate shifted into the layout. A negative x
                // anchors the right edge: width 1080, x = -20 and an image 200 wide give 1080 - 20
                // - 200 = 860.
                int x = tip.x >= 0 ? tip.x - location[0] : width + tip.x - view.getMeasuredWidth();
                int y = tip.y - location[1];
                view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The mask goes down first, then each highlight is erased from it.
            canvas.drawColor(MASK_COLOR);
            getLocationOnScreen(location);
            for (HighlightTarget target : targets) {
                RectF rect = target.getBounds();
                // Subtracting this layout's screen position moves the bounds into local
                // coordinates: with the layout at (0, 72), a target at y 200 is drawn at y 128.
                rect.offset(-location[0], -location[1]);
                switch (target.shape) {
                    case GuideShape.SHAPE_CIRCLE:
                        // The circle is sized by the larger side: a 100x60 target gets radius 50,
                        // centered on its bounds.
                        float radius = Math.max(rect.width(), rect.height()) / 2f;
                        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
                        break;
                    case GuideShape.SHAPE_OVAL:
                        canvas.drawOval(rect, clearPaint);
                        break;
                    default:
                        canvas.drawRect(rect, clearPaint);
                        break;
                }
            }
        }
    }
}
