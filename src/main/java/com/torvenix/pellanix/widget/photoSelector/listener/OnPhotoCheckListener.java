package com.torvenix.pellanix.widget.photoSelector.listener;

import com.torvenix.pellanix.widget.photoSelector.model.Photo;

/**
 * Asked before a photo's check mark is toggled.
 */
public interface OnPhotoCheckListener {

    /**
     * isCheck and selectedItemCount describe the state before the toggle. Returning false keeps
     * the photo as it is.
     */
    boolean onCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
