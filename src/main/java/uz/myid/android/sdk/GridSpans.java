/*
 * Converts a positive int into a GridSpan value. Zero or negative input triggers the
 * precondition-failure report.
 */
package uz.myid.android.sdk;

public abstract class GridSpans {
    public static final long toGridSpan(int value) {
        if (!(value > 0)) {
            Assertions.onPreconditionFailed("The span value should be higher than 0");
        }
        return GridSpan.constructorImpl(value);
    }
}
