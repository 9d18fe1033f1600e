/*
 * Base class holding one final reference, set at construction and returned by getValue.
 */
package uz.myid.android.sdk;

public abstract class ValueHolder3 {
    public final Object value;

    public ValueHolder3(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }
}
