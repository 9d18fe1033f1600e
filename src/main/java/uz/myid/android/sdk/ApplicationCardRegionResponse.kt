/*
 * Region record mapped by Moshi from JSON keys code, name and cities, defaulting to zero, empty
 * string and empty list.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ApplicationCardRegionResponse (
    @field:Json(name = "code")
    var code: Long = 0L,

    @field:Json(name = "name")
    var name: String = "",

    @field:Json(name = "cities")
    var cities: List<ApplicationCardCity> = listOf()
)
