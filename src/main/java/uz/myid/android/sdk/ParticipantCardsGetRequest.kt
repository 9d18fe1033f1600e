package uz.myid.android.sdk

/**
 * chatId defaults to 0 and is a var, so it can be set after construction.
 */
data class ParticipantCardsGetRequest(@field:JsonName(name = "chat_id") var chatId: Long = 0)
