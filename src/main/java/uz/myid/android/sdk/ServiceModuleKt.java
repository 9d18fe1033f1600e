package uz.myid.android.sdk;

import dagger.internal.Factory;

public abstract class ServiceModuleKt implements Factory {
    /**
     * The provided value passes through checkNotNullFromProvides before the cast.
     */
    public static ProfileDataSource provideService() {
        return (ProfileDataSource) ProvisionChecks.checkNotNullFromProvides(ServiceModule.INSTANCE.provideProfileDataSource());
    }
}
