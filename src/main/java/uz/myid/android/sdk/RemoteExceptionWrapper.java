/*
 * rethrow always throws, wrapping the checked RemoteException in an unchecked
 * RuntimeRemoteException.
 */
package uz.myid.android.sdk;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class RemoteExceptionWrapper {

    public static void rethrow(RemoteException e) {
        throw new RuntimeRemoteException(e);
    }
}
