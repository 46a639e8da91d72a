/*
 * Builds a confirmation Dialog in code: centred text above two equal-width buttons, with no title.
 * The view tree is made once in the private constructor, so create comes first, and the chained
 * setters only change texts and the listener. Each setter returns the same builder. A button click
 * goes to the current DialogListener together with this builder, which the listener can dismiss.
 * The dialog appears only when show is called.
 */
package com.torvenix.downframework;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：一段内容和左右两个按钮（取消 / 确定）。
 * DialogBuilder.create(context).setContent(..).setLeftButtonText(..).setRightButtonText(..)
 * .setOnClickListener(listener).show()
 */
public class DialogBuilder {
    private final Dialog dialog;
    private final TextView contentView;
    private final Button leftButton;
    private final Button rightButton;
    /**
     * Read at click time, so setting the listener before or after show works the same.
     */
    private DialogListener listener;

    private DialogBuilder(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Turns 16 dp into pixels, with the cast cutting off any fraction; e.g. density 2.0 gives
        // 32 px and density 1.5 gives 24 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        // Bottom padding only, to space the text from the buttons below it.
        contentView.setPadding(0, 0, 0, padding);
        root.addView(contentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new Button(context);
        rightButton = new Button(context);
        // Width 0 with weight 1 on both buttons splits the row's width evenly between them.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Without a listener a button only closes the dialog.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Once a listener is set the dialog stays open after a click, unless the
                    // listener calls dismiss on the builder it receives.
                    listener.onLeftClick(DialogBuilder.this, v);
                } else {
                    dismiss();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(DialogBuilder.this, v);
                } else {
                    dismiss();
                }
            }
        });
        dialog.setContentView(root);
    }

    /**
     * The only way to get a builder, since the constructor is private; each call makes a new
     * Dialog.
     */
    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public DialogBuilder setLeftButtonText(String text) {
        leftButton.setText(text);
        return this;
    }

    public DialogBuilder setRightButtonText(String text) {
        rightButton.setText(text);
        return this;
    }

    /** Text of the left (cancel) button. */
    public DialogBuilder setCancelText(String text) {
        return setLeftButtonText(text);
    }

    /** Text of the right (confirm) button. */
    public DialogBuilder setConfirmText(String text) {
        return setRightButtonText(text);
    }

    /**
     * Replaces any earlier listener; passing null brings back buttons that only close the dialog.
     */
    public DialogBuilder setOnClickListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogBuilder setOnDialogClickListener(DialogListener listener) {
        return setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 按钮点击回调。The left button calls onLeftClick, which by default calls onCancel; the right
     * button calls onRightClick, which by default calls onConfirm.
     */
    public abstract static class DialogListener {

        /**
         * Overriding this instead of onCancel changes what the left button does; onCancel then
         * runs only if the override calls super.
         */
        public void onLeftClick(DialogBuilder dialog, View view) {
            onCancel(dialog, view);
        }

        public void onRightClick(DialogBuilder dialog, View view) {
            onConfirm(dialog, view);
        }

        public void onCancel(DialogBuilder dialog, View view) {
        }

        public void onConfirm(DialogBuilder dialog, View view) {
        }
    }
}
