/*
 * Streams text-to-speech over a WebSocket at baseUrl/tts/stream, passing the token as a query
 * parameter and rewriting the http(s) scheme to ws(s). The listener turns open, message and
 * failure callbacks into ScreenEvent values on a shared flow that callers read through getEvents.
 * On open, a config built from the constructor token is sent first. The volatile socket field is
 * the only shared state: connect sets it, and disconnect and the listener clear it. The send
 * methods silently do nothing while no socket exists.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import uz.click.evo.data.remote.request.ai.websocket.TTSConfigPayloadDto
import uz.click.evo.data.remote.request.ai.websocket.TTSResetPayloadDto

internal class TtsWebSocketClient(private val client: OkHttpClient, private val baseUrl: String, private val token: String) : TtsClient, AutoCloseable {
    /**
     * Volatile so that clears made on OkHttp listener threads are seen by connect and the send
     * methods.
     */
    @Volatile
    private var socket: WebSocket? = null
    private val json = Json {
        prettyPrint = true
        // Fields left at their default values are still written, so the server receives the full
        // payload.
        encodeDefaults = true
    }
    /**
     * Up to 64 undelivered events are buffered before emit suspends, and events emitted with no
     * collector are lost.
     */
    private val eventsFlow = MutableSharedFlow<ScreenEvent>(extraBufferCapacity = 64)
    private val events = eventsFlow.asSharedFlow()
    val scope = CoroutineScope(Dispatchers.IO)
    private val mutex = Mutex()
    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Emitting and sending inside one coroutine keeps Open ahead of the config message.
            scope.launch {
                eventsFlow.emit(ScreenEvent.Open)
                sendConfig(null)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            scope.launch { eventsFlow.emit(ScreenEvent.Message(text)) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Clearing the reference lets a later connect open a new socket; a newer socket stays.
            if (socket === webSocket) socket = null
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            scope.launch { eventsFlow.emit(ScreenEvent.Failure(t)) }
            // The identity check keeps a failure on an old socket from clearing a newer one.
            if (socket === webSocket) socket = null
        }
    }

    override fun getEvents(): Flow<ScreenEvent> = events

    override fun connect(token: String) {
        // A concurrent call returns at once instead of waiting, so only one socket is created.
        if (!mutex.tryLock()) return
        try {
            val currentSocket = socket
            // An existing socket is kept even when a different token is passed.
            if (currentSocket == null) {
                val wsUrl = baseUrl
                    .toHttpUrl()
                    .newBuilder()
                    .addPathSegment("tts")
                    .addPathSegment("stream")
                    .addQueryParameter("token", token)
                    .build()
                    .toString()
                    .replace("https://", "wss://")
                    .replace("http://", "ws://")
                val builtRequest = Request.Builder().url(wsUrl).build()
                // The call returns before the handshake completes, so onOpen arrives later.
                socket = client.newWebSocket(builtRequest, socketListener)
            }
        } finally {
            mutex.unlock()
        }
    }

    override fun sendReset() {
        val payload = TTSResetPayloadDto.invoke()
        val encoded = json.encodeToString(TTSResetPayloadDto.serializer(), payload)
        socket?.send(encoded)
    }

    override fun sendConfig(dto: TTSConfigPayloadDto?) {
        // Built from the constructor token and used only when dto is null.
        val payload = TTSConfigPayloadDto.invoke(token)
        val encoded = json.encodeToString(TTSConfigPayloadDto.serializer(), dto ?: payload)
        socket?.send(encoded)
    }

    override fun send(text: String): Boolean {
        // Returns false with no socket, or when OkHttp refuses the message because the socket is
        // closing or its queue is full.
        return socket?.send(text) ?: false
    }

    override fun disconnect() {
        socket?.close(code = 1000, reason = null)
        // Cleared without waiting for onClosed, so connect can open a new socket at once.
        socket = null
    }

    override fun close() {
        disconnect()
    }
}
