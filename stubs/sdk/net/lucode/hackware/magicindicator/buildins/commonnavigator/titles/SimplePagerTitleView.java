// Stand-in for MagicIndicator (tab indicator library, not served): a title that shows the selected colour on the current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    protected int mNormalColor;
    protected int mSelectedColor;
    protected float mSelectionFraction;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        mNormalColor = getCurrentTextColor();
        mSelectedColor = mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        updateTextColor();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        updateTextColor();
    }

    @Override
    public void setSelectionFraction(float fraction) {
        mSelectionFraction = fraction;
        updateTextColor();
    }

    protected void updateTextColor() {
        setTextColor(mSelectionFraction >= 0.5f ? mSelectedColor : mNormalColor);
    }
}
