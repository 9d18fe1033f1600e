/*
 * Checks a list of Double boundaries against two rules: strictly ascending order, and no infinite
 * value at either end. Each check reports a violation through a failure helper instead of
 * returning a result.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class BoundaryValidator {
    public static void checkAscending(List<Double> boundaries) {
        for (int i = 0; i < boundaries.size() - 1; i++) {
            // Equal neighbours also fail: for [1.0, 1.0], compareTo gives 0, which is at least 0.
            if (boundaries.get(i).compareTo(boundaries.get(i + 1)) >= 0) {
                ArgumentErrors.fail("invalid boundaries: ", boundaries);
                break;
            }
        }
    }

    public static void checkNoInfinite(List<Double> boundaries) {
        // Only the first and last entries are tested. Once the list is ascending, only those two
        // positions can hold an infinity.
        if (boundaries.isEmpty() || (!boundaries.get(0).isInfinite() && !boundaries.get(boundaries.size() - 1).isInfinite())) {
            return;
        }
        unnamed.ArgumentFailures.fail("invalid boundaries: contains explicit +/-Inf");
    }
}
