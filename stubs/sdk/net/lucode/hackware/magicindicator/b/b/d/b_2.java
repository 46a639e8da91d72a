// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator.b.b.d;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class b_2 extends e {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public b_2(Context context) {
        super(context);
    }

    @Override
    protected void updateTextColor() {
        setTextColor((Integer) EVALUATOR.evaluate(mSelectionFraction, mNormalColor, mSelectedColor));
    }
}
