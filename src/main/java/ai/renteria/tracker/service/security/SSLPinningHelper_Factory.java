package ai.renteria.tracker.service.security;

import ai.renteria.tracker.core.model.TrackerConfiguration;

import uz.myid.android.sdk.Provider3;
import uz.myid.android.sdk.Provider5;

/**
 * Each get() creates a new SSLPinningHelper from the provider's current configuration, without
 * caching. The cast fails if the provider returns another type.
 */
public final class SSLPinningHelper_Factory implements Provider3 {
  private final Provider5 configurationProvider;

  private SSLPinningHelper_Factory(Provider5 configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SSLPinningHelper get() {
    return newInstance((TrackerConfiguration) configurationProvider.get());
  }

  public static SSLPinningHelper_Factory create(Provider5 configurationProvider) {
    return new SSLPinningHelper_Factory(configurationProvider);
  }

  public static SSLPinningHelper newInstance(TrackerConfiguration configuration) {
    return new SSLPinningHelper(configuration);
  }
}
