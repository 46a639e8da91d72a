package com.pellanix.forum.log;

import android.content.ComponentCallbacks2;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtils {

    /**
     * A controller that loads url into view, reusing the view's current controller. When the view
     * has a fixed size the image is decoded at that size. A blank url gives a controller with no
     * image, so the placeholder stays.
     */
    public static DraweeController buildController(String url, SimpleDraweeView view) {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setAutoPlayAnimations(true);
        if (!TextUtils.isEmpty(url)) {
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.width > 0 && params.height > 0) {
                request.setResizeOptions(new ResizeOptions(params.width, params.height));
            }
            builder.setImageRequest(request.build());
        }
        return builder.build();
    }

    /**
     * Empties the bitmap and encoded memory caches (the disk cache stays). Does nothing before
     * Fresco is initialized.
     */
    public static void clearMemoryCaches2() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    /**
     * For Application.onTrimMemory: from TRIM_MEMORY_RUNNING_LOW up (memory is getting low, or
     * the app is in the background) all memory caches are emptied; milder levels keep them.
     */
    public static void clearAllMemoryCaches(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            clearMemoryCaches2();
        }
    }

    /**
     * For Application.onLowMemory: trims the memory caches by the ratio Fresco suggests for low
     * system memory in the foreground, instead of emptying them.
     */
    public static void trimMemoryCaches() {
        if (!Fresco.hasBeenInitialized()) {
            return;
        }
        ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
        factory.getBitmapCountingMemoryCache().trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
        factory.getEncodedCountingMemoryCache().trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }
}
