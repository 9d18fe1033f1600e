package uz.myid.android.sdk

/** Why the assistant chat shows a notice (ChatMessage.TemporaryText): voice input failed, or a voice clip gave no text. */
enum class TemporaryTextType {
    VOICE_INPUT_UNAVAILABLE,
    EMPTY_RESPONSE,
}
