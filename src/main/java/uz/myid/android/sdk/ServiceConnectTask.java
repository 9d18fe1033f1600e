/*
 * Task step that, under the owner's lock, records a task source, counts one more connection and
 * stores the next task to run.
 */
package uz.myid.android.sdk;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceConnectTask extends TaskRunnable
{
	public final ConnectionManager owner;
	public final TaskCompletionSource taskSource2;
	public final TaskRunnable next;

	public ServiceConnectTask(
      ConnectionManager owner,
      TaskCompletionSource taskSource,
      TaskCompletionSource taskSource2,
      TaskRunnable next)
	{
		super(taskSource);
    this.owner = owner;
		this.taskSource2 = taskSource2;
		this.next = next;
	}

	@Override
	public final void execute()
  {
    synchronized(ConnectionManager.getLock(owner)) {
      ConnectionManager.setTaskSource(owner, taskSource2);
      // getAndIncrement returns the old count, so the message is logged only when a connection
      // already existed; the count rises either way.
      if (ConnectionManager.getConnectionCount(owner).getAndIncrement() > 0) {
        ConnectionManager.getLogger(owner).d("Already connected to the service.");
      }

      ConnectionManager.setNextTask(owner, next);
    }
	}
}
