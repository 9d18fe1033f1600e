/*
 * Builds a DefaultNetworkService from three providers for context, configuration and the pinning
 * helper. Each get() call resolves every provider again, so each call yields a new instance built
 * from whatever the providers return at that moment.
 */
package ai.renteria.tracker.service.network;

import ai.renteria.tracker.core.model.TrackerConfiguration;
import ai.renteria.tracker.service.security.SSLPinningHelper;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultNetworkService_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider configurationProvider;

  private final Provider sslPinningHelperProvider;

  /**
   * The constructor is private: create is the way to obtain a factory, and newInstance builds a
   * service directly without providers.
   */
  private DefaultNetworkService_Factory(Provider contextProvider,
      Provider configurationProvider, Provider sslPinningHelperProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.sslPinningHelperProvider = sslPinningHelperProvider;
  }

  @Override
  public DefaultNetworkService get() {
    // The providers are raw, so these casts are where a provider of the wrong type fails, with
    // ClassCastException at get().
    return newInstance((Context) contextProvider.get(), (TrackerConfiguration) configurationProvider.get(), (SSLPinningHelper) sslPinningHelperProvider.get());
  }

  public static DefaultNetworkService_Factory create(Provider contextProvider,
      Provider configurationProvider, Provider sslPinningHelperProvider) {
    return new DefaultNetworkService_Factory(contextProvider, configurationProvider, sslPinningHelperProvider);
  }

  public static DefaultNetworkService newInstance(Context context,
      TrackerConfiguration configuration, SSLPinningHelper configurator) {
    return new DefaultNetworkService(context, configuration, configurator);
  }
}
