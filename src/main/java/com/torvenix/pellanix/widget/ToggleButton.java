package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关按钮：打开时蓝色轨道、圆钮在右，关闭时灰色轨道、圆钮在左。
 * 点击本身不切换，由调用方在点击时调用 {@link #toggle()}。
 */
public class ToggleButton extends View {

    private static final int COLOR_ON = 0xFF00B6EC;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_SPOT = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChangedListener listener;

    public interface OnToggleChangedListener {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        if (toggleOn) {
            setToggleOff();
        } else {
            setToggleOn();
        }
    }

    public void setToggleOn() {
        setToggle(true);
    }

    public void setToggleOff() {
        setToggle(false);
    }

    private void setToggle(boolean on) {
        toggleOn = on;
        invalidate();
        if (listener != null) {
            listener.onToggle(on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics()));
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics()));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        paint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float border = height * 0.08f;
        float spotRadius = radius - border;
        float cx = toggleOn ? width - radius : radius;
        paint.setColor(COLOR_SPOT);
        canvas.drawCircle(cx, radius, spotRadius, paint);
    }
}
