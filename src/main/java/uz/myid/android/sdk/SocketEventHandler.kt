/*
 * Forwards each TTS socket event to the view model's handleTTSSocketEvents.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.TTSSocketEvent

internal class SocketEventHandler(private val bv: ChatViewModel) {
    suspend operator fun invoke(event: TTSSocketEvent) {
        bv.handleTTSSocketEvents(event)
    }
}
