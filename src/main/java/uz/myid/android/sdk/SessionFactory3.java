package uz.myid.android.sdk;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A factory for [DataStoreHolder].
 */
public final class SessionFactory3 {
   public static final SessionFactory3 INSTANCE = new SessionFactory3();

   /**
    * Creates a [DataStoreHolder] backed by the file supplied by {@code produceFile}.
    *
    * @param serializer    defines how the data is read and written
    * @param config        custom configuration, or null for the default one
    * @param initTasksList list handed to the initialization task
    * @param scope         the scope the store runs in
    */
   @NotNull
   public final DataStoreHolder createSession(@NotNull DataSerializer serializer,
      @Nullable CustomStoreConfig config, @NotNull List initTasksList,
      @NotNull CoroutineScope3 scope, @NotNull Function0 produceFile) {
      // Every session made here is backed by a file. produceFile is passed to FileStorage without
      // being called here.
      return this.buildSession(new FileStorage(serializer, null, produceFile, 2, null), config, initTasksList, scope);
   }

   @NotNull
   public final DataStoreHolder buildSession(@NotNull Storage storageConnection,
      @Nullable CustomStoreConfig config, @NotNull List initTaskList, @NotNull CoroutineScope3 scope) {
      StoreConfig actualConfig;
      if (config == null) {
    	  actualConfig = new DefaultStoreConfig();
      } else {
    	  actualConfig = config;
      }

      return new DefaultDataStoreHolder(storageConnection, CollectionsKt.listOf(AsyncActionRunner.Companion.create(initTaskList)), actualConfig, scope);
   }

   /**
    * Replaces the arguments whose bits are set in {@code mask} with their defaults.
    */
   public static DataStoreHolder createSession$default(SessionFactory3 factory,
      DataSerializer serializer, CustomStoreConfig config,
	  List initTasks, CoroutineScope3 scope, Function0 produceFile, int mask, Object marker) {
      if ((mask & 2) != 0) {
         config = null;
      }

      if ((mask & 4) != 0) {
         initTasks = ListUtils.emptyList();
      }

      if ((mask & 8) != 0) {
         // A new default scope is built for each call, with its own job, so sessions made with
         // defaults do not share one scope.
         scope = CoroutineScopes.fromContext(DispatcherProvider.get().plus(Jobs.createDefault(null, 1, null)));
      }

      return factory.createSession(serializer, config, initTasks, scope, produceFile);
   }
}
