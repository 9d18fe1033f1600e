package ai.renteria.tracker.listener;

import listener.AppStateListener;

import dagger.internal.Factory;
import javax.inject.Provider;
import uz.myid.android.sdk.TrackerListener;
import uz.myid.android.sdk.VariableStore;

public final class AppStateListener_Factory implements Factory {
  private final Provider payloadProvider;

  private final Provider eventTriggerProvider;

  private AppStateListener_Factory(Provider payloadProvider,
      Provider eventTriggerProvider) {
    this.payloadProvider = payloadProvider;
    this.eventTriggerProvider = eventTriggerProvider;
  }

  public static AppStateListener_Factory create(Provider payloadProvider,
      Provider eventTriggerProvider) {
    return new AppStateListener_Factory(payloadProvider, eventTriggerProvider);
  }

  /**
   * Builds a listener directly from the given values, without going through the providers.
   */
  public static AppStateListener newInstance(VariableStore payload,
      TrackerListener eventTrigger) {
    return new AppStateListener(payload, eventTrigger);
  }

  @Override
  public AppStateListener get() {
    // Every call builds a new listener with fresh values from both providers. A provider that
    // yields another type fails here with ClassCastException.
    return newInstance((VariableStore) payloadProvider.get(), (TrackerListener) eventTriggerProvider.get());
  }
}
