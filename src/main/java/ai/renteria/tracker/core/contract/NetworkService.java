package ai.renteria.tracker.core.contract;

import ai.renteria.tracker.core.model.Event;

import io.reactivex.rxjava3.core.Single;

/**
 * Interface for network operations with the backend server.
 */
public interface NetworkService {
    
    /**
     * Send event to server.
     * @param event The event to send
     * @return Single with response string
     */
    Single<String> sendEvent(Event event);
    
    /**
     * Fetch tracker configuration.
     * @return Single with configuration string
     */
    Single<String> fetchConfiguration();
    
    /**
     * Check if network is available.
     * @return true if network is available
     */
    boolean isNetworkAvailable();
    
    /**
     * Release network resources.
     */
    void shutdown();
}
