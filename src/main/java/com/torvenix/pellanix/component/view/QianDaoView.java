/*
 * A sign-in panel inflated from its own layout, which supplies a sign button, two text lines and a
 * cancel icon that hides the whole panel. Callers fill the two texts and pick the button's
 * visibility from a state value. They attach the click handler either as a view listener or as a
 * dialog-style listener adapted to the button.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 签到视图
 */
public class QianDaoView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private View rootView;
    private Button signBtn;
    private TextView upText, downText;
    private FrameLayout popLayout;
    private ImageView cancelBtn;

    public QianDaoView(Context context) {
        super(context);
        initView(context);
    }

    public QianDaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QianDaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 加载布局控件并初始化
     */
    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root returns the view itself, so rootView is this panel and
        // hiding it hides everything.
        rootView = inflate(this.context, R.layout.view_qiandao, this);
        popLayout = (FrameLayout) rootView.findViewById(R.id.pop_layout);
        signBtn = rootView.findViewById(R.id.qiandao);
        upText = rootView.findViewById(R.id.tv_uptext);
        downText = rootView.findViewById(R.id.tv_downtext);
        cancelBtn = rootView.findViewById(R.id.qiandao_cancel);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rootView.setVisibility(View.GONE);
            }
        });

    }

    public void setUpText(String text) {
        int length = text.length();
        upText.setText(text);
        // The text is read back, trimmed, and set again as a SpannableString with the SPANNABLE
        // buffer type. The shown text thus loses leading and trailing whitespace, and its spans
        // can later be changed through getText().
        SpannableString spannableString = new SpannableString(upText.getText().toString().trim());
        upText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns the first run of digits; for example, "签到7天" gives "7" and "a12b34" gives "12". A
     * string without digits gives an empty string.
     */
    public String extractNumber(String str) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * Same trim and rewrap as setUpText, applied to the lower text.
     */
    public void setDownText(String text) {
        int length = text.toCharArray().length;
        downText.setText(text);
        SpannableString spannableString1 = new SpannableString(downText.getText().toString().trim());
        downText.setText(spannableString1, TextView.BufferType.SPANNABLE);
    }

    public Button getSignBtn() {
        return signBtn;
    }

    @Override
    public void onClick(View view) {
        // Hides this panel when the click comes from the sign button's id; other ids do nothing.
        switch (view.getId()) {
            case R.id.qiandao:
                this.setVisibility(View.GONE);
                break;
        }
    }

    public void setListener(DialogInterface.OnClickListener signInClick) {
        // When signInClick also implements View.OnClickListener it is used directly; otherwise it
        // is called with a null dialog and BUTTON_POSITIVE. It replaces any listener already on the button.
        if (signInClick == null || signInClick instanceof OnClickListener) {
            // A null argument passes the cast and clears the button's listener.
            signBtn.setOnClickListener((OnClickListener) signInClick);
        } else {
            final DialogInterface.OnClickListener listener = signInClick;
            signBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
    }

    /**
     * stateZero shows the button, and stateOne makes it INVISIBLE while keeping its space. Any
     * other value leaves the visibility unchanged.
     */
    public void setButtonVisible(int isSign){
        if(isSign == AppConstants.stateZero){
            signBtn.setVisibility(VISIBLE);
        }else if(isSign == AppConstants.stateOne){
            signBtn.setVisibility(INVISIBLE);
        }
    }
}
