package com.torvenix.pellanix.widget.photoSelector;

import android.app.Activity;
import android.content.Intent;

import com.torvenix.pellanix.widget.photoSelector.utils.PickerIntents;
import com.torvenix.pellanix.widget.photoSelector.widget.MultiPickResultView;

import java.util.ArrayList;

/**
 * Shows photos already chosen, from the one at currentItem. The picker opens on them with the
 * pager on top; the user can uncheck photos (and, in pick mode, check others up to nine), and
 * "done" returns the new list under "SELECTED_PHOTOS" to request code 666, which
 * PhotoSelector.onActivityResult reports as previewed.
 */
public class PhotoPreview {

    private static final int REQUEST_CODE = 666;
    private static final int MAX_COUNT = 9;

    private ArrayList<String> photos = new ArrayList<>();
    private int mode = MultiPickResultView.MODE_PICK;
    private int currentItem;

    private PhotoPreview() {
    }

    public static PhotoPreview builder() {
        return new PhotoPreview();
    }

    public PhotoPreview setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    /**
     * MultiPickResultView.MODE_PICK lets the user add photos; MODE_PREVIEW only lets them remove.
     */
    public PhotoPreview setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public PhotoPreview setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        PickerIntents.putOriginalPhotos(intent, photos);
        PickerIntents.putShowCamera(intent, false);
        PickerIntents.putMaxCount(intent, mode == MultiPickResultView.MODE_PREVIEW ? photos.size() : MAX_COUNT);
        intent.putExtra("CURRENT_ITEM", currentItem);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
