package uz.click.evo.core.fcm.model

/**
 * Both ids are required non-null Strings; there are no defaults.
 */
data class MessageEditNotify(
    val chatId: String,
    val messageId: String
)
