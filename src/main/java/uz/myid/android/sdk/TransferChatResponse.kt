package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Wire keys come from the JsonName annotations; participantMasked is the one camelCase key, so
 * keep that spelling when renaming. Every property has a default, so the class can be built with
 * no arguments; participant and type are never null.
 */
data class TransferChatResponse(
    @field:JsonName(name = "chat_id")
    var chatId: Long? = null,
    @field:JsonName(name = "name")
    var name: String? = null,
    @field:JsonName(name = "participant")
    var participant: String = "",
    @field:JsonName(name = "participantMasked")
    var participantMasked: String? = null,
    @field:JsonName(name = "last_message_id")
    var lastMessageId: Long? = null,
    @field:JsonName(name = "last_message_date")
    var lastMessageDate: Long? = null,
    @field:JsonName(name = "type")
    var type: String = "",
    @field:JsonName(name = "image")
    var imageUrl: String? = null,
    @field:JsonName(name = "unread_count")
    var unreadCount: Int? = 0,
    @field:JsonName(name = "amount")
    var amount: BigDecimal? = BigDecimal.ZERO,
    @field:JsonName(name = "card_number_hash")
    var cardNumberHash: String? = null,
    @field:JsonName(name = "pinned")
    var pinned: Boolean? = false,
    @field:JsonName(name = "is_identified")
    var isIdentified: Boolean? = false,
    @field:JsonName(name = "is_premium")
    var isPremium: Boolean? = false,
    @field:JsonName(name = "profile_name")
    var profileName: String? = null,
    @field:JsonName(name = "account_id")
    var accountId: Long? = null,
    @field:JsonName(name = "logo_cardtype_white")
    var logoCardtypeWhite: String? = null,
    @field:JsonName(name = "logo_bank_white")
    var logoBankWhite: String? = null,
    @field:JsonName(name = "bank_color")
    var bankColor: String? = null
)
