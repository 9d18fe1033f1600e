package uz.myid.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives SIM state change broadcasts and forwards them to {@link SimChangeMonitor}.
 */
public final class SimChangeReceiver extends BroadcastReceiver {

    public final SimChangeMonitor monitor;

    public SimChangeReceiver(SimChangeMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent still triggers the re-check below; "unknown" only labels the log line.
        String action = intent != null ? intent.getAction() : "unknown";
        TrackerLog.log("SimChangeListener", "SIM broadcast received: " + action);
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
            TrackerLog.log("SimChangeListener", "Polling fallback stopped");
        }

        monitor.scheduleFallback();
    }
}
