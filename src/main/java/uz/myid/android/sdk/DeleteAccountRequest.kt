/*
 * Moshi request body with a single reason string under the JSON key reason.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class DeleteAccountRequest(
    @field:Json(name = "reason")
    val reason: String,
)
