package uz.myid.android.sdk;

public abstract class ResolverFactory implements Provider3 {
    public static ResolvedValue resolve(SyncApi syncApi, UserPreferences userPreferences, ViewHost viewHost, ProfileService profileService) {
        return (ResolvedValue) Checks3.checkNotNull(Components.INSTANCE.createResolvedValue(syncApi, userPreferences, viewHost, profileService));
    }
}
