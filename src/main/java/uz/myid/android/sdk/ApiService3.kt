package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The assistant's chat socket (WebSocketClient), written from its implementation and
 * WebSocketChatClient's calls: one socket at a time, its events as a flow.
 */
interface ApiService3 {
    val events: Flow<SocketEvent>

    fun connect(token: String)

    fun disconnect(code: Int, reason: String?)

    fun send(jsonPayload: String): Boolean
}
