/*
 * Builds a new ItemSyncer on every get() call. It pulls the executor, tracker DAO, listener and
 * options from their four suppliers in that order and casts each one to the type the constructor
 * needs.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public final class ItemSyncerProvider implements Provider4 {
   public final Supplier2 listenerProvider;
   public final Supplier2 executorProvider;
   public final Supplier2 optionsProvider;
   public final Supplier2 trackerDaoProvider;

   /**
    * The parameter order differs from the field order, and create and newInstance follow this
    * order: executor, DAO, listener, options.
    */
   public ItemSyncerProvider(Supplier2 executorProvider, Supplier2 trackerDaoProvider, Supplier2 listenerProvider, Supplier2 optionsProvider) {
      this.executorProvider = executorProvider;
      this.trackerDaoProvider = trackerDaoProvider;
      this.listenerProvider = listenerProvider;
      this.optionsProvider = optionsProvider;
   }

   public static ItemSyncerProvider create(Supplier2 executorProvider, Supplier2 trackerDaoProvider, Supplier2 listenerProvider, Supplier2 optionsProvider) {
      return new ItemSyncerProvider(executorProvider, trackerDaoProvider, listenerProvider, optionsProvider);
   }

   public static ItemSyncer newInstance(Executor executor, TrackerDao trackerDao, ItemActionListener listener, ItemOptions options) {
      return new ItemSyncer(executor, trackerDao, listener, options);
   }

   @Override
   public ItemSyncer get() {
      // A supplier that returns the wrong type fails here with a ClassCastException.
      return newInstance((Executor) this.executorProvider.get(), (TrackerDao) this.trackerDaoProvider.get(), (ItemActionListener) this.listenerProvider.get(), (ItemOptions) this.optionsProvider.get());
   }
}
