/*
 * Result holder that adds an enabled flag and maximum and minimum item counts to the grid and
 * points passed to ResultHolder; all three added fields are final.
 */
package uz.myid.android.sdk;

public final class SizedRoutingOptions extends ResultHolder {
    public final boolean enabled;
    public final int maxItems;
    public final int minItems;

    /**
     * After the points, the arguments run enabled, maxItems, minItems, and they are stored exactly
     * as given, with no range check.
     */
    public SizedRoutingOptions(BitGrid bits, ParseListener[] points, boolean enabled, int maxItems, int minItems) {
        super(bits, points);
        this.enabled = enabled;
        this.maxItems = maxItems;
        this.minItems = minItems;
    }

    public int getMaxItems() {
        return this.maxItems;
    }

    public int getMinItems() {
        return this.minItems;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
