/*
 * Supplies the Executor built by ApplicationModule through a stateless factory shared as one
 * INSTANCE. Each get call asks the module again and passes the result through a non-null check
 * before returning it.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public final class ApplicationModule_ProvideExecutorFactory implements ProviderFactory {
  @Override
  public Executor get() {
    return getExecutor();
  }

  public static ApplicationModule_ProvideExecutorFactory create() {
    return InstanceHolder.instance();
  }

  public static Executor getExecutor() {
    return (Executor) ProviderChecks.checkProvidesNonNull(ApplicationModule.provideExecutor());
  }

  /**
   * Standard class initialization creates INSTANCE only when the holder is first touched, on the
   * first instance() call.
   */
  public abstract static class InstanceHolder {
    public static final ApplicationModule_ProvideExecutorFactory INSTANCE = new ApplicationModule_ProvideExecutorFactory();

    public static ApplicationModule_ProvideExecutorFactory instance() {
      return INSTANCE;
    }
  }
}
