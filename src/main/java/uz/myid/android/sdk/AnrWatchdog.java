/*
 * An integration named "anr". On install it starts an AnrDetector with the main looper and a
 * one-thread scheduled executor. The detector also gets this instance's observers list, the app
 * state for the install context and that context's config.
 */
package uz.myid.android.sdk;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AnrWatchdog implements Integration {
   public Looper looper = Looper.getMainLooper();
   /**
    * Created once per watchdog, so every detector started by install on this instance shares the
    * same executor thread.
    */
   public ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
   public final String name = "anr";
   public final List observers = new ArrayList();

   public void install(InstallContext context) {
      List observers = this.observers;
      Looper looper = this.looper;
      ScheduledExecutorService executor = this.executor;
      (new AnrDetector(observers, looper, executor, AppStateMonitors.Companion.forContext(context.getContext()).getState(), context.getConfig())).start();
   }

   public String getName() {
      return this.name;
   }
}
