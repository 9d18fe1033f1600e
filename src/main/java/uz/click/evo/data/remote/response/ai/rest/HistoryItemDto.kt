/*
 * One chat history entry. Its content goes through MessageContentSerializer and is null when the
 * JSON value is neither a string nor an object.
 */
package uz.click.evo.data.remote.response.ai.rest

import kotlinx.serialization.Serializable
import uz.click.evo.data.remote.response.ai.MessageContentSerializer

@Serializable
data class HistoryItemDto(
    val time: String,
    val role: String,
    val type: String,
    @Serializable(with = MessageContentSerializer::class)
    val content: MessageContent?
)
