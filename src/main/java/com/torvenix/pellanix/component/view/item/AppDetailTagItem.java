/*
 * Tag-list app row that gives its parent's progress toggles state names: the downloading state
 * shows the progress row, and the normal state hides it and restores the tags.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * 按标签列出的应用条目，同 {@link BmAppDetailTagItem}
 */
public class AppDetailTagItem extends BmAppDetailTagItem {

    public AppDetailTagItem(Context context, EventBus eventBus) {
        super(context);
    }

    public void showDownloadingState() {
        showDownloadProgress();
    }

    public void showNormalState() {
        hideDownloadProgress();
    }
}
