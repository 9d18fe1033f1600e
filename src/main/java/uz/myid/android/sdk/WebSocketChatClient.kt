/*
 * Links the chat features to three channels: a chat socket for text messages and interrupts, a
 * speech transport used only while isRunning's feature check passes, and a REST threads API for
 * threads, history, transcription and tokens. connect opens the channels and launches one
 * collector over socket events, which marks the session loaded on Open and reconnects with a
 * growing delay after failures or abnormal closes. Inbound messages are read separately through
 * getEventFlow. OTP and widget actions all become interrupt payloads on the chat socket.
 * disconnect cancels the collector and closes both channels, so connect can start again.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.request.ai.websocket.InterruptContent
import uz.click.evo.data.remote.request.ai.websocket.InterruptOtpContent
import uz.click.evo.data.remote.request.ai.websocket.InterruptPayloadDto
import uz.click.evo.data.remote.request.ai.websocket.TTSConfigPayloadDto
import uz.click.evo.data.remote.request.ai.websocket.TTSMessagePayloadDto
import uz.click.evo.data.remote.request.ai.websocket.TTSMessagePayloadType
import uz.click.evo.data.remote.request.ai.websocket.TextMessagePayloadDto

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
import uz.click.evo.data.remote.response.ai.rest.WsTokenResponse
import uz.click.evo.data.remote.response.ai.rest.ThreadHistoryResponse
import uz.click.evo.data.remote.response.ai.websocket.WsInboundMessageDto

public class WebSocketChatClient(
    private val socket: ApiService3,
    private val transport: TtsClient,
    private val api: ThreadsApi,
    uploadApi: ConfirmationApi?,
    private val scope: CoroutineScope,
    private val json: Json,
    private val sessionApi: SessionRepository,
    private val settings: LocalizationManager,
    private val networkState: FeatureFlagsChecker,
    private val tokenProvider: ConfigProvider2,
) : BaseRepository(uploadApi), PaymentInterruptGateway {

    /**
     * Becomes true on an Open event and false on disconnect or when handleClose begins;
     * isSessionLoaded exposes it read-only.
     */
    private val connectingState = MutableStateFlow(false)
    /**
     * The socket-event collector; while it is active, further connect calls return at once.
     */
    private var job: Job? = null
    /**
     * Counts reconnects since the last Open event and sets handleClose's delay.
     */
    private var reconnectAttempt = 0

    override fun isConnected(): Boolean = networkState.isAiTypingEffectEnabled()

    /**
     * Gates every use of the speech transport: speak, connect and selectAccount skip it when this
     * is false.
     */
    override fun isRunning(): Boolean = networkState.isAiTtsEnabled()

    /**
     * Only Message events pass, and a frame that fails to decode as WsInboundMessageDto is dropped
     * silently instead of ending the flow.
     */
    override fun getEventFlow(): Flow<WsInboundMessageDto> =
        socket.events
            .filterIsInstance<SocketEvent.Message>()
            .mapNotNull { msg ->
                runCatching {
                    json.decodeFromString<WsInboundMessageDto>(msg.text)
                }.getOrNull()
            }

    override suspend fun connect(token: String) {
        if (job?.isActive == true) return

        // The speech transport connects with the same token, but only while the feature check
        // allows it.
        socket.connect(token)
        if (this.isRunning()) transport.connect(token)

        job = scope.launch {
            socket.events.collect { event ->
                when (event) {
                    is SocketEvent.Open -> {
                        // A successful open resets the backoff, so the next drop waits 2s again.
                        reconnectAttempt = 0
                        connectingState.value = true
                    }

                    is SocketEvent.Message -> {
                    }

                    is SocketEvent.Failure -> handleClose(token, CloseReason.FAILURE)

                    is SocketEvent.Closed -> {
                        // 1000 is the WebSocket normal-closure code, which disconnect also uses,
                        // so only other codes trigger a reconnect.
                        if (event.code != 1000) {
                            handleClose(token, CloseReason.CLOSED)
                        }
                    }
                }
            }
        }
    }

    override suspend fun speak(text: String): Boolean {
        val payload = TTSMessagePayloadDto(
            type = TTSMessagePayloadType.TEXT,
            text = text,
        )
        val payloadJson = json.encodeToString(payload)
        // With the transport disabled nothing is sent and the caller gets false.
        return if (this.isRunning()) transport.send(payloadJson) else false
    }

    override suspend fun sendMessage(threadId: String, text: String, audioSource: AudioSource): Boolean {
        // Surrounding whitespace is trimmed from the text, and the message type comes from the
        // audio source.
        val payload = TextMessagePayloadDto(
            threadId = threadId,
            type = audioSource.type,
            content = text.trim(),
        )
        val payloadJson = json.encodeToString(payload)
        return socket.send(payloadJson)
    }

    suspend fun sendPaymentInterrupt(
        threadId: String,
        interruptCode: String,
        otp: String?,
    ): Boolean {
        // Without an OTP the current session status code is sent instead
        val otpContent = if (!otp.isNullOrBlank()) {
            InterruptOtpContent(otpCode = otp)
        } else {
            // A blank OTP counts as missing. The status code is sent as text, such as "200" after
            // a successful refresh or "0" for a failure that has no error code.
            InterruptOtpContent(tafCode = checkStatusCode().toString())
        }
        val payload = InterruptPayloadDto(
            threadId = threadId,
            type = "interrupt",
            content = InterruptContent(
                actionType = interruptCode,
                content = otpContent,
            ),
        )
        return socket.send(json.encodeToString(payload))
    }

    override suspend fun uploadFile(file: File): String {
        // Lowercasing makes "WAV" match as well; an empty or unknown extension falls back to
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

        // Only the transcribed text of the response is returned.
        return api.transcribeAudio(part).text
    }

    /**
     * The device's default time-zone id is sent with the language.
     */
    override suspend fun getActiveThread(lang: String) =
        api.initThread(ThreadsInitRequest(TimeZone.getDefault().id, lang))

    override suspend fun createThread(lang: String) = api.createThread()

    override suspend fun fetchPage(
        threadId: String,
        limit: Int,
        offset: Int,
    ): ThreadHistoryResponse {
        val body = api.getThread(
            id = threadId,
            limit = limit,
            offset = offset,
        )

        // The raw body is decoded with this client's Json instance, so its settings apply to the
        // history response.
        return json.decodeFromString(
            deserializer = ThreadHistoryResponse.serializer(),
            string = body.string(),
        )
    }

    override suspend fun fetchThreads(limit: Int, offset: Int): ThreadsResponse = api.listThreads(limit, offset)

    override suspend fun getWsToken(): WsTokenResponse = api.getWsToken()

    override suspend fun startScenario(
        scenarioId: Int,
        lang: String,
    ) = api.openDeeplink(
        InitDeeplinkRequest(
            lang = lang,
            scenarioId = scenarioId,
        )
    )

    // The pressed button's key goes out as the interrupt's code.
    override suspend fun sendWidgetAction(threadId: String, action: WidgetAction, isConfirmAction: Boolean): Boolean =
        updatePassword(threadId, action.key)

    /**
     * Only confirmOtp passes a code; resend and cancel send null, so their interrupts carry the
     * session status code instead.
     */
    override suspend fun confirmOtp(threadId: String, code: String): Boolean =
        sendPaymentInterrupt(threadId, OTP_CONFIRM, code)

    override suspend fun resendOtp(threadId: String): Boolean =
        sendPaymentInterrupt(threadId, OTP_RESEND, null)

    override suspend fun cancelOtp(threadId: String): Boolean =
        sendPaymentInterrupt(threadId, OTP_CANCEL, null)

    /**
     * Only the speech transport is reset; the chat socket is left untouched.
     */
    override suspend fun stopGeneration() {
        transport.sendReset()
    }

    override fun getStatusFlow(): Flow<ScreenEvent> = transport.getEvents()

    override val isSessionLoaded: Flow<Boolean>
        get() = connectingState.asStateFlow()

    override fun selectAccount(voiceId: String) {
        // Nothing is sent when the voice already matches the configured key or is outside
        // SUPPORTED_LANGUAGES; for example "en" is ignored.
        if (voiceId == this.settings.config.key) return
        if (voiceId !in SUPPORTED_LANGUAGES) return
        if (this.isRunning()) transport
            .sendConfig(TTSConfigPayloadDto(voiceId))
    }

    /**
     * Sends an interrupt whose action type is the given string and whose inner content is null,
     * unlike the OTP interrupts.
     */
    suspend fun updatePassword(threadId: String, password: String): Boolean {
        val payload = InterruptPayloadDto(
            threadId = threadId,
            type = "interrupt",
            content = InterruptContent(
                actionType = password,
                content = null,
            ),
        )
        return socket.send(json.encodeToString(payload))
    }

    override fun disconnect() {
        // The collector is cancelled before the socket closes, so events from the shutdown are no
        // longer handled.
        job?.cancel()
        job = null
        connectingState.value = false
        socket.disconnect(1000, null)
        transport.disconnect()
    }

    // 200 on success, otherwise the error code carried by the failure or 0
    private suspend fun checkStatusCode(): Int {
        val result = this.sessionApi.refreshSession()
        if (result.isSuccess) return 200
        // Any failure that is not an ApiResponseException, or that carries no error code, yields
        // 0.
        return (result.exceptionOrNull() as? ApiResponseException)
            ?.error
            ?.code ?: (0)
    }

    suspend fun handleClose(threadId: String, reason: CloseReason) {
        connectingState.value = false

        // The delay is taken from the count before it is raised, so the first retry waits 2000 ms
        // and the ninth is capped at 10000 ms instead of 11000.
        var step = reconnectAttempt
        reconnectAttempt += 1

        // Wait 2s, 3s, 4s ... but never more than 10s before reconnecting
        val delayMillis = ((step + 2) * 1000L).coerceAtMost(10000L)
        delay(delayMillis)

        // The reconnect uses the same value that connect received, and only the chat socket is
        // reopened, not the speech transport.
        socket.connect(threadId)
    }

    private companion object {
        /**
         * The voice ids that selectAccount accepts.
         */
        val SUPPORTED_LANGUAGES = listOf("ru", "uz")
        // The OTP step's interrupt codes (chosen: no caller names them).
        const val OTP_CONFIRM = "otp_confirm"
        const val OTP_RESEND = "otp_resend"
        const val OTP_CANCEL = "otp_cancel"
    }
}
