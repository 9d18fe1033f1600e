/*
 * Reports the system's light or dark mode to a tracker. start stores the current mode as
 * THEME_MODE and registers for configuration callbacks. After that, each change that flips the
 * night bits updates the payload and then fires THEME_CHANGE.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Reports THEME_CHANGE when the system switches between light and dark, and keeps THEME_MODE
 * ("DARK" / "LIGHT") in the payload.
 */
public final class ConfigurationListener implements TrackerEventSource, ComponentCallbacks {
    public final Context context;
    public final VariableStore payload;
    public final TrackerListener eventTrigger;
    /**
     * Holds the masked night bits last seen; start replaces the -1 before registering, so
     * callbacks always compare against a real value.
     */
    private int lastNightMode = -1;
    private boolean registered;

    public ConfigurationListener(Context context, VariableStore payload, TrackerListener eventTrigger) {
        // Uses the application context when there is one, so no activity is held.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.payload = payload;
        this.eventTrigger = eventTrigger;
    }

    @Override
    public TrackerEventType[] getEventTypes() {
        return new TrackerEventType[]{TrackerEventType.THEME_CHANGE};
    }

    @Override
    public TrackerVariableType[] getVariableTypes() {
        return new TrackerVariableType[]{TrackerVariableType.THEME_MODE};
    }

    @Override
    public void start() {
        lastNightMode = nightMode(context.getResources().getConfiguration());
        payload.set(TrackerVariableType.THEME_MODE, themeName(lastNightMode));
        context.registerComponentCallbacks(this);
        registered = true;
        TrackerLog.debug("ConfigurationListener", "ConfigurationListener started");
    }

    @Override
    public void stop() {
        // The flag keeps stop from unregistering before start or twice.
        if (registered) {
            context.unregisterComponentCallbacks(this);
            registered = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int mode = nightMode(newConfig);
        // Rotation or locale changes keep the same night bits and fire nothing.
        if (mode != lastNightMode) {
            lastNightMode = mode;
            payload.set(TrackerVariableType.THEME_MODE, themeName(mode));
            eventTrigger.onEvent(TrackerEventType.THEME_CHANGE);
        }
    }

    @Override
    public void onLowMemory() {
    }

    private static int nightMode(Configuration configuration) {
        // Keeps only the night bits: uiMode 0x21 (normal type, night yes) gives 0x20.
        return configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    private static String themeName(int nightMode) {
        // Both NO and UNDEFINED map to LIGHT.
        return nightMode == Configuration.UI_MODE_NIGHT_YES ? "DARK" : "LIGHT";
    }
}
