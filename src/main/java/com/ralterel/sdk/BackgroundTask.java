package com.ralterel.sdk;

import java.util.concurrent.Callable;

/** Calls the task on TaskRunner's thread, then gives its result to the callback on the main thread. */
public class BackgroundTask implements Runnable {
    public final TaskRunner a;
    public final Callable b;
    public final TaskRunner.Callback c;

    public BackgroundTask(TaskRunner runner, Callable task, TaskRunner.Callback callback) {
        a = runner;
        b = task;
        c = callback;
    }

    @Override
    public void run() {
        final Object result;
        try {
            result = b.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        a.b.post(new Runnable() {
            @Override
            public void run() {
                c.a(result);
            }
        });
    }
}
