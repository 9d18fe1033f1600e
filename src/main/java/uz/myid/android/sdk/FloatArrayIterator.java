/*
 * Primitive float iterator over an array, starting at index 0.
 */
package uz.myid.android.sdk;

public final class FloatArrayIterator extends FloatIteratorBase {
    public int index;
    public final float[] values;

    public FloatArrayIterator(float[] values) {
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.values.length;
    }

    @Override
    public float nextFloat() {
        try {
            return this.values[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // On overrun, the index is restored to the array length before the failure is
            // reported; 0.0 is returned only if Failures.fail returns.
            --this.index;
            Failures.fail(e.getMessage());
            return 0.0F;
        }
    }
}
