/*
 * Holds five string constants used as message type tags, from text to error.
 */
package uz.myid.android.sdk

internal object MessageType2 {
    const val TEXT_MESSAGE = "text_message"
    const val AUDIO_MESSAGE = "audio_message"
    const val TOOL_MESSAGE = "tool"
    const val WARNING = "warning"
    const val ERROR = "error"
}
