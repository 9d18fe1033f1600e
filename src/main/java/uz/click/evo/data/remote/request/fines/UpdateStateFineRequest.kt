/*
 * Pairs a fine id with a boolean state flag for JSON.
 */
package uz.click.evo.data.remote.request.fines

import com.squareup.moshi.Json

data class UpdateStateFineRequest(
    @Json(name = "fine_id")
    val fineId: Long,
    @Json(name = "state")
    val state: Boolean,
)
