/*
 * Runs the tracker's lifecycle. initialize fetches remote configuration on an io thread, parses it
 * and publishes it into the shared VariableStore under that store's write lock. It then starts the
 * event coordinator, event service and periodic scheduler, and reports the result through the
 * callback. Custom events are accepted only while isConfigLoaded is true, and they merge caller
 * parameters with user-defined values. The async path hands them to the coordinator; the sync path
 * matches CUSTOM triggers in every config and sends built events directly. terminate clears
 * subscriptions and the flag, then stops each component on an io thread.
 */
package ai.renteria.tracker.core.engine;

import ai.renteria.tracker.api.NativeEventListener;
import ai.renteria.tracker.core.base.BaseDataCollector;
import ai.renteria.tracker.core.contract.EventCallback;
import ai.renteria.tracker.core.contract.InitializationCallback;
import ai.renteria.tracker.core.contract.NetworkService;
import ai.renteria.tracker.core.model.Event;
import ai.renteria.tracker.core.model.TrackerConfig;
import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;
import ai.renteria.tracker.service.event.EventService;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

import uz.myid.android.sdk.ConfigParser;
import uz.myid.android.sdk.PeriodicDataScheduler;
import uz.myid.android.sdk.ThreadUtil;
import uz.myid.android.sdk.TrackerLog;
import uz.myid.android.sdk.VariableStore;

public class TrackerEngine {
    private static final String TAG = "TrackerEngine";

    private final EventService eventService;
    private final EventCoordinator eventCoordinator;
    private final NetworkService networkService;
    /**
     * Pairs from setUserDefinedValue that are merged into every custom event. Every read and write
     * synchronizes on this map itself.
     */
    private final Map<String, Object> userDefinedValues = new HashMap<>();
    /**
     * Holds the configuration fetch and the termination subscriptions, so that terminate's clear
     * disposes whichever ones are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final VariableStore payload;
    private final PeriodicDataScheduler scheduler;
    private final Context context;

    /**
     * Assigned on the io thread inside initialize and read elsewhere without a lock.
     * isConfigLoaded is a volatile written after this field, so a thread that first sees the flag
     * as true also sees the config.
     */
    private TrackerConfig config;
    /**
     * Gate for both custom-trigger methods. It becomes true only after the config is stored, and
     * it goes back to false on a parse error and in terminate.
     */
    private volatile boolean isConfigLoaded = false;

    public TrackerEngine(
            @NonNull Context context,
            @NonNull EventService eventService,
            @NonNull EventCoordinator eventCoordinator,
            @NonNull NetworkService networkService,
            @NonNull VariableStore payload,
            @NonNull PeriodicDataScheduler scheduler) {
        this.context = context;
        this.eventService = eventService;
        this.eventCoordinator = eventCoordinator;
        this.networkService = networkService;
        this.payload = payload;
        this.scheduler = scheduler;
    }

    /**
     * Returns at once. The callback is invoked later on the io scheduler's thread, not the
     * caller's, with true only after all three components have started.
     */
    public void initialize(@NonNull InitializationCallback callback) {
        TrackerLog.debug(TAG, "Initializing TrackerEngine");

        try {
            Disposable disposable = networkService.fetchConfiguration()
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            configJson -> {
                                TrackerLog.debug(TAG, "Configuration fetched successfully");
                                try {
                                    // Parse configuration
                                    config = (TrackerConfig) ConfigParser.parse(configJson);

                                    // On a null result no component is started and isConfigLoaded
                                    // stays false, so later custom triggers are still rejected.
                                    if (config == null) {
                                        callback.onComplete(false, "Config parse returned null");
                                        return;
                                    }

                                    // Update payload configuration (thread-safe)
                                    ((ReadWriteLock) payload.configLock).writeLock().lock();
                                    try {
                                        // Swapped under the store's write lock so that readers
                                        // holding its read lock never see a half-finished update.
                                        payload.configuration = config;
                                    } finally {
                                        ((ReadWriteLock) payload.configLock).writeLock().unlock();
                                    }
                                    // Set before the components start, so custom triggers that
                                    // arrive while they are starting are already accepted.
                                    isConfigLoaded = true;
                                    payload.lastUpdateTimestamp = System.currentTimeMillis();

                                    // Start event coordinator for native event detection
                                    eventCoordinator.start();

                                    // Start event service for sending events
                                    eventService.start();

                                    // Start periodic data scheduler
                                    scheduler.start();
                                    // Start order is coordinator, then event service, then
                                    // scheduler. An exception from any of them jumps to the catch,
                                    // which clears isConfigLoaded and reports failure.
                                    TrackerLog.info(TAG, "Periodic data scheduler started");

                                    callback.onComplete(true, "Tracker initialized successfully");
                                } catch (Exception e) {
                                    isConfigLoaded = false;
                                    TrackerLog.error(TAG, "Error parsing config", e);
                                    callback.onComplete(false, "Config parse error: " + e.getMessage());
                                }
                            },
                            error -> {
                                TrackerLog.error(TAG, "Failed to fetch configuration", error);
                                // A fetch failure leaves isConfigLoaded unchanged and starts
                                // nothing.
                                callback.onComplete(false, "Failed to fetch configuration: " + error.getMessage());
                            }
                    );
            // Registering the subscription lets terminate dispose a fetch that is still in flight,
            // so its success handler no longer runs.
            disposables.add(disposable);
        } catch (Exception e) {
            // Reached only by exceptions thrown while building the chain, such as from
            // fetchConfiguration itself, not by errors emitted later.
            TrackerLog.error(TAG, "Error during initialization", e);
            callback.onComplete(false, "Initialization error: " + e.getMessage());
        }
    }

    /**
     * Forwarded without the isConfigLoaded check that custom events use. Exceptions are logged and
     * swallowed.
     */
    public void triggerNativeEvent(@NonNull TrackerEventType eventType) {
        try {
            TrackerLog.debug(TAG, "Manually triggering native event: " + eventType);
            eventCoordinator.triggerNativeEvent(eventType);
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error triggering native event", e);
        }
    }

    public void triggerCustomEvent(
            @NonNull String triggerName,
            @NonNull Map<String, Object> extraParams) {
        try {
            TrackerLog.debug(TAG, "Triggering custom event: " + triggerName);

            // Before a successful initialize, or after terminate, the event is dropped with only a
            // warning and the caller is not told.
            if (!isConfigLoaded) {
                TrackerLog.warn(TAG, "Config not loaded yet, cannot send event");
                return;
            }

            // Merge extra params with user-defined values
            Map<String, Object> allParams = new HashMap<>(extraParams);
            // putAll runs after copying extraParams, so user-defined values win on duplicate keys.
            // For example, extra {plan: a} and user {plan: b} give {plan: b}.
            synchronized (userDefinedValues) {
                allParams.putAll(userDefinedValues);
            }

            eventCoordinator.triggerCustomEvent(triggerName, allParams);
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error triggering custom event", e);
        }
    }

    /**
     * The callback may fire several times: once per matching config through sendEventSync, plus
     * onError for each config that throws. If no config has a matching CUSTOM trigger, it is never
     * called.
     */
    public void triggerCustomEventSync(
            @NonNull String triggerName,
            @NonNull Map<String, Object> extraParams,
            @NonNull EventCallback callback) {
        try {
            TrackerLog.debug(TAG, "Triggering custom event sync: " + triggerName);

            if (!isConfigLoaded) {
                TrackerLog.warn(TAG, "Config not loaded yet, cannot send event");
                try {
                    // Wrapped so that an exception thrown by the caller's callback cannot escape
                    // this method.
                    callback.onError(new IllegalStateException("Config not loaded"));
                } catch (Exception ignored) {
                }
                return;
            }

            // Merge extra params with user-defined values
            Map<String, Object> allParams = new HashMap<>(extraParams);
            synchronized (userDefinedValues) {
                allParams.putAll(userDefinedValues);
            }

            // Get device ID
            String deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
            // The fallback is "unknown_" followed by the current millis, so each call made without
            // an ANDROID_ID gets a different key.
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = "unknown_" + System.currentTimeMillis();
            }

            // Collect native variables and override with custom parameters
            Map<TrackerVariableType, Object> variables = eventCoordinator.collectAllVariablesNow();
            // Variables are collected once and shared by every config below. These two puts
            // overwrite any collected values under the same keys.
            variables.put(TrackerVariableType.CUSTOM_TRIGGER_ARGS, allParams);
            variables.put(TrackerVariableType.EVENT_NAME, triggerName);

            // Directly find and send event synchronously
            for (TrackerConfig.Config cfg : config.getConfigs()) {
                try {
                    TrackerConfig.TriggerConfig matchedTrigger = null;

                    // Find matching CUSTOM trigger
                    for (TrackerConfig.TriggerConfig trigger : cfg.getTriggers()) {
                        // The first CUSTOM trigger in this config whose name equals triggerName
                        // exactly (case-sensitive) wins.
                        if (trigger.getType() == TrackerEventType.CUSTOM &&
                                trigger.getName().equals(triggerName)) {
                            matchedTrigger = trigger;
                            break;
                        }
                    }

                    // Variables are renamed per config, so the same collected map can yield
                    // different payloads for different configs.
                    if (matchedTrigger != null) {
                        // Map variables to backend names
                        Map<String, Object> mappedVariables = BaseDataCollector.mapVariablesToBackend(
                                cfg,
                                variables,
                                TrackerEventType.CUSTOM
                        );

                        // Build event
                        Event event = new Event.Builder(cfg.getEvent().getName())
                                .setKey(deviceId)
                                .addAllVariables(mappedVariables)
                                .build();

                        // Send synchronously
                        eventService.sendEventSync(event, callback);
                    } else {
                        TrackerLog.debug(TAG, "CUSTOM trigger '" + triggerName + "' not found in config: " + cfg.getName());
                    }
                } catch (Exception e) {
                    // A failure in one config is reported through onError, and the loop then
                    // continues with the next config.
                    TrackerLog.error(TAG, "Error creating event for config", e);
                    try {
                        callback.onError(e);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error triggering custom event sync", e);
            try {
                callback.onError(e);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A null value removes the key instead of storing it, so the merged maps never get a null from
     * this store.
     */
    public void setUserDefinedValue(@NonNull String key, Object value) {
        try {
            synchronized (userDefinedValues) {
                if (value == null) {
                    userDefinedValues.remove(key);
                } else {
                    userDefinedValues.put(key, value);
                }
            }
            TrackerLog.debug(TAG, "User-defined value set: " + key);
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error setting user-defined value", e);
        }
    }

    public void setNativeEventListener(NativeEventListener listener) {
        eventCoordinator.setNativeEventListener(listener);
    }

    @NonNull
    public Map<String, Object> getUserDefinedValues() {
        synchronized (userDefinedValues) {
            // Returns a copy, so callers can iterate or modify it without holding the lock or
            // touching engine state.
            return new HashMap<>(userDefinedValues);
        }
    }

    /**
     * Returns the last config parsed by initialize. The field is not read under the store's lock
     * and is not cleared by terminate.
     */
    @NonNull
    public TrackerConfig getConfig() {
        return config;
    }

    /**
     * Reads through the VariableStore rather than the field, and turns any exception into a null
     * result.
     */
    public TrackerConfig getConfiguration() {
        try {
            return payload.getConfiguration();
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error getting configuration", e);
            return null;
        }
    }

    @NonNull
    public Map<TrackerVariableType, Object> getAllVariables() {
        try {
            // On any exception a fresh empty map is returned.
            return eventCoordinator.collectAllVariablesNow();
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error getting all variables", e);
            return new HashMap<>();
        }
    }

    /**
     * synchronized only serializes disposing subscriptions and scheduling the shutdown. The other
     * shutdown steps run later on an io thread.
     */
    public synchronized void terminate() {
        try {
            TrackerLog.debug(TAG, "Terminating TrackerEngine");
            // Dispose all subscriptions
            try {
                // Disposing first stops a pending configuration fetch from starting components
                // after teardown has begun.
                disposables.clear();
            } catch (Exception e) {
                TrackerLog.error(TAG, "Error clearing disposables", e);
            }
            // Cleared before teardown is scheduled, so custom triggers called from now on are
            // rejected even while components are still stopping.
            isConfigLoaded = false;

            // Run termination on background thread
            Disposable disposable = Completable.fromAction(() -> {
                // Each step has its own try, so one failing step never skips the later ones. The
                // order is coordinator, event service, network, scheduler, user values,
                // ThreadUtil.
                try {
                    TrackerLog.debug(TAG, "Executing termination on background thread");

                    // Stop event coordinator
                    try {
                        eventCoordinator.stop();
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error stopping event coordinator", e);
                    }

                    // Stop event service
                    try {
                        eventService.stop();
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error stopping event service", e);
                    }

                    // Shutdown network service
                    try {
                        networkService.shutdown();
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error shutting down network service", e);
                    }

                    // Shutdown scheduler
                    try {
                        scheduler.shutdown();
                        TrackerLog.info(TAG, "Periodic data scheduler shutdown");
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error shutting down scheduler", e);
                    }

                    // Clear user-defined values
                    try {
                        synchronized (userDefinedValues) {
                            userDefinedValues.clear();
                        }
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error clearing user-defined values", e);
                    }

                    // Shutdown ThreadUtil
                    try {
                        ThreadUtil.shutdownAll();
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error shutting down ThreadUtil", e);
                    }

                    TrackerLog.debug(TAG, "TrackerEngine terminated successfully");
                } catch (Exception e) {
                    TrackerLog.error(TAG, "Error during termination action", e);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            () -> {
                                // Termination completed
                                TrackerLog.debug(TAG, "Termination process completed.");
                            },
                            error -> {
                                TrackerLog.error(TAG, "Error during termination", error);
                            }
                    );

            // Kept in disposables, so a later terminate's clear disposes this teardown if it is
            // still running.
            disposables.add(disposable);
        } catch (Exception e) {
            TrackerLog.error(TAG, "Critical error during terminate", e);
        }
    }
}
