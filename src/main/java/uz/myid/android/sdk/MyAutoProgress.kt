/*
 * Holds a title and an integer progress value, mapped from JSON by Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyAutoProgress(
    @field:Json(name = "title") val title: String,
    @field:Json(name = "progress") val progress: Int,
)
