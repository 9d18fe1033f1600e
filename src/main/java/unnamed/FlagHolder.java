/*
 * Holds three boolean flags fixed at construction and one optional mutable long, with two checks
 * that turn false depending on which flags are set.
 */
package unnamed;

public class FlagHolder {

    public final boolean primary;
    public final boolean secondary;
    public final boolean tracked;
    /**
     * Stays null until setValue runs, so getValue can return null.
     */
    public Long value = null;

    public FlagHolder(boolean primary, boolean secondary, boolean tracked) {
        this.primary = primary;
        this.secondary = secondary;
        this.tracked = tracked;
    }

    // False only when all three flags are set.
    public boolean computeParity() {
        boolean result = true;
        if (primary && secondary && tracked) {
            result = false;
        }
        return result;
    }

    public Long getValue() {
        return (this.value);
    }

    public void setValue(long value) {
        // The primitive argument is autoboxed into the Long field.
        this.value = value;
    }

    // False only when both primary and secondary are set.
    public boolean canProceed() {
        boolean result = true;
        // Because tracked is ignored here, canProceed is false whenever computeParity is false.
        if (primary && secondary) {
            result = false;
        }
        return result;
    }
}
