/*
 * Creates a ProvidedService on each get call by taking a ServiceModule from the wrapped provider
 * and passing it to ServiceProvision.provide. The result goes through
 * ProvisionChecks.requireProvided before the cast. create is a static shortcut for the
 * constructor.
 */
package uz.myid.android.sdk;

public final class ServiceFactory2 implements InstanceFactory {
    public final InstanceProvider provider;
    
    public ServiceFactory2(InstanceProvider provider) {
        super();
        this.provider = provider;
    }
    
    @Override
    public ProvidedService get() {
        return provideService((ServiceModule) provider.get());
    }
    
    public static ProvidedService provideService(ServiceModule module) {
        return (ProvidedService) ProvisionChecks.requireProvided(ServiceProvision.provide(module));
    }
    
    public static ServiceFactory2 create(InstanceProvider provider) {
        return new ServiceFactory2(provider);
    }
}
