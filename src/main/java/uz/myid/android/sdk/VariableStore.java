package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerConfig;
import ai.renteria.tracker.core.model.TrackerVariableType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The tracker's shared state: the configuration the engine loaded, and the variable values the
 * listeners publish for the collectors and events to read.
 */
public final class VariableStore {
    /**
     * Writers swap the configuration under its write lock; getConfig/getConfiguration read it
     * under the read lock.
     */
    public final ReentrantReadWriteLock configLock = new ReentrantReadWriteLock();
    public TrackerConfig configuration;
    public volatile long lastUpdateTimestamp;

    /**
     * Values set by the listeners. A null value removes its entry.
     */
    public final Map<TrackerVariableType, Object> values = new ConcurrentHashMap<>();

    /**
     * When this store (and so the tracker) was created, read as the app's launch time.
     */
    public volatile Long startTime = System.currentTimeMillis();
    public volatile String foregroundPackage;
    /**
     * The package in the foreground when a screen recording / share started (null when unknown
     * or none runs).
     */
    public volatile String screenRecordState;
    public volatile Long screenRecordStartTime;
    public volatile String screenShareState;
    public volatile Long screenShareStartTime;

    public TrackerConfig getConfig() {
        configLock.readLock().lock();
        try {
            return configuration;
        } finally {
            configLock.readLock().unlock();
        }
    }

    public TrackerConfig getConfiguration() {
        return getConfig();
    }

    public void set(TrackerVariableType type, Object value) {
        if (value == null) {
            values.remove(type);
        } else {
            values.put(type, value);
        }
    }

    public void setVariable(TrackerVariableType type, Object value) {
        set(type, value);
    }

    public void put(TrackerVariableType type, Object value) {
        set(type, value);
    }

    /**
     * A copy: later changes do not show through it.
     */
    public Map<TrackerVariableType, Object> getVariables() {
        return new HashMap<>(values);
    }
}
