/*
 * Supplies Fresco's image pipeline with four fixed thread pools, built once in the constructor and
 * handed out by the getters. Local reads and writes share one two-thread pool. Decoding and
 * background work each get as many threads as the given CPU count, and lightweight tasks run on a
 * single thread.
 */
package com.torvenix.pellanix;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pools for Fresco's image pipeline, all at background priority: two threads for disk
 * reads and writes, one per CPU for decoding and for background work, and one for lightweight
 * tasks.
 */
public class ExecutorSupplier implements com.facebook.imagepipeline.core.ExecutorSupplier {

    private static final int NUM_IO_BOUND_THREADS = 2;
    private static final int NUM_LIGHTWEIGHT_BACKGROUND_THREADS = 1;

    private final ExecutorService ioBoundExecutor;
    private final ExecutorService decodeExecutor;
    private final ExecutorService backgroundExecutor;
    private final ExecutorService lightWeightBackgroundExecutor;

    public ExecutorSupplier(int numCpuBoundThreads) {
        // newFixedThreadPool throws on a size below 1, so a CPU count of 0 or less is raised to 1.
        // For example, 0 gives one decode thread and one background thread.
        int cpuThreads = Math.max(1, numCpuBoundThreads);
        ioBoundExecutor = Executors.newFixedThreadPool(NUM_IO_BOUND_THREADS,
                new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND));
        decodeExecutor = Executors.newFixedThreadPool(cpuThreads,
                new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND));
        backgroundExecutor = Executors.newFixedThreadPool(cpuThreads,
                new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND));
        lightWeightBackgroundExecutor = Executors.newFixedThreadPool(NUM_LIGHTWEIGHT_BACKGROUND_THREADS,
                new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND));
    }

    @Override
    public Executor forLocalStorageRead() {
        return ioBoundExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
        // Returns the same pool as reads, so at most two disk reads and writes run at once in
        // total.
        return ioBoundExecutor;
    }

    @Override
    public Executor forDecode() {
        return decodeExecutor;
    }

    @Override
    public Executor forBackgroundTasks() {
        return backgroundExecutor;
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return lightWeightBackgroundExecutor;
    }
}
