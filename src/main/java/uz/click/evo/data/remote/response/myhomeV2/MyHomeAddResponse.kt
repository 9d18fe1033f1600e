package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * homeId may be null, so callers must handle a missing id.
 */
data class MyHomeAddResponse(
    @zaa(name = "id") val homeId: Long?
)
