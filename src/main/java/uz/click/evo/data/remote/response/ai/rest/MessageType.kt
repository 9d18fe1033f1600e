/*
 * String constants for message kinds; the tool kind's wire value is simply "tool".
 */
package uz.click.evo.data.remote.response.ai.rest

object MessageType {
    const val TEXT_MESSAGE = "text_message"
    const val AUDIO_MESSAGE = "audio_message"
    const val TOOL_MESSAGE = "tool"
    const val WARNING = "warning"
    const val ERROR = "error"
}
