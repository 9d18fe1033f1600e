/*
 * Exposes a single shared instance through INSTANCE; the class holds no state.
 */
package uz.myid.android.sdk;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
