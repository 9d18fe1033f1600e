package ai.renteria.tracker.core.engine;

import ai.renteria.tracker.api.NativeEventListener;
import ai.renteria.tracker.core.base.BaseDataCollector;
import ai.renteria.tracker.core.contract.DataCollector;
import ai.renteria.tracker.core.model.Event;
import ai.renteria.tracker.core.model.NativeEventData;
import ai.renteria.tracker.core.model.TrackerConfig;
import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;
import ai.renteria.tracker.core.model.VariableFilter;
import ai.renteria.tracker.service.event.EventService;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uz.myid.android.sdk.AppLogger;
import uz.myid.android.sdk.ChargingListener;
import uz.myid.android.sdk.ConfigurationListener;
import uz.myid.android.sdk.FilterEngine;
import uz.myid.android.sdk.NetworkListener;
import uz.myid.android.sdk.PhoneCallListener;
import uz.myid.android.sdk.ScreenRecordListener;
import uz.myid.android.sdk.ScreenShareMonitor;
import uz.myid.android.sdk.ScreenshotDetector;
import uz.myid.android.sdk.SensorTiltListener;
import uz.myid.android.sdk.SimChangeMonitor;
import uz.myid.android.sdk.SimFingerprint;
import uz.myid.android.sdk.ThreadUtil;
import uz.myid.android.sdk.TrackerEventSource;
import uz.myid.android.sdk.VariableStore;
import uz.myid.android.sdk.VoipCallListener;
import uz.myid.android.sdk.OverlayDetector;
import uz.myid.android.sdk.AppStateListener;
import uz.myid.android.sdk.SystemStateListener;

/**
 * Central event coordinator that manages all event sources and triggers events.
 * Single point for initializing and managing all event listeners.
 */
public class EventCoordinator {
  
  private static final String TAG = "EventCoordinator";
  
  // Dependencies
  private final Context context;
  private final EventService eventService;
  private final DataCollector[] collectors;
  private final VariableStore payload;
  private final SimFingerprint simHashProvider;
  private NativeEventListener nativeEventListener;
  

  
  // List of all event sources
  private final List<TrackerEventSource> listeners = new java.util.ArrayList<>();
  
  // Configuration change callback
  private ComponentCallbacks componentCallbacks;
  
  // Stopped state flag
  private volatile boolean stopped = true;

  
  /**
   * Only stores dependencies; no source is created or registered until start().
   */
  public EventCoordinator(
      Context context,
      EventService eventService,
      DataCollector[] collectors,
      VariableStore payload,
      SimFingerprint simHashProvider) {
    this.context = context;
    this.eventService = eventService;
    this.collectors = collectors;
    this.payload = payload;
    this.simHashProvider = simHashProvider;
    
  }

  /**
   * Set listener for native device events
   */
  public void setNativeEventListener(NativeEventListener listener) {
    this.nativeEventListener = listener;
  }

  /**
   * Start all event sources
   */
  public void start() {
    AppLogger.debug(TAG, "Starting EventCoordinator");
    // Call start() once per stop(): the list is only appended to, so a second start() would add
    // every source again and register a second callback. The flag is cleared before the sources
    // start, so events they fire while starting are not dropped.
    stopped = false;
    
    
    // Initialize all listeners
    initializeListeners();
    
    // Register configuration change listener
    registerConfigurationListener();
    
    // Trigger APPLICATION_OPEN event
    triggerNativeEvent(TrackerEventType.APPLICATION_OPEN);
    
    // The count includes sources skipped by configuration, since all are added before the start
    // check.
    AppLogger.debug(TAG, "EventCoordinator started with " + listeners.size() + " listeners");
  }

  /**
   * Stop all event sources
   */
  public void stop() {
    AppLogger.debug(TAG, "Stopping EventCoordinator");
    // Set before the sources are stopped, so events raised while they shut down are ignored. Tasks
    // already queued check it again before running.
    stopped = true;
    
    // Stop all listeners
    for (TrackerEventSource listener : listeners) {
      try {
        listener.stop();
      } catch (Exception e) {
        AppLogger.error(TAG, "Error stopping listener: " + listener.getClass().getSimpleName(), e);
      }
    }
    
    // Unregister configuration listener
    unregisterConfigurationListener();
    
    // Clearing lets a later start() rebuild the list without duplicates.
    listeners.clear();
      // After stop(), a new setNativeEventListener call is needed to receive native events again.
      nativeEventListener = null;
    
    AppLogger.debug(TAG, "EventCoordinator stopped");
  }

  /**
   * Initialize all event source listeners based on configuration
   */
  private void initializeListeners() {
    // Without a config, no source is created, the list stays empty and stop() has nothing to stop.
    TrackerConfig config = payload.getConfig();
    if (config == null) {
      AppLogger.warn(TAG, "Config not initialized, cannot initialize listeners");
      return;
    }
    
    // Create all listeners
    listeners.add(new ListenerSources.PayloadListener(payload, this::triggerNativeEvent));
    listeners.add(new NetworkListener(context, payload, this::triggerNativeEvent));
    listeners.add(new ChargingListener(context, payload, this::triggerNativeEvent));
    listeners.add(new ConfigurationListener(context, payload, this::triggerNativeEvent));
    listeners.add(new PhoneCallListener(context, payload, this::triggerNativeEvent));
    listeners.add(new VoipCallListener(context, payload, this::triggerNativeEvent));
    listeners.add(new ScreenRecordListener(context, payload, this::triggerNativeEvent));
    listeners.add(new ScreenShareMonitor(context, payload, this::triggerNativeEvent));
    listeners.add(new SimChangeMonitor(context, payload, simHashProvider, this::triggerNativeEvent));
    listeners.add(new OverlayDetector(context, payload, this::triggerNativeEvent));
    listeners.add(new AppStateListener(context, payload, this::triggerNativeEvent));
    // Built without an event callback, unlike the other sources.
    listeners.add(new SensorTiltListener(context, payload));
    listeners.add(new ScreenshotDetector(context, this::triggerNativeEvent));
    listeners.add(new SystemStateListener(context, payload, this::triggerNativeEvent));
    
    // Start only configured listeners (optimization)
    for (TrackerEventSource listener : listeners) {
      // Get event types this listener can trigger
      TrackerEventType[] eventTypes = listener.getEventTypes();
      
      // Check if config has triggers for this listener's events
      boolean hasTriggers = config.hasTriggers(eventTypes);
      
      // Get variables this listener can collect
      TrackerVariableType[] variableTypes = listener.getVariableTypes();
      
      // Check if config has ANY of the variables this listener can collect
      boolean hasAnyMappedVariable = hasAnyMappedVariable(variableTypes);
      
      String listenerName = listener.getClass().getSimpleName();
      
      // Start listener only if it has triggers OR variables configured
      if (hasTriggers || hasAnyMappedVariable) {
        // A failed start is logged and skipped so one broken source does not block the rest. It
        // stays in the list and is still stopped later.
        try {
          listener.start();
          AppLogger.debug(TAG, "Started listener: " + listenerName 
              + " (hasTriggers: " + hasTriggers 
              + ", hasVariables: " + hasAnyMappedVariable + ")");
        } catch (Exception e) {
          AppLogger.error(TAG, "Failed to start listener: " + listenerName, e);
        }
      } else {
        // Skip listener if neither triggers nor variables configured
        AppLogger.info(TAG, "Skipping listener (not configured): " + listenerName 
            + " - hasTriggers: " + hasTriggers 
            + ", hasAnyMappedVariable: " + hasAnyMappedVariable);
      }
    }
  }
  
  /**
   * Check if config has ANY of the variables this listener can collect
   * Optimization: if at least one variable is needed, start the listener
   */
  private boolean hasAnyMappedVariable(TrackerVariableType[] variableTypes) {
    TrackerConfig config = payload.getConfig();
    if (config == null) {
      AppLogger.warn(TAG, "Config not initialized, cannot check for mapped variables");
      return false;
    }
    
    // Check if at least ONE variable is mapped in config
    for (TrackerVariableType type : variableTypes) {
      if (BaseDataCollector.isVariableMapped(config, type)) {
        return true;
      }
    }
    
    // An empty types array returns false.
    return false;
  }

  /**
   * Trigger a custom event
   * @param eventName name of the custom event
   * @param args custom arguments
   */
  public void triggerCustomEvent(String eventName, Map<String, Object> args) {
    // There is no stopped check here, unlike native events. While stopped, collectors are skipped,
    // but payload variables are still used and events are still enqueued.
    Runnable task = () -> {
      try {
        triggerEventInternal(TrackerEventType.CUSTOM, eventName, args);
      } catch (Throwable throwable) {
        AppLogger.error(TAG, "Error in triggerCustomEvent", throwable);
      }
    };
    
    // UI thread -> background
    if (Looper.myLooper() == Looper.getMainLooper()) {
      // On the main thread the work moves to the background executor; on any other thread it runs
      // synchronously on the caller.
      ThreadUtil.getBackgroundExecutor().execute(task);
    } else {
      task.run();
    }
  }

  /**
   * Trigger a native device event
   * Called by native listeners when a device event occurs
   * 
   * @param eventType type of the event
   */
  public void triggerNativeEvent(TrackerEventType eventType) {
    // Ignore events if coordinator is stopped
    if (stopped) {
      // Checked on the caller first to avoid scheduling work. It is checked again in the task
      // because stop() may run before the executor reaches it.
      AppLogger.info(TAG, "Ignoring native event (coordinator stopped): " + eventType);
      return;
    }
    
    Runnable task = () -> {
      try {
        // Double-check stopped flag inside background thread
        if (stopped) {
          // stop() may have run after this task was queued.
          return;
        }
        triggerEventInternal(eventType, null, null);
      } catch (Throwable throwable) {
        AppLogger.error(TAG, "Error in triggerNativeEvent", throwable);
      }
    };
    
    // UI thread -> background
    if (Looper.myLooper() == Looper.getMainLooper()) {
      ThreadUtil.getBackgroundExecutor().execute(task);
    } else {
      task.run();
    }
  }

  /**
   * Internal method to trigger an event (native or custom)
   * @param eventType type of the event
   * @param eventName optional event name for custom events (null for native)
   * @param customArgs optional custom arguments (null for native)
   */
  private void triggerEventInternal(TrackerEventType eventType, String eventName, Map<String, Object> customArgs) {
    TrackerConfig config = payload.getConfig();
    boolean isCustomEvent = eventType == TrackerEventType.CUSTOM;
    
    try {
      AppLogger.debug(TAG, isCustomEvent ? 
          "Custom event triggered: " + eventName : 
          "Native event triggered: " + eventType);
      
      if (config == null) {
        AppLogger.warn(TAG, "Config not initialized, cannot trigger event");
        return;
      }
      
      // Get device identifier
      String key;
      try {
        String androidId = android.provider.Settings.Secure.getString(
            context.getContentResolver(), 
            android.provider.Settings.Secure.ANDROID_ID
        );
        
        // Use androidId as device identifier
        key = androidId;
      } catch (Exception e) {
        AppLogger.error(TAG, "Error getting device ID", e);

          key = null;
        
      }
      
      // If androidId is not available, create a unique identifier based on timestamp
      if (key == null || key.isEmpty()) {
        // This fallback key differs on every event, so such events cannot be grouped by device.
        // Example: "unknown_" followed by the current epoch milliseconds.
        key = "unknown_" + System.currentTimeMillis();
      }
      
      // Collect all variables
      Map<TrackerVariableType, Object> allData;
      try {
        // On failure, events are still built from an empty variable map.
        allData = collectAllConfigVariables(eventType);
      } catch (Exception e) {
        AppLogger.error(TAG, "Error collecting variables", e);

          allData = new HashMap<>();
        
      }
      
      // Add custom event data if provided
      if (isCustomEvent && eventName != null) {
        // Native events never carry a name, so this only runs for CUSTOM. It overwrites the
        // EVENT_NAME set during collection (the enum value) with the caller's name. Empty args are
        // left out.
        if (customArgs != null && !customArgs.isEmpty()) {
          allData.put(TrackerVariableType.CUSTOM_TRIGGER_ARGS, customArgs);
        }
        allData.put(TrackerVariableType.EVENT_NAME, eventName);
      }
      
      // Process each Config
      for (TrackerConfig.Config eventConfig : config.getConfigs()) {
        // Each config is handled on its own: one event per config whose trigger matches and whose
        // filters pass. A failure in one config is logged and the loop goes on.
        try {
          // Find matching trigger
          TrackerConfig.TriggerConfig trigger = findMatchingTrigger(eventConfig, eventType, eventName);
          if (trigger == null) {
            AppLogger.debug(TAG, (isCustomEvent ? "CUSTOM trigger '" + eventName + "'" : "trigger for " + eventType) + 
                " not found in config: " + eventConfig.getName());
            continue;
          }
          
          // Check filters
          if (passesTriggerFilters(eventConfig, trigger, allData)) {
            
            // Map all variables to backend format
            Map<String, Object> mappedData = BaseDataCollector.mapVariablesToBackend(
                eventConfig, allData, eventType);
            
            // Create and enqueue event
            Event event = new Event.Builder(eventConfig.getEvent().getName())
                .setKey(key)
                .addAllVariables(mappedData)
                .build();
            
            // Every event from this pass carries the same key.
            eventService.enqueueEvent(event);
            
            AppLogger.debug(TAG, "Event enqueued: " + eventConfig.getEvent().getName());
          } else {
            AppLogger.debug(TAG, "Trigger " + trigger.getName() + " blocked by filters");
          }
        } catch (Exception e) {
          AppLogger.error(TAG, "Error processing config for event", e);

          // Continue with next config
        }
      }

        // Notify listener
        if (nativeEventListener != null) {
            // The listener hears about every event that gets this far, including custom ones and
            // those no config matched or filters blocked. It receives the full unmapped variable
            // map, not the per-config mapped data.
            try {
                long timestamp = System.currentTimeMillis();
                NativeEventData eventData = new NativeEventData(eventType, allData, timestamp);
                nativeEventListener.onNativeEvent(eventData);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error notifying native event listener", e);

                // Don't propagate listener errors
            }
        }
    } catch (Throwable throwable) {
      // Nothing escapes, since this runs inside executor tasks and listener callbacks.
      AppLogger.error(TAG, "Critical error in triggerEventInternal", throwable);

    }
  }

  /**
   * Find matching trigger for event type
   * @param eventConfig the config to search in
   * @param eventType the event type
   * @param eventName the custom event name (for CUSTOM type only)
   * @return matching trigger or null
   */
  private TrackerConfig.TriggerConfig findMatchingTrigger(
      TrackerConfig.Config eventConfig, 
      TrackerEventType eventType,
      String eventName) {
    
    // A CUSTOM event with a null name falls through to the plain type lookup instead of a search
    // by name.
    if (eventType == TrackerEventType.CUSTOM && eventName != null) {
      // Search for CUSTOM trigger by its name
      for (TrackerConfig.TriggerConfig trigger : eventConfig.getTriggers()) {
        // Trigger names must be non-null. The first trigger whose name matches exactly,
        // case-sensitively, wins.
        if (trigger.getType() == TrackerEventType.CUSTOM && 
            trigger.getName().equals(eventName)) {
          return trigger;
        }
      }
      return null;
    } else {
      // Regular trigger matching by event type
      return eventConfig.getTrigger(eventType);
    }
  }

  /**
   * Collect all variables for an event
   * @param eventType type of the event triggering collection
   */
  private Map<TrackerVariableType, Object> collectAllConfigVariables(TrackerEventType eventType) {
    try {
      Map<TrackerVariableType, Object> data = new java.util.HashMap<>();
      
      // Get payload variables
      try {
        Map<TrackerVariableType, Object> payloadData = payload.getVariables();
        data.putAll(payloadData);
      } catch (Throwable e) {
        AppLogger.error(TAG, "Error getting payload variables", e);

      }
      
      // Add event name and SDK version
      data.put(TrackerVariableType.EVENT_NAME, eventType.getValue());
      // This version string is repeated in collectAllVariablesNow; keep both in step.
      data.put(TrackerVariableType.SDK_VERSION, "1.0.40");
      
      // Collect from all collectors
      collectFromAllCollectors(data);
      
      return data;
    } catch (Throwable throwable) {
      AppLogger.error(TAG, "Critical error in collectAllConfigVariables", throwable);

      return new java.util.HashMap<>();
    }
  }

  /**
   * Collect from all collectors - wrap each collector separately
   */
  private void collectFromAllCollectors(Map<TrackerVariableType, Object> data) {
    // The stopped flag is checked per collector, so stop() can cut a collection short midway;
    // values gathered so far are kept.
    for (DataCollector collector : collectors) {
      // Skip null collectors and skip all once stopped
      if (collector == null || stopped) continue;
      
      String collectorName = collector.getClass().getSimpleName();
      try {
        Map<TrackerVariableType, Object> collectorData = collector.collect();
        // Later puts overwrite earlier ones, so a collector's value replaces the payload's for the
        // same type. A null result makes putAll throw, which is caught like any other collector
        // failure.
        data.putAll(collectorData);
      } catch (Throwable e) {
        AppLogger.error(TAG, "Error collecting from: " + collectorName, e);

        // Continue with next collector - don't fail entire event
      }
    }
  }

  /**
   * Check if all trigger filters pass
   */
  private boolean passesTriggerFilters(
      TrackerConfig.Config eventConfig,
      TrackerConfig.TriggerConfig trigger,
      Map<TrackerVariableType, Object> allData) {
    
    VariableFilter[] filters = trigger.getFilters();
    // With no filters the trigger always fires.
    if (filters == null || filters.length == 0) {
      return true;
    }
    
    // Build a map of variable name -> value from allData for filter evaluation
    Map<String, Object> filterData = buildTriggerFilterData(eventConfig, allData);
    
    // Use top-level FilterEngine
    boolean passes = !FilterEngine.applyFilters(
        java.util.Collections.singletonList(filterData),
        filters
    ).isEmpty();
    
    // The trigger passes when the one-row list comes back non-empty.
    return passes;
  }

  /**
   * Build filter data map for trigger filter evaluation
   */
  private Map<String, Object> buildTriggerFilterData(
      TrackerConfig.Config eventConfig,
      Map<TrackerVariableType, Object> allData) {
    
    // Keys are the config's own variable names, not enum types, so filters refer to variables by
    // their configured names. Missing or null values are left out rather than stored as null.
    Map<String, Object> filterData = new HashMap<>();
    
    for (TrackerConfig.VariableConfig variableConfig : eventConfig.getVariables()) {
      TrackerVariableType type = variableConfig.getType();
      Object value = allData.get(type);
      
      if (value != null) {
        filterData.put(variableConfig.getName(), value);
      }
    }
    
    return filterData;
  }

  /**
   * Collect all variables on-demand for metadata (without triggering events)
   * 
   * @return map of variable types to their current values
   */
  public Map<TrackerVariableType, Object> collectAllVariablesNow() {
    // Unlike event collection, EVENT_NAME is not set here and nothing stops the call while
    // stopped, though collectors are then skipped.
    Map<TrackerVariableType, Object> allData = new HashMap<>();
    
    try {
      // Get payload variables
      try {
        Map<TrackerVariableType, Object> payloadData = payload.getVariables();
        allData.putAll(payloadData);
      } catch (Throwable e) {
        AppLogger.error(TAG, "Error getting payload variables", e);

      }
      
      // Add SDK version
      allData.put(TrackerVariableType.SDK_VERSION, "1.0.40");
      
      // Collect from all collectors
      collectFromAllCollectors(allData);
    } catch (Throwable throwable) {
      AppLogger.error(TAG, "Critical error in collectAllVariablesNow", throwable);

    }
    
    return allData;
  }

  /**
   * Register configuration change listener
   */
  private void registerConfigurationListener() {
    // Registered on the Application so it is not tied to one Activity. Without an Application
    // context, configuration changes are never forwarded.
    Context appContext = context.getApplicationContext();
    if (!(appContext instanceof android.app.Application)) {
      AppLogger.info(TAG, "Context is not an Application, cannot register configuration listener");
      return;
    }
    android.app.Application application = (android.app.Application) appContext;
    // The callback holds this coordinator until it is unregistered in stop().
    componentCallbacks = new ConfigurationCallbacks(this);
    application.registerComponentCallbacks(componentCallbacks);
    AppLogger.debug(TAG, "Configuration listener registered successfully");
  }

  /**
   * Unregister configuration change listener
   */
  private void unregisterConfigurationListener() {
    // Does nothing when registration was skipped. Resetting the field makes a second stop()
    // harmless.
    if (componentCallbacks != null) {
      Context appContext = context.getApplicationContext();
      if (appContext instanceof android.app.Application) {
        android.app.Application application = (android.app.Application) appContext;
        application.unregisterComponentCallbacks(componentCallbacks);
        componentCallbacks = null;
        AppLogger.debug(TAG, "Configuration listener unregistered");
      }
    }
  }

  /**
   * Called when configuration changes
   */
  public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    // Notify ConfigurationListener
    for (TrackerEventSource listener : listeners) {
      // Only the first ConfigurationListener receives the change. After stop() the list is empty,
      // so nothing is forwarded.
      if (listener instanceof ConfigurationListener) {
        ((ConfigurationListener) listener).onConfigurationChanged(newConfig);
        break;
      }
    }
  }
}
