/*
 * Holds a chat and message identifier, with chatId overriding the ChatIdProvider property.
 */
package uz.click.evo.core.fcm.model

data class MessageEditNotify(
    override val chatId: String,
    val messageId: String
) : uz.myid.android.sdk.ChatIdProvider
