/*
 * Feeds the process lifecycle into the tracker. Once start registers this object, onStart and
 * onStop write FOREGROUND or BACKGROUND into the shared VariableStore. Only a real change of value
 * fires APP_STATE_CHANGE through the TrackerListener.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.AppState;
import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Keeps APP_STATE (FOREGROUND / BACKGROUND) from the process lifecycle and reports
 * APP_STATE_CHANGE on each move. The observer is added and removed on the main thread.
 */
public final class AppStateListener implements TrackerEventSource, DefaultLifecycleObserver {
    public final Context context;
    public final VariableStore payload;
    public final TrackerListener eventTrigger;

    public AppStateListener(Context context, VariableStore payload, TrackerListener eventTrigger) {
        this.context = context;
        this.payload = payload;
        this.eventTrigger = eventTrigger;
    }

    @Override
    public TrackerEventType[] getEventTypes() {
        return new TrackerEventType[]{TrackerEventType.APP_STATE_CHANGE};
    }

    @Override
    public TrackerVariableType[] getVariableTypes() {
        return new TrackerVariableType[]{TrackerVariableType.APP_STATE};
    }

    @Override
    public void start() {
        // Registration is posted to the main handler because lifecycle observers must be added on
        // the main thread; start may be called from another thread.
        ThreadUtil.getMainHandler().post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(this));
    }

    @Override
    public void stop() {
        ThreadUtil.getMainHandler().post(() -> ProcessLifecycleOwner.get().getLifecycle().removeObserver(this));
        // TERMINATED is written at once, before the posted removal runs, and it goes straight to
        // the store, so it never fires APP_STATE_CHANGE.
        payload.set(TrackerVariableType.APP_STATE, AppState.TERMINATED.name());
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        change(AppState.FOREGROUND);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        change(AppState.BACKGROUND);
    }

    private void change(AppState state) {
        Object previous = payload.values.get(TrackerVariableType.APP_STATE);
        payload.set(TrackerVariableType.APP_STATE, state.name());
        // When there is no previous value, only the store is set. FOREGROUND after BACKGROUND
        // fires the event once; the same state twice in a row fires nothing.
        if (previous != null && !state.name().equals(previous)) {
            eventTrigger.onEvent(TrackerEventType.APP_STATE_CHANGE);
        }
    }
}
