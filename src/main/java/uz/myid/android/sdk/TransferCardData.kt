package uz.myid.android.sdk

/**
 * A chat card picked in the transfer history search; the fields are those the P2P transfer screen
 * is started with.
 */
data class TransferCardData(
    val cardId: Long?,
    val receiverCardNumber: String,
    val receiverName: String,
    val receiverPhone: String,
)
