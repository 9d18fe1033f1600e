package uz.myid.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives SIM state change broadcasts and forwards them to {@link SimChangeListener}.
 */
public final class SimChangeReceiver extends BroadcastReceiver {

    public final SimChangeListener monitor;

    public SimChangeReceiver(SimChangeListener monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent still triggers the re-check below; "unknown" only labels the log line.
        String action = intent != null ? intent.getAction() : "unknown";
        Logger3.log("SimChangeListener", "SIM broadcast received: " + action);
        // Re-check the SIM state right away.
        monitor.checkSimState();

        // New intent received - clear any prior fallback and polling
        if (monitor.fallbackTask != null) {
            monitor.handler.removeCallbacks(monitor.fallbackTask);
            monitor.fallbackTask = null;
        }
        // The poll task is removed even when pollingActive is false, so a poll queued earlier
        // cannot run after this broadcast.
        monitor.handler.removeCallbacks(monitor.pollTask);
        if (monitor.pollingActive) {
            monitor.pollingActive = false;
            Logger3.log("SimChangeListener", "Polling fallback stopped");
        }

        monitor.scheduleFallback();
    }
}
