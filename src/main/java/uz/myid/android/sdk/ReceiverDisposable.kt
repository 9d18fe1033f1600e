/*
 * Unregisters a RingerStateReceiver from the Context it was registered with. registerSoundReceiver
 * creates this after registering the receiver.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class ReceiverDisposable(
    private val context: Context,
    private val receiver: RingerStateReceiver,
) : DisposableEffectResult {

    override fun dispose() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so dispose must run at most once per registration.
        context.unregisterReceiver(receiver)
    }
}
