package uz.myid.android.sdk

/** What the assistant's chat socket (ApiService3) reports, written from WebSocketClient's emits and WebSocketChatClient's reads. */
sealed interface SocketEvent {
    data object Open : SocketEvent

    data class Message(val text: String) : SocketEvent

    data class Failure(val t: Throwable) : SocketEvent

    data class Closed(val code: Int) : SocketEvent
}
