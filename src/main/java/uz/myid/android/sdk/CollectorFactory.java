package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerConfiguration;

import android.content.Context;

/**
 * The tracker component's module: the application context and the configuration the host app
 * passed to TrackerSDK.Builder.
 */
public final class CollectorFactory {
    public final Context context;
    public final TrackerConfiguration trackerConfiguration;

    public CollectorFactory(Context context, TrackerConfiguration trackerConfiguration) {
        this.context = context;
        this.trackerConfiguration = trackerConfiguration;
    }
}
