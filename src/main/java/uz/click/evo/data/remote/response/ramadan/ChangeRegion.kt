package uz.click.evo.data.remote.response.ramadan

import uz.myid.android.sdk.zaa

/**
 * regionCode has no default, so every construction must supply it.
 */
data class ChangeRegion(
    @zaa(name = "region_code") val regionCode: String
)
