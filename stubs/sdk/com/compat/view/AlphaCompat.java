// Stand-in for a small view helper (not served) that sets a view's alpha.
package com.compat.view;

import android.view.View;

public final class AlphaCompat {

    private AlphaCompat() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
