package uz.click.evo.data.remote.request.menu

import uz.myid.android.sdk.te3
import com.squareup.moshi.Json

/**
 * navIds may hold null entries; its default value comes from te3.n().
 */
data class MenuFavoriteAddRequest(
    @Json(name = "nav_ids") val navIds: List<String?> = te3.n()
)
