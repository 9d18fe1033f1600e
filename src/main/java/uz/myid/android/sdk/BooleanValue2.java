/*
 * Wraps one primitive boolean as a Value and boxes it with Boolean.valueOf on each getValue call.
 */
package uz.myid.android.sdk;

public final class BooleanValue2 implements Value {
    public final boolean value;

    public BooleanValue2(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return Boolean.valueOf(this.value);
    }
}
