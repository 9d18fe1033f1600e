/*
 * Holds a city code and name that Moshi reads from the "code" and "name" JSON keys.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ApplicationCardCity(
    @Json(name = "code") var code : Long = 0L,
    @Json(name = "name") var name : String = "",
) {
    override fun toString(): String = "ApplicationCardCityResponse(code=$code, name=$name)"
}
