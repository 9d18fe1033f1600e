/*
 * Holds one shared InMemoryEventStorage_Factory, created once when this class is initialized.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.service.storage.InMemoryEventStorage_Factory;

public abstract class EventStorageHolder {
   public static final InMemoryEventStorage_Factory eventStorageFactory = new InMemoryEventStorage_Factory();
}
