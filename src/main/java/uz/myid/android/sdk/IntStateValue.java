/*
 * Int-backed mutable value: the generic getValue and setValue box and unbox through getIntValue
 * and writeInt.
 */
package uz.myid.android.sdk;

public interface IntStateValue extends IntValueSource, MutableValueHolder2 {
    @Override
    default Integer getValue() {
        return getIntValue();
    }

    default void setIntValue(int i) {
        writeInt(i);
    }

    @Override
    default void setValue(Object obj) {
        // Accepts any Number and keeps intValue(), so 2.9 is stored as 2. Null throws.
        setIntValue(((Number) obj).intValue());
    }

    @Override
    int getIntValue();

    void writeInt(int value);
}
