/*
 * Builds StorageService instances for dependency injection: create stores an EventStorage
 * provider, and each get call asks that provider for a storage and passes it through newInstance
 * to a new StorageService.
 */
package ai.renteria.tracker.service.storage;

import ai.renteria.tracker.core.contract.EventStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageService_Factory implements Factory {
  private final Provider eventStorageProvider;

  private StorageService_Factory(Provider eventStorageProvider) {
    this.eventStorageProvider = eventStorageProvider;
  }

  public static StorageService_Factory create(Provider eventStorageProvider) {
    return new StorageService_Factory(eventStorageProvider);
  }

  public static StorageService newInstance(EventStorage eventStorage) {
    return new StorageService(eventStorage);
  }

  @Override
  public StorageService get() {
    // The provider is untyped, so its result is cast here, and a provider that yields something
    // other than an EventStorage fails with ClassCastException.
    return newInstance((EventStorage) eventStorageProvider.get());
  }
}
