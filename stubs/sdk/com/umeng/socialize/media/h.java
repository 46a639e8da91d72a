// Stand-in for the Umeng share SDK (not served): the share image under its obfuscated name.
package com.umeng.socialize.media;

import android.content.Context;

public class h extends UMImage {

    public h(Context context, String url) {
        super(context, url);
    }
}
