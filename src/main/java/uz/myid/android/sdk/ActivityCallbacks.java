/*
 * Tells the detector, which is passed once in the constructor, about every start and stop of each
 * activity the application reports to these callbacks. Register and unregister calls pair per
 * activity, so a screen holds its capture callback only while it is visible. The other lifecycle
 * events do nothing.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle of a ScreenshotDetector (API 34+): each started Activity gets a screen
 * capture callback, removed again when it stops.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ScreenshotDetector detector;

    public ActivityCallbacks(ScreenshotDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        detector.registerCaptureCallback(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Must mirror onActivityStarted so that a stopped activity keeps no callback.
        detector.unregisterCaptureCallback(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
