/*
 * Pairs an injected EventStorage with a map of user-defined values, and every access to that map
 * locks on the map itself. getUserDefinedValues returns a copy, so later changes to the map don't
 * show in it, and setting a null value removes the key instead of storing null.
 */
package ai.renteria.tracker.service.storage;

import ai.renteria.tracker.core.contract.EventStorage;

import java.util.HashMap;
import java.util.Map;

public class StorageService {
    private final EventStorage eventStorage;
    private final Map<String, Object> userDefinedValues = new HashMap<>();

    public StorageService(EventStorage eventStorage) {
        this.eventStorage = eventStorage;
    }

    public void clearUserDefinedValues() {
        synchronized (userDefinedValues) {
            userDefinedValues.clear();
        }
    }

    public EventStorage getEventStorage() {
        return eventStorage;
    }

    public Map<String, Object> getUserDefinedValues() {
        synchronized (userDefinedValues) {
            return new HashMap<>(userDefinedValues);
        }
    }

    public void setUserDefinedValue(String key, Object value) {
        synchronized (userDefinedValues) {
            if (value == null) {
                userDefinedValues.remove(key);
            } else {
                userDefinedValues.put(key, value);
            }
        }
    }
}
