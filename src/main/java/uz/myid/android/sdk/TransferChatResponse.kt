package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Wire keys come from the Json annotations; participantMasked is the one camelCase key, so
 * keep that spelling when renaming. Every property has a default, so the class can be built with
 * no arguments; participant and type are never null.
 */
data class TransferChatResponse(
    @field:Json(name = "chat_id")
    var chatId: Long? = null,
    @field:Json(name = "name")
    var name: String? = null,
    @field:Json(name = "participant")
    var participant: String = "",
    @field:Json(name = "participantMasked")
    var participantMasked: String? = null,
    @field:Json(name = "last_message_id")
    var lastMessageId: Long? = null,
    @field:Json(name = "last_message_date")
    var lastMessageDate: Long? = null,
    @field:Json(name = "type")
    var type: String = "",
    @field:Json(name = "image")
    var imageUrl: String? = null,
    @field:Json(name = "unread_count")
    var unreadCount: Int? = 0,
    @field:Json(name = "amount")
    var amount: BigDecimal? = BigDecimal.ZERO,
    @field:Json(name = "card_number_hash")
    var cardNumberHash: String? = null,
    @field:Json(name = "pinned")
    var pinned: Boolean? = false,
    @field:Json(name = "is_identified")
    var isIdentified: Boolean? = false,
    @field:Json(name = "is_premium")
    var isPremium: Boolean? = false,
    @field:Json(name = "profile_name")
    var profileName: String? = null,
    @field:Json(name = "account_id")
    var accountId: Long? = null,
    @field:Json(name = "logo_cardtype_white")
    var logoCardtypeWhite: String? = null,
    @field:Json(name = "logo_bank_white")
    var logoBankWhite: String? = null,
    @field:Json(name = "bank_color")
    var bankColor: String? = null
)
