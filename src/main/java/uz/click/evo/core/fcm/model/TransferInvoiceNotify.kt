/*
 * Holds chat and message identifiers, with chatId overriding the ChatIdProvider property.
 */
package uz.click.evo.core.fcm.model

data class TransferInvoiceNotify(
    override val chatId: String,
    val messageId: String
) : uz.myid.android.sdk.ChatIdProvider
