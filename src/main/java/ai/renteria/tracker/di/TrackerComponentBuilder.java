package ai.renteria.tracker.di;

import uz.myid.android.sdk.CollectorFactory;

public final class TrackerComponentBuilder {

  /**
   * Public and mutable, with no setter or build step here; it stays null until a caller assigns
   * it.
   */
  public CollectorFactory dependency;

}
