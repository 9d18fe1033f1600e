/*
 * Starts a task from a delegate on the given Executor and returns a TaskHandle; it may throw
 * EncoderException.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public interface TaskStarter {
   public TaskHandle startTask(Executor executor, TaskDelegate taskDelegate) throws EncoderException;
}
