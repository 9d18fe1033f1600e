package uz.myid.android.sdk;

/**
 * Holds two strings exactly as passed. Both fields are final, and either may be null.
 */
public final class SwappedPair {
    public final String first;
    public final String second;

    public SwappedPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }
}
