package com.torvenix.pellanix;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private  ActivityManager activityManager;

    public MemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        return getCacheParams();
    }

    public MemoryCacheParams getCacheParams(){
        //bitmap缓冲的最大值
        final int MAX_MEMORY_CACHE_SIZE = this.calculateCacheSize();

        final int MAX_CACHE_ENTRIES = 256;
        MemoryCacheParams params;
        // Entry cap is 56 on API 21 and later and 256 below. Queue sizes and per-entry size are
        // unbounded.
        if(Build.VERSION.SDK_INT >= 21)
            params = new MemoryCacheParams(MAX_MEMORY_CACHE_SIZE,
                    56, // Max entries in the cache.
                    Integer.MAX_VALUE, // Max total size of the eviction queue.
                    Integer.MAX_VALUE, // Max number of items in the eviction queue.
                    Integer.MAX_VALUE); // Max cache entry size.
        else
            params = new MemoryCacheParams(MAX_MEMORY_CACHE_SIZE,
                    MAX_CACHE_ENTRIES, // Max entries in the cache.
                    Integer.MAX_VALUE, // Max total size of the eviction queue.
                    Integer.MAX_VALUE, // Max number of items in the eviction queue.
                    Integer.MAX_VALUE); // Max cache entry size.
        return params;
    }

    /**
     * Calculate the size of MemoryCache
     * @return size in bytes
     */
    private int calculateCacheSize() {
        // getMemoryClass is in megabytes. Below 32 MB the cache gets 4 MB, and below 64 MB it gets
        // 6 MB.
        int size = activityManager.getMemoryClass() * 1024 * 1024;
        size = Math.min(size,Integer.MAX_VALUE);
        if(size<32*1024*1024){
            return 4*1024*1024;
        }else if(size<64*1024*1024){
            return 6 * 1024 * 1024;
        }else{
            // Example: a 192 MB class gives 201,326,592 bytes / 4 = 50,331,648, which is 48 MB.
            // SDK 9 and lower always get 8 MB.
            return (Build.VERSION.SDK_INT <= 9) ? (8 * 1024 * 1024) : (size / 4);
        }
    }
}
