/*
 * Gives the adapters one static cached thread pool for background work and a way to post view work
 * to the main looper. The Callable overload returns a Future so a caller can wait for a result. No
 * state is shared besides the static pool, and the methods need no call order.
 */
package com.telrono.advlib.gm;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the adapters' loads and readiness checks on one shared pool, and hands view work to the
 * main (UI) thread.
 */
public class ThreadUtils {
    /**
     * A cached pool starts a new thread whenever no idle one is free and reuses idle threads, so
     * the number of threads is unbounded. Idle threads end after a minute.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        // With execute, an exception thrown by the runnable goes to the worker thread's
        // uncaught-exception handler rather than being kept for the caller.
        POOL.execute(runnable);
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        // With submit, an exception is kept in the Future and is rethrown, wrapped, only when get
        // is called.
        return POOL.submit(callable);
    }

    /**
     * Posts the runnable to the main looper, so it runs on the UI thread whichever thread calls.
     */
    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        // A new Handler is made on each call. Any number of them can post to the one main looper,
        // and the posted runnables run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
