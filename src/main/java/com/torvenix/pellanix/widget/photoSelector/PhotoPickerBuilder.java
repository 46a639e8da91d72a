/*
 * Fills one Intent with picker options through chained calls, then launches PhotoPickerActivity
 * with it for a result. Most options are written through PickerIntents; the preview flag is put
 * directly under its own key. The builder keeps the Intent, so start sends every option set so
 * far, and later calls keep adding to that same Intent.
 */
package com.torvenix.pellanix.widget.photoSelector;

import android.app.Activity;
import android.content.Intent;

import com.torvenix.pellanix.widget.photoSelector.utils.PickerIntents;

import java.util.ArrayList;

/**
 * Collects the picker's options as intent extras and starts PhotoPickerActivity for a result.
 */
public class PhotoPickerBuilder {

    private final Intent intent = new Intent();

    private PhotoPickerBuilder() {
    }

    public static PhotoPickerBuilder create() {
        return new PhotoPickerBuilder();
    }

    public PhotoPickerBuilder maxCount(int maxCount) {
        PickerIntents.putMaxCount(intent, maxCount);
        return this;
    }

    public PhotoPickerBuilder showCamera(boolean showCamera) {
        PickerIntents.putShowCamera(intent, showCamera);
        return this;
    }

    public PhotoPickerBuilder showGif(boolean showGif) {
        PickerIntents.putShowGif(intent, showGif);
        return this;
    }

    /**
     * Paths that start out checked.
     */
    public PhotoPickerBuilder originalPhotos(ArrayList<String> originalPhotos) {
        PickerIntents.putOriginalPhotos(intent, originalPhotos);
        return this;
    }

    public PhotoPickerBuilder previewEnabled(boolean previewEnabled) {
        intent.putExtra("PREVIEW_ENABLED", previewEnabled);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // The target class is set only at launch, so options can be collected before an activity
        // is available.
        intent.setClass(activity, PhotoPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
