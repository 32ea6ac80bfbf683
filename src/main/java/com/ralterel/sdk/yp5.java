package com.ralterel.sdk;

import java.util.concurrent.Callable;

/** Calls the task on as5's thread, then gives its result to the callback on the main thread. */
public class yp5 implements Runnable {
    public final as5 a;
    public final Callable b;
    public final as5.c c;

    public yp5(as5 runner, Callable task, as5.c callback) {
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
