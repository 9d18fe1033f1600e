/*
 * Immutable holder of two strings, which its getters return exactly as passed to the constructor;
 * either may be null.
 */
package uz.myid.android.sdk;

public final class SwappedPair {
    public final String first;
    public final String second;

    public SwappedPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }
}
