package uz.myid.android.sdk;

public abstract class ResourceResolverBase implements Provider3 {
    public static ISnapshotProvider resolveDependency(Options3 options3) {
        // The provided object is cast to ISnapshotProvider. Any other type fails with
        // ClassCastException.
        return (ISnapshotProvider) Checks3.requireNonNull(Components.INSTANCE.provide(options3));
    }
}
