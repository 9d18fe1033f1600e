/*
 * Describes one transfer chat as read from JSON with Moshi, each property bound to its key through
 * @Json, mostly snake_case but with participantMasked kept as written. When arguments are omitted,
 * Kotlin defaults give empty strings for participant and type and zero for the unread count and
 * amount.
 */
package uz.click.evo.data.remote.response.transfer.chat

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * Amount is a BigDecimal, so decimal values stay exact; pinned, isIdentified and isPremium default
 * to false but are nullable, so callers must handle null separately.
 */
data class TransferChatResponse(
    @Json(name = "chat_id")
    var chatId: Long? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "participant")
    var participant: String = "",
    @Json(name = "participantMasked")
    var participantMasked: String? = null,
    @Json(name = "last_message_id")
    var lastMessageId: Long? = null,
    @Json(name = "last_message_date")
    var lastMessageDate: Long? = null,
    @Json(name = "type")
    var type: String = "",
    @Json(name = "image")
    var imageUrl: String? = null,
    @Json(name = "unread_count")
    var unreadCount: Int = 0,
    @Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "card_number_hash")
    var cardNumberHash: String? = null,
    @Json(name = "pinned")
    var pinned: Boolean? = false,
    @Json(name = "is_identified")
    var isIdentified: Boolean? = false,
    @Json(name = "is_premium")
    var isPremium: Boolean? = false,
    @Json(name = "profile_name")
    var profileName: String? = null,
    @Json(name = "account_id")
    var accountId: Long? = null
)
