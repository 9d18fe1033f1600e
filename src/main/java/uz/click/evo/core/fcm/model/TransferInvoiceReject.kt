/*
 * Holds the chat, message, payment status and note of a rejected transfer invoice.
 */
package uz.click.evo.core.fcm.model

data class TransferInvoiceReject(
    val chatId: String,
    val messageId: String,
    val paymentStatus:String,
    val paymentStatusNote:String
)
