package uz.click.evo.data.remote.response.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * Every field has a default. The nullable confirmation starts at 0, not null, and payment starts
 * as a new Payment rather than null.
 */
data class ChatMessagesGetResponse(
    @zaa(name = "message_id") var messageId: String = "",
    @zaa(name = "chat_id") var chatId: Int = 0,
    @zaa(name = "created_at") var createdAt: Int = 0,
    @zaa(name = "data") var details: Data? = null,
    @zaa(name = "message_type") var messageType: String = "",
    @zaa(name = "payment") var payment: Payment = Payment(),
    @zaa(name = "read_status") var readStatus: Int = 0,
    @zaa(name = "confirmation") var confirmation: Int? = 0,
    @zaa(name = "text") var text: String? = null,
    @zaa(name = "user_id") var userId: String = "")
