package ai.renteria.tracker.core.contract;

import ai.renteria.tracker.core.model.Event;

import java.util.List;

/**
 * Storage for offline events.
 */
public interface EventStorage {
    
    /**
     * Save event for later retry.
     */
    void saveEvent(Event event);
    
    /**
     * Get all pending events.
     */
    List<Event> getPendingEvents();
    
    /**
     * Remove event by its id.
     */
    void removeEvent(String offlineId);
    
    /**
     * Get count of pending events.
     */
    int getEventCount();
    
    /**
     * Clear all pending events.
     */
    void clearAll();
}
