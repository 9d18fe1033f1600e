package ai.renteria.tracker.di;

import ai.renteria.tracker.core.engine.EventCoordinator;
import ai.renteria.tracker.core.engine.TrackerEngine;

/**
 * Component surface: callers reach the engine and coordinator only through these accessors.
 */
public interface TrackerComponent {

  TrackerEngine getTrackerEngine();

  EventCoordinator getEventCoordinator();
}
