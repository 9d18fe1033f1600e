/*
 * Declares the contract for starting, immediately shutting down, and querying whether a component
 * is active.
 */
package unnamed;

public interface Lifecycle {
    boolean isActive();
    void start();
    void shutdownNow();
}
