// Stand-in for the UC browser channel SDK's ad-host manager (obfuscated names kept for its callers; not served):
// contacts nothing and hands nothing to the UC browser, so no listener is ever called and none is kept.
package com.uc.channelsdk.adhost.b;

import android.content.Context;

import com.uc.channelsdk.a.f.d;

public class b_2 {

    /** Called when the host app should offer a download; true when the listener handled it. */
    public interface a_2 {
        boolean a(com.uc.channelsdk.adhost.b.a_2 item);
    }

    private static final b_2 INSTANCE = new b_2();

    /** Init with the channel config. */
    public static void a(Context context, d config) {
    }

    /** The single manager. */
    public static b_2 a() {
        return INSTANCE;
    }

    /** Registers a download listener. */
    public void a(a_2 listener) {
    }
}
