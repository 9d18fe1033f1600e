/*
 * Wraps a Number as a ValueProvider that always reports ValueType.NUMBER and returns the value
 * exactly as given, null included.
 */
package uz.myid.android.sdk;

public class NumberValue implements ValueProvider {
    public final Number value;

    public NumberValue(Number value) {
        this.value = value;
    }

    @Override
    public Number getValue() {
        return value;
    }

    @Override
    public ValueType getType() {
        return ValueType.NUMBER;
    }
}
