package com.torvenix.pellanix.widget.photoSelector.model;

/**
 * One image on the device, by its file path.
 */
public class Photo {

    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
