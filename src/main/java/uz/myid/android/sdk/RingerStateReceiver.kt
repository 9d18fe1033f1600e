/*
 * Recomputes the shared muted flag whenever the system delivers one of the sound-related actions
 * in its filter. registerSoundReceiver registers it, and ReceiverDisposable removes it.
 */
package uz.myid.android.sdk

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.compose.runtime.MutableState

class RingerStateReceiver(
    private val audioManager: AudioManager,
    private val notificationManager: NotificationManager,
    private val mutedState: MutableState<Boolean>,
) : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // The intent and its action are ignored. Every broadcast triggers a full recompute, so
        // duplicate broadcasts only rewrite the same value.
        refreshSoundState(audioManager, notificationManager, mutedState)
    }
}
