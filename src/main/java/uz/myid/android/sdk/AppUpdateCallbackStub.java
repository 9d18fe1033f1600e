/*
 * Turns incoming binder transactions on the app update service callback interface into
 * SdkResultCallback calls. Code 2 hands its Bundle to onResponse and code 3 hands its Bundle to
 * onStatus. Any other code returns false, reporting the call as not handled.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.Parcel;

public abstract class AppUpdateCallbackStub extends BinderStub implements SdkResultCallback {
    public AppUpdateCallbackStub() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 2) {
            Bundle bundle = (Bundle) ParcelCodec.readParcelable(data, Bundle.CREATOR);
            // The fully-read check runs after the Bundle is read and before the callback is
            // invoked.
            ParcelCodec.ensureFullyRead(data);
            onResponse(bundle);
            return true;
        }
        if (code != 3) {
            return false;
        }
        Bundle bundle2 = (Bundle) ParcelCodec.readParcelable(data, Bundle.CREATOR);
        ParcelCodec.ensureFullyRead(data);
        onStatus(bundle2);
        return true;
    }
}
