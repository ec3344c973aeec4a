/*
 * Runs tasks off the calling thread on one shared cached pool, which reuses idle threads and
 * starts new ones when all are busy.
 */
package com.bellavan.baseutillib.tools.system;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static void runOnSubThread(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
