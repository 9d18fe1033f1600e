package uz.click.evo.core.fcm.model

/**
 * Both ids are required non-null Strings.
 */
data class TransferRequestNotify(
    val chatId: String,
    val messageId: String
)
