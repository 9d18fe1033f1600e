/*
 * Binder entry point: asInterface returns null for a null binder. It returns the in-process object
 * when queryLocalInterface yields a RemoteService for the IOnDeviceAutoMLImageLabelerCreator
 * descriptor. Otherwise it wraps the remote binder in an OnDeviceAutoMLCreatorProxy.
 */
package uz.myid.android.sdk;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.firebase_ml.zza;

public abstract class OnDeviceAutoMLImageLabelerCreatorStub extends zza implements RemoteService {
    protected OnDeviceAutoMLImageLabelerCreatorStub() {
        super(null);
    }

    public static RemoteService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.firebase.ml.vision.automl.internal.IOnDeviceAutoMLImageLabelerCreator");
        return queryLocalInterface instanceof RemoteService ? (RemoteService) queryLocalInterface : new OnDeviceAutoMLCreatorProxy(iBinder);
    }
}
