/*
 * Value container whose wrap factory passes forceSet false and whose setValue delegates to
 * assignValue.
 */
package uz.myid.android.sdk;

public class ValueWrapper2 extends ValueContainer {
    public ValueWrapper2(Object value, boolean forceSet) {
        super(value, forceSet);
    }

    public static ValueWrapper2 wrap(Object value) {
        return new ValueWrapper2(value, false);
    }

    public void setValue(Object value) {
        assignValue(value);
    }
}
