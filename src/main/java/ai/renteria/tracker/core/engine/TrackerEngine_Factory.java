/*
 * Dagger factory that builds TrackerEngine objects from six providers, one for each constructor
 * argument. create stores the providers. Every get call pulls a value from each one, casts it to
 * the matching parameter type and passes all six to newInstance, which invokes the constructor. No
 * instance is cached here, so each get yields a new engine. Any sharing of collaborators, such as
 * the coordinator or the store, comes from the providers' own scoping.
 */
package ai.renteria.tracker.core.engine;

import ai.renteria.tracker.core.contract.NetworkService;
import ai.renteria.tracker.service.event.EventService;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import uz.myid.android.sdk.PeriodicDataScheduler;
import uz.myid.android.sdk.VariableStore;

public final class TrackerEngine_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider eventServiceProvider;

  /**
   * Must yield an EventCoordinator, or the cast in get fails.
   */
  private final Provider eventCoordinatorProvider;

  private final Provider networkServiceProvider;

  private final Provider payloadProvider;

  private final Provider schedulerProvider;

  /**
   * Private, so instances come only from create.
   */
  private TrackerEngine_Factory(Provider contextProvider,
      Provider eventServiceProvider,
      Provider eventCoordinatorProvider,
      Provider networkServiceProvider,
      Provider payloadProvider,
      Provider schedulerProvider) {
    this.contextProvider = contextProvider;
    this.eventServiceProvider = eventServiceProvider;
    this.eventCoordinatorProvider = eventCoordinatorProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.payloadProvider = payloadProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TrackerEngine get() {
    // The values are cast from Object in the constructor's parameter order. A mismatched provider
    // throws ClassCastException before the engine exists.
    return newInstance((Context) contextProvider.get(), (EventService) eventServiceProvider.get(), (EventCoordinator) eventCoordinatorProvider.get(), (NetworkService) networkServiceProvider.get(), (VariableStore) payloadProvider.get(), (PeriodicDataScheduler) schedulerProvider.get());
  }

  public static TrackerEngine_Factory create(Provider contextProvider,
      Provider eventServiceProvider,
      Provider eventCoordinatorProvider,
      Provider networkServiceProvider,
      Provider payloadProvider,
      Provider schedulerProvider) {
    return new TrackerEngine_Factory(contextProvider, eventServiceProvider, eventCoordinatorProvider, networkServiceProvider, payloadProvider, schedulerProvider);
  }

  /**
   * The argument order here must follow the TrackerEngine constructor exactly.
   */
  public static TrackerEngine newInstance(Context context, EventService eventService,
      EventCoordinator eventCoordinator, NetworkService networkService, VariableStore payload,
      PeriodicDataScheduler scheduler) {
    return new TrackerEngine(context, eventService, eventCoordinator, networkService, payload, scheduler);
  }
}
