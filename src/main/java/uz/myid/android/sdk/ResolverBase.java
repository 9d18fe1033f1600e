package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Base implementation of {@link Provider}
 */
public abstract class ResolverBase implements Factory {

    /**
     * Builds the DeviceApi through the shared ServiceLocator6 instance and passes it through
     * Preconditions.checkNotNull before the cast.
     */
    public static DeviceApi resolveEntity(ApiBuilder entity) {
        return (DeviceApi) Preconditions.checkNotNull(ServiceLocator6.INSTANCE.createDeviceApi(entity));
    }

}
