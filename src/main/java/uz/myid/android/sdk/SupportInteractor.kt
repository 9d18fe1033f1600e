package uz.myid.android.sdk

/**
 * The support messages of the offline main screen's view model: how many were sent, and sending
 * one (0 when it was sent, another code when not). Written from its caller.
 */
interface SupportInteractor {
    suspend fun getSentMessagesCount(): Int

    suspend fun sendMessage(): Int
}
