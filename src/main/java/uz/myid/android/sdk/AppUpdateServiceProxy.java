/*
 * Client-side Binder proxy for a remote service named by the interface descriptor given to the
 * superclass. Both methods write the same parcel layout: a string, a bundle, then the callback as
 * a strong binder. They differ only in the transaction code passed to transact.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy extends RemoteServiceProxy implements IRemoteBundleService {
    public AppUpdateServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    }

    @Override
    public final void sendBundle(String str, Bundle bundle, SdkResultCallback sdkResultCallback) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        ParcelUtils.writeBundle(parcel, bundle);
        // The callback is cast to IBinder, so the object passed in must itself be a binder, or the
        // cast throws ClassCastException before anything is sent.
        parcel.writeStrongBinder((IBinder) sdkResultCallback);
        transact(2, parcel);
    }

    @Override
    public final void requestBundle(String str, Bundle bundle, SdkResultCallback sdkResultCallback) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        ParcelUtils.writeBundle(parcel, bundle);
        parcel.writeStrongBinder((IBinder) sdkResultCallback);
        transact(3, parcel);
    }
}
