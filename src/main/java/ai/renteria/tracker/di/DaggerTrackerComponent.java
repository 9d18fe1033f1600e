package ai.renteria.tracker.di;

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
}
