// Stand-in for MagicIndicator's ViewPagerHelper (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class e {

    /** Same as ViewPagerHelper.bind. */
    public static void a(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
