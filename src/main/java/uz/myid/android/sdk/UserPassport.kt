/*
 * Moshi maps the JSON keys serie, pinfl, expiry_date and issued_date onto these nullable string
 * fields, each defaulting to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class UserPassport(
    @field:Json(name = "serie") var serie: String? = null,
    @field:Json(name = "pinfl") var pinfl: String? = null,
    @field:Json(name = "expiry_date") var expiryDate: String? = null,
    @field:Json(name = "issued_date") var issuedDate: String? = null
)
