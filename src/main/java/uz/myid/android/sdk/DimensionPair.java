/*
 * Immutable pair of ints; the constructor takes width before height.
 */
package uz.myid.android.sdk;

public final class DimensionPair {
    public final int height;
    public final int width;

    public DimensionPair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
