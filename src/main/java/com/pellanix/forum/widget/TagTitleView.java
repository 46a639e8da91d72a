/*
 * Rebuilds a horizontal row on each setTags call: an optional sticky label, an optional essence
 * label and a bold title. A first flag tracks whether any child has been added yet. The first view
 * gets a dp16 left margin and each later one a dp8 margin, so the row starts at the same inset
 * whichever labels are shown.
 */
package com.pellanix.forum.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.pellanix.forum.log.DimenUtils;

/**
 * 标签+标题
 */
public class TagTitleView extends LinearLayout {
    public TagTitleView(Context context) {
        this(context, null);
    }

    public TagTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors end here, and this one does not set orientation. LinearLayout's
     * default horizontal orientation therefore applies unless the XML sets one; only the
     * four-argument constructor sets it.
     */
    public TagTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TagTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each flag shows its label only when it equals "1". Because equals is called on the flags
     * themselves, a null operMore or isGood throws NullPointerException. Old children are removed
     * first, so repeated calls don't stack labels.
     */
    public void setTags(String operMore, String isGood, String title) {

        removeAllViews();

        boolean first = true;

        if (operMore.equals("1")) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DimenUtils.getDimenPixelSize(R.dimen.dp6);
            layoutParams.leftMargin = DimenUtils.getDimenPixelSize(R.dimen.dp16);
            TextView tv = new TextView(getContext());
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv.setBackgroundResource(R.drawable.dz_selector_install_accessibility);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPixelSize(R.dimen.sp12));
            int p = DimenUtils.getDimenPixelSize(R.dimen.dp3);
            tv.setPadding(p, p, p, p);
            tv.setText(getResources().getString(R.string.sticky));
            addView(tv, layoutParams);

            // Clearing first makes the next essence label or the title use the smaller dp8 gap.
            first = false;
        }
        if (isGood.equals("1")) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DimenUtils.getDimenPixelSize(R.dimen.dp6);
            if (first) {
                layoutParams.leftMargin = DimenUtils.getDimenPixelSize(R.dimen.dp16);
                first = false;
            } else {
                layoutParams.leftMargin = DimenUtils.getDimenPixelSize(R.dimen.dp8);
            }
            TextView tv = new TextView(getContext());
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv.setBackgroundResource(R.drawable.dz_selector_install_accessibility);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPixelSize(R.dimen.sp12));
            int p = DimenUtils.getDimenPixelSize(R.dimen.dp3);
            tv.setPadding(p, p, p, p);
            tv.setText(getResources().getString(R.string.essence));
            addView(tv, layoutParams);
        }
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimenUtils.getDimenPixelSize(R.dimen.dp6);
        // If neither label was added, the title is the first child and takes the dp16 inset.
        if (first) {
            layoutParams.leftMargin = DimenUtils.getDimenPixelSize(R.dimen.dp16);
        } else {
            layoutParams.leftMargin = DimenUtils.getDimenPixelSize(R.dimen.dp8);
        }
        TextView tv = new TextView(getContext());
        tv.setTextColor(getResources().getColor(R.color.category_text_normal));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPixelSize(R.dimen.sp16));
        tv.setPadding(0, 0, 0, DimenUtils.getDimenPixelSize(R.dimen.dp2));
        tv.setText(title);

        // The title wraps to at most two lines, with an ellipsis at the end. Fake bold thickens
        // the text through the paint, without needing a bold font.
        tv.setMaxLines(2);
        tv.setLineSpacing(DimenUtils.getDimenPixelSize(R.dimen.dp7), 1.0f);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        tv.getPaint().setFakeBoldText(true);
        addView(tv, layoutParams);
    }
}
