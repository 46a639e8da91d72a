// Stand-in for MagicIndicator (tab indicator library, not served): a title whose colour blends from normal to selected while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    protected void updateTextColor() {
        setTextColor((Integer) EVALUATOR.evaluate(mSelectionFraction, mNormalColor, mSelectedColor));
    }
}
