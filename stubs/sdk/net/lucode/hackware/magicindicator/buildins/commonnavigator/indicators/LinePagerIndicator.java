// Stand-in for MagicIndicator (tab indicator library, not served): a rounded line drawn under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line has the width set by setLineWidth; in any other mode it spans the whole title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineWidth;
    private float mLineHeight;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<Integer>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private float mTargetLeft;
    private float mTargetRight;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = new ArrayList<Integer>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onTargetChanged(float left, float right) {
        mTargetLeft = left;
        mTargetRight = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTargetRight <= mTargetLeft) {
            return;
        }
        float width = mMode == MODE_EXACTLY ? mLineWidth : mTargetRight - mTargetLeft;
        float center = (mTargetLeft + mTargetRight) / 2f;
        mLineRect.set(center - width / 2f, getHeight() - mLineHeight, center + width / 2f, getHeight());
        mPaint.setColor(mColors.isEmpty() || mColors.get(0) == null ? Color.BLACK : mColors.get(0));
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
