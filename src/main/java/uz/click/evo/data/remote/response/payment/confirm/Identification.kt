/*
 * Identification result from JSON; id and result code default to null, state and note to empty
 * strings.
 */
package uz.click.evo.data.remote.response.payment.confirm

import com.squareup.moshi.Json

data class Identification(
    @Json(name = "id") var id: String? = null,
    @Json(name = "result_code") var resultCode: Int? = null,
    @Json(name = "result_state") var resultState: String = "",
    @Json(name = "result_note") var resultNote: String = ""
)
