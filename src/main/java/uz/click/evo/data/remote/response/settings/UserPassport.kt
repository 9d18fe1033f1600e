/*
 * Holds passport fields mapped from JSON by Moshi; each one is a nullable string that stays null
 * when the key is absent.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class UserPassport(
    @Json(name = "serie")
    var serie: String? = null,
    @Json(name = "pinfl")
    var pinfl: String? = null,
    @Json(name = "expiry_date")
    var expiryDate: String? = null,
    @Json(name = "issued_date")
    var issuedDate: String? = null
)
