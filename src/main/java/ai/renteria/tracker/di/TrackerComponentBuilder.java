package ai.renteria.tracker.di;

import dagger.internal.Preconditions;

import uz.myid.android.sdk.CollectorFactory;

public final class TrackerComponentBuilder {

  /**
   * The module; build() refuses to run while it is null.
   */
  public CollectorFactory dependency;

  public TrackerComponentBuilder collectorFactory(CollectorFactory module) {
    this.dependency = Preconditions.checkNotNull(module);
    return this;
  }

  public TrackerComponent build() {
    Preconditions.checkBuilderRequirement(dependency, CollectorFactory.class);
    return new DaggerTrackerComponent.TrackerComponentImpl(dependency);
  }
}
