/*
 * Passes Android component callbacks on to an EventCoordinator. Configuration changes are logged
 * and forwarded to the coordinator, and low-memory notices are dropped.
 */
package ai.renteria.tracker.core.engine;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import uz.myid.android.sdk.AppLogger;

public final class ConfigurationCallbacks implements ComponentCallbacks {
  public final EventCoordinator coordinator;

  public ConfigurationCallbacks(EventCoordinator coordinator) {
    this.coordinator = coordinator;
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    AppLogger.debug("EventCoordinator",
        "ComponentCallbacks: Configuration changed, notifying listeners");
    coordinator.onConfigurationChanged(newConfig);
  }

  /**
   * Left empty, so low memory starts no events or cleanup.
   */
  @Override
  public final void onLowMemory() {
  }
}
