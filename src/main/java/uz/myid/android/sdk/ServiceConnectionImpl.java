/*
 * Handles connect and disconnect callbacks for the client's bound service: it logs each one and
 * posts a task to the client's handler to do the work instead of doing it inside the callback.
 */
package uz.myid.android.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
    public final ServiceClient service;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        ServiceClient.getLogger(service).debug("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        // The binder is captured in the task so it is still available when the handler runs it.
        final ServiceConnectedTask onceCallable = new ServiceConnectedTask(this, binder);

        service.getHandler().post(onceCallable);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceClient.getLogger(service).debug("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);

        final ServiceDisconnectedTask onceCallable = new ServiceDisconnectedTask(this);

        service.getHandler().post(onceCallable);

    }

    /**
     * Only the client is kept; base2 is not stored.
     */
    public ServiceConnectionImpl(ServiceClient client, AbstractBase3 base2) {
        this.service = client;
    }
}
