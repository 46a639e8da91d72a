// Stand-in for MagicIndicator's SimplePagerTitleView (tab indicator library, not served), under the obfuscated package name.
package net.lucode.hackware.magicindicator.b.b.d;

import android.content.Context;

import net.lucode.hackware.magicindicator.b.b.a.IPagerTitleView;

public class SimplePagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
        implements IPagerTitleView {

    public SimplePagerTitleView(Context context) {
        super(context);
    }
}
