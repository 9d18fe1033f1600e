/*
 * A message payload is either plain text or tool widget data. MessageContentSerializer builds it
 * from the raw JSON.
 */
package uz.click.evo.data.remote.response.ai.rest

import kotlinx.serialization.Serializable

sealed class MessageContent {
    @Serializable
    data class Text(val text: String) : MessageContent()

    @Serializable
    data class Tool(val data: ToolDataDto) : MessageContent()
}
