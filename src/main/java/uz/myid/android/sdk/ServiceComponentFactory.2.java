/*
 * Singleton creator that builds a ServiceComponentChecker from the ServiceLocator4 fetched out of
 * the creation context.
 */
package uz.myid.android.sdk;

public final class ServiceComponentFactory implements Creator {
    public static final ServiceComponentFactory INSTANCE = new ServiceComponentFactory();

    @Override
    public final Object create(CreationContext it) {
        return new ServiceComponentChecker((ServiceLocator4) it.get(ServiceLocator4.class));
    }
}
