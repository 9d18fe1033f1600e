/*
 * Request body that Moshi maps to the JSON keys source and term, where source may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AirWaysRequest(
    @field:Json(name = "source")
    var source: String? = null,

    @field:Json(name = "term")
    var term: String = ""
) {
    override fun toString(): String = "GetAirWaysRequest(source=$source, term=$term)"
}
