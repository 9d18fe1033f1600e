/*
 * Moshi-mapped pair of title and description, read from matching JSON keys.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyAutoKV(
    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String
)
