package ai.renteria.tracker.core.contract;

import ai.renteria.tracker.core.model.EventResult;

/**
 * Callback for event send results.
 */
public interface EventCallback {
    
    /**
     * Called when event is successfully sent to server.
     */
    void onSuccess(EventResult result);
    
    /**
     * Called on any error.
     */
    void onError(Throwable error);
}
