package uz.myid.android.sdk;

public final class NoopHolder implements Marker3 {

    /**
     * Stateless singleton, so share INSTANCE instead of creating new instances.
     */
    public static final NoopHolder INSTANCE = new NoopHolder();
}
