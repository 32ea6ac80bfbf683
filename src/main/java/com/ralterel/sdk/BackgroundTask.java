package com.ralterel.sdk;

import java.util.concurrent.Callable;

/** Calls the task on TaskRunner's thread, then gives its result to the callback on the main thread. */
public class BackgroundTask implements Runnable {
    public final TaskRunner runner;
    public final Callable task;
    public final TaskRunner.Callback callback;

    public BackgroundTask(TaskRunner runner, Callable task, TaskRunner.Callback callback) {
        this.runner = runner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Object result;
        // A failing task throws on the runner's thread, and the callback then never runs.
        try {
            result = task.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Posted, so the callback runs later on the main thread and never inside this run().
        runner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
