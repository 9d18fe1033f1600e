/*
 * nullOf ignores its argument and returns null on every call.
 */
package uz.myid.android.sdk;

public abstract class NullValues {
    public static final Object nullOf(Object value) {
        return null;
    }
}
