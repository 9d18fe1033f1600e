/*
 * Pairs a fine id and account id with license plate and passport strings; unlike the add request,
 * it has no phone number.
 */
package uz.click.evo.data.remote.request.fines

import com.squareup.moshi.Json

data class EditFineDataRequest(
    @Json(name = "fine_id")
    val fineId: Long,
    @Json(name = "account_id")
    val accountId: Long,
    @Json(name = "fine_license_plate")
    val fineLicensePlate: String,
    @Json(name = "fine_passport")
    val finePassport: String,
)
