/*
 * Marker for a binder interface; it adds nothing to IInterface.
 */
package uz.myid.android.sdk;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
