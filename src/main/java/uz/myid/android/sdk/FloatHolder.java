/*
 * Mutable float holder starting at 0.0f, readable through the public field or its accessors.
 */
package uz.myid.android.sdk;

public class FloatHolder {
    public float value = 0.0f;

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
