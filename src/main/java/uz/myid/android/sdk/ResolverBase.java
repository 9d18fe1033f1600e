package uz.myid.android.sdk;

/**
 * Base implementation of {@link Provider3}
 */
public abstract class ResolverBase implements Provider3 {

    /**
     * Builds the DeviceApi through the shared ServiceLocator6 instance and passes it through
     * Checks3.checkNotNull before the cast.
     */
    public static DeviceApi resolveEntity(ApiBuilder entity) {
        return (DeviceApi) Checks3.checkNotNull(ServiceLocator6.INSTANCE.createDeviceApi(entity));
    }

}
