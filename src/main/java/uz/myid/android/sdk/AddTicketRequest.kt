/*
 * Moshi request body carrying a ticket's type, client name and description, each empty by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AddTicketRequest(
    @Json(name = "type")
    var type: String = "",
    @Json(name = "client_name")
    var clientName: String = "",
    @Json(name = "description")
    var description: String = ""
)
