// Stand-in for MagicIndicator's SimplePagerTitleView (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator.b.b.d;

import android.content.Context;

import net.lucode.hackware.magicindicator.b.b.a.d;

public class e extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
        implements d {

    public e(Context context) {
        super(context);
    }
}
