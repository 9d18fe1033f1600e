package ai.renteria.tracker.core.model;

/**
 * What EventCallback.onSuccess reports for a sent event: success, a message and the event's key.
 */
public class EventResult {
    private final boolean success;
    private final String message;
    private final String key;

    public EventResult(boolean success, String message, String key) {
        this.success = success;
        this.message = message;
        this.key = key;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }
}
