package uz.click.evo.data.remote.request.menu

import uz.myid.android.sdk.zaa

/**
 * Carries only the region code string, with no format check made here.
 */
data class MenuRegionUpdateRequest(@zaa(name = "region_code") val regionCode: String)
