/*
 * Moshi-serialized request body holding one document number under the JSON key "number".
 */
package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

data class DeletePassengerRequest(
    @field:Json(name = "number")
    val docNumber: String,

    )
