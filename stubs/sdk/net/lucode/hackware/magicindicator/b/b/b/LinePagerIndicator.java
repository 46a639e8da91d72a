// Stand-in for MagicIndicator's LinePagerIndicator (tab indicator library, not served), under the obfuscated package name.
package net.lucode.hackware.magicindicator.b.b.b;

import android.content.Context;

import net.lucode.hackware.magicindicator.b.b.a.IPagerIndicator;

public class LinePagerIndicator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
        implements IPagerIndicator {

    public LinePagerIndicator(Context context) {
        super(context);
    }
}
