// Stand-in for the Umeng share SDK (not served): a share thumbnail, by URL or drawable resource; nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
