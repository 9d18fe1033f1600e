/*
 * Base for Binder client proxies. A subclass obtains a parcel with obtainRequestParcel, writes its
 * arguments, and sends it with transactRemote, which makes a one-way call and recycles the parcel.
 * The IBinder and the interface descriptor are fixed at construction.
 */
package uz.myid.android.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceProxy implements IInterface {
    public final IBinder remote;
    public final String interfaceDescriptor;

    public RemoteServiceProxy(IBinder remote, String interfaceDescriptor) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcelObtain = Parcel.obtain();
        // The token is written first so the receiving side can check the interface descriptor
        // before it reads any arguments.
        parcelObtain.writeInterfaceToken(this.interfaceDescriptor);
        return parcelObtain;
    }

    // One-way transaction; the request parcel is always recycled
    public final void transactRemote(int code, Parcel request) throws RemoteException {
        try {
            // A one-way call has no reply parcel.
            this.remote.transact(code, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
