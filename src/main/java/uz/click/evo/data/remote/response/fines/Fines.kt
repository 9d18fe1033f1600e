package uz.click.evo.data.remote.response.fines

import uz.myid.android.sdk.zaa

/**
 * Nothing has a default, so every field must be supplied; only expireData is nullable and may be
 * absent.
 */
data class Fines(
    @zaa(name = "id")
    val id: Long,
    @zaa(name = "fine_phone_num")
    val finePhoneNumber: String,
    @zaa(name = "fine_license_plate")
    val fineLicensePlate: String,
    @zaa(name = "fine_passport")
    val finePassport: String,
    @zaa(name = "expire_date")
    val expireData: Long?,
    @zaa(name = "status")
    val status: Int,
    @zaa(name = "status_note")
    val statusNote: String,
    @zaa(name = "account_id")
    val accountId: Long

)
