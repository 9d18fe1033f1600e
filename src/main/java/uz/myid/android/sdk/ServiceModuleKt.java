package uz.myid.android.sdk;

public abstract class ServiceModuleKt implements Provider3 {
    /**
     * The provided value passes through checkNotNullFromProvides before the cast.
     */
    public static ProfileDataSource provideService() {
        return (ProfileDataSource) ProvisionChecks.checkNotNullFromProvides(ServiceModule.INSTANCE.provideProfileDataSource());
    }
}
