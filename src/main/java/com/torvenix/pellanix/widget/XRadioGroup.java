package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组，和 RadioGroup 一样同时只选中一个 RadioButton，但 RadioButton 可以嵌在任意层的子布局里
 * （例如多行排列的金额选项）。
 */
public class XRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == checkedId) {
                setCheckedId(View.NO_ID);
            }
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attachRadioButtons(child);
    }

    private void attachRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachRadioButtons(group.getChildAt(i));
            }
        }
    }

    public void check(int id) {
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setButtonChecked(checkedId, false);
        }
        if (id != View.NO_ID) {
            setButtonChecked(id, true);
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    private void setButtonChecked(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            protectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    private void setCheckedId(int id) {
        int previous = checkedId;
        checkedId = id;
        if (previous != View.NO_ID && previous != id) {
            setButtonChecked(previous, false);
        }
        if (onCheckedChangeListener != null && previous != id) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }
}
