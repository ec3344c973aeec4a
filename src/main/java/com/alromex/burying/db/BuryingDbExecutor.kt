/*
 * Runs database work on one named worker thread, so tasks execute one at a time in submission
 * order. execute is fire-and-forget and logs any throwable, while submit blocks the caller until
 * the block finishes.
 */
package com.alromex.burying.db

import com.alromex.burying.utils.BuryingLog

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BuryingDbExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "burying-db").apply {
            // A non-daemon thread does not let the JVM treat it as disposable, so queued work is
            // not cut off by daemon-thread shutdown.
            isDaemon = false
        }
    }

    fun execute(block: () -> Unit) {
        executor.execute {
            try {
                block()
            } catch (t: Throwable) {
                BuryingLog.e("BuryingDbExecutor", "execute failed", t)
            }
        }
    }

    // Runs the block on the db thread and waits; returns defaultValue if it fails
    fun <T> submit(defaultValue: T, block: () -> T): T {
        return try {
            // Exceptions thrown by block arrive wrapped in ExecutionException from get(), and an
            // interrupt of the waiting thread also lands in the catch.
            executor.submit(Callable { block() }).get()
        } catch (t: Throwable) {
            BuryingLog.e("BuryingDbExecutor", "submit failed", t)
            defaultValue
        }
    }
}
