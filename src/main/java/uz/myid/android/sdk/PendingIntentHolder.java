/*
 * Mutable box for one PendingIntent, null until setPendingIntent is called.
 */
package uz.myid.android.sdk;

import android.app.PendingIntent;

public final class PendingIntentHolder {
    public PendingIntent pendingIntent;
    public final void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
