package uz.myid.android.sdk;

/**
 * Immutable pair with no equals or hashCode, so two instances compare by identity.
 */
public final class StringPair {

    public final String first;

    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }
}
