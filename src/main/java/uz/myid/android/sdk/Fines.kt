package uz.myid.android.sdk

/**
 * No defaults here: every field must be supplied, and only expireData may be null.
 */
data class Fines(
    @field:JsonField(name = "id")
    val id: Long,
    @field:JsonField(name = "fine_phone_num")
    val finePhoneNumber: String,
    @field:JsonField(name = "fine_license_plate")
    val fineLicensePlate: String,
    @field:JsonField(name = "fine_passport")
    val finePassport: String,
    @field:JsonField(name = "expire_date")
    val expireData: Long?,
    @field:JsonField(name = "status")
    val status: Int,
    @field:JsonField(name = "status_note")
    val statusNote: String,
    @field:JsonField(name = "account_id")
    val accountId: Long
)
