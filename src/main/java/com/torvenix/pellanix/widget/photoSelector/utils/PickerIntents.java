package com.torvenix.pellanix.widget.photoSelector.utils;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Intent helpers
 */

public class PickerIntents {
    /**
     * Maximum selectable count
     */
    public static void putMaxCount(Intent intent, int maxCount) {
        // Each helper writes one extra. The key strings must match exactly what the receiving side
        // reads.
        intent.putExtra("MAX_COUNT", maxCount);
    }

    /**
     * Show camera as the first grid item
     */
    public static void putShowCamera(Intent intent, boolean show) {
        intent.putExtra("SHOW_CAMERA", show);
    }

    /**
     * Show gif
     */
    public static void putShowGif(Intent intent, boolean showGif) {
        intent.putExtra("SHOW_GIF", showGif);
    }

    /**
     * Number of columns
     */
    public static void putColumn(Intent intent, int cols) {
        // This key is lowercase "column", unlike the upper-case keys beside it.
        intent.putExtra("column", cols);
    }

    /**
     * Original photo paths
     */
    public static void putOriginalPhotos(Intent intent, ArrayList<String> originalPhotos) {
        intent.putExtra("ORIGINAL_PHOTOS", originalPhotos);
    }
}
