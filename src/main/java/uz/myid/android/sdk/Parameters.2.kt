package uz.myid.android.sdk

/**
 * Every field is optional and defaults to null when it is absent.
 */
data class Parameters(
    @field:JsonName(name = "phoneNumber") val phoneNumber: String? = null,
    @field:JsonName(name = "recipient") val recipient: String? = null,
    @field:JsonName(name = "holdAmount") val holdAmount: String? = null
)
