package uz.myid.android.sdk

import uz.click.evo.data.remote.request.ai.websocket.InterruptContent
import uz.click.evo.data.remote.request.ai.websocket.InterruptOtpContent
import uz.click.evo.data.remote.request.ai.websocket.InterruptPayloadDto
import uz.click.evo.data.remote.request.ai.websocket.TTSMessagePayloadDto
import uz.click.evo.data.remote.request.ai.websocket.TTSMessagePayloadType
import uz.click.evo.data.remote.request.ai.websocket.TextMessagePayloadDto

import uz.click.sdui.data.model.dto.SocketEvent

import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import uz.click.evo.data.remote.request.requestId.websocket.InterruptContent
import uz.click.evo.data.remote.request.requestId.websocket.InterruptOtpContent
import uz.click.evo.data.remote.request.requestId.websocket.InterruptPayloadDto
import uz.click.evo.data.remote.request.requestId.websocket.TTSConfigPayloadDto
import uz.click.evo.data.remote.request.requestId.websocket.TTSMessagePayloadDto
import uz.click.evo.data.remote.request.requestId.websocket.TTSMessagePayloadType
import uz.click.evo.data.remote.request.requestId.websocket.TextMessagePayloadDto
import uz.click.evo.data.remote.response.ai.rest.ThreadHistoryResponse
import uz.click.evo.data.remote.response.ai.websocket.WsInboundMessageDto

public class WebSocketChatClient(
    private val socket: ApiService3,
    private val transport: TtsClient,
    private val api: ThreadsApi,
    uploadApi: ConfirmationApi,
    private val scope: CoroutineScope,
    private val json: Json,
    private val sessionApi: SessionRepository,
    private val settings: LocalizationManager,
    private val networkState: FeatureFlagsChecker,
    private val tokenProvider: ConfigProvider2,
) : BaseRepository(uploadApi), PaymentInterruptGateway {

    private val connectingState = MutableStateFlow(false)
    private var job: Job? = null
    private var reconnectAttempt = 0

    override val isConnected: Boolean
        get() = networkState.isConnected()

    override val isRunning: Boolean
        get() = networkState.isRunning()

    override val interruptFlow: Flow<WsInboundMessageDto>
        get() = socket.events
            .filterIsInstance<SocketEvent.Message>()
            .mapNotNull { msg ->
                runCatching {
                    json.decodeFromString<WsInboundMessageDto>(msg.text)
                }.getOrNull()
            }

    override suspend fun connect(token: String) {
        // A second connect while the collector is active is a no-op, so only one collector and one
        // reconnect loop ever run.
        if (job?.isActive == true) return

        socket.connect(token)
        // The TTS transport is connected only when running; the chat socket is connected
        // regardless.
        if (this.isRunning) transport.connect(token)

        job = scope.launch {
            // handleClose suspends inside this collector, so no further socket events are
            // processed until its delay and reconnect finish.
            socket.events.collect { event ->
                when (event) {
                    is SocketEvent.Connected -> {
                        // Resetting the counter on each successful connection restarts the backoff
                        // at 2s for the next failure.
                        reconnectAttempt = 0
                        connectingState.value = true
                    }

                    is SocketEvent.Message -> {
                    }

                    is SocketEvent.Failure -> handleClose(token, CloseReason.FAILURE)

                    is SocketEvent.Closed -> {
                        // Code 1000 is the WebSocket normal closure; any other close code is
                        // treated as abnormal and triggers a reconnect.
                        if (event.code != 1000) {
                            handleClose(token, CloseReason.CLOSED)
                        }
                    }
                }
            }
        }
    }

    override suspend fun requestToken(text: String): Boolean {
        val payload = TTSMessagePayloadDto(
            type = TTSMessagePayloadType.TEXT,
            message = text,
        )
        val payloadJson = json.encodeToString(payload)
        // Nothing is sent when not running, and false is returned.
        return if (this.isRunning) transport.send(payloadJson) else false
    }

    override suspend fun submitPayment(threadId: String, text: String, type: String): Boolean {
        val payload = TextMessagePayloadDto(
            threadId = threadId,
            type = type,
            text = text.trim(),
        )
        val payloadJson = json.encodeToString(payload)
        return socket.send(payloadJson)
    }

    override suspend fun sendPaymentInterrupt(
        threadId: String,
        interruptCode: String,
        otp: String?,
    ): Boolean {
        // Without an OTP the current session status code is sent instead
        val otpContent = if (!otp.isNullOrBlank()) {
            InterruptOtpContent(otp = otp)
        } else {
            InterruptOtpContent(code = checkStatusCode().toString())
        }
        val payload = InterruptPayloadDto(
            threadId = threadId,
            type = "interrupt",
            content = InterruptContent(
                interruptCode = interruptCode,
                content = otpContent,
            ),
        )
        return socket.send(json.encodeToString(payload))
    }

    override suspend fun uploadFile(file: File): String {
        // Lowercasing lets names like "A.MP3" match; any other extension, or none, is sent as
        // audio/m4a.
        val extension = file.extension.lowercase()
        val mimeType = when (extension) {
            "wav" -> "audio/wav"
            "mp3" -> "audio/mpeg"
            else -> "audio/m4a"
        }

        val body = file.asRequestBody(mimeType.toMediaType())
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = body,
        )

        return api.transcribeAudio(part).text
    }

    override suspend fun fetchThreadInfo(threadId: String) = api.fetchThreadInfo()

    override suspend fun createThreadId() = api.createThread()

    override suspend fun fetchThreadByPage(
        threadId: String,
        page: Int,
        pageSize: Int,
    ): ThreadHistoryResponse {
        val body = api.getThread(
            threadId = threadId,
            page = page,
            pageSize = pageSize,
        )

        return json.decodeFromString(
            deserializer = ThreadHistoryResponse.serializer(),
            string = body.string(),
        )
    }

    override suspend fun markThreadRead(threadId: String): Boolean {
        // Any thrown error counts as not confirmed.
        return runCatching {
            api.markThreadsRead(MarkReadRequest(threadId)).isConfirmed()
        }.getOrDefault(false)
    }

    override suspend fun getDeeplink(threadId: String) {
        sessionApi.fetchDeeplink(threadId)
    }

    override suspend fun initDeeplink(
        threadId: String,
    ) = api.openDeeplink(
        InitDeeplinkRequest(
            TimeZone.getDefault().id,
            threadId,
        )
    )

    override suspend fun submitAction(
        version: Int,
        action: String,
    ) = api.submitAction(
        ActionRequest(
            action,
            version = version,
        )
    )

    override suspend fun refreshSession() {
        transport.refresh()
    }

    override val interruptSessionFlow: Flow<SocketState>
        get() = transport.events

    override val messageFlow: Flow<Boolean>
        get() = connectingState.asStateFlow()

    override fun updateVoice(voiceId: String) {
        // The config is skipped when the voice equals the current key or is not one of the
        // supported languages.
        if (voiceId == this.settings.config.key) return
        if (voiceId !in SUPPORTED_LANGUAGES) return
        if (this.isRunning) transport
            .sendConfig(TTSConfigPayloadDto(voiceId))
    }

    override suspend fun updatePassword(threadId: String, password: String): Boolean {
        val payload = InterruptPayloadDto(
            threadId = threadId,
            type = "interrupt",
            content = InterruptContent(
                interruptCode = password,
                content = null,
            ),
        )
        return socket.send(json.encodeToString(payload))
    }

    override fun disconnect() {
        // Cancelling the collector first also aborts a reconnect still waiting in handleClose, and
        // events raised by the close below are no longer handled, so they schedule no reconnect.
        job?.cancel()
        job = null
        // Collectors of messageFlow see false right away, before the sockets are closed.
        connectingState.value = false
        socket.close()
        transport.disconnect()
    }

    // 200 on success, otherwise the error code carried by the failure or 0
    private suspend fun checkStatusCode(): Int {
        val result = this.sessionApi.refreshToken()
        if (result.isSuccess) return 200
        return (result.exceptionOrNull() as? ApiResponseException)
            ?.error
            ?.code ?: (0)
    }

    suspend fun handleClose(threadId: String, reason: CloseReason) {
        connectingState.value = false

        // The counter is read before it is incremented, so the first retry uses step 0 and waits
        // 2s; from step 8 on, (8 + 2) * 1000 reaches the 10s cap.
        var step = reconnectAttempt
        reconnectAttempt += 1

        // Wait 2s, 3s, 4s ... but never more than 10s before reconnecting
        val delayMillis = ((step + 2) * 1000L).coerceAtMost(10000L)
        delay(delayMillis)

        // The value passed in here is the token that connect received, so the reconnect reuses the
        // same token.
        socket.connect(threadId)
    }

    private companion object {
        val SUPPORTED_LANGUAGES = listOf("ru", "uz")
    }
}
