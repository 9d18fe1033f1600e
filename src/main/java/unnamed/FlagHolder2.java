/*
 * Holds one process-wide volatile flag, so a write from any thread is visible to later isEnabled
 * reads.
 */
package unnamed;

public final class FlagHolder2 {
    public static volatile boolean enabled;

    public static final FlagHolder2 instance = new FlagHolder2();

    public static final boolean isEnabled() {
        return enabled;
    }
}
