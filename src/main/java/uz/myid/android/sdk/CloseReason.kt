package uz.myid.android.sdk

/** Why the assistant's chat socket went down (WebSocketChatClient.handleClose): it failed, or the server closed it abnormally. */
enum class CloseReason {
    FAILURE,
    CLOSED,
}
