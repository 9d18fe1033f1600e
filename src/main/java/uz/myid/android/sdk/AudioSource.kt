package uz.myid.android.sdk

import uz.click.evo.data.remote.response.ai.rest.MessageType

/** How a chat message was entered; [type] is the message's type on the chat socket. */
enum class AudioSource(val type: String) {
    TEXT(MessageType.TEXT_MESSAGE),
    AUDIO(MessageType.AUDIO_MESSAGE),
}
