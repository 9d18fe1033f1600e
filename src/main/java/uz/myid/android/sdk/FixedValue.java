/*
 * An IntValueSource whose getValue always returns the int given at construction.
 */
package uz.myid.android.sdk;

public abstract class FixedValue extends IntValueSource {
    public final int value;

    public FixedValue(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
