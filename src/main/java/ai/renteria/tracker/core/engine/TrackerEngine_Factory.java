package ai.renteria.tracker.core.engine;

import ai.renteria.tracker.core.contract.NetworkService;
import ai.renteria.tracker.service.event.EventService;

import android.content.Context;

import uz.myid.android.sdk.InstanceFactory;
import uz.myid.android.sdk.InstanceProvider;
import uz.myid.android.sdk.PeriodicDataScheduler;
import uz.myid.android.sdk.VariableStore;

/**
 * Each get() resolves all six providers again and returns a new TrackerEngine.
 */
public final class TrackerEngine_Factory implements InstanceFactory {
  private final InstanceProvider contextProvider;

  private final InstanceProvider eventServiceProvider;

  private final InstanceProvider eventCoordinatorProvider;

  private final InstanceProvider networkServiceProvider;

  private final InstanceProvider payloadProvider;

  private final InstanceProvider schedulerProvider;

  private TrackerEngine_Factory(InstanceProvider contextProvider,
      InstanceProvider eventServiceProvider,
      InstanceProvider eventCoordinatorProvider,
      InstanceProvider networkServiceProvider,
      InstanceProvider payloadProvider,
      InstanceProvider schedulerProvider) {
    this.contextProvider = contextProvider;
    this.eventServiceProvider = eventServiceProvider;
    this.eventCoordinatorProvider = eventCoordinatorProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.payloadProvider = payloadProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TrackerEngine get() {
    // The casts assume each provider yields the matching type; a mismatch shows up here as a
    // ClassCastException, not at create().
    return newInstance((Context) contextProvider.get(), (EventService) eventServiceProvider.get(), (EventCoordinator) eventCoordinatorProvider.get(), (NetworkService) networkServiceProvider.get(), (VariableStore) payloadProvider.get(), (PeriodicDataScheduler) schedulerProvider.get());
  }

  public static TrackerEngine_Factory create(InstanceProvider contextProvider,
      InstanceProvider eventServiceProvider,
      InstanceProvider eventCoordinatorProvider,
      InstanceProvider networkServiceProvider,
      InstanceProvider payloadProvider,
      InstanceProvider schedulerProvider) {
    return new TrackerEngine_Factory(contextProvider, eventServiceProvider, eventCoordinatorProvider, networkServiceProvider, payloadProvider, schedulerProvider);
  }

  public static TrackerEngine newInstance(Context context, EventService eventService,
      EventCoordinator eventCoordinator, NetworkService networkService, VariableStore payload,
      PeriodicDataScheduler scheduler) {
    return new TrackerEngine(context, eventService, eventCoordinator, networkService, payload, scheduler);
  }
}
