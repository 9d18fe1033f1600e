/*
 * Range over Comparable values with a membership test, an ordering test and an emptiness check.
 */
package uz.myid.android.sdk;

public interface ComparableRange extends ValueRange {
    boolean containsValue(Comparable value);

    boolean isLessThanOrEqual(Comparable first, Comparable second);

    @Override
    boolean isEmpty();
}
