/*
 * start begins watching and stop ends it. start puts the current reading into the payload, then
 * registers a ContentObserver on the main handler. On each change, the observer updates the
 * payload and compares the new reading with the adbEnabled field, which holds the last value seen.
 * The observer field also serves as the running flag.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;

/**
 * Watches the USB debugging (ADB) setting: keeps ADB_ENABLED in the payload and reports
 * TAMPER_DETECTED when debugging is switched on while the app runs.
 */
public final class SystemStateListener implements TrackerEventSource {
    private static final String TAG = "SystemStateListener";

    public final Context context;
    public final VariableStore payload;
    public final TrackerListener eventTrigger;
    private ContentObserver observer;
    private boolean adbEnabled;

    public SystemStateListener(Context context, VariableStore payload, TrackerListener eventTrigger) {
        this.context = context;
        this.payload = payload;
        this.eventTrigger = eventTrigger;
    }

    @Override
    public TrackerEventType[] getEventTypes() {
        return new TrackerEventType[]{TrackerEventType.TAMPER_DETECTED};
    }

    @Override
    public TrackerVariableType[] getVariableTypes() {
        return new TrackerVariableType[]{TrackerVariableType.ADB_ENABLED};
    }

    @Override
    public void start() {
        // A repeated start while already observing is ignored, so no second observer is
        // registered.
        if (observer != null) {
            return;
        }
        // Seeding the value before registering means a setting that is already on at start raises
        // no event.
        adbEnabled = readAdbEnabled();
        payload.set(TrackerVariableType.ADB_ENABLED, adbEnabled);
        observer = new ContentObserver(ThreadUtil.getMainHandler()) {
            @Override
            public void onChange(boolean selfChange) {
                boolean enabled = readAdbEnabled();
                payload.set(TrackerVariableType.ADB_ENABLED, enabled);
                // Only an off-to-on change fires: false then true fires once, while true to true
                // or true to false just updates the payload.
                if (enabled && !adbEnabled) {
                    eventTrigger.onEvent(TrackerEventType.TAMPER_DETECTED);
                }
                adbEnabled = enabled;
            }
        };
        try {
            context.getContentResolver().registerContentObserver(Settings.Global.getUriFor(Settings.Global.ADB_ENABLED), false, observer);
        } catch (Exception e) {
            TrackerLog.error(TAG, "Failed to observe the ADB setting", e);
            // Clearing the field after a failed registration lets a later start retry and makes
            // stop do nothing.
            observer = null;
        }
    }

    @Override
    public void stop() {
        if (observer != null) {
            try {
                context.getContentResolver().unregisterContentObserver(observer);
            } catch (Exception e) {
                TrackerLog.error(TAG, "Error unregistering the ADB observer", e);
            }
            observer = null;
        }
    }

    private boolean readAdbEnabled() {
        try {
            // A missing setting (default 0) or any exception reads as off.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
