// Stand-in for MagicIndicator's CommonNavigatorAdapter (tab indicator library, obfuscated name, not served).
package net.lucode.hackware.magicindicator.b.b.a;

import android.content.Context;

public abstract class a_2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    /** Number of titles. */
    public abstract int a();

    /** Title view at index. */
    public abstract d a(Context context, int index);

    /** The indicator. */
    public abstract c_2 a(Context context);

    @Override
    public final int getCount() {
        return a();
    }

    @Override
    public final d getTitleView(Context context, int index) {
        return a(context, index);
    }

    @Override
    public final c_2 getIndicator(Context context) {
        return a(context);
    }
}
