/*
 * Tracks overlay touches through the Android lifecycle: start registers this object on the
 * Application, and each activity created or started afterwards gets its window callback wrapped,
 * with the wrapper holding a reference back here. stop only unregisters, so windows already
 * wrapped keep their wrapper. The reported flag is the state shared with those wrappers across
 * threads.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

/**
 * Reports OVERLAY_DETECTED (and IS_OVERLAY_DETECTED) once, when a touch reaches one of the app's
 * windows through another app's window: every Activity's window callback is wrapped in an
 * OverlayWindowCallback while the source runs.
 */
public final class OverlayDetector implements TrackerEventSource, Application.ActivityLifecycleCallbacks {
    /**
     * Second flag checked on each touch besides FLAG_WINDOW_IS_OBSCURED: a partly covering window
     * (API 29+), 0 below.
     */
    public static final int obscuredFlagMask =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED : 0;

    public final Context context;
    public final VariableStore variables;
    public final TrackerListener events;
    /**
     * Volatile, so a write on one thread is seen by reads on any other; it starts false.
     */
    public volatile boolean reported = false;
    /**
     * Non-null only after start found an Application; stop checks and clears it, so a second stop
     * does nothing.
     */
    private Application application;

    public OverlayDetector(Context context, VariableStore variables, TrackerListener events) {
        this.context = context;
        this.variables = variables;
        this.events = events;
    }

    @Override
    public void start() {
        // Lifecycle callbacks can only be registered on an Application, so when the application
        // context is not one, detection stays off.
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            application = (Application) app;
            application.registerActivityLifecycleCallbacks(this);
            TrackerLog.log("OverlayListener", "OverlayDetector started");
        } else {
            TrackerLog.warn("OverlayListener", "No application context, overlay detection is off");
        }
    }

    @Override
    public void stop() {
        // Makes stop harmless before start, after a start that found no Application, or when
        // called twice.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }
    }

    @Override
    public TrackerEventType[] getEventTypes() {
        return new TrackerEventType[]{TrackerEventType.OVERLAY_DETECTED};
    }

    @Override
    public TrackerVariableType[] getVariableTypes() {
        return new TrackerVariableType[]{TrackerVariableType.IS_OVERLAY_DETECTED};
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Wrapping at both creation and start also catches activities that already existed when
        // start ran; wrap skips windows it has already wrapped.
        wrap(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        wrap(activity);
    }

    /**
     * Wraps the window callback once; a window already wrapped is left as it is.
     */
    private void wrap(Activity activity) {
        Window window = activity.getWindow();
        // An activity with no window has nothing to wrap.
        if (window == null) {
            return;
        }
        Window.Callback callback = window.getCallback();
        // A null callback is left alone, and the instanceof check keeps repeated lifecycle calls
        // from nesting wrappers.
        if (callback != null && !(callback instanceof OverlayWindowCallback)) {
            window.setCallback(new OverlayWindowCallback(this, callback));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
