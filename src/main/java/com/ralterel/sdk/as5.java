package com.ralterel.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs background tasks (yp5) on its own thread and hands their results back on the main thread. */
public class as5 {
    public final Executor a = Executors.newSingleThreadExecutor();
    public final Handler b = new Handler(Looper.getMainLooper());

    /** Gets a task's result on the main thread. */
    public interface c {
        void a(Object result);
    }
}
