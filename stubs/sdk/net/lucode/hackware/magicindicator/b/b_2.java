// Stand-in for MagicIndicator's UIUtil (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator.b;

import android.content.Context;

public class b_2 {

    /** Same as UIUtil.dip2px. */
    public static int a(Context context, double dpValue) {
        return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, dpValue);
    }
}
