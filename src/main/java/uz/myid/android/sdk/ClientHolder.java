/*
 * Holds one ValueResolver built at class load by SurfaceComposables.createLocal from a
 * DefaultClientFactory; getNullClient returns null.
 */
package uz.myid.android.sdk;

public abstract class ClientHolder {
    public static final ValueResolver defaultClient = SurfaceComposables.createLocal(null, new DefaultClientFactory(), 1, null);

    public static PlaceholderContract getNullClient() {
        return null;
    }

    public static final ValueResolver getDefaultClient() {
        return defaultClient;
    }
}
