/*
 * Forwards a non-null TTS message to the view model's onTtsMessage; a null message is ignored.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.ai.websocket.TTSInboundMessage

internal class InboundMessageHandler(private val message: TTSInboundMessage?, private val bv: ChatViewModel) {
    suspend operator fun invoke() {
        message?.let { TTSInboundMessage -> bv.onTtsMessage(TTSInboundMessage) }
    }
}
