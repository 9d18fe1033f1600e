package uz.myid.android.sdk;

public abstract class ModelMapper implements Provider3 {
    /**
     * Delegates to ServiceLocator6 and passes the result through Checks3.requireNonNull before
     * casting to NearbyUsersApi.
     */
    public static NearbyUsersApi toModel(Source network) {
        return (NearbyUsersApi) Checks3.requireNonNull(ServiceLocator6.INSTANCE.provideNearbyUsersApi(network));
    }
}
