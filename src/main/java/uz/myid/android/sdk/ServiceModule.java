/*
 * Each provideModule call binds a new, empty ServiceDefinition implementation under the
 * ServiceDefinition type.
 */
package uz.myid.android.sdk;

public abstract class ServiceModule {
    public static ServiceBinding provideModule() {
        return ServiceBinding.of(new ServiceDefinition() {
        }, ServiceDefinition.class);
    }
}
