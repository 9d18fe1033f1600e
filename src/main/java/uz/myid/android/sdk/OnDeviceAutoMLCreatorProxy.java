/*
 * Binder proxy that passes the IBinder and the AutoML image labeler creator interface descriptor
 * to its base class.
 */
package uz.myid.android.sdk;

import android.os.IBinder;

public final class OnDeviceAutoMLCreatorProxy extends com.google.android.gms.internal.firebase_ml.zzb implements IOnDeviceAutoMLImageLabelerCreator {
    public OnDeviceAutoMLCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.firebase.ml.vision.automl.internal.IOnDeviceAutoMLImageLabelerCreator");
    }
}
