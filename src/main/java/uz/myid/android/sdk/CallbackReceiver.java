/*
 * Parcelable holder of a binder callback that carries a result code and a Bundle across processes.
 * writeToParcel writes a binder, creating a local ResultBinder stub on first use. The side that
 * reads the parcel gets a ResultCallback proxy through the parcel constructor. A send on the stub
 * reaches onResult, which is empty here, so subclasses override it to receive results.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class CallbackReceiver implements Parcelable {
    public static final Parcelable.Creator<CallbackReceiver> CREATOR = new Parcelable.Creator<CallbackReceiver>() {
        @Override
        public CallbackReceiver createFromParcel(Parcel parcel) {
            return new CallbackReceiver(parcel);
        }

        @Override
        public CallbackReceiver[] newArray(int i) {
            return new CallbackReceiver[i];
        }
    };
    public final boolean isOneWay;
    /**
     * Null until the first write, unless this instance was read from a parcel, in which case it
     * holds the remote proxy.
     */
    public ResultCallback binder;
    public final Handler handler = null;

    // Binder stub that forwards incoming results to onResult, on the handler when one is set
    public class ResultBinder extends ResultCallback.Stub {
        @Override
        public void send(int i, Bundle bundle) {
            Handler handler = CallbackReceiver.this.handler;
            if (handler != null) {
                handler.post(CallbackReceiver.this.new ResultRunnable(i, bundle));
            } else {
                CallbackReceiver.this.onResult(i, bundle);
            }
        }
    }

    /**
     * Carries one result code and Bundle so that onResult can run later from a posted Runnable.
     */
    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int i, Bundle bundle) {
            this.resultCode = i;
            this.resultData = bundle;
        }

        @Override
        public void run() {
            CallbackReceiver.this.onResult(this.resultCode, this.resultData);
        }
    }

    public CallbackReceiver(Parcel parcel) {
        this.isOneWay = false;
        // readStrongBinder returns the sender's binder, and asInterface wraps it as a callable
        // proxy.
        this.binder = ResultCallback.Stub.asInterface(parcel.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void onResult(int i, Bundle bundle) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The lock means concurrent writes create only one stub. An instance built from a parcel
        // writes its existing proxy back, so results keep going to the original stub.
        synchronized (this) {
            ResultCallback callback = this.binder;
            if (callback == null) {
                callback = new ResultBinder();
                this.binder = callback;
            }
            parcel.writeStrongBinder(callback.asBinder());
        }
    }
}
