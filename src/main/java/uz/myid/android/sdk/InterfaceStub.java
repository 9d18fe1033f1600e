/*
 * Base class for a Binder service object. It registers itself under a descriptor and returns
 * itself as its binder. Each incoming transaction goes to the subclass's dispatchTransaction once
 * the caller's interface token has been checked.
 */
package uz.myid.android.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {

    public InterfaceStub(String descriptor) {
        // attachInterface lets a caller in the same process get this object directly from
        // queryLocalInterface with the same descriptor.
        this.attachInterface(this, descriptor);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are offered to Binder first; unhandled ones still reach dispatchTransaction
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Ordinary codes must carry this interface's token. enforceInterface throws a
            // SecurityException if the caller wrote a different descriptor, so dispatchTransaction
            // is not reached.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(code, data, reply, flags);
    }
}
