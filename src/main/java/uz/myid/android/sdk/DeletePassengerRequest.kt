/*
 * Request body with one document number, which Moshi writes under the key "number".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class DeletePassengerRequest(
    @field:Json(name = "number")
    val docNumber: String
)
