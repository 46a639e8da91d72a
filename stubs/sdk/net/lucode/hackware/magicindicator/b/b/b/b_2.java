// Stand-in for MagicIndicator's LinePagerIndicator (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator.b.b.b;

import android.content.Context;

import net.lucode.hackware.magicindicator.b.b.a.c_2;

public class b_2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
        implements c_2 {

    public b_2(Context context) {
        super(context);
    }
}
