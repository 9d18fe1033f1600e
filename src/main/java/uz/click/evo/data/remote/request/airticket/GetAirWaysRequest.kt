package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * source defaults to null, while term defaults to an empty string.
 */
data class GetAirWaysRequest(

    @field:zaa(name = "source")
    var source: String? =null,
    @field:zaa(name = "term")
    var term:String=""
    )
