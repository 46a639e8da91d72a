/*
 * A three-part heading row whose left, middle and right labels each show only when given text. The
 * row hides itself entirely when all three are empty. The right label can take a click listener.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;

public class BmHomepageTitleView extends RelativeLayout {
    private RelativeLayout leftContainer;
    private TextView leftTitle;
    private TextView middleTitle;
    private TextView rightTitle;

    public BmHomepageTitleView(Context context) {
        super(context);
        initView();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.bm_view_homepage_title, this);
        leftContainer = (RelativeLayout) findViewById(R.id.id_rl_homepage_leftTitle);
        leftTitle = (TextView) findViewById(R.id.id_tv_homepage_leftTitle);
        middleTitle = (TextView) findViewById(R.id.id_tv_homepage_middleTitle);
        rightTitle = (TextView) findViewById(R.id.id_tv_homepage_rightTitle);
    }

    /**
     * ("", "Hot", null) keeps the row visible, hides the left container and the right label, and
     * shows "Hot" in the middle; ("", null, "") sets the whole row GONE.
     */
    public void setTitles(String left, String middle, String right) {
        boolean isLeftEmpty = TextUtils.isEmpty(left);
        boolean isMiddleEmpty = TextUtils.isEmpty(middle);
        boolean isRightEmpty = TextUtils.isEmpty(right);
        if (isLeftEmpty && isMiddleEmpty && isRightEmpty) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setLeftTitle(left);
            setRightTitle(right);
            setMiddleTitle(middle);
        }

        setLeftTitle(left);
        setRightTitle(right);
        setMiddleTitle(middle);
    }

    /**
     * Empty text hides the whole container holding the left label, not only the TextView.
     */
    private void setLeftTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            leftContainer.setVisibility(VISIBLE);
            leftTitle.setText(title);
        } else {
            leftContainer.setVisibility(GONE);
        }
    }

    private void setMiddleTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle.setVisibility(VISIBLE);
            middleTitle.setText(title);
        } else {
            middleTitle.setVisibility(GONE);
        }
    }

    private void setRightTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setVisibility(VISIBLE);
            rightTitle.setText(title);
        } else {
            rightTitle.setVisibility(GONE);
        }
    }

    /**
     * The listener is set without a check, so passing null removes any earlier listener.
     */
    public void setRightTitleClickListener(final OnClickListener onRightClickListener) {
        rightTitle.setOnClickListener(onRightClickListener);
    }
}
