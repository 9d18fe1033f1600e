/*
 * Provides the AirWaysApi from ServiceLocator6 for the given module, passing it through
 * ResponseUnwrapper.checkNotNull before the cast.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public abstract class CoroutineResolver implements Factory {
    public static AirWaysApi resolve(ApiModule module) {
        return (AirWaysApi) ResponseUnwrapper.checkNotNull(ServiceLocator6.INSTANCE.provideAirWaysApi(module));
    }
}
