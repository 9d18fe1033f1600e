package uz.myid.android.sdk

import android.content.Context

/**
 * unregisterReceiver throws IllegalArgumentException if dispose runs after the receiver is already
 * unregistered.
 */
class ReceiverDisposable(
    private val context: Context,
    private val receiver: RingerStateReceiver,
) : ir7 {

    override fun dispose() {
        context.unregisterReceiver(receiver)
    }
}
