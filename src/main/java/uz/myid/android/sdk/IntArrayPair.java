/*
 * Holder of two int array references; the fields are final, but the arrays are stored as given and
 * stay mutable.
 */
package uz.myid.android.sdk;

public final class IntArrayPair {

    public final int[] first;

    public final int[] second;

    public IntArrayPair(int[] first, int[] second) {
        this.first = first;
        this.second = second;
    }

    public final int[] getSecond() {
        return this.second;
    }

    public final int[] getFirst() {
        return this.first;
    }
}
