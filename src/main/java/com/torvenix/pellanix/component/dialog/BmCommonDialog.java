/*
 * Builds a two-button message dialog from the dialog_common layout and lets callers configure it
 * through chained setters. The private constructor, reached only through create, inflates the
 * layout, binds the view fields and attaches click handlers to both bottom buttons. Every setter
 * then changes one view and returns the same dialog. Button clicks go to whatever
 * ButtonClickListener is set at that moment, along with the dialog and the clicked view; the click
 * handlers never dismiss the dialog themselves.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.dialog.base.BaseDialog;

public class BmCommonDialog extends BaseDialog {

    public static BmCommonDialog create(Context context) {
        return new BmCommonDialog(context);
    }

    @BindView(R.id.id_tv_dialog_common_title) TextView titleTv;
    @BindView(R.id.id_tv_dialog_common_content) TextView contentTv;
    @BindView(R.id.id_rl_dialog_common_background) RelativeLayout backgroundRl;
    @BindView(R.id.id_tv_dialog_common_bottomLeftButton) TextView leftButton;
    @BindView(R.id.id_tv_dialog_common_bottomRightButton) TextView rightButton;
    @BindView(R.id.divider) View divider;

    ButtonClickListener clickListener;

    private BmCommonDialog(Context context) {
        super(context);
        // context, resources and rootView are assigned here but declared by BaseDialog.
        this.context = context;
        this.resources = context.getResources();
        rootView = View.inflate(context, R.layout.dialog_common, null);
        setContentView(rootView);
        // Binding must follow setContentView and come before setupButtonListeners, which
        // dereferences leftButton and rightButton.
        ButterKnife.bind(this, rootView);

        setupButtonListeners();
    }

    private void setupButtonListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setClickListener may be called after
                // construction. With none set, a click does nothing.
                if (clickListener != null) {
                    clickListener.onLeftClick(BmCommonDialog.this, v);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightClick(BmCommonDialog.this, v);
                }
            }
        });
    }

    public BmCommonDialog hideHeader() {
        // GONE rather than INVISIBLE, so the title row and divider take no space.
        titleTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    public BmCommonDialog setBackgroundRes(@DrawableRes int backgroundRes) {
        backgroundRl.setBackgroundResource(backgroundRes);
        return this;
    }

    public BmCommonDialog setTitleText(String titleText) {
        titleTv.setText(titleText);
        return this;
    }

    public BmCommonDialog setTitleRes(@StringRes int stringRes) {
        titleTv.setText(stringRes);
        return this;
    }

    public BmCommonDialog setContentText(String contentText) {
        contentTv.setText(contentText);
        return this;
    }

    public BmCommonDialog setContentRes(@StringRes int stringRes) {
        contentTv.setText(stringRes);
        return this;
    }

    public BmCommonDialog setLeftText(String text) {
        leftButton.setText(text);
        // Setting text also forces the button VISIBLE, whatever its state in the layout.
        leftButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmCommonDialog setLeftTextRes(@StringRes int stringRes) {
        leftButton.setText(stringRes);
        leftButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmCommonDialog setRightText(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmCommonDialog setRightTextRes(@StringRes int stringRes) {
        rightButton.setText(stringRes);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Passing null turns both buttons into no-ops.
     */
    public BmCommonDialog setClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Both callbacks receive the dialog, so the caller can dismiss it.
     */
    public interface ButtonClickListener {
        void onLeftClick(BmCommonDialog dialog, View view);
        void onRightClick(BmCommonDialog dialog, View view);
    }
}
