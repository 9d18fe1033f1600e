/*
 * Builds a tracker SDK for an Application from a fixed configuration, stores it in tracker and
 * starts its initialization. Success, failure and any thrown exception are logged under logTag.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.api.TrackerSDK;
import ai.renteria.tracker.core.model.TrackerConfiguration;

import android.app.Application;

public final class TrackerInitializer {
    public final String logTag = "Renteria";
    public TrackerSDK tracker;

    public static void logInitResult(TrackerInitializer initializer, boolean success, String message) {
        if (success) {
            TrackerLog.info(initializer.logTag, "Initialized successfully");
        } else {
            TrackerLog.info(initializer.logTag, "Initialization failed: " + message);
        }
    }

    public void initializeTracker(Application application) {
        try {
            TrackerConfiguration configuration = new TrackerConfiguration.Builder("YOUR_PROJECT_ID", "YOUR_API_KEY", "https://tracker.example").build();
            TrackerSDK build = new TrackerSDK.Builder(application).setConfiguration(configuration).build();
            this.tracker = build;
            if (build != null) {
                // The init callback's success flag and message go to logInitResult, which includes
                // the message only on failure.
                build.initialize((success, message) -> logInitResult(this, success, message));
            }
        } catch (Exception err) {
            TrackerLog.info(this.logTag, "Tracker initialized error: " + err.getMessage());
        }
    }
}
