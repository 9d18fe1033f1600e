/*
 * Carries a ticket's type, client name and description as JSON fields, each empty by default.
 */
package uz.click.evo.data.remote.request.settings

import com.squareup.moshi.Json

data class AddTicketRequest(

    @field:Json(name = "type")
    var type: String = "",

    @field:Json(name = "client_name")
    var clientName: String = "",

    @field:Json(name = "description")
    var description: String = ""
)
