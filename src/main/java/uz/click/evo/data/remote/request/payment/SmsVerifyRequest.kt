/*
 * Request body carrying one required confirm_code string, with no default.
 */
package uz.click.evo.data.remote.request.payment

import com.squareup.moshi.Json

data class SmsVerifyRequest(
    @field:Json(name = "confirm_code")
    val confirmCode: String
)
