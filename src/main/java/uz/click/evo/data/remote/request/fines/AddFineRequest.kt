/*
 * Carries account id, phone number, license plate and passport strings, which Moshi writes under
 * the snake_case keys given in each annotation.
 */
package uz.click.evo.data.remote.request.fines

import com.squareup.moshi.Json

data class AddFineRequest(
    @Json(name = "account_id")
    val accountId: Long,
    @Json(name = "fine_phone_num")
    val finePhoneNum: String,
    @Json(name = "fine_license_plate")
    val fineLicensePlate: String,
    @Json(name = "fine_passport")
    val finePassport: String,
)
