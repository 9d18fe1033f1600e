/*
 * Request body that sets the status of the autopay named by autopay_id, with status defaulting to
 * -1.
 */
package uz.click.evo.data.remote.request.autopay

import com.squareup.moshi.Json

data class ChangeStatusAutoPayRequest(
    @Json(name = "autopay_id") var autopayId: Long = 0L,
    @Json(name = "status") var status: Int = -1
)
