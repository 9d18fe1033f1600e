/*
 * Moshi-mapped body whose nav_id list is null unless set; device_type defaults to 1, online to
 * true.
 */
package uz.click.evo.data.remote.request.menu

import com.squareup.moshi.Json

data class GetMenuRequest(
    @Json(name = "device_type")
    val deviceType: Int = 1,
    @Json(name = "online")
    val isOnline: Boolean = true,
    @Json(name = "nav_id")
    val navIds: List<String?>? = null
)
