/*
 * Task that, when run, registers its result completion source with the owning ServiceConnector,
 * bumps the connector's connect count and then connects using the fallback runnable. All three
 * steps happen under the connector's lock, so concurrent tasks on the same connector cannot
 * interleave registration, counting and connecting.
 */
package uz.myid.android.sdk;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceConnectionTask extends TaskRunnable2 {
    public final TaskCompletionSource resultCallback;
    public final TaskRunnable2 fallbackConnection;
    public final ServiceConnector owner;

    public ServiceConnectionTask(ServiceConnector serviceConnector, TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, TaskRunnable2 taskRunnable2) {
        // The first completion source goes to the base runnable; the second is the one registered
        // with the connector.
        super(taskCompletionSource);
        this.resultCallback = taskCompletionSource2;
        this.fallbackConnection = taskRunnable2;
        this.owner = serviceConnector;
    }

    @Override
    public final void execute() {
        synchronized (ServiceConnector.getLock(this.owner)) {
            ServiceConnector.addCompletionSource(this.owner, this.resultCallback);
            // getAndIncrement returns the old count, so the first task sees 0 and logs nothing,
            // and each later task logs; connect runs in both cases.
            if (ServiceConnector.getConnectCount(this.owner).getAndIncrement() > 0) {
                ServiceConnector.getLogger(this.owner).debug("Already connected to the service.");
            }
            ServiceConnector.connect(this.owner, this.fallbackConnection);
        }
    }
}
