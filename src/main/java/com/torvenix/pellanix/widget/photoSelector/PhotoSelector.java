/*
 * Starts the photo picker with fixed options and turns its activity result into
 * PhotoSelectorCallback calls.
 */
package com.torvenix.pellanix.widget.photoSelector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/*
* 选择图片库
* */
public class PhotoSelector {

    /**
     * onSelected, onError and onCancelled come from request 233, and onPreviewed comes from
     * request 666.
     */
    public interface PhotoSelectorCallback {
        void onSelected(ArrayList<String> photos);

        void onPreviewed(ArrayList<String> photos);

        void onCancelled();

        void onError(String message);
    }

    /**
     * onActivityResult
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data,
                                        PhotoSelectorCallback callback) {

        // An OK result for 233 passes SELECTED_PHOTOS to onSelected, or calls onError when there
        // is no intent. An OK result for 666 goes to onPreviewed, and a missing intent there is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 233) {
                if (data != null) {
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    callback.onSelected(selectedPhotos);

                } else {
                    callback.onError("选择图片失败");
                }
            }
            else if (requestCode == 666) {
                if (data != null) {
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    callback.onPreviewed(selectedPhotos);

                }

            }
        }else if(requestCode == 233){
            // Any non-OK result for 233 is a cancellation, while non-OK results for other codes,
            // 666 included, trigger no callback.
            callback.onCancelled();
        }
    }

    /**
     * 打开photoPicker
     */
    public static void start(Activity context, ArrayList<String> selectPicturesPaths) {
        // Request code 233 routes the result to onSelected, and the given paths are passed as the
        // preselected originalPhotos.
        PhotoPickerBuilder.create()
                .maxCount(9)
                .showCamera(true)
                .showGif(true)
                .originalPhotos(selectPicturesPaths)
                .previewEnabled(true)
                .start(context, 233);
    }

}
