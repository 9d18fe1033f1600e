/*
 * Binder stub base for the app-update service protocol, whose asInterface turns a raw IBinder into
 * an IRemoteBundleService.
 */
package uz.myid.android.sdk;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppUpdateServiceStub extends BinderBase implements IRemoteBundleService {

    protected AppUpdateServiceStub() {
        super(null);
    }

    public static IRemoteBundleService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        // If the binder's local interface already implements IRemoteBundleService it is returned
        // directly; otherwise the binder is wrapped in AppUpdateServiceProxy.
        if (!(queryLocalInterface instanceof IRemoteBundleService)) {
            return new AppUpdateServiceProxy(iBinder);
        }
        return (IRemoteBundleService) queryLocalInterface;
    }
}
