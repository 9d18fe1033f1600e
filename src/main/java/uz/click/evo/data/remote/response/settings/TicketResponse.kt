package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * Both fields default to empty strings rather than null, so neither needs null checks.
 */
data class TicketResponse(
    @zaa(name = "type") var type: String = "",
    @zaa(name = "name") var name: String = "",
)
