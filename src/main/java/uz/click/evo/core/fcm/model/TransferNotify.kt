/*
 * Holds chat and message identifiers, with chatId overriding the TransferIdProvider property.
 */
package uz.click.evo.core.fcm.model

data class TransferNotify(
    override val chatId: String,
    val messageId: String
) : uz.myid.android.sdk.TransferIdProvider
