/*
 * Holds one shared instance in a static final field; the class has no state.
 */
package uz.myid.android.sdk;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
