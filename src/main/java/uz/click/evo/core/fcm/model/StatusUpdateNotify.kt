/*
 * Holds chat and message identifiers together with a payment status and note.
 */
package uz.click.evo.core.fcm.model

data class StatusUpdateNotify(
    val chatId: String,
    val messageId: String,
    val paymentStatus:String,
    val paymentStatusNote:String
)
