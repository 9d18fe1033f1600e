/*
 * Dagger factory helper that returns the NearbyUsersApi ServiceLocator6 provides for a Source,
 * passed through Dagger's non-null check.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ModelMapper implements Factory {
    public static NearbyUsersApi toModel(Source network) {
        return (NearbyUsersApi) Preconditions.checkNotNull(ServiceLocator6.INSTANCE.provideNearbyUsersApi(network));
    }
}
