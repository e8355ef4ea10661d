package com.eldatix.clean.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadTaskUtil {
    private static final ExecutorService normalPool = Executors.newCachedThreadPool();

    /**
     * Runs the task on a pooled worker thread; an exception it throws reaches the default
     * uncaught-exception handler (Cockroach).
     */
    public static void executeNormalTask(Runnable task) {
        normalPool.execute(task);
    }
}
