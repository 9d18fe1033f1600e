/*
 * Request body pairing a date string with an internal value.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetPassengerRequest(
    @Json(name = "date")
    val date: String,
    @Json(name = "internal")
    val `internal`: String
)
