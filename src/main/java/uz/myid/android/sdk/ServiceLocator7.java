/*
 * Fetches the registered ServiceResolver from ServiceLocator4 and delegates resolve to it.
 */
package uz.myid.android.sdk;

public abstract class ServiceLocator7 {

    public static ClosableTaskApi resolve(final AppConfig appConfig) {
        return ((ServiceResolver) ServiceLocator4.getInstance().get(ServiceResolver.class)).resolve(appConfig);
    }
}
