/*
 * Moshi-parsed disclaimer block whose only field is a nullable "suppressed" flag.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuDisclaimerResponse(
    @Json(name = "suppressed")
    val suppressed: Boolean?,
)
