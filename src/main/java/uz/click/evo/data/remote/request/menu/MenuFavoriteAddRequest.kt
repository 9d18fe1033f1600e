package uz.click.evo.data.remote.request.menu

import com.squareup.moshi.Json

/**
 * navIds may hold null entries; its default value comes from emptyList().
 */
data class MenuFavoriteAddRequest(
    @Json(name = "nav_ids") val navIds: List<String?> = emptyList()
)
