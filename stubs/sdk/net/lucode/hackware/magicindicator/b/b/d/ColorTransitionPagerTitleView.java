// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (tab indicator library, not served), under the obfuscated package name.
package net.lucode.hackware.magicindicator.b.b.d;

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
