/*
 * Describes one fine record that Moshi maps from JSON; FinesResponse holds a list of these.
 */
package uz.click.evo.data.remote.response.fines

import com.squareup.moshi.Json

/**
 * Only expireData is nullable, and no property has a default, so every value must be given when it
 * is constructed.
 */
data class Fines(
    @Json(name = "id")
    val id: Long,
    @Json(name = "fine_phone_num")
    val finePhoneNumber: String,
    @Json(name = "fine_license_plate")
    val fineLicensePlate: String,
    @Json(name = "fine_passport")
    val finePassport: String,
    @Json(name = "expire_date")
    val expireData: Long?,
    @Json(name = "status")
    val status: Int,
    @Json(name = "status_note")
    val statusNote: String,
    @Json(name = "account_id")
    val accountId: Long

)
