/*
 * Builds a watchdog for the given looper's thread, starts it, and hands it to a callback. start
 * gives an AnrDetector a Handler on the looper, that looper's thread, the value stored under
 * "io.opentelemetry.anr" in the resource provider, and the listener list; the watchdog then runs
 * on the supplied executor.
 */
package uz.myid.android.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class AnrWatchdogStarter {
    public final List listeners;
    public final Looper looper;
    public final ScheduledExecutorService executor;
    public final ActionCallback registry;
    public final ResourceProvider timer;

    public AnrWatchdogStarter(List list, Looper looper, ScheduledExecutorService scheduledExecutorService, ActionCallback actionCallback, ResourceProvider resourceProvider) {
        this.listeners = list;
        this.looper = looper;
        this.executor = scheduledExecutorService;
        this.registry = actionCallback;
        this.timer = resourceProvider;
    }

    public final void start() {
        AnrWatchdog watchdog = new AnrWatchdog(new AnrDetector(new Handler(this.looper), this.looper.getThread(), this.timer.getDefaultShape().get("io.opentelemetry.anr"), this.listeners), this.executor);
        watchdog.start();
        // The callback receives the watchdog only after start has been called on it.
        this.registry.onAction(watchdog);
    }
}
