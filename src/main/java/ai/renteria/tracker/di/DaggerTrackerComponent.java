package ai.renteria.tracker.di;

import ai.renteria.tracker.collector.DeviceDataCollector;
import ai.renteria.tracker.collector.InventoryCollector;
import ai.renteria.tracker.collector.NetworkDataCollector;
import ai.renteria.tracker.collector.ScreenDurationCollector;
import ai.renteria.tracker.collector.SecurityCollector;
import ai.renteria.tracker.core.contract.DataCollector;
import ai.renteria.tracker.core.engine.EventCoordinator;
import ai.renteria.tracker.core.engine.EventCoordinator_Factory;
import ai.renteria.tracker.core.engine.TrackerEngine;
import ai.renteria.tracker.core.engine.TrackerEngine_Factory;
import ai.renteria.tracker.service.event.EventService_Factory;
import ai.renteria.tracker.service.network.DefaultNetworkService_Factory;
import ai.renteria.tracker.service.security.SSLPinningHelper_Factory;
import ai.renteria.tracker.service.storage.InMemoryEventStorage_Factory;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import uz.myid.android.sdk.CollectorFactory;
import uz.myid.android.sdk.SimFingerprint;
import uz.myid.android.sdk.TrackerCollectorProvider;
import uz.myid.android.sdk.TrackerConfigurationSupplier;
import uz.myid.android.sdk.TrackerProvider;
import uz.myid.android.sdk.VariableStore;
import uz.myid.android.sdk.VariableStoreProvider;

public final class DaggerTrackerComponent {
  /**
   * Private constructor: the class exists only for the static builder() entry point.
   */
  private DaggerTrackerComponent() {
  }

  /**
   * Each call returns a fresh, unconfigured builder.
   */
  public static TrackerComponentBuilder builder() {
    return new TrackerComponentBuilder();
  }

  /**
   * One tracker graph: the payload, storage, network and event services, the collectors, the
   * coordinator, the scheduler and the engine are each made once per component.
   */
  static final class TrackerComponentImpl implements TrackerComponent {
    private final Provider<Object> contextProvider;
    private final Provider<Object> configurationProvider;
    private final Provider<Object> payloadProvider;
    private final Provider<Object> simFingerprintProvider;
    private final Provider<Object> eventStorageProvider;
    private final Provider<Object> sslPinningHelperProvider;
    private final Provider<Object> networkServiceProvider;
    private final Provider<Object> eventServiceProvider;
    private final Provider<Object> inventoryCollectorProvider;
    private final Provider<Object> collectorsProvider;
    private final Provider<Object> eventCoordinatorProvider;
    private final Provider<Object> schedulerProvider;
    private final Provider<Object> trackerEngineProvider;

    @SuppressWarnings("unchecked")
    TrackerComponentImpl(CollectorFactory module) {
      this.contextProvider = (Provider) InstanceFactory.create(module.context);
      this.configurationProvider = DoubleCheck.provider((Provider) new TrackerConfigurationSupplier(module));
      this.payloadProvider = DoubleCheck.provider((Provider) new VariableStoreProvider(module));
      this.simFingerprintProvider = DoubleCheck.provider(() -> new SimFingerprint((Context) contextProvider.get()));
      this.eventStorageProvider = DoubleCheck.provider((Provider) InMemoryEventStorage_Factory.create());
      this.sslPinningHelperProvider = DoubleCheck.provider((Provider) SSLPinningHelper_Factory.create(configurationProvider));
      this.networkServiceProvider = DoubleCheck.provider((Provider) DefaultNetworkService_Factory.create(contextProvider, configurationProvider, sslPinningHelperProvider));
      this.eventServiceProvider = DoubleCheck.provider((Provider) EventService_Factory.create(eventStorageProvider, networkServiceProvider, configurationProvider));
      this.inventoryCollectorProvider = DoubleCheck.provider(() -> new InventoryCollector((Context) contextProvider.get(), (VariableStore) payloadProvider.get()));
      final Provider<Object> networkCollectorProvider = (Provider) new TrackerCollectorProvider(module, contextProvider, payloadProvider);
      this.collectorsProvider = DoubleCheck.provider(() -> new DataCollector[]{
          new DeviceDataCollector((Context) contextProvider.get(), (VariableStore) payloadProvider.get(), (SimFingerprint) simFingerprintProvider.get()),
          (NetworkDataCollector) networkCollectorProvider.get(),
          new SecurityCollector((Context) contextProvider.get(), (VariableStore) payloadProvider.get()),
          new ScreenDurationCollector((VariableStore) payloadProvider.get()),
          (InventoryCollector) inventoryCollectorProvider.get()
      });
      this.eventCoordinatorProvider = DoubleCheck.provider((Provider) EventCoordinator_Factory.create(contextProvider, eventServiceProvider, collectorsProvider, payloadProvider, simFingerprintProvider));
      this.schedulerProvider = DoubleCheck.provider((Provider) new TrackerProvider(module, inventoryCollectorProvider));
      this.trackerEngineProvider = DoubleCheck.provider((Provider) TrackerEngine_Factory.create(contextProvider, eventServiceProvider, eventCoordinatorProvider, networkServiceProvider, payloadProvider, schedulerProvider));
    }

    @Override
    public TrackerEngine getTrackerEngine() {
      return (TrackerEngine) trackerEngineProvider.get();
    }

    @Override
    public EventCoordinator getEventCoordinator() {
      return (EventCoordinator) eventCoordinatorProvider.get();
    }
  }
}
