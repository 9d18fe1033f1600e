/*
 * Client-side Binder proxy that turns asset-pack requests into Parcels and sends them to a remote
 * service. Each method follows the same sequence: get a request parcel from the base proxy, write
 * the pack name, write its bundles in a fixed order, write the callback binder, then call
 * transactRemote with a code fixed per method. The remote side reads fields in the same order, so
 * reordering writes or changing a code would break that call.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleServiceProxy extends RemoteServiceProxy implements AssetModuleService {
   public AssetModuleServiceProxy(IBinder binder) {
      // Hands the remote binder and the interface descriptor string to the base proxy.
      super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
   }

   @Override
   public final void getPackStates(String packName, List list, Bundle bundle, AssetModuleCallback callback) throws RemoteException {
      Parcel parcel = obtainRequestParcel();
      parcel.writeString(packName);
      // Elements must be Parcelable; a null list is written as a null marker rather than failing.
      parcel.writeTypedList(list);
      BundleWriter.writeBundle(parcel, bundle);
      // The cast throws ClassCastException if the callback object does not also implement IBinder.
      parcel.writeStrongBinder((IBinder)callback);
      // The code alone tells the remote side which call this is; the parcel layout above must stay
      // matched to it.
      transactRemote(14, parcel);
   }

   @Override
   public final void getSessionState(String packName, Bundle bundle, Bundle extras, AssetModuleCallback callback) throws RemoteException {
      Parcel parcel = obtainRequestParcel();
      parcel.writeString(packName);
      BundleWriter.writeBundle(parcel, bundle);
      BundleWriter.writeBundle(parcel, extras);
      parcel.writeStrongBinder((IBinder)callback);
      // Same layout as the three notify calls with two bundles; only the transaction code differs.
      transactRemote(6, parcel);
   }

   @Override
   public final void notifyChunkTransferred(String packName, Bundle bundle, Bundle extras, AssetModuleCallback callback) throws RemoteException {
      Parcel parcel = obtainRequestParcel();
      parcel.writeString(packName);
      BundleWriter.writeBundle(parcel, bundle);
      BundleWriter.writeBundle(parcel, extras);
      parcel.writeStrongBinder((IBinder)callback);
      transactRemote(11, parcel);
   }

   @Override
   public final void notifyModuleCompleted(String packName, Bundle bundle, Bundle extras, AssetModuleCallback callback) throws RemoteException {
      Parcel parcel = obtainRequestParcel();
      parcel.writeString(packName);
      BundleWriter.writeBundle(parcel, bundle);
      BundleWriter.writeBundle(parcel, extras);
      parcel.writeStrongBinder((IBinder)callback);
      transactRemote(7, parcel);
   }

   @Override
   public final void notifyNetworkChange(String packName, Bundle bundle, AssetModuleCallback callback) throws RemoteException {
      Parcel parcel = obtainRequestParcel();
      parcel.writeString(packName);
      BundleWriter.writeBundle(parcel, bundle);
      parcel.writeStrongBinder((IBinder)callback);
      // Like removePack, this call carries a single bundle and no extras.
      transactRemote(10, parcel);
   }

   @Override
   public final void notifySessionFailed(String packName, Bundle bundle, Bundle extras, AssetModuleCallback callback) throws RemoteException {
      Parcel parcel = obtainRequestParcel();
      parcel.writeString(packName);
      BundleWriter.writeBundle(parcel, bundle);
      BundleWriter.writeBundle(parcel, extras);
      parcel.writeStrongBinder((IBinder)callback);
      transactRemote(9, parcel);
   }

   @Override
   public final void removePack(String packName, Bundle bundle, AssetModuleCallback callback) throws RemoteException {
      Parcel parcel = obtainRequestParcel();
      parcel.writeString(packName);
      BundleWriter.writeBundle(parcel, bundle);
      parcel.writeStrongBinder((IBinder)callback);
      transactRemote(5, parcel);
   }
}
