package uz.myid.android.sdk

/**
 * All fields have defaults, so an instance can be built with no arguments; visaDirect defaults to
 * true.
 */
data class VisaTransferDataRequest(
    @field:JsonName(name = "account_id")
    val accountId: Long = 0,
    @field:JsonName(name = "card_number_hash")
    val cardNumberHash: String = "",
    @field:JsonName(name = "visa_direct")
    val visaDirect: Boolean = true
)
