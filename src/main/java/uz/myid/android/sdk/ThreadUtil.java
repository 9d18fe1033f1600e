/*
 * Lazily creates and shares a cached background pool, a four-thread scheduled pool and a
 * main-looper Handler across the process. Each getter reads its volatile field once and returns it
 * if usable. Otherwise it rebuilds it under the ThreadUtil.class lock, so a pool shut down by
 * shutdownAll is replaced on the next call. shutdownAll is synchronized on the same class lock, so
 * it cannot run while a getter is creating a pool.
 */
package uz.myid.android.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ThreadUtil {
    public static volatile ExecutorService backgroundExecutor;
    public static volatile ScheduledExecutorService scheduledExecutor;
    public static volatile Handler mainHandler;

    public static ExecutorService getBackgroundExecutor() {
        ExecutorService existing = backgroundExecutor;
        if (existing != null && !existing.isShutdown()) {
            return existing;
        }

        synchronized (ThreadUtil.class) {
            existing = backgroundExecutor;
            // Rechecked under the lock so two threads that both missed the fast path create only
            // one pool.
            if (existing == null || existing.isShutdown()) {
                existing = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "TrackerBg");
                    t.setDaemon(true); // Não impede JVM de fechar
                    // NORM_PRIORITY - 1 is 4 on the standard 1 to 10 scale.
                    t.setPriority(Thread.NORM_PRIORITY - 1);
                    return t;
                });
                backgroundExecutor = existing;
            }
            return existing;
        }
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        ScheduledExecutorService existing = scheduledExecutor;
        if (existing != null && !existing.isShutdown()) {
            return existing;
        }

        synchronized (ThreadUtil.class) {
            existing = scheduledExecutor;
            if (existing == null || existing.isShutdown()) {
                // Four core threads at MIN_PRIORITY (1), daemon like the background pool's
                // threads.
                existing = Executors.newScheduledThreadPool(4, r -> {
                    Thread t = new Thread(r, "TrackerScheduler");
                    t.setDaemon(true);
                    t.setPriority(Thread.MIN_PRIORITY);
                    return t;
                });
                scheduledExecutor = existing;
            }
            return existing;
        }
    }

    public static synchronized void shutdownAll() {
        try {
            // Each shutdown step has its own try, so a failure in one still lets the later steps
            // run.
            if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                scheduledExecutor.shutdownNow();
            }
        } catch (Exception e) {
            TrackerLog.d("ThreadUtil", "Error shutting down scheduler", e);
        }

        try {
            if (backgroundExecutor != null && !backgroundExecutor.isShutdown()) {
                backgroundExecutor.shutdownNow();
            }
        } catch (Exception e) {
            TrackerLog.d("ThreadUtil", "Error shutting down background executor", e);
        }

        try {
            if (mainHandler != null) {
                // The handler is emptied but kept, so getMainHandler returns the same instance
                // afterwards.
                mainHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            TrackerLog.d("ThreadUtil", "Error clearing main handler callbacks", e);
        }
    }
}
