/*
 * Binder interface for a remote service. Both calls pass a method name and a Bundle, report back
 * through an SdkResultCallback, and may throw RemoteException.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteBundleService extends IInterface {
    void requestBundle(String method, Bundle bundle, SdkResultCallback sdkResultCallback) throws RemoteException;

    void sendBundle(String method, Bundle bundle, SdkResultCallback sdkResultCallback) throws RemoteException;
}
