/*
 * Immutable holder for two Integer values, either of which may be null.
 */
package uz.myid.android.sdk;

public final class IntegerPair {
    public final Integer first;
    public final Integer second;

    public IntegerPair(Integer first, Integer second) {
        this.first = first;
        this.second = second;
    }

}
