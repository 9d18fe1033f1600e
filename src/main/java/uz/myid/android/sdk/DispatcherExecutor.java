/*
 * Adapts a coroutine dispatcher to Executor. Each task is dispatched when the dispatcher reports
 * that dispatch is needed for the context; otherwise it runs at once on the calling thread.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link Executor} that runs tasks through a coroutine dispatcher.
 */
public final class DispatcherExecutor implements Executor {
   @NotNull
   public final CoroutineDispatcher dispatcher;
   
   @Override
   public void execute(@NotNull Runnable run) {
      CoroutineDispatcher dispatcher = this.dispatcher;
      // The same context value is passed to the check and to dispatch.
      kotlin.coroutines.e context = kotlin.coroutines.e.a;
      if (DispatchHelper.isDispatchNeeded(dispatcher, context)) {
         DispatchHelper.dispatch(this.dispatcher, context, run);
      } else {
         // This branch runs synchronously, so the task finishes before execute returns.
         run.run();
      }
   
   }
   
   @Override
   @NotNull
   public String toString() {
      return this.dispatcher.toString();
   }

   public DispatcherExecutor(@NotNull CoroutineDispatcher dispatcher) {
      super();
      this.dispatcher = dispatcher;
   }
}
