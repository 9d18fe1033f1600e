/*
 * Holds card display options read from JSON, with a false or empty default for each key.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

data class Options(
    @Json(name = "is_masked")
    var isMasked : Boolean = false,
    @Json(name = "button_set")
    var buttonSet : String = "",
    @Json(name = "display_type")
    var displayType : String = ""
)
