/*
 * Builds a new SSLPinningHelper from the configuration provider on each get() call; create wraps a
 * provider, and newInstance constructs directly.
 */
package ai.renteria.tracker.service.security;

import ai.renteria.tracker.core.model.TrackerConfiguration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SSLPinningHelper_Factory implements Factory {
  private final Provider configurationProvider;

  private SSLPinningHelper_Factory(Provider configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SSLPinningHelper get() {
    // The raw provider is cast here, so a provider of the wrong type fails at get() with
    // ClassCastException.
    return newInstance((TrackerConfiguration) configurationProvider.get());
  }

  public static SSLPinningHelper_Factory create(Provider configurationProvider) {
    return new SSLPinningHelper_Factory(configurationProvider);
  }

  public static SSLPinningHelper newInstance(TrackerConfiguration configuration) {
    return new SSLPinningHelper(configuration);
  }
}
