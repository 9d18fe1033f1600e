package ai.renteria.tracker.service.network;

import ai.renteria.tracker.core.model.TrackerConfiguration;
import ai.renteria.tracker.service.security.SSLPinningHelper;

import android.content.Context;

import uz.myid.android.sdk.Provider3;
import uz.myid.android.sdk.Provider5;

/**
 * Each get() builds a new DefaultNetworkService from the current provider values; nothing is
 * cached. The casts fail if a provider returns an object of another type.
 */
public final class DefaultNetworkService_Factory implements Provider3 {
  private final Provider5 contextProvider;

  private final Provider5 configurationProvider;

  private final Provider5 sslPinningHelperProvider;

  private DefaultNetworkService_Factory(Provider5 contextProvider,
      Provider5 configurationProvider, Provider5 sslPinningHelperProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.sslPinningHelperProvider = sslPinningHelperProvider;
  }

  @Override
  public DefaultNetworkService get() {
    return newInstance((Context) contextProvider.get(), (TrackerConfiguration) configurationProvider.get(), (SSLPinningHelper) sslPinningHelperProvider.get());
  }

  public static DefaultNetworkService_Factory create(Provider5 contextProvider,
      Provider5 configurationProvider, Provider5 sslPinningHelperProvider) {
    return new DefaultNetworkService_Factory(contextProvider, configurationProvider, sslPinningHelperProvider);
  }

  /**
   * Direct construction path that bypasses the providers.
   */
  public static DefaultNetworkService newInstance(Context context,
      TrackerConfiguration configuration, SSLPinningHelper configurator) {
    return new DefaultNetworkService(context, configuration, configurator);
  }
}
