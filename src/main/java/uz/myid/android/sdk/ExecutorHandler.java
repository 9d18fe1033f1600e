/*
 * Pairs an Executor with an Android Handler behind two abstract getters; create builds the
 * CameraThreadConfigImpl that holds both.
 */
package uz.myid.android.sdk;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class ExecutorHandler {
   public static ExecutorHandler create(Executor executor, Handler handler) {
      return new CameraThreadConfigImpl(executor, handler);
   }

   public abstract Executor getExecutor();

   public abstract Handler getHandler();
}
