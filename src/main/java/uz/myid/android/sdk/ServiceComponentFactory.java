/*
 * Builds a ServiceComponent from the ServiceLocator4 fetched out of the creation context.
 */
package uz.myid.android.sdk;

/**
 * Creator class for ServiceComponent
 */
public final class ServiceComponentFactory implements Creator {
    @Override
    public final Object create(CreationContext creationContext) {
        return new ServiceComponent(
                (ServiceLocator4) creationContext.get(ServiceLocator4.class)
        );
    }
}
