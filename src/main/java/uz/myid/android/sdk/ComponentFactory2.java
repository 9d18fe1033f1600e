/*
 * Singleton creator that builds a ServiceComponent from the ServiceRegistry and ExecutorProvider
 * found in the given creation context.
 */
package uz.myid.android.sdk;

public final class ComponentFactory2 implements Creator {
  public static final ComponentFactory2 INSTANCE = new ComponentFactory2();

  @Override
  public final Object create(CreationContext componentContainer) {
    return new ServiceComponent(
        (ServiceRegistry) componentContainer.get(ServiceRegistry.class),
        (ExecutorProvider) componentContainer.get(ExecutorProvider.class));
  }
}
