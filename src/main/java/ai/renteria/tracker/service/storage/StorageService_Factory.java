package ai.renteria.tracker.service.storage;

import ai.renteria.tracker.core.contract.EventStorage;

import uz.myid.android.sdk.Provider3;
import uz.myid.android.sdk.Provider5;

public final class StorageService_Factory implements Provider3 {
  private final Provider5 eventStorageProvider;

  private StorageService_Factory(Provider5 eventStorageProvider) {
    this.eventStorageProvider = eventStorageProvider;
  }

  public static StorageService_Factory create(Provider5 eventStorageProvider) {
    return new StorageService_Factory(eventStorageProvider);
  }

  public static StorageService newInstance(EventStorage eventStorage) {
    return new StorageService(eventStorage);
  }

  @Override
  public StorageService get() {
    // Each get() fetches the storage from the provider and wraps it in a new StorageService. A
    // value that is not an EventStorage fails the cast with ClassCastException.
    return newInstance((EventStorage) eventStorageProvider.get());
  }
}
