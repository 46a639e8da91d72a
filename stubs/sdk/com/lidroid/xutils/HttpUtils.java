// Stand-in for xUtils 2.x HttpUtils (not served): downloads over HTTP on a shared background thread pool.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtils {

    private static final int DEFAULT_POOL_SIZE = 3;

    private static final ThreadPoolExecutor EXECUTOR;

    static {
        final AtomicInteger count = new AtomicInteger();
        EXECUTOR = new ThreadPoolExecutor(DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "HttpUtils #" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public HttpUtils() {
    }

    /** configRequestThreadPoolSize: how many requests run at once. */
    public HttpUtils configRequestThreadPoolSize(int poolSize) {
        if (poolSize > 0) {
            synchronized (EXECUTOR) {
                if (poolSize > EXECUTOR.getMaximumPoolSize()) {
                    EXECUTOR.setMaximumPoolSize(poolSize);
                    EXECUTOR.setCorePoolSize(poolSize);
                } else {
                    EXECUTOR.setCorePoolSize(poolSize);
                    EXECUTOR.setMaximumPoolSize(poolSize);
                }
            }
        }
        return this;
    }

    /**
     * download: fetches url into the target file. With autoResume the bytes already in the file
     * are kept and only the rest is requested; with autoRename the file takes the name the server
     * gives. The returned handler reports the state and cancels.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        if (url == null || target == null) {
            throw new IllegalArgumentException("url and target may not be null");
        }
        HttpHandler<File> handler = new HttpHandler<File>(url, target, autoResume, autoRename, callback);
        EXECUTOR.execute(handler);
        return handler;
    }
}
