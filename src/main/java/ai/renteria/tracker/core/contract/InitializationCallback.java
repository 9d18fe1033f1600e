package ai.renteria.tracker.core.contract;

/**
 * Callback for configuration loading initialization.
 */
public interface InitializationCallback {
    /**
     * Called when initialization completes (success or failure).
     * @param success true if configuration was loaded successfully
     * @param message message describing the result
     */
    void onComplete(boolean success, String message);
}
