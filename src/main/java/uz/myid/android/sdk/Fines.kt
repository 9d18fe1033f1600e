/*
 * Holds one fine record as Moshi maps it from JSON, with each snake_case key bound to a property
 * through @field:Json. Only expire_date may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class Fines(
    @field:Json(name = "id")
    val id: Long,
    @field:Json(name = "fine_phone_num")
    val finePhoneNumber: String,
    @field:Json(name = "fine_license_plate")
    val fineLicensePlate: String,
    @field:Json(name = "fine_passport")
    val finePassport: String,
    @field:Json(name = "expire_date")
    val expireData: Long?,
    @field:Json(name = "status")
    val status: Int,
    @field:Json(name = "status_note")
    val statusNote: String,
    @field:Json(name = "account_id")
    val accountId: Long
)
