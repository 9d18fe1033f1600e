/*
 * Supplies a ResolvedValue by passing the four dependencies to
 * Components.INSTANCE.createResolvedValue. Dagger's checkNotNull throws if that call returns null,
 * rather than let the null through.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ResolverFactory implements Factory {
    public static ResolvedValue resolve(SyncApi syncApi, UserPreferences userPreferences, ViewHost viewHost, ProfileService profileService) {
        return (ResolvedValue) Preconditions.checkNotNull(Components.INSTANCE.createResolvedValue(syncApi, userPreferences, viewHost, profileService));
    }
}
