// Stand-in for MagicIndicator's CommonNavigator (tab indicator library, not served), under the obfuscated package name.
package net.lucode.hackware.magicindicator.b.b;

import android.content.Context;

public class CommonNavigator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator {

    public CommonNavigator(Context context) {
        super(context);
    }
}
