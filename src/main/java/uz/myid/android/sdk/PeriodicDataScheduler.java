/*
 * Runs the optional InventoryCollector repeatedly on the shared scheduled executor from
 * ThreadUtil, at the interval taken from VariableCollectionMetadata.HEAVY. start, stop and
 * shutdown are synchronized and use the running flag and the task handle to avoid scheduling
 * twice, and shutdown only delegates to stop. Each run logs its start and its duration and
 * swallows every error.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.collector.InventoryCollector;
import ai.renteria.tracker.core.model.VariableCollectionMetadata;

import androidx.annotation.Nullable;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Handles periodic collection and caching of heavy device data in the background
 */
public final class PeriodicDataScheduler {
    private static final String TAG = "PeriodicDataScheduler";

    public volatile boolean running = false;

    @Nullable public final InventoryCollector collector;
    @Nullable public ScheduledFuture task;

    public PeriodicDataScheduler(@Nullable InventoryCollector collector) {
        this.collector = collector;
    }

    /**
     * Catches Throwable because an exception escaping a scheduleWithFixedDelay task would cancel
     * all later runs; with no collector, only the timing logs run.
     */
    public final void collectInventory() {
        try {
            final long startTime = System.currentTimeMillis();
            TrackerLog.info(TAG, "Starting background inventory collection");
            final InventoryCollector collector = this.collector;
            if (collector != null) {
                try {
                    collector.collect();  /* the result is cached */
                } catch (OutOfMemoryError e) {
                    TrackerLog.error(TAG, "OutOfMemoryError during collection - system under memory pressure", e);
                    System.gc();
                    return;
                }
            }
            final long duration = System.currentTimeMillis() - startTime;
            TrackerLog.debug(TAG, String.format("Background inventory collected and cached in %d ms", duration));
        } catch (Throwable e) {
            TrackerLog.error(TAG, "Error during background inventory collection", e);
        }
    }

    public final synchronized void shutdown() {
        stop();
        TrackerLog.debug(TAG, "Periodic data scheduler shutdown");
    }

    public final synchronized void start() {
        if (running) {
            TrackerLog.warn(TAG, "Scheduler already running");
            return;
        }
        TrackerLog.debug(TAG, "Starting periodic data collection scheduler");
        final long intervalMs = VariableCollectionMetadata.HEAVY.getCollectionIntervalMs();
        // Zero initial delay runs the first collection right away, and each later run starts
        // intervalMs after the previous one finishes, so slow runs never overlap.
        task = ThreadUtil.getScheduledExecutor().scheduleWithFixedDelay(
                this::collectInventory,
                0L,
                intervalMs,
                TimeUnit.MILLISECONDS);
        running = true;
        TrackerLog.debug(TAG, String.format("Periodic collection started with %d ms interval", intervalMs));
    }

    public final synchronized void stop() {
        // Calling stop before start, or twice in a row, does nothing.
        if (!running) return;
        TrackerLog.debug(TAG, "Stopping periodic data collection scheduler");
        final Future current = task;
        if (current != null) {
            current.cancel(false);  /* don't interrupt an already running collection */
            task = null;
        }
        running = false;
        TrackerLog.debug(TAG, "Periodic collection stopped");
    }
}
