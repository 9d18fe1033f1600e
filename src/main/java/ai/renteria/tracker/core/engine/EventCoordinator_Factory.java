/*
 * Dagger factory that builds EventCoordinator objects from five providers. create stores the
 * providers. Each get call then asks every provider for its current value, casts it and hands it
 * to newInstance, which calls the constructor directly. get resolves the providers again on every
 * call, so whether collaborators are shared depends on how each provider is scoped.
 */
package ai.renteria.tracker.core.engine;

import ai.renteria.tracker.core.contract.DataCollector;
import ai.renteria.tracker.service.event.EventService;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import uz.myid.android.sdk.SimFingerprint;
import uz.myid.android.sdk.VariableStore;

public final class EventCoordinator_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider eventServiceProvider;

  private final Provider collectorsProvider;

  private final Provider payloadProvider;

  private final Provider simHashProvider;

  /**
   * Private, so instances are made only through create.
   */
  private EventCoordinator_Factory(Provider contextProvider,
      Provider eventServiceProvider,
      Provider collectorsProvider, Provider payloadProvider,
      Provider simHashProvider) {
    this.contextProvider = contextProvider;
    this.eventServiceProvider = eventServiceProvider;
    this.collectorsProvider = collectorsProvider;
    this.payloadProvider = payloadProvider;
    this.simHashProvider = simHashProvider;
  }

  @Override
  public EventCoordinator get() {
    // The raw Provider fields return Object, so each value is cast in constructor order. A
    // provider yielding the wrong type throws ClassCastException here.
    return newInstance((Context) contextProvider.get(), (EventService) eventServiceProvider.get(), (DataCollector[]) collectorsProvider.get(), (VariableStore) payloadProvider.get(), (SimFingerprint) simHashProvider.get());
  }

  public static EventCoordinator_Factory create(Provider contextProvider,
      Provider eventServiceProvider,
      Provider collectorsProvider, Provider payloadProvider,
      Provider simHashProvider) {
    return new EventCoordinator_Factory(contextProvider, eventServiceProvider, collectorsProvider, payloadProvider, simHashProvider);
  }

  /**
   * Static, so a caller that already holds the dependencies can skip the providers.
   */
  public static EventCoordinator newInstance(Context context, EventService eventService,
      DataCollector[] collectors, VariableStore payload, SimFingerprint simHashProvider) {
    return new EventCoordinator(context, eventService, collectors, payload, simHashProvider);
  }
}
