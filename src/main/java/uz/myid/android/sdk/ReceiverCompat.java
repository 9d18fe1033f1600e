/*
 * Registers and unregisters broadcast receivers across Android versions, using the export flag
 * form where the platform provides it.
 */
package uz.myid.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public abstract class ReceiverCompat {
    public static final void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, boolean exported) {
        // From API 33 an export flag is passed.
        if (Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_EXPORTED lets other apps send to the receiver and RECEIVER_NOT_EXPORTED
            // limits it to this app. Older versions take no flag, so exported has no effect there.
            context.registerReceiver(broadcastReceiver, intentFilter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public static final void unregisterReceiverSafely(Context context, BroadcastReceiver broadcastReceiver) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // a repeated call passes quietly here.
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
            // Failures while unregistering are ignored.
        }
    }
}
