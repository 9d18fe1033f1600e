package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * All counts default to zero. Nothing here checks their range, so negative values are kept as
 * given.
 */
data class Passengers(
    @zaa(name = "adult")
    var adult: Int = 0,
    @zaa(name = "child")
    var child: Int = 0,
    @zaa(name = "infant")
    var infant: Int = 0
)
