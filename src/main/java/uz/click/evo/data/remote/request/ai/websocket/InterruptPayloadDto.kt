/*
 * Serializable interrupt request body: a thread id (serialized as "thread_id"), a type string and
 * its InterruptContent.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InterruptPayloadDto(
    @SerialName("thread_id") val threadId: String,
    val type: String,
    val content: InterruptContent
)
