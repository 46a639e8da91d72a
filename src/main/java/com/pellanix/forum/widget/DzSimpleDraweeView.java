/*
 * Shows a forum image through Fresco from its b_img_url and tints the placeholder with the image's
 * color. loadSubImage sets the uri at once on a bitmap memory-cache hit. On a miss it asks the
 * disk cache on the pipeline's background executor and posts the result back to the UI thread.
 * requestedUri is shared by the load path and setSubImageURI, so a callback is only applied while
 * its uri is still the one last requested.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pellanix.forum.http.bean.forum.ForumImage;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvenix.pellanix.BamenApplication;

public class DzSimpleDraweeView extends SimpleDraweeView {
    /**
     * Last uri actually handed to setImageURI, returned by getUri; null once the view has been
     * cleared.
     */
    private Uri uri;
    /**
     * Uri most recently asked for; pending disk-cache callbacks compare against it before applying
     * their own uri.
     */
    private Uri requestedUri;
    public DzSimpleDraweeView(Context context) {
        super(context);
    }

    public DzSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DzSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DzSimpleDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public DzSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }
    private void loadSubImage(final Uri uri) {
        // Recorded before any cache check so a later rebinding overwrites it, and callbacks from
        // this call then see a mismatch and do nothing.
        requestedUri = uri;
        // A memory hit is answered synchronously, so the image is set on the caller's thread with
        // no round trip.
        if (Fresco.getImagePipeline().isInBitmapMemoryCache(uri)) {
            setSubImageURI(uri);
        } else {
            // Every outcome of the disk check ends in setSubImageURI with the same uri, unless the
            // view was rebound meanwhile. That covers a hit, a miss, a null result and a failure.
            Fresco.getImagePipeline().isInDiskCache(uri)
                    .subscribe(new BaseDataSubscriber<Boolean>() {
                        @Override
                        protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                            // The result may be null, which is treated the same as a miss.
                            Boolean incache = dataSource.getResult();

                            if (incache != null && incache) {
                                UiThreadImmediateExecutorService.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The captured uri comes from Uri.parse and is non-null;
                                        // if the view was cleared meanwhile, requestedUri is null
                                        // and equals returns false.
                                        if (uri.equals(requestedUri)) setSubImageURI(uri);
                                    }
                                });

                            } else {
                                UiThreadImmediateExecutorService.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (uri.equals(requestedUri)) setSubImageURI(uri);
                                    }
                                });

                            }
                        }

                        @Override
                        protected void onFailureImpl(DataSource<Boolean> dataSource) {
                            UiThreadImmediateExecutorService.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (uri.equals(requestedUri)) setSubImageURI(uri);
                                }
                            });

                        }
                    }, BamenApplication.getInstance().getImagePipelineConfig().getExecutorSupplier().forBackgroundTasks());
        }
    }

    @Override
    protected void doDetach() {
        super.doDetach();
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The placeholder color is only changed for a non-null image, so a cleared view keeps whatever
     * placeholder it had.
     */
    public void setImage(ForumImage basePostImage) {
        setImageWrapper(basePostImage);
        if(basePostImage != null) {
            getHierarchy().setPlaceholderImage(new ColorDrawable(basePostImage.getColor()));
        }
    }

    public void setSubImageURI(Uri uri){
        // Also resets requestedUri, so a disk check still pending for a different uri is ignored
        // when it returns.
        this.requestedUri = uri;
        this.uri = uri;
        setImageURI(uri);
    }

    public void setImageWrapper(ForumImage basePostImage) {
        if (basePostImage == null) {
            setSubImageURI(null);
            return;
        }
        String b_img_url = basePostImage.b_img_url;
        // A null or empty url clears the view instead of starting a load.
        if(!TextUtils.isEmpty(b_img_url)){
            loadSubImage(Uri.parse(b_img_url));
        }else{
            setSubImageURI(null);
        }

    }

}
