package com.ralterel.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs background tasks (BackgroundTask) off the main thread and hands their results back on the main thread. */
public class TaskRunner {
    // One pool for every screen and DAO: its idle threads end by themselves.
    static final Executor POOL = Executors.newCachedThreadPool();
    /**
     * Every instance shares POOL, so making more runners never makes more pools.
     */
    public final Executor executor = POOL;
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread, whichever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Gets a task's result on the main thread. */
    public interface Callback {
        void onResult(Object result);
    }
}
