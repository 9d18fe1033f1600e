/*
 * Releases one use of a service connection shared through a ServiceConnectionManager, and unbinds
 * from the service only when no other use remains. Every step runs under the manager's lock, so
 * the count check and the unbind happen as one unit.
 */
package uz.myid.android.sdk;

public final class ServiceUnbindTask extends ReleasableTask {
    public final ServiceConnectionManager manager;

    public ServiceUnbindTask(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void unbind() {
        synchronized (ServiceConnectionManager.getLock(this.manager)) {
            // Decrements only a positive count. From 2 it drops to 1 and returns with the
            // connection open. From 1 it reaches 0, and a count of 0 is left unchanged; both of
            // these cases go on to unbind.
            if (ServiceConnectionManager.getConnectionCount(this.manager).get() > 0 && ServiceConnectionManager.getConnectionCount(this.manager).decrementAndGet() > 0) {
                ServiceConnectionManager.getLogger(this.manager).info("Leaving the connection open for other ongoing calls.");
                return;
            }
            ServiceConnectionManager target = this.manager;
            if (ServiceConnectionManager.getService(target) != null) {
                ServiceConnectionManager.getLogger(target).info("Unbind from service.");
                ServiceConnectionManager current = this.manager;
                ServiceConnectionManager.getContext(current).unbindService(ServiceConnectionManager.getServiceConnection(current));
                // Bound state, service and binder are cleared after unbindService, so a later call
                // finds no service and skips unbinding.
                ServiceConnectionManager.setBound(target, false);
                ServiceConnectionManager.setService(target, null);
                ServiceConnectionManager.setBinder(target, null);
            }
            // Runs whether or not a service was held, once the count has reached or was already at
            // zero.
            ServiceConnectionManager.cleanUp(target);
        }
    }
}
