package com.bellavan.baseutillib.threadpool;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared task pool. setName, setDelay and setDeliver set up the next execute only (then they are reset):
 * the task waits the delay, then runs on a pool thread of that name, or is handed to the deliver
 * (AndroidDeliver: the main thread) when one is set.
 */
public class PoolThread {
    private final ScheduledExecutorService pool;
    /**
     * The setting is kept per calling thread, so setters chained on one thread never leak into
     * another thread's execute.
     */
    private final ThreadLocal<Config> next = new ThreadLocal<Config>() {
        @Override
        protected Config initialValue() {
            return new Config();
        }
    };

    private static final class Config {
        String name;
        long delayMillis;
        Executor deliver;
    }

    private PoolThread(int size) {
        final AtomicInteger count = new AtomicInteger();
        pool = Executors.newScheduledThreadPool(size, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "PoolThread-" + count.incrementAndGet());
                // Daemon threads do not keep the process alive.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public PoolThread setName(String name) {
        next.get().name = name;
        return this;
    }

    public PoolThread setDelay(long time, TimeUnit unit) {
        next.get().delayMillis = unit.toMillis(time);
        return this;
    }

    public PoolThread setDeliver(Executor deliver) {
        next.get().deliver = deliver;
        return this;
    }

    public void execute(final Runnable runnable) {
        final Config config = next.get();
        // The setting is taken and removed before scheduling, so the next execute starts again
        // with no name, no delay and no deliver.
        next.remove();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // With a deliver set, the pool thread only hands the task over after the delay,
                // and the name is not applied.
                if (config.deliver != null) {
                    config.deliver.execute(runnable);
                    return;
                }
                Thread current = Thread.currentThread();
                String oldName = current.getName();
                if (config.name != null) {
                    current.setName(config.name);
                }
                try {
                    runnable.run();
                } finally {
                    // The old name is restored because pool threads are reused. Otherwise later
                    // tasks would run under this name.
                    current.setName(oldName);
                }
            }
        };
        pool.schedule(task, config.delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds pools: createFixed(n).build() gives a pool of n threads.
     */
    public static class ThreadBuilder {
        private final int size;

        private ThreadBuilder(int size) {
            this.size = size;
        }

        public static ThreadBuilder createFixed(int size) {
            // A size below 1 becomes 1, so every pool has at least one thread.
            return new ThreadBuilder(Math.max(1, size));
        }

        public PoolThread build() {
            return new PoolThread(size);
        }
    }
}
