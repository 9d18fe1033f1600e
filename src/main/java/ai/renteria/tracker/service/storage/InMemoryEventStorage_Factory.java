/*
 * Supplies InMemoryEventStorage for dependency injection: create returns the factory held in
 * EventStorageHolder, while every get call constructs a new, separate storage.
 */
package ai.renteria.tracker.service.storage;

import uz.myid.android.sdk.EventStorageHolder;
import dagger.internal.Factory;

public final class InMemoryEventStorage_Factory implements Factory {
  public static InMemoryEventStorage_Factory create() {
    return EventStorageHolder.eventStorageFactory;
  }

  public static InMemoryEventStorage newInstance() {
    return new InMemoryEventStorage();
  }

  @Override
  public InMemoryEventStorage get() {
    return newInstance();
  }
}
