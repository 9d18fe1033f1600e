/*
 * Holds one float as a one-element float series. Index 0 reads and writes the value. Any other
 * index reads as 0 and ignores writes.
 */
package uz.myid.android.sdk;

public final class AnimationVector1D extends FloatSeries {
    public float value;
    public final int size = 1;

    public AnimationVector1D(float value) {
        super(null);
        this.value = value;
    }

    public float getFloat(int index) {
        // An out-of-range index, including a negative one, reads as 0.0 and throws no exception.
        return index == 0 ? this.value : 0.0F;
    }

    public int size() {
        return this.size;
    }

    public void clear() {
        this.value = 0.0F;
    }

    public void setFloat(int index, float value) {
        if (index == 0) {
            this.value = value;
        }
    }

    public boolean equals(Object other) {
        // Compares with ==, so a vector holding NaN is never equal to another one, and 0.0 equals
        // -0.0.
        return (other instanceof AnimationVector1D) && ((AnimationVector1D) other).value == this.value;
    }

    public final float getValue() {
        return this.value;
    }

    public AnimationVector1D copy() {
        return new AnimationVector1D(0.0F);
    }

    public int hashCode() {
        return Float.hashCode(this.value);
    }

    public String toString() {
        return "AnimationVector1D: value = " + this.value;
    }
}
