/*
 * Sends asset-pack extraction callbacks across a Binder to the remote object named by the given
 * interface descriptor. Each method takes a fresh parcel from the base class, writes its bundles
 * through BundleWriter and transacts with its own code: 3 for progress, 2 for completion and 4 for
 * failure.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackExtractionCallbackProxy extends RemoteServiceProxy implements IInterface {
    public AssetPackExtractionCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    public final void notifyProgress(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainParcel();
        BundleWriter.write(parcel, bundle);
        transactRemote(3, parcel);
    }

    public final void notifyCompleted(Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel parcel = obtainParcel();
        BundleWriter.write(parcel, bundle);
        // The bundles land in the parcel in write order, so the first argument always comes before
        // the second.
        BundleWriter.write(parcel, bundle2);
        transactRemote(2, parcel);
    }

    public final void notifyFailed(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainParcel();
        BundleWriter.write(parcel, bundle);
        transactRemote(4, parcel);
    }
}
