/*
 * Holds a partner's id, title, logo and icon, each read by Moshi from the JSON field of the same
 * name.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class Partners(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "title") val title: String,
    @field:Json(name = "logo") val logo: String,
    @field:Json(name = "icon") val icon: String,
)
