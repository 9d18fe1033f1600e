/*
 * Gets an ISnapshotProvider from Components.INSTANCE for the given options. checkNotNull throws
 * NullPointerException when the result is null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ResourceResolverBase implements Factory {
    public static ISnapshotProvider resolveDependency(Options3 options3) {
        return (ISnapshotProvider) Preconditions.checkNotNull(Components.INSTANCE.provide(options3));
    }
}
