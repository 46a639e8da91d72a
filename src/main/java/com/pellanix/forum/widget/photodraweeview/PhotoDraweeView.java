package com.pellanix.forum.widget.photodraweeview;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view that shows one photo, built in code.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context) {
        super(context);
    }
}
