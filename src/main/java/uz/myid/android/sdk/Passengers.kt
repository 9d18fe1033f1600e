/*
 * Mutable passenger counts per age group, serialized by Moshi, defaulting to zero.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class Passengers(
    @field:Json(name = "adult")
    var adult: Int = 0,

    @field:Json(name = "child")
    var child: Int = 0,

    @field:Json(name = "infant")
    var infant: Int = 0,
)
