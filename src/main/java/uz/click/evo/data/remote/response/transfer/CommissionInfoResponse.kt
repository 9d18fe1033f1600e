/*
 * Wraps the commission payload under the JSON "data" key, and data stays null when that key is
 * missing.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class CommissionInfoResponse(
    @Json(name = "data")
    val data: CommissionInfoData? = null
)
