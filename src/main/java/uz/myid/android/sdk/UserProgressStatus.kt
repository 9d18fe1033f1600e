/*
 * Moshi-mapped progress: level and topLevel, both defaulting to 1, plus a title.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class UserProgressStatus(
    @Json(name = "level")
    var level: Int = 1,
    @Json(name = "topLevel")
    var topLevel: Int = 1,
    @Json(name = "title")
    var title: String = ""
)
