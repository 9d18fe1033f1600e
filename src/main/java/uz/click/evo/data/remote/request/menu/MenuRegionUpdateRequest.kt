/*
 * Wraps one region code that Moshi writes under the region_code key.
 */
package uz.click.evo.data.remote.request.menu

import com.squareup.moshi.Json

data class MenuRegionUpdateRequest(@Json(name = "region_code") val regionCode: String)
