/*
 * Static helper that returns a new platform CloseGuard on each call.
 */
package uz.myid.android.sdk;

import android.util.CloseGuard;

public abstract class CloseGuardFactory {
    public static CloseGuard create() {
        return new CloseGuard();
    }
}
