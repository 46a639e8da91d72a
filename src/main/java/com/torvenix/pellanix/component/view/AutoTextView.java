/*
 * Text switcher that replaces one line of text with another using a 3D flip. The outgoing line
 * rotates about the horizontal axis and slides away while the incoming line rotates in from the
 * opposite side. The constructor reads the size and color attributes, builds four FlipAnimation
 * instances once and installs the upward pair. makeView uses the stored size and color for each
 * child TextView. setUpAnimations and setDownAnimations choose the direction of the next switch.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.SizeUtils;
import com.torvenix.downframework.util.LogUtil;

/**
 * 飞动作切换View
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private FlipAnimation inUpAnimation;
    private FlipAnimation outUpAnimation;
    private FlipAnimation inDownAnimation;
    private FlipAnimation outDownAnimation;

    private Context context;
    /**
     * Text size in dp: the attribute's pixel dimension is converted by px2dp and later passed to
     * setTextSize, whose default unit is sp.
     */
    private float textHeight;
    private int textColor;

    /**
     * Initialize
     *
     * @param context
     */
    public AutoTextView(Context context) {
        this(context, null);
    }

    /**
     * Initialize
     *
     * @param context
     * @param attrs
     */
    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        // Must be assigned before initAnimations, because setFactory makes the switcher create its
        // child views at once through makeView, which builds them with this context.
        this.context = context;
        initAnimations();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // 设置动画
        setFactory(this);

        // Up pair: the incoming view turns from -90 to 0 degrees while the outgoing view turns
        // from 0 to 90, both with the clockwise flag set. The down pair mirrors these angles and
        // clears the flag.
        inUpAnimation = createAnimation(-90, 0, true, true);
        outUpAnimation = createAnimation(0, 90, false, true);

        inDownAnimation = createAnimation(90, 0, true, false);
        outDownAnimation = createAnimation(0, -90, false, false);

        setInAnimation(inUpAnimation);
        setOutAnimation(outUpAnimation);
    }

    /**
     * Only TextViews that makeView creates later get this size; the two views setFactory already
     * made keep theirs.
     */
    public void setHeight(float height) {
        this.textHeight = height;
    }

    /**
     * Create animation
     *
     * @param start
     * @param end
     * @param isEntrance
     * @param isUp
     * @return
     */
    private FlipAnimation createAnimation(float start, float end, boolean isEntrance, boolean isUp) {
        FlipAnimation rotation = new FlipAnimation(start, end, isEntrance, isUp);
        rotation.setDuration(300);
        // Each flip lasts 300 ms and speeds up as it runs. fillAfter is off, so no transform
        // remains once the switch ends.
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    /**
     * Make a TextView
     */
    @Override
    public View makeView() {
        TextView tv = new TextView(context);

        tv.setMaxLines(1);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTextColor(textColor);
        LogUtil.logError("zx", "mHeight : " + textHeight);
        tv.setTextSize(textHeight);
        tv.setSingleLine(true);
        return tv;
    }

    /**
     * Set down animations
     */
    public void setDownAnimations() {
        // The reference checks leave already-installed animations in place, so repeated calls
        // change nothing.
        if (getInAnimation() != inDownAnimation) {
            setInAnimation(inDownAnimation);
        }

        if (getOutAnimation() != outDownAnimation) {
            setOutAnimation(outDownAnimation);
        }
    }

    /**
     * Set up animation
     */
    public void setUpAnimations() {
        if (getInAnimation() != inUpAnimation) {
            setInAnimation(inUpAnimation);
        }

        if (getOutAnimation() != outUpAnimation) {
            setOutAnimation(outUpAnimation);
        }
    }

    /**
     * 初始化主题属性
     *
     * @param context
     * @param attrs
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.auto3d);
        // Indexes 0 and 1 are the first two auto3d attributes. A missing size falls back to 10
        // pixels before conversion.
        textHeight = SizeUtils.px2dp(context, a.getDimension(0, 10));
        textColor = a.getColor(1, Color.parseColor("#666666"));
        a.recycle();
    }

    /**
     * 翻转动画
     */
    class FlipAnimation extends Animation {
        private Camera camera;

        private final float fromDegrees;
        private final float toDegrees;
        private final boolean isEntering;
        private final boolean isClockwise;

        private float pivotX;
        private float pivotY;

        /**
         * Initialize
         *
         * @param fromDegrees
         * @param toDegrees
         * @param isEntering
         * @param isClockwise
         */

        FlipAnimation(float fromDegrees, float toDegrees, boolean isEntering, boolean isClockwise) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.isEntering = isEntering;
            this.isClockwise = isClockwise;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();

            // Animation declares no getHeight or getWidth, so these calls resolve to the enclosing
            // AutoTextView. The pivot is therefore the switcher's center, computed with integer
            // division: a height of 45 gives a pivotY of 22.
            pivotY = getHeight() / 2;
            pivotX = getWidth() / 2;
        }

        /**
         * Transformations
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            final float fromDegrees = this.fromDegrees;
            // The angle moves linearly with time: for the up entrance, from -90 to 0, a time of
            // 0.5 gives -45 degrees.
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;

            int direction = isClockwise ? 1 : -1;
            final Matrix matrix = transformation.getMatrix();

            camera.save();

            if (isEntering) {
                // An entering view starts offset by -direction*pivotY and reaches 0 at the end.
                // With pivotY 20 and direction 1, time 0 gives -20 and time 1 gives 0. A leaving
                // view moves from 0 to direction*pivotY.
                camera.translate(0.0f, direction * pivotY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, direction * pivotY * interpolatedTime, 0.0f);
            }

            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting the origin to the pivot before the rotation and back afterwards makes it
            // turn about the center instead of the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

    }
}
