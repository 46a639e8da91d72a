package com.torvenix.pellanix.widget.TimerPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的日期选择框：年、月、日三列滚轮，顶部为“取消”和“确定”。
 * 点“确定”时把选中的日期（当天 0 点）交给 {@link OnDateSelectListener}。
 */
public class DateTimePicker extends Dialog {

    private static final int MIN_YEAR = 1900;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnDateSelectListener {
        void onDateSelect(Date date, View v);
    }

    private final OnDateSelectListener listener;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DateTimePicker(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton(context, "取消", builder.cancelColor);
        TextView submit = createButton(context, "确定", builder.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        cancel.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        submit.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        root.addView(bar);

        Calendar today = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = createPicker(context, MIN_YEAR, today.get(Calendar.YEAR), today.get(Calendar.YEAR));
        monthPicker = createPicker(context, 1, 12, today.get(Calendar.MONTH) + 1);
        dayPicker = createPicker(context, 1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(monthChanged);
        monthPicker.setOnValueChangedListener(monthChanged);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateSelect(getSelectedDate(), v);
                }
                dismiss();
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(context, 15);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private static NumberPicker createPicker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /** 月份或年份变化后，日的范围跟着变（如 2 月最多 28 或 29 日） */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayPicker.getValue(), maxDay);
        dayPicker.setMaxValue(maxDay);
        dayPicker.setValue(day);
    }

    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return calendar.getTime();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSelectListener listener;
        private int submitColor = Color.BLACK;
        private int cancelColor = Color.BLACK;

        public Builder(Context context, OnDateSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /** 目前只有年月日一种，即三列滚轮 */
        public Builder setType(Type type) {
            return this;
        }

        public DateTimePicker build() {
            return new DateTimePicker(this);
        }
    }
}
