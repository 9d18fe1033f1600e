/*
 * Always throws BadParcelableException, with the unread size in its message, to reject a parcel
 * that was not fully read.
 */
package uz.myid.android.sdk;

import android.os.BadParcelableException;

public final class ParcelGuard {

    public static void failUnreadData(final int unreadSize) {
        throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unreadSize);
    }
}
