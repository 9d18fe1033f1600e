package uz.myid.android.sdk

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class TransferDataRequest(
    @field:JsonField(name = "account_id")
    var accountId: Long = 0,

    @field:JsonField(name = "card_number_hash")
    var cardNumberHash: String = ""
)
