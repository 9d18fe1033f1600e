/*
 * Moshi-parsed navigation id, read from "nav_id", paired with its list of button titles.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuButtonsResponse(
    @Json(name = "nav_id")
    val navId: String,
    @Json(name = "btn_titles")
    val buttonTitles: MutableList<String>
)
