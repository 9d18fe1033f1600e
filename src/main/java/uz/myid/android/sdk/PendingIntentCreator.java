/*
 * Rebuilds a FlaggedPendingIntent from a parcel by reading a PendingIntent and then an int, where
 * any non-zero int means true. The writer must use the same order.
 */
package uz.myid.android.sdk;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The class loader of PendingIntentResult is used to unparcel the PendingIntent.
        return new FlaggedPendingIntent((PendingIntent) parcel.readParcelable(PendingIntentResult.class.getClassLoader()), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PendingIntentResult[i];
    }
}
