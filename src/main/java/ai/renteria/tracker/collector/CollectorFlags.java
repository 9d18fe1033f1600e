package ai.renteria.tracker.collector;

/**
 * Two independent flags describing a collector's state.
 */
public final class CollectorFlags {
    /**
     * Independent of active. Both start as false.
     */
    public boolean enabled;
    public boolean active;
}
