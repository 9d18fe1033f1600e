/*
 * Moshi-mapped body naming one nav_group_id; device_type defaults to 1 and online to true.
 */
package uz.click.evo.data.remote.request.menu

import com.squareup.moshi.Json

data class GetMenuGroupRequest(
    @Json(name = "device_type")
    val deviceType: Int = 1,
    @Json(name = "online")
    val isOnline: Boolean = true,
    @Json(name = "nav_group_id")
    val navGroupId: String,
)
