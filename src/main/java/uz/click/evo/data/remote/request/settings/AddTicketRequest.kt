package uz.click.evo.data.remote.request.settings

import uz.myid.android.sdk.zaa

/**
 * All three fields default to empty strings, so a no-argument instance still builds.
 */
data class AddTicketRequest(

    @field:zaa(name = "type")
    var type: String = "",

    @field:zaa(name = "client_name")
    var clientName: String = "",

    @field:zaa(name = "description")
    var description: String = ""
)
