package uz.click.evo.data.remote.response.transfer.chat

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. pinned,
 * isIdentified and isPremium default to false but are nullable, so readers must handle null as
 * well as false. amount is non-null and starts at BigDecimal.ZERO.
 */
data class TransferChatResponse(
    @zaa(name = "chat_id")
    var chatId: Long? = null,
    @zaa(name = "name")
    var name: String? = null,
    @zaa(name = "participant")
    var participant: String = "",
    @zaa(name = "participantMasked")
    var participantMasked: String? = null,
    @zaa(name = "last_message_id")
    var lastMessageId: Long? = null,
    @zaa(name = "last_message_date")
    var lastMessageDate: Long? = null,
    @zaa(name = "type")
    var type: String = "",
    @zaa(name = "image")
    var imageUrl: String? = null,
    @zaa(name = "unread_count")
    var unreadCount: Int = 0,
    @zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "card_number_hash")
    var cardNumberHash: String? = null,
    @zaa(name = "pinned")
    var pinned: Boolean? = false,
    @zaa(name = "is_identified")
    var isIdentified: Boolean? = false,
    @zaa(name = "is_premium")
    var isPremium: Boolean? = false,
    @zaa(name = "profile_name")
    var profileName: String? = null,
    @zaa(name = "account_id")
    var accountId: Long? = null
)
