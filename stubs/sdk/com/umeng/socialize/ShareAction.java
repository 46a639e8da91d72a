// Stand-in for the Umeng share SDK (not served): opens no share panel and no other app; open() reports
// the share as done on the first listed platform (onStart, then onResult), or cancelled when none is listed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms != null ? platforms : new SHARE_MEDIA[0];
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (listener == null) {
            return;
        }
        if (displayList.length == 0) {
            listener.onCancel(null);
            return;
        }
        SHARE_MEDIA platform = displayList[0];
        listener.onStart(platform);
        listener.onResult(platform);
    }
}
