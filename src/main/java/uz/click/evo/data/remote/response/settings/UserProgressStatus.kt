/*
 * Progress status mapped by Moshi: level and topLevel both default to 1, and title defaults to
 * empty.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class UserProgressStatus(
    @Json(name = "level")
    var level: Int = 1,
    @Json(name = "topLevel")
    var topLevel: Int = 1,
    @Json(name = "title")
    var title: String = ""
)
