/*
 * Request body for removing an autopay by its type and autopay_id, which default to -1 and 0.
 */
package uz.click.evo.data.remote.request.autopay

import com.squareup.moshi.Json

data class RemoveFromAutoPayRequest(
    @Json(name = "autopay_type") var autoPayType: Int = -1,
    @Json(name = "autopay_id") var autoPayId: Long = 0L
)
