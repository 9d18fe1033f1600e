/*
 * Request body for suggesting dates between two points, with an optional return date, serialized
 * by Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SuggestDateTicketRequest(
    @field:Json(name = "return_date")
    val returnDate:String?,
    @field:Json(name = "from")
    val from:String,
    @field:Json(name = "to")
    val to:String,
    @field:Json(name = "date")
    val date:String,
)
