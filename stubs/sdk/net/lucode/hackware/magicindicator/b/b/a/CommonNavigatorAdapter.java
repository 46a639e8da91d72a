// Stand-in for MagicIndicator's CommonNavigatorAdapter (tab indicator library, not served), under the obfuscated package name.
package net.lucode.hackware.magicindicator.b.b.a;

import android.content.Context;

public abstract class CommonNavigatorAdapter
        extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    @Override
    public abstract IPagerTitleView getTitleView(Context context, int index);

    @Override
    public abstract IPagerIndicator getIndicator(Context context);
}
