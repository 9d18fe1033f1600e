/*
 * Moshi maps these four fine and account fields to snake_case JSON keys such as fine_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class EditFineDataRequest(
    @Json(name = "fine_id") val fineId: Long,
    @Json(name = "account_id") val accountId: Long,
    @Json(name = "fine_license_plate") val fineLicensePlate: String,
    @Json(name = "fine_passport") val finePassport: String
)
