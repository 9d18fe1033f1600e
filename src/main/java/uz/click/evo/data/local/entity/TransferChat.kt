package uz.click.evo.data.local.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.math.BigDecimal
import uz.click.evo.data.remote.response.transfer.chat.BankLimits
import uz.click.evo.data.remote.response.transfer.chat.TransferChatResponse
import uz.myid.android.sdk.CardSource

/** A transfer chat as stored in the transfer table; mergedFromContact, amount and accountId are not stored. */
@Entity(tableName = "transfer")
data class TransferChat(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var chatId: Long? = null,
    var name: String = "",
    var participant: String = "",
    var participantMasked: String? = null,
    var lastMessageId: Long? = null,
    var lastMessageDate: Long? = null,
    var type: CardSource = CardSource.UNKNOWN,
    var imageUrl: String? = null,
    var unreadCount: Int = 0,
    var cardNumberHash: String? = null,
    var pinned: Boolean = false,
    var isFavorite: Boolean = false,
    var isIdentified: Boolean = false,
    var isPremium: Boolean = false,
    var profileName: String? = null,
    var logoCardtypeWhite: String? = null,
    var logoBankWhite: String? = null,
    var bankColor: String? = null,
) : Serializable {
    @Ignore
    var mergedFromContact: Boolean = false

    @Ignore
    var amount: BigDecimal = BigDecimal.ZERO

    @Ignore
    var accountId: Long? = null

    /** A card chat's receive limits and percent (the chat screen's limits); the chat response carries none. */
    @Ignore
    var limits: BankLimits? = null

    companion object {
        /**
         * The stored form of a chat the server sent, stored under its chat id (TransferDao reads a chat by id
         * with the server's chat id); the name falls back to the participant.
         */
        @JvmStatic
        fun wrapFromResponse(response: TransferChatResponse): TransferChat =
            TransferChat(
                id = response.chatId ?: 0,
                chatId = response.chatId,
                name = response.name ?: response.participant,
                participant = response.participant,
                participantMasked = response.participantMasked,
                lastMessageId = response.lastMessageId,
                lastMessageDate = response.lastMessageDate,
                type = CardSource.fromType(response.type),
                imageUrl = response.imageUrl,
                unreadCount = response.unreadCount,
                cardNumberHash = response.cardNumberHash,
                pinned = response.pinned ?: false,
                isIdentified = response.isIdentified ?: false,
                isPremium = response.isPremium ?: false,
                profileName = response.profileName,
            ).also {
                it.amount = response.amount
                it.accountId = response.accountId
            }

        /**
         * The name to show: the contact's name for a chat merged from contacts, else the name the
         * last transfer used, else the profile name.
         */
        @JvmStatic
        fun getDisplayName(
            isFromContacts: Boolean,
            lastTransferCardName: String?,
            contactName: String?,
            profileName: String?,
        ): String = when {
            isFromContacts && !contactName.isNullOrBlank() -> contactName
            !lastTransferCardName.isNullOrBlank() -> lastTransferCardName
            !profileName.isNullOrBlank() -> profileName
            else -> contactName.orEmpty()
        }
    }
}
