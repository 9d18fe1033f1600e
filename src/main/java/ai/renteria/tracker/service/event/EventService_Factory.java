package ai.renteria.tracker.service.event;

import ai.renteria.tracker.core.contract.EventStorage;
import ai.renteria.tracker.core.contract.NetworkService;
import ai.renteria.tracker.core.model.TrackerConfiguration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventService_Factory implements Factory {
  private final Provider eventStorageProvider;

  private final Provider networkServiceProvider;

  private final Provider configurationProvider;

  private EventService_Factory(Provider eventStorageProvider,
      Provider networkServiceProvider, Provider configurationProvider) {
    this.eventStorageProvider = eventStorageProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.configurationProvider = configurationProvider;
  }

  public static EventService_Factory create(Provider eventStorageProvider,
      Provider networkServiceProvider, Provider configurationProvider) {
    return new EventService_Factory(eventStorageProvider, networkServiceProvider, configurationProvider);
  }

  public static EventService newInstance(EventStorage eventStorage,
      NetworkService networkService, TrackerConfiguration configuration) {
    return new EventService(eventStorage, networkService, configuration);
  }

  @Override
  public EventService get() {
    // Each get() builds a separate EventService with its own queue task and subscriptions, so
    // start() and stop() affect only that instance. A provider yielding the wrong type fails with
    // ClassCastException.
    return newInstance((EventStorage) eventStorageProvider.get(), (NetworkService) networkServiceProvider.get(), (TrackerConfiguration) configurationProvider.get());
  }
}
