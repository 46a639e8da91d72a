// Stand-in for Luban (image compression library, obfuscated name, not served).
package top.zibin.luban;

import android.content.Context;

public class c_2 extends Luban {

    c_2() {
    }

    /** Same as Luban.with. */
    public static Builder a(Context context) {
        return with(context);
    }
}
