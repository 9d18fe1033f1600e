/*
 * Wraps a float array in an iterator over its values.
 */
package uz.myid.android.sdk;

public abstract class FloatArrays {

    public static FloatValueIterator of(final float[] values) {
        return new FloatArrayIterator(values);
    }
}
