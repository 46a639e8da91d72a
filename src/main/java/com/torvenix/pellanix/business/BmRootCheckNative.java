// The native library behind these methods ships only in the device build's APK.
package com.torvenix.pellanix.business;

import android.util.Log;

/**
 * Root check done by the app's native library: startSu runs the checker executable found in the
 * given directory, getResult then reports -1 while the check runs and 1 when the device is rooted.
 */
public class BmRootCheckNative {

    private static final String TAG = "BmRootCheckNative";

    /**
     * False when the library could not be loaded; the native methods then cannot be called.
     */
    private static boolean libraryLoaded;

    static {
        try {
            System.loadLibrary("bmrootcheck");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            libraryLoaded = false;
            Log.w(TAG, "native root checker not loaded: " + e.getMessage());
        }
    }

    /**
     * Starts the check; 0 means it is running.
     */
    public static native int startSu(String filesPath);

    public static native int getResult();
}
