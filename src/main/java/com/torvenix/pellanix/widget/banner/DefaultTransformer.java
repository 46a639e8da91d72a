/*
 * Resets alpha, X translation and scale on each page as it moves, so pages slide with the pager's
 * plain motion and keep no leftover effect.
 */
package com.torvenix.pellanix.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 普通的左右平移翻页，不加额外效果
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
