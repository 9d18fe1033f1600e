/*
 * Argument checks: one returns a non-negative int unchanged, the other rejects a map entry whose
 * key or value is null.
 */
package uz.myid.android.sdk;

public abstract class Preconditions5 {
    public static int requireNonNegative(int value, String name) {
        if (value >= 0) {
            return value;
        }
        ArgumentErrors.fail(name, " cannot be negative but was: ", value);
        return 0;
    }

    public static void checkEntry(Object key, Object value) {
        // A null key is checked first and reported with the value; only a non-null key with a null
        // value reaches NullCheckHelper.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value != null) {
            return;
        }
        NullCheckHelper.throwNullError("null value in entry: ", key, "=null");
    }
}
