/*
 * Abstract pair of two Value objects; of() wraps a position and a container size in a
 * ValuePairImpl.
 */
package uz.myid.android.sdk;

public abstract class ValuePair {
    public ValuePair() {
    }

    public abstract Value first();
    public abstract Value second();

    public static ValuePair of(Value position, Value containerSize) {
        return new ValuePairImpl(position, containerSize);
    }
}
