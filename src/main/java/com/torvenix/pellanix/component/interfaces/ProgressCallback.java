/*
 * Reports the progress of a multi-item task: items done, total items, the current item and its
 * progress.
 */
package com.torvenix.pellanix.component.interfaces;

public interface ProgressCallback {
    void onProgress(int downloadedItems, int totalItems, String item, int progress);
}
