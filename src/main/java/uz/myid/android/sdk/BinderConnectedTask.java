/*
 * Runs once the bound service's binder arrives. It turns the binder into the service interface
 * through the manager's factory and stores it. It then links death handling and ends the
 * binding-in-progress state. Only after that does it run the queued tasks in list order and empty
 * the queue, so those tasks already see the service set.
 */
package uz.myid.android.sdk;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public final class BinderConnectedTask extends BackgroundTask {
  public final IBinder binder;
  public final BinderServiceConnection owner;

  public BinderConnectedTask(final BinderServiceConnection owner, final IBinder binder) {
    super();
    this.binder = binder;
    this.owner = owner;
  }

  @Override
  public final void execute() {
    final IInterface svc =
        (IInterface) ServiceConnectionManager2.getInterfaceFactory(owner.manager).asInterface(binder);
    ServiceConnectionManager2.setService(owner.manager, svc);
    ServiceConnectionManager2.linkToDeath(owner.manager);
    ServiceConnectionManager2.setBindingInProgress(owner.manager, false);

    // Run the pending tasks, then drop them.
    for (final Runnable r : (List<Runnable>) ServiceConnectionManager2.getPendingTasks(owner.manager)) {
      r.run();
    }

    ServiceConnectionManager2.getPendingTasks(owner.manager).clear();
  }
}
