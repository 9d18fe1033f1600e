/*
 * Runs one release of a shared service connection for a ServiceConnectionManager2. It decrements
 * the owner's active-call count under the owner's lock and unbinds only when no calls remain.
 */
package uz.myid.android.sdk;

public final class ServiceUnbinder extends ServiceTask {
   public final ServiceConnectionManager2 owner;

   public ServiceUnbinder(ServiceConnectionManager2 owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      // Example: a count of 2 becomes 1 and the connection stays open; 1 becomes 0 and unbinding
      // proceeds; a count already at 0 is not decremented, since || short-circuits.
      synchronized (ServiceConnectionManager2.getLock(this.owner)) {
         // Only unbind once no other call still uses the connection
         if (ServiceConnectionManager2.getActiveCallCount(this.owner).get() <= 0
               || ServiceConnectionManager2.getActiveCallCount(this.owner).decrementAndGet() <= 0) {
            ServiceConnectionManager2 manager = this.owner;
            // unbindService and clearing of the bound flag, service and connection happen only
            // when a service is held, but finishUnbind runs in both cases.
            if (ServiceConnectionManager2.getService(manager) != null) {
               ServiceConnectionManager2.getLogger(manager).info("Unbind from service.");
               ServiceConnectionManager2.getContext(manager).unbindService(ServiceConnectionManager2.getConnection(manager));
               ServiceConnectionManager2.setBound(this.owner, false);
               ServiceConnectionManager2.setService(this.owner, null);
               ServiceConnectionManager2.setConnection(this.owner, null);
            }
            ServiceConnectionManager2.finishUnbind(this.owner);
            return;
         }
         ServiceConnectionManager2.getLogger(this.owner).info("Leaving the connection open for other ongoing calls.");
      }
   }
}
