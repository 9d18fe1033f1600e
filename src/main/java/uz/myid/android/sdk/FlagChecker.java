/*
 * Tells whether an int equals either the primary or the secondary FocusDirections value, with both
 * comparisons made through FocusDirections.areEqual.
 */
package uz.myid.android.sdk;

public abstract class FlagChecker {
    public static final boolean isPrimaryOrSecondary(int i) {
        FocusDirections.Companion companion = FocusDirections.Companion;
        return FocusDirections.areEqual(i, companion.getPrimary()) || FocusDirections.areEqual(i, companion.getSecondary());
    }
}
