package ai.renteria.tracker.api;

import ai.renteria.tracker.core.contract.InitializationCallback;
import ai.renteria.tracker.core.engine.TrackerEngine;
import ai.renteria.tracker.core.model.TrackerConfiguration;
import ai.renteria.tracker.di.DaggerTrackerComponent;
import ai.renteria.tracker.di.TrackerComponent;

import android.app.Application;

import uz.myid.android.sdk.CollectorFactory;

/**
 * Entry point of the event tracker: built from the application and its configuration,
 * initialize() loads the server configuration and starts the engine.
 */
public final class TrackerSDK {
    private final TrackerComponent component;

    private TrackerSDK(TrackerComponent component) {
        this.component = component;
    }

    /**
     * Fetches the tracker configuration and starts event collection; the callback reports the
     * outcome (on a background thread).
     */
    public void initialize(InitializationCallback callback) {
        getEngine().initialize(callback);
    }

    public TrackerEngine getEngine() {
        return component.getTrackerEngine();
    }

    public static final class Builder {
        private final Application application;
        private TrackerConfiguration configuration;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setConfiguration(TrackerConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        /**
         * Throws IllegalStateException when no configuration was set.
         */
        public TrackerSDK build() {
            if (configuration == null) {
                throw new IllegalStateException("TrackerConfiguration is required");
            }
            TrackerComponent component = DaggerTrackerComponent.builder()
                    .collectorFactory(new CollectorFactory(application, configuration))
                    .build();
            return new TrackerSDK(component);
        }
    }
}
