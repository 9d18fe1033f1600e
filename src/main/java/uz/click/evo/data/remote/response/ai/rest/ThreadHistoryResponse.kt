/*
 * Wraps a list of HistoryItemDto entries so kotlinx.serialization can decode them.
 */
package uz.click.evo.data.remote.response.ai.rest

import kotlinx.serialization.Serializable

/**
 * Decoding fails if the "history" key is missing, because it has no default.
 */
@Serializable
data class ThreadHistoryResponse(
    val history: List<HistoryItemDto>
)
