/*
 * Moshi-mapped card type record: category, type, name and logo, each defaulting to empty text.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ApplicationCardTypeResponse(
    @Json(name = "category")
    var category: String = "",
    @Json(name = "type")
    var type: String = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "logo")
    var logo: String = "",
)
