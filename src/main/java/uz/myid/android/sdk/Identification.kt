/*
 * Identification result that Moshi maps from the JSON keys id, result_code, result_state and
 * result_note; state and note default to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class Identification(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "result_code") var resultCode: Int? = null,
    @field:Json(name = "result_state") var resultState: String = "",
    @field:Json(name = "result_note") var resultNote: String = ""
)
