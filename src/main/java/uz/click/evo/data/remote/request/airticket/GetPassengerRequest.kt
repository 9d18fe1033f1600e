package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * Both fields are required non-null strings with no defaults, so every caller must supply them.
 */
data class GetPassengerRequest(
    @zaa(name = "date") val date: String,
    @zaa(name = "internal") val internal: String
)
