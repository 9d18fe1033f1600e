package uz.myid.android.sdk

/**
 * Every field is nullable; expiryDate and issuedDate map to snake_case JSON keys.
 */
data class UserPassport(
    @field:JsonName(name = "serie") var serie: String? = null,
    @field:JsonName(name = "pinfl") var pinfl: String? = null,
    @field:JsonName(name = "expiry_date") var expiryDate: String? = null,
    @field:JsonName(name = "issued_date") var issuedDate: String? = null
)
