// Stand-in for MagicIndicator's CommonNavigator (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator.b.b;

import android.content.Context;

public class a_2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator {

    public a_2(Context context) {
        super(context);
    }
}
