/*
 * Runs an assistant chat screen by keeping one ChatUiState in a MutableStateFlow and exposing it
 * to the UI as read-only. The state is fed from the gateway's WebSocket event flow, the TTS socket
 * status flow, and the session-reset and error flows. Streamed reply chunks go through a
 * DelayedTextBuffer, which calls appendStreamDelta to grow a single assistant Text message whose
 * id is kept in assistantMessageId until an END event clears it. Voice input runs either as
 * push-to-talk through audioRecorder or as voice-activity listening through vadAudioRecorder, and
 * both paths end in transcription and sendText. The message list keeps the newest item at index 0,
 * so new items are added at position 0 and history pages are appended behind the current items.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.PaymentState

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import java.io.File
import java.util.UUID
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import uz.click.evo.data.remote.response.ai.OtpActionDto
import uz.click.evo.data.remote.response.ai.PaymentConfirmActionDto
import uz.click.evo.data.remote.response.ai.PaymentStatusDto
import uz.click.evo.data.remote.response.ai.WidgetSource
import uz.click.evo.data.remote.response.ai.rest.MessageContent
import uz.click.evo.data.remote.response.ai.rest.ToolDataDto
import uz.click.evo.data.remote.response.ai.websocket.TTSInboundMessage
import uz.click.evo.data.remote.response.ai.websocket.WsInboundMessageDto
import uz.click.evo.data.remote.response.ai.websocket.WsInboundType
import uz.click.evo.screens.aiassistant.screens.chat.ChatRoute

/**
 * heldRequestOtpVerification is only passed to the AssistantBaseViewModel constructor and is not
 * kept in any field of this class.
 */
class ChatViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val localeConfiguration: LocalizationManager,
    private val savedStateHandle: SavedStateHandle,
    private val dataStore: AssistantSettings,
    private val chatRepository: PaymentInterruptGateway,
    private val json: Json,
    private val audioRecorder: AudioRecorder,
    private val vadAudioRecorder: VadRecorder,
    private val vibratorManager: VibratorManager,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val authRepository: AppEventAnalytics,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val riveRuntimeInitializer: RiveRuntimeInitializer,
) : AssistantBaseViewModel(heldRequestOtpVerification) {

    /**
     * Written by rememberPrevious inside state updates with the streamingPart that was on screen
     * just before that update.
     */
    private var previousStreamingPart: PreReplyProcess? = null
    /**
     * Set by markRefreshPending and consumed by onResponseCompleted, which clears it before
     * reloading the first history page, so a later END does not reload again.
     */
    private var isRefreshPending: Boolean = false
    /**
     * Holds the running toast timer so that the next setSoundEnabled call can cancel it and
     * restart the three-second window.
     */
    private var volumeToastJob: Job? = null
    /**
     * Counter behind nextId. It only grows while this view model lives, so generated ids such as
     * assistant_0 and assistant_1 do not repeat within one instance.
     */
    private var idCounter = 0
    /**
     * Id of the message that is open for the current reply. While it is null, the next chunk,
     * payment widget or error opens a new message; END sets it back to null.
     */
    private var assistantMessageId: String? = null
    /**
     * Offset for the next older page. A reset load restarts it at 0, and each load adds the raw
     * page size, including items that failed to map.
     */
    private var historyOffset = 0
    /**
     * OTP countdown loop; runCountdown cancels the previous one before starting, and cancelOtp
     * stops it.
     */
    private var countdownJob: Job? = null
    /**
     * Push-to-talk elapsed-seconds loop; it only runs while the screen is expanded.
     */
    private var timerJob: Job? = null
    /**
     * Level polling loop. stopAmplitudeJob detaches it before cancelling, so a monitor started in
     * the meantime is not affected.
     */
    private var amplitudeJob: Job? = null
    /**
     * Wall-clock start of a push-to-talk recording in milliseconds. It is null after a failed
     * start and is used to reject taps shorter than RECORDING_MIN_DURATION_MS.
     */
    private var recordingStartTime: Long? = null

    /**
     * Navigation arguments are decoded once from SavedStateHandle. Expansion, thread id, scenario,
     * prefill and autosend are copied from them into the fields below.
     */
    private val route: ChatRoute = savedStateHandle.toRoute()

    /**
     * The initial state takes only the expansion flag from the route; everything else starts at
     * the ChatUiState defaults.
     */
    private val _uiState = MutableStateFlow(
        ChatUiState(
            isExpanded = route.isExpanded,
        ),
    )
    /**
     * Writers go through _uiState.update, whose copy lambdas may run again under contention, so
     * those lambdas only build the new state.
     */
    val uiState: StateFlow<ChatUiState> = _uiState

    // TTS pipeline
    private var ttsQueue = Channel<String>(Channel.UNLIMITED)
    /**
     * Plays the queued TTS audio and reports whether it is playing; interruptResponse cancels it
     * together with the queue.
     */
    private val ttsCollector = Concurrency(viewModelScope)

    /**
     * Starts as the route's thread id, if any. initThread replaces it with the thread returned by
     * the gateway unless the route named a thread to open.
     */
    private var threadId: String? = route.threadId
    private val isNewThread: Boolean = route.isNewThread
    private val scenarioId: Int? = route.scenarioId
    private val isPrefill: Boolean = route.isPrefill
    private val isAutosend: Boolean = route.isAutosend

    /**
     * Raw chunks go in through offer and finish and come out paced as appendStreamDelta calls on
     * safeScope. The calls in this class pass null as the second argument.
     */
    private val typewriter = DelayedTextBuffer(safeScope, { isStreamingDone, delta ->
        appendStreamDelta(isStreamingDone, delta)
    })

    /**
     * All observers are subscribed before loadThread launches initThread; recording ability and
     * connection state are each read once here.
     */
    init {
        // Rive visibility starts from runtime availability. updateExpandedState and
        // onExpandedChanged overwrite it later.
        val isRiveAvailable = riveRuntimeInitializer.isAvailable()
        _uiState.update { it.copy(isRiveVisible = isRiveAvailable) }

        observeSessionLoaded()
        observeWsMessages()
        observeTtsSocket()
        observeSessionResets()
        observeErrors()
        observeVadTriggers()
        loadThread()
        updateCanRecord()
        updateFeatureFlag()
    }

    /**
     * distinctUntilChanged stops repeated true values from triggering the prefill again. Each
     * switch to loaded with autosend calls sendPrefillAfterDelay, which does nothing unless
     * pendingMessage is set.
     */
    fun observeSessionLoaded() {
        chatRepository.isSessionLoaded
            .distinctUntilChanged()
            .onEach { isLoaded ->
                _uiState.update { it.copy(isSessionLoaded = isLoaded) }
                if (isLoaded && isAutosend) {
                    sendPrefillAfterDelay()
                }
            }.launchIn(safeScope)
    }

    /**
     * Events are handled one at a time, in arrival order, on safeScope.
     */
    fun observeWsMessages() {
        chatRepository.getEventFlow().onEach { msg ->
            handleWsMessage(msg)
        }.launchIn(safeScope)
    }

    /**
     * Each status event from the TTS socket is routed to handleTtsSocketEvent.
     */
    fun observeTtsSocket() {
        chatRepository.getStatusFlow().onEach { event ->
            handleTtsSocketEvent(event)
        }.launchIn(safeScope)
    }

    /**
     * On a session reset, a SessionExpired marker goes in at the newest position, any pre-reply
     * indicator and widget action are dropped, and scrollToBottomTrigger is bumped so the UI
     * scrolls to the marker.
     */
    fun observeSessionResets() {
        sessionResetFlow.onEach {
            _uiState.update {
                it.copy(
                    streamingPart = null,
                    messages = it.messages.add(0, ChatMessage.SessionExpired(UUID.randomUUID().toString())),
                    scrollToBottomTrigger = it.scrollToBottomTrigger + 1,
                    actionState = null,
                )
            }
            // The reset event is logged after the marker is in the state.
            analyticsManager.logEvent(SessionResetEvent)
        }.launchIn(safeScope)
    }

    fun observeErrors() {
        errorFlow.onEach { error ->
            when (error) {
                // Delete errors are ignored here.
                ChatError.DELETE_ERROR -> Unit
                ChatError.SERVICE_UNAVAILABLE -> {
                    // Service-unavailable errors are logged only while the chat is collapsed.
                    if (!uiState.value.isExpanded) {
                        analyticsManager.logEvent(ServiceUnavailableEvent)
                    }
                }
            }
        }.launchIn(safeScope)
    }

    fun observeVadTriggers() {
        // Only the four fields that drive listening are compared, so new messages, amplitude ticks
        // or isRecording changes alone do not re-run this block.
        uiState
            .distinctUntilChanged { old, new ->
                old.isVadMode == new.isVadMode &&
                    old.isTtsPlaying == new.isTtsPlaying &&
                    old.isExpanded == new.isExpanded &&
                    old.isVadPaused == new.isVadPaused
            }
            .onEach { state ->
                if (!state.isVadMode) return@onEach
                // During speech playback, listening is stopped unless the user is already in the
                // middle of speaking.
                if (state.isTtsPlaying) {
                    if (state.isRecording && !state.isVadSpeechDetected) {
                        stopVadListening()
                    }
                } else if (!state.isRecording && !state.isVadPaused && !state.isExpanded) {
                    // Listening resumes after playback when it is not paused, not expanded and not
                    // already recording. startVadListening also checks that no sheet is shown.
                    startVadListening()
                }
            }.launchIn(safeScope)
    }

    /**
     * Returns the launched job so that callers can wait for thread setup.
     */
    fun loadThread(): Job = safeScope.launch {
        initThread()
    }

    fun updateCanRecord() {
        // canRecord is true only while the gateway reports it is not running.
        _uiState.update { it.copy(canRecord = !chatRepository.isRunning()) }
    }

    fun updateFeatureFlag() {
        // Copies chatRepository.isConnected() into isConnected once per call; it is not re-read
        // automatically.
        _uiState.update { it.copy(isConnected = chatRepository.isConnected()) }
    }

    private fun showVoiceInputUnavailable() {
        // The notice goes in at index 0 and clears the pre-reply indicator and the widget action.
        _uiState.update {
            it.copy(
                streamingPart = null,
                messages = it.messages.add(
                    0,
                    ChatMessage.TemporaryText(
                        id = UUID.randomUUID().toString(),
                        type = TemporaryTextType.VOICE_INPUT_UNAVAILABLE,
                    ),
                ),
                scrollToBottomTrigger = it.scrollToBottomTrigger + 1,
                actionState = null,
            )
        }
        // Logs a fixed notice text with the exclamation icon.
        analyticsManager.logEvent(
            NoticeShownEvent(
                "\u0413\u043e\u043b\u043e\u0441\u043e\u0432\u043e\u0439 \u0432\u0432\u043e\u0434 \u0432 \u0434\u0430\u043d\u043d\u044b\u0439 \u043c\u043e\u043c\u0435\u043d\u0442 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d",
                NoticeShownEvent.Icon.EXCLAMATION_MARK,
            ),
        )
    }

    fun sendMessage(threadId: String, text: String, audioSource: AudioSource): Job =
        safeScope.launch {
            // Sending is launched and not awaited; failures are left to safeScope.
            chatRepository.sendMessage(threadId, text, audioSource)
        }

    private fun handleWsMessage(event: WsInboundMessageDto) {
        // The raw type string is mapped to WsInboundType. Content of the wrong variant gives an
        // empty string instead of an error.
        when (WsInboundType.from(event.type)) {
            WsInboundType.CHUNK -> {
                val text = (event.content as? MessageContent.Text)?.text
                // Chunks go through the typewriter rather than straight into state. Empty text is
                // still offered; appendStreamDelta later drops it.
                typewriter.offer(text ?: "", null)
            }

            WsInboundType.DONE -> {
                // Tells the typewriter that no more text follows. The open message id stays set
                // until END arrives.
                typewriter.finish(null)
            }

            WsInboundType.TOOL_START -> {
                // Shows the tool's text as a pre-reply indicator, recording the indicator that was
                // shown before.
                _uiState.update {
                    val text = (event.content as? MessageContent.Text)?.text
                    it.copy(streamingPart = PreReplyProcess.Text(text ?: "").rememberPrevious())
                }
            }

            WsInboundType.TOOL -> {
                val payload = (event.content as? MessageContent.Tool)?.data
                // Only the payment confirmation, payment status and OTP widgets are handled; any
                // other tool data is ignored.
                when (payload) {
                    is ToolDataDto.WidgetActionPayment -> onPaymentConfirm(payload.content)
                    is ToolDataDto.WidgetPaymentStatus -> onPaymentStatus(payload.content)
                    is ToolDataDto.WidgetOtp -> onOtpAction(payload.content)
                    else -> Unit
                }
            }

            WsInboundType.END -> {
                // A pending history refresh runs first. Streaming then ends, and the message id is
                // cleared so the next reply opens a new message.
                onResponseCompleted()
                _uiState.update { it.copy(isStreaming = false) }
                assistantMessageId = null
            }

            WsInboundType.ERROR -> {
                val text = (event.content as? MessageContent.Text)?.text
                // emitErrorMessage adds a message only when no reply message is open.
                emitErrorMessage(text ?: "", TextType.ERROR)
            }

            WsInboundType.WARNING -> {
                val text = (event.content as? MessageContent.Text)?.text
                // Warnings go through the same path as errors, with only the text type changed.
                emitErrorMessage(text ?: "", TextType.WARNING)
            }

            WsInboundType.TTS_CHUNK -> {
                // Speech for a chunk is requested only under the volume and Rive conditions
                // checked in handleTtsChunk.
                handleTtsChunk(event)
            }

            WsInboundType.UNKNOWN -> Unit
        }
    }

    fun speak(text: String) {
        safeScope.launch {
            // Launched without waiting, so several speak calls can be in flight at the same time.
            chatRepository.speak(text)
        }
    }

    fun sendPrefillAfterDelay(): Job =
        safeScope.launch {
            // pendingMessage is read before the delay. If it is null, nothing happens.
            val text = uiState.value.pendingMessage ?: return@launch
            delay(PRE_FILL_DELAY)
            // sendText itself returns without sending when the text is blank, a reply is
            // streaming, an indicator is shown or no thread id is known. pendingMessage is cleared
            // afterwards in every case.
            sendText(text)
            _uiState.update { it.copy(pendingMessage = null) }
        }

    fun setVadMode(isEnabled: Boolean) {
        safeScope.launch {
            // A request for the mode that is already set does nothing, so repeated taps do not
            // restart the recorder.
            if (uiState.value.isVadMode == isEnabled) return@launch
            _uiState.update { it.copy(isVadMode = isEnabled) }
            if (isEnabled) {
                // Enabling starts listening right away; disabling cancels the VAD recorder.
                startVadListening()
            } else {
                stopVadListening()
            }
        }
    }

    fun setSoundEnabled(isEnabled: Boolean) {
        _uiState.update { it.copy(isSoundEnabled = isEnabled) }
        // Each call restarts the 3000 ms toast. For example, two calls one second apart keep the
        // toast visible until three seconds after the second call.
        volumeToastJob?.cancel()
        volumeToastJob = viewModelScope.launch {
            _uiState.update { it.copy(showVolumeToast = true) }
            delay(3000L)
            _uiState.update { it.copy(showVolumeToast = false) }
        }
    }

    private suspend fun loadThreadHistory(threadId: String, reset: Boolean) {
        // reset=true fetches from offset 0 and replaces the list; otherwise the page at
        // historyOffset is fetched.
        val offset = if (reset) 0 else historyOffset
        val response = chatRepository.fetchPage(threadId, PAGE_SIZE, offset)
        // The message list keeps the newest item first
        val loaded = response.history
            .mapIndexedNotNull { _, item -> item.toChatItemOrNull(::nextId) }
            .reversed()
        val current = uiState.value.messages
        // Older pages are placed after the current items, which are newer.
        val merged = if (reset) {
            loaded.toPersistentList()
        } else {
            (current + loaded).toPersistentList()
        }
        // Loaded text messages are marked as fully typed, so history is shown complete.
        val messages = merged.map { item ->
            if (item is ChatMessage.Text) item.copy(isTypingFinished = true) else item
        }.toPersistentList()

        _uiState.update {
            it.copy(
                messages = messages,
                hasMoreHistory = response.history.size >= PAGE_SIZE,
                actionState = if (reset) messages.deriveActionState() else it.actionState,
            )
        }
        // For example, a reset returning 20 items sets the offset to 20, and a following page of 7
        // sets it to 27.
        historyOffset = offset + response.history.size
    }

    fun startAmplitudeMonitor(useVad: Boolean = false) {
        // Any previous monitor is detached first, so only one polling loop updates the amplitude.
        stopAmplitudeJob()
        amplitudeJob = viewModelScope.launch {
            // Polls every 80 ms for as long as isRecording stays true. The level comes from the
            // VAD recorder when useVad is set, and from the push-to-talk recorder otherwise.
            while (isActive && uiState.value.isRecording) {
                val amplitude = if (useVad) {
                    vadAudioRecorder.getLevel()
                } else {
                    audioRecorder.getAmplitude()
                }
                _uiState.update { it.copy(amplitude = normalizeAmplitude(amplitude)) }
                delay(80L)
            }
            // Once recording ends, the shown level drops to 0.
            _uiState.update { it.copy(amplitude = 0f) }
        }
    }

    fun onResponseCompleted() {
        // Without a thread id there is nothing to refresh.
        val currentThreadId = threadId ?: return
        safeScope.launch {
            // The flag is cleared before the reload, so a second completion does not refresh
            // again.
            if (isRefreshPending) {
                isRefreshPending = false
                loadThreadHistory(currentThreadId, true)
            }
        }
    }

    fun markRefreshPending() {
        // Only sets the flag; the reload waits for the next onResponseCompleted.
        isRefreshPending = true
    }

    fun startOtpCountdown() {
        // Replaces any current OTP sheet with a new one at 60 seconds, with resend disabled and no
        // code entered.
        _uiState.update {
            it.copy(
                otpSheet = OtpSheetState(
                    secondsLeft = OTP_COUNTDOWN_SECONDS,
                    isTimerRunning = true,
                    canResend = false,
                    useGeneralKeyboard = featureFlagsChecker.isGeneralKeyboardForOtpEnabled(),
                ),
            )
        }
        // Starts the ticking loop after the sheet is in the state.
        runCountdown()
    }

    /**
     * Post-increment, so nextId("assistant") returns assistant_0 first and then assistant_1.
     */
    internal fun nextId(prefix: String): String = "${prefix}_${idCounter++}"

    private fun runCountdown() {
        // Cancels any earlier countdown, so only one loop decrements the sheet.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            var remaining = OTP_COUNTDOWN_SECONDS
            // Ticks once per second. The loop stops early when the sheet is closed. At the last
            // tick remaining reaches 0 and isTimerRunning becomes false.
            while (remaining > 0) {
                delay(1000L)
                remaining--
                if (uiState.value.otpSheet == null) break
                _uiState.update { state ->
                    state.otpSheet?.let { otp ->
                        state.copy(
                            otpSheet = otp.copy(secondsLeft = remaining, isTimerRunning = remaining > 0),
                        )
                    } ?: state
                }
            }
            // Runs whether the loop finished or broke off, and enables resend on whatever sheet is
            // still present.
            _uiState.update { state ->
                state.otpSheet?.let { otp ->
                    state.copy(otpSheet = otp.copy(isTimerRunning = false, canResend = true))
                } ?: state
            }
        }
    }

    /**
     * runCatching turns an exception from audioRecorder.start into a failed Result instead of
     * throwing it to the caller.
     */
    fun startRecording(): Result<File> =
        runCatching { audioRecorder.start() }
            .onSuccess {
                // On success, the start is stamped for the minimum-length check in
                // stopRecordingAndSend.
                vibratorManager.vibrate()
                recordingStartTime = System.currentTimeMillis()
                _uiState.update { it.copy(isRecording = true) }
                // The expanded layout shows elapsed seconds, and the collapsed layout shows the
                // level.
                if (uiState.value.isExpanded) {
                    startRecordingTimer()
                } else {
                    startAmplitudeMonitor()
                }
            }
            .onFailure {
                // On failure, all recording state is rolled back, including the isRecording flag
                // that onRecordingStateChanged set beforehand.
                recordingStartTime = null
                _uiState.update { it.copy(isRecording = false) }
                cancelTimerJob()
                stopAmplitudeJob()
            }

    fun startRecordingTimer() {
        cancelTimerJob()
        timerJob = viewModelScope.launch {
            var seconds = 0
            while (isActive) {
                // The limit is checked before each wait. With MAX_RECORDING_SECONDS at 180,
                // recording ends after 180 ticks, so three minutes is the maximum.
                if (isTimeLimitReached(seconds)) {
                    _uiState.update { it.copy(isRecording = false) }
                    stopRecordingAndSend()
                    // cancel() marks this timer coroutine as cancelled, so the next delay throws
                    // and the loop ends.
                    cancel()
                }
                delay(1000L)
                // recordingTime is updated after each full second, so it reads 1 after the first
                // tick.
                seconds++
                _uiState.update { it.copy(recordingTime = seconds) }
            }
        }
    }

    private fun startVadListening() {
        val state = uiState.value
        // Listening starts only in VAD mode while collapsed, not already recording and with no
        // sheet shown.
        if (state.isVadMode && !state.isRecording && !state.isExpanded && !state.isSheetShown) {
            // isRecording is set before the monitor starts, because the polling loop exits right
            // away while it is false.
            _uiState.update { it.copy(isRecording = true) }
            // Any push-to-talk recording is cancelled before the VAD recorder starts.
            audioRecorder.cancel()
            startAmplitudeMonitor(true)
            // Three callbacks are passed: speech began, a segment finished with a possibly null
            // file, and voice input failed.
            vadAudioRecorder.start(
                { _uiState.update { it.copy(isVadSpeechDetected = true) } },
                { file: File? ->
                    _uiState.update { it.copy(isVadSpeechDetected = false) }
                    val current = uiState.value
                    // A finished segment is transcribed only when no reply is streaming or being
                    // prepared and no sheet is shown; otherwise its file is dropped.
                    if (file != null && !current.isStreaming && current.streamingPart == null && !current.isSheetShown) {
                        safeScope.launch { transcribeAndSend(file) }
                    }
                },
                { safeScope.launch { showVoiceInputUnavailable() } },
            )
        }
    }

    private fun stopAmplitudeJob() {
        // The field is cleared at once. Only after the old job has finished is the level zeroed,
        // and only if no new monitor took its place in the meantime.
        val job = amplitudeJob
        amplitudeJob = null
        viewModelScope.launch {
            job?.cancelAndJoin()
            if (amplitudeJob == null) {
                _uiState.update { it.copy(amplitude = 0f) }
            }
        }
    }

    private fun stopRecordingAndSend(): Job =
        safeScope.launch {
            // Timer and level polling stop before the recorder is asked for its file; a null file
            // ends the method here.
            cancelTimerJob()
            stopAmplitudeJob()
            val file = audioRecorder.stop() ?: return@launch
            // Without a start time, the duration counts as Long.MAX_VALUE, so the recording is
            // never rejected as too short.
            val duration = recordingStartTime?.let { System.currentTimeMillis() - it } ?: Long.MAX_VALUE

            // The comparison is inclusive. For example, both a 400 ms and a 500 ms tap are
            // discarded with a vibration.
            if (duration <= RECORDING_MIN_DURATION_MS) {
                vibratorManager.vibrate()
                _uiState.update { it.copy(streamingPart = null, actionState = null) }
                return@launch
            }

            try {
                // A non-empty transcript is sent as audio input and ends the flow.
                val text = transcribeAudio(file)
                if (!text.isNullOrEmpty()) {
                    sendText(text, AudioSource.AUDIO)
                    return@launch
                }
                // An empty transcript adds a temporary "empty response" notice at the newest
                // position and clears the widget action.
                _uiState.update {
                    it.copy(
                        streamingPart = null,
                        messages = it.messages.add(
                            0,
                            ChatMessage.TemporaryText(
                                id = UUID.randomUUID().toString(),
                                type = TemporaryTextType.EMPTY_RESPONSE,
                            ),
                        ),
                        scrollToBottomTrigger = it.scrollToBottomTrigger + 1,
                        actionState = null,
                    )
                }
                // Logs a fixed notice text with the question icon.
                analyticsManager.logEvent(
                    NoticeShownEvent(
                        "\u041d\u0435 \u0440\u0430\u0441\u0441\u043b\u044b\u0448\u0430\u043b, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437",
                        NoticeShownEvent.Icon.QUESTION,
                    ),
                )
            } catch (e: Exception) {
                // Any exception from the upload shows the voice-unavailable notice instead of
                // propagating.
                showVoiceInputUnavailable()
            }
        }

    private fun cancelTimerJob() {
        // Runs asynchronously. timerJob is cleared and recordingTime is reset only after the old
        // timer has finished.
        viewModelScope.launch {
            timerJob?.cancelAndJoin()
            timerJob = null
            _uiState.update { it.copy(recordingTime = null) }
        }
    }

    fun toggleFirstExpanded() {
        // Flips isTypingInterrupted on the newest Text message, which is the first Text in the
        // list.
        if (uiState.value.messages.isEmpty()) return
        _uiState.update { state ->
            val idx = state.messages.indexOfFirst { it is ChatMessage.Text }
            if (idx < 0) return@update state

            val msg = state.messages[idx] as? ChatMessage.Text ?: return@update state
            val updated = msg.copy(isTypingInterrupted = !msg.isTypingInterrupted)

            state.copy(messages = state.messages.set(idx, updated))
        }
    }

    fun trackPrimaryAction() {
        val event: AnalyticsEvent =
            if (uiState.value.isExpanded) PrimaryActionExpandedEvent else PrimaryActionEvent
        // The event type depends only on whether the chat is expanded.
        analyticsManager.logEvent(event)
    }

    private fun stopVadListening() {
        // Cancels the VAD recorder and clears both recording flags before the level polling is
        // detached.
        vadAudioRecorder.cancel()
        _uiState.update { it.copy(isRecording = false, isVadSpeechDetected = false) }
        stopAmplitudeJob()
    }

    fun updateDisplayedChars(messageId: String, charCount: Int) {
        if (uiState.value.messages.isEmpty()) return
        _uiState.update { state ->
            val index = state.messages.indexOfFirst { it is ChatMessage.Text && it.id == messageId }
            if (index < 0) return@update state

            val text = state.messages[index] as? ChatMessage.Text ?: return@update state
            // Unchanged counts return the same state, so repeated progress reports emit nothing.
            if (text.displayedLengths == charCount) return@update state
            state.copy(messages = state.messages.set(index, text.copy(displayedLengths = charCount)))
        }
    }

    fun toggleVadPause() {
        safeScope.launch {
            val state = uiState.value
            if (!state.isVadMode) return@launch
            // Resuming clears the flag first. observeVadTriggers also reacts to that change, and
            // the isRecording guard in startVadListening lets only one start take effect.
            if (state.isVadPaused) {
                _uiState.update { it.copy(isVadPaused = false) }
                startVadListening()
            } else {
                // Pausing stops listening before the flag is set.
                stopVadListening()
                _uiState.update { it.copy(isVadPaused = true) }
            }
        }
    }

    fun trackInputClicked() {
        // Logs whether any text had been typed when the input was clicked.
        analyticsManager.logEvent(InputClickedEvent(uiState.value.userInputMessage.length > 0))
    }

    private suspend fun transcribeAudio(file: File): String? =
        try {
            _uiState.update {
                it.copy(
                    streamingPart = PreReplyProcess.Transcribing.rememberPrevious(),
                    scrollToBottomTrigger = it.scrollToBottomTrigger + 1,
                )
            }
            chatRepository.uploadFile(file)
        } finally {
            _uiState.update { it.copy(streamingPart = null.rememberPrevious()) }
        }

    fun updateInputMessage(message: String) {
        _uiState.update { it.copy(userInputMessage = message) }
    }

    fun setRecording(isRecording: Boolean) {
        // The flag is set without starting any recorder; only starting is logged, with an event
        // chosen by layout.
        _uiState.update { it.copy(isRecording = isRecording) }
        if (isRecording) {
            val state = uiState.value
            val event: AnalyticsEvent = if (state.isExpanded) {
                VoiceRecordingStartedEvent
            } else {
                // In the collapsed layout, sound is reported as on only when the volume is on and
                // Rive is visible.
                AssistantScreenEvent(AssistantScreenEvent.Screen.MAIN, state.isVolumeOn && state.isRiveVisible)
            }
            analyticsManager.logEvent(event)
        }
    }

    fun loadNextPage() {
        val currentThreadId = threadId
        // Does nothing before a thread id is known or while a page is loading.
        if (currentThreadId == null || uiState.value.isPageLoading) return
        safeScope.launch {
            _uiState.update { it.copy(isPageLoading = true) }
            try {
                loadThreadHistory(currentThreadId, false)
            } finally {
                // The loading flag is cleared in finally, so a failed fetch does not block paging
                // for good.
                _uiState.update { it.copy(isPageLoading = false) }
            }
        }
    }

    fun updateVolumeState(volumeState: Boolean) {
        _uiState.update { it.copy(isVolumeOn = volumeState) }
    }

    fun updateOtpCode(code: String) {
        // Ignored when no OTP sheet is open. Any edit clears the error; for example, 12345 keeps
        // the button disabled and 123456 enables it.
        _uiState.update { state ->
            state.otpSheet?.let { otp ->
                state.copy(
                    otpSheet = otp.copy(code = code, errorText = null, isButtonEnabled = code.length == OTP_CODE_LENGTH),
                )
            } ?: state
        }
        // Logs whether the code is complete even when no sheet is open.
        analyticsManager.logEvent(OtpCodeEnteredEvent(code.length == OTP_CODE_LENGTH))
    }

    fun updateExpandedState(isUiExpanded: Boolean) {
        _uiState.update { state ->
            var messages = state.messages
            if (messages.isNotEmpty()) {
                val index = messages.indexOfFirst { it is ChatMessage.Text }
                if (index >= 0) {
                    val message = messages[index] as? ChatMessage.Text
                    if (message != null) {
                        messages = messages.set(index, message.copy(isTypingFinished = true))
                    }
                }
            }
            // Rive visibility is set to the opposite of expansion. onExpandedChanged then sets it
            // back to true on mainScope when expanding.
            state.copy(
                messages = messages,
                isExpanded = isUiExpanded,
                isRiveVisible = !isUiExpanded,
            )
        }
    }

    fun trackSecondaryAction() {
        val event: AnalyticsEvent =
            if (uiState.value.isExpanded) SecondaryActionExpandedEvent else SecondaryActionEvent
        analyticsManager.logEvent(event)
    }

    fun onVolumeToggled(isOn: Boolean): Job =
        safeScope.launch {
            updateVolumeState(isOn)
        }

    fun cancelOtp() {
        val currentThreadId = threadId ?: return
        // Stops the countdown and sends the cancel request; the sheet stays in the state.
        countdownJob?.cancel()
        safeScope.launch { chatRepository.cancelOtp(currentThreadId) }
        val event: AnalyticsEvent =
            if (uiState.value.isExpanded) OtpDecisionExpandedEvent(false) else OtpDecisionEvent(false)
        analyticsManager.logEvent(event)
    }

    fun trackError(errorText: String) {
        analyticsManager.logEvent(ErrorShownEvent(errorText))
    }

    fun resendOtp() {
        val currentThreadId = threadId ?: return
        // Only the request is sent here; the sheet and its timer change when the next OTP widget
        // arrives.
        safeScope.launch { chatRepository.resendOtp(currentThreadId) }
        val event: AnalyticsEvent =
            if (uiState.value.isExpanded) OtpResendExpandedEvent else OtpResendEvent
        analyticsManager.logEvent(event)
    }

    fun confirmOtp() {
        // Needs both an open sheet and a known thread id; the code is sent exactly as typed.
        val otpSheet = uiState.value.otpSheet ?: return
        val code = otpSheet.code
        val currentThreadId = threadId ?: return
        safeScope.launch { chatRepository.confirmOtp(currentThreadId, code) }
        val event: AnalyticsEvent =
            if (uiState.value.isExpanded) OtpDecisionExpandedEvent(true) else OtpDecisionEvent(true)
        analyticsManager.logEvent(event)
    }

    fun setSheetShown(show: Boolean) {
        // isSheetShown blocks VAD listening from starting and stops finished segments from being
        // transcribed.
        _uiState.update { it.copy(isSheetShown = show) }
    }

    fun onRecordingStateChanged(recordingState: Boolean) {
        // isRecording is set before starting. startRecording resets it to false if the recorder
        // fails.
        _uiState.update { it.copy(isRecording = recordingState) }
        if (recordingState) {
            startRecording()
            // Starting to record also cancels speech output and stops generation of the current
            // reply.
            interruptResponse()
            return
        }
        stopRecordingAndSend()
    }

    fun resetUser() {
        // Resets the stored user through authRepository and then logs the reset.
        authRepository.reset()
        analyticsManager.logEvent(UserResetEvent)
    }

    fun onExpandedChanged(isUiExpanded: Boolean) {
        // The state is captured before the update, so the recording check and the logged sound
        // flag use the values from before the switch.
        val state = uiState.value
        updateExpandedState(isUiExpanded)
        if (state.isRecording) {
            // A VAD recording is stopped through stopVadListening. A push-to-talk recording is
            // cancelled without being sent, and its timer and polling are stopped.
            if (state.isVadMode) {
                stopVadListening()
            } else {
                audioRecorder.cancel()
                stopAmplitudeJob()
                cancelTimerJob()
                _uiState.update { it.copy(isRecording = false) }
            }
        }
        if (isUiExpanded) {
            // Runs after updateExpandedState has set Rive visibility to false, so the expanded
            // screen ends with it true.
            mainScope.launch {
                _uiState.update { it.copy(isRiveVisible = true) }
            }
            analyticsManager.logEvent(
                AssistantScreenEvent(AssistantScreenEvent.Screen.FULLSCREEN, state.isVolumeOn && state.isRiveVisible),
            )
        }
    }

    fun trackRecordButtonClicked() {
        // Logs the state the button is about to switch to, which is the opposite of the current
        // isRecording.
        analyticsManager.logEvent(RecordButtonClickedEvent(!uiState.value.isRecording))
    }

    fun emitWidgetVisibility(isExpired: Boolean, serviceId: String, widgetSource: WidgetSource) {
        val isP2p = widgetSource == WidgetSource.P2P_SERVICE
        val isExpanded = uiState.value.isExpanded
        // The event is chosen by widget source and layout. Nothing is logged unless isExpired is
        // true.
        val event: AnalyticsEvent = when {
            isP2p && isExpanded -> P2pWidgetExpiredExpandedEvent
            isP2p && !isExpanded -> P2pWidgetExpiredEvent
            !isP2p && isExpanded -> WidgetExpiredExpandedEvent(serviceId)
            else -> WidgetExpiredEvent(serviceId)
        }
        if (isExpired) {
            analyticsManager.logEvent(event)
            analyticsManager.logEvent(WidgetTimeoutEvent)
        }
    }

    fun trackPaymentStatus(data: ChatMessage.PaymentStatus) {
        // Maps the payment outcome to the analytics status; every PaymentState value is covered.
        val status = when (data.outcome) {
            PaymentState.SUCCESS -> P2pPaymentStatusExpandedEvent.Status.Success
            PaymentState.WAITING -> P2pPaymentStatusExpandedEvent.Status.InProgress
            PaymentState.ERROR -> P2pPaymentStatusExpandedEvent.Status.Error
        }
        val isExpanded = uiState.value.isExpanded
        val event: AnalyticsEvent = when {
            // The collapsed P2P event takes the raw status.value, while the other events take the
            // status object.
            data.widgetSource == WidgetSource.P2P_SERVICE && isExpanded ->
                P2pPaymentStatusExpandedEvent(status, data.amountText)
            data.widgetSource == WidgetSource.P2P_SERVICE && !isExpanded ->
                P2pPaymentStatusEvent(status.value, data.amountText)
            isExpanded -> PaymentStatusExpandedEvent(status, data.serviceId, data.amountText)
            else -> PaymentStatusEvent(status, data.serviceId, data.amountText)
        }
        analyticsManager.logEvent(event)
    }

    fun trackWidgetShown(widgetSource: WidgetSource) {
        val isExpanded = uiState.value.isExpanded
        val tracker = analyticsManager
        // A P2P widget is logged only in the collapsed layout; expanded P2P widgets log nothing.
        if (widgetSource == WidgetSource.P2P_SERVICE) {
            if (!isExpanded) {
                tracker.logEvent(P2pWidgetShownEvent)
            }
            return
        }
        if (isExpanded) {
            tracker.logEvent(WidgetShownExpandedEvent)
            return
        }
        tracker.logEvent(WidgetShownEvent)
    }

    fun onStopClicked() {
        // Stops generation and speech, then flips interruption on the newest text message.
        interruptResponse()
        toggleFirstExpanded()
        analyticsManager.logEvent(StopClickedEvent)
    }

    fun trackSuggestionClicked(text: String) {
        val event: AnalyticsEvent =
            if (uiState.value.isExpanded) SuggestionClickedExpandedEvent(text) else SuggestionClickedEvent(text)
        analyticsManager.logEvent(event)
    }

    fun toggleSound(isEnabled: Boolean) {
        // Shows the volume toast and logs the new sound setting.
        setSoundEnabled(isEnabled)
        val event: AnalyticsEvent = if (isEnabled) SoundEnabledEvent else SoundDisabledEvent
        analyticsManager.logEvent(event)
    }

    fun markTypingFinished(messageId: String) {
        _uiState.update { state ->
            val index = state.messages.indexOfFirst { it.id == messageId }
            if (index < 0) return@update state
            val message = state.messages[index] as? ChatMessage.Text ?: return@update state
            state.copy(messages = state.messages.set(index, message.copy(isTypingFinished = true)))
        }
    }

    fun sendWidgetAction(
        action: WidgetAction,
        isConfirmAction: Boolean,
        widgetSource: WidgetSource,
    ) {
        // Without a thread id, nothing is sent or logged.
        val currentThreadId = threadId ?: return
        safeScope.launch {
            chatRepository.sendWidgetAction(currentThreadId, action, isConfirmAction)
        }
        val isExpanded = uiState.value.isExpanded
        // The event is logged right away, without waiting for the action to be sent.
        val event: AnalyticsEvent = when (widgetSource) {
            WidgetSource.P2P_SERVICE ->
                if (isExpanded) P2pWidgetActionExpandedEvent(isConfirmAction) else P2pWidgetActionEvent(isConfirmAction)
            else ->
                if (isExpanded) WidgetActionExpandedEvent(isConfirmAction) else WidgetActionEvent(isConfirmAction)
        }
        analyticsManager.logEvent(event)
    }

    fun sendText(
        text: String,
        audioSource: AudioSource = AudioSource.TEXT,
    ) {
        val state = uiState.value
        // Nothing is sent while a reply is streaming or a pre-reply indicator is shown; blank text
        // is ignored.
        if (text.isBlank() || state.isStreaming || state.streamingPart != null) return

        val currentThreadId = threadId ?: return

        // Speech output and generation are stopped before the new message goes out.
        interruptResponse()
        toggleFirstExpanded()
        sendMessage(currentThreadId, text, audioSource)
    }

    public override fun onCleared() {
        // Stops level polling and releases both recorders before the base class clears its state.
        stopAmplitudeJob()
        audioRecorder.cancel()
        vadAudioRecorder.cancel()
        super.onCleared()
    }

    private suspend fun initThread() {
        val key = localeConfiguration.config.key
        // A scenario takes priority over a new thread; otherwise the active thread for the current
        // locale key is fetched.
        val thread: ThreadIdHolder = when {
            scenarioId != null -> chatRepository.startScenario(scenarioId, key)
            isNewThread -> chatRepository.createThread(key)
            else -> chatRepository.getActiveThread(key)
        }

        val savedThreadId = dataStore.getLastActiveThreadId()
        // History is loaded for a thread opened from the history (the route's threadId, shown in place
        // of the active one) or for a non-scenario thread that matches the saved thread id. Any other
        // thread starts with paging turned off.
        val openedThreadId = threadId.takeIf { scenarioId == null && !isNewThread }
        if (openedThreadId != null) {
            loadThreadHistory(openedThreadId, true)
        } else if (scenarioId == null && savedThreadId == thread.threadId) {
            loadThreadHistory(thread.threadId, true)
        } else {
            _uiState.update { it.copy(hasMoreHistory = false) }
        }
        // The thread id is set only after the first history page is in, so sending, paging and OTP
        // calls stay disabled until then (a thread opened from the history holds its id from the route).
        threadId = openedThreadId ?: thread.threadId

        val (firstName, suggestions) = if (scenarioId != null) {
            // For a scenario, the gateway result is cast to InitDeeplinkResponse; any other type
            // makes this cast throw.
            val scenario = thread as InitDeeplinkResponse
            if (isPrefill) {
                _uiState.update { it.copy(userInputMessage = scenario.promptScenario) }
            }
            if (isAutosend) {
                // Stores the prompt as pending and schedules its send after PRE_FILL_DELAY.
                setMessageReady(scenario.promptScenario)
                sendPrefillAfterDelay()
            }
            scenario.firstName to scenario.promptSuggestions
        } else if (isNewThread) {
            // A new thread reuses the stored name and suggestions, with an empty name when none is
            // stored.
            val name = dataStore.getUsername() ?: ""
            name to dataStore.getLastSuggests()
        } else {
            val existing = thread as ThreadInitResponse
            existing.firstname to existing.promptSuggestions
        }

        _uiState.update {
            it.copy(agentName = firstName, promptSuggestions = suggestions.toPersistentList())
        }
        // Saves the name and suggestions shown now, so a later new thread can reuse them.
        dataStore.setUsername(firstName)
        dataStore.setLastSuggests(suggestions)
    }

    fun setMessageReady(text: String) {
        // Only stores the text; sendPrefillAfterDelay sends it and clears it.
        _uiState.update { it.copy(pendingMessage = text) }
    }

    fun interruptResponse() {
        // Stops the TTS collection and discards queued audio before asking the server to stop
        // generating.
        ttsCollector.cancel()
        ttsQueue.cancel()
        // A new unlimited channel replaces the cancelled one, because a cancelled channel no
        // longer accepts audio.
        ttsQueue = Channel(Channel.UNLIMITED)
        safeScope.launch {
            chatRepository.stopGeneration()
        }
    }

    /**
     * Used by VAD segments. An empty transcript adds the notice and increases vadFailureCount;
     * unlike the push-to-talk path, actionState is left as it is.
     */
    internal suspend fun transcribeAndSend(file: File) {
        try {
            val text = transcribeAudio(file)
            if (!text.isNullOrEmpty()) {
                sendText(text, AudioSource.AUDIO)
                return
            }
            _uiState.update {
                it.copy(
                    streamingPart = null,
                    messages = it.messages.add(
                        0,
                        ChatMessage.TemporaryText(
                            id = UUID.randomUUID().toString(),
                            type = TemporaryTextType.EMPTY_RESPONSE,
                        ),
                    ),
                    scrollToBottomTrigger = it.scrollToBottomTrigger + 1,
                    vadFailureCount = it.vadFailureCount + 1,
                )
            }
        } catch (e: Exception) {
            // Any exception from the upload shows the voice-unavailable notice.
            showVoiceInputUnavailable()
        }
    }

    fun restartVadListening() {
        safeScope.launch {
            // Does nothing outside VAD mode; otherwise it stops and then starts listening, which
            // resets the recorder and the level polling.
            if (!uiState.value.isVadMode) return@launch
            stopVadListening()
            startVadListening()
        }
    }

    fun appendStreamDelta(isStreamingDone: Boolean, delta: String) {
        // Empty deltas are dropped before a message could be opened for them.
        if (delta.isEmpty()) return
        // The first non-empty delta opens the reply message through ensureAssistantMessage.
        val targetId = assistantMessageId ?: run {
            ensureAssistantMessage()
            assistantMessageId ?: return
        }

        _uiState.update { state ->
            val idx = state.messages.indexOfFirst { it.id == targetId }
            if (idx < 0) return@update state
            // If the open message is not a Text, such as a payment widget, the delta is ignored.
            val msg = state.messages[idx] as? ChatMessage.Text ?: return@update state
            val newMsg = msg.copy(
                text = msg.text + delta,
                isTypingFinished = isStreamingDone && !state.isSoundEnabled,
                isStreamingDone = isStreamingDone,
            )

            state.copy(
                streamingPart = null.rememberPrevious(),
                messages = state.messages.set(idx, newMsg),
            )
        }
    }

    private fun isTimeLimitReached(seconds: Int): Boolean =
        seconds >= MAX_RECORDING_SECONDS

    fun emitErrorMessage(msg: String?, type: TextType) {
        // Only when no reply message is open. The error then becomes the open message, so later
        // chunks are appended to it until END.
        if (assistantMessageId == null && msg != null) {
            val messageId = nextId("assistant")
            assistantMessageId = messageId
            _uiState.update {
                it.copy(
                    streamingPart = null,
                    messages = it.messages.add(
                        0,
                        ChatMessage.Text(
                            id = messageId,
                            text = msg,
                            type = type,
                            isTypingFinished = false,
                        ),
                    ),
                    actionState = null,
                )
            }
        }
    }

    fun onOtpAction(payload: OtpActionDto) {
        // actionState is set before the check, so only whether a sheet exists decides the branch.
        _uiState.update { it.copy(actionState = WidgetState.AwaitingOtp) }
        if (uiState.value.otpSheet != null && uiState.value.actionState is WidgetState.AwaitingOtp) {
            _uiState.update { state ->
                val updated = state.otpSheet?.let { otp ->
                    val error = payload.args.firstOrNull { it.key == "error" }?.name
                    // An existing sheet stops its timer, enables resend and shows the name of the
                    // argument whose key is error, or no error if there is none.
                    otp.copy(isTimerRunning = false, canResend = true, errorText = error, isLoading = false)
                }
                state.copy(otpSheet = updated)
            }
            return
        }
        // With no sheet, a new 60-second countdown sheet opens.
        startOtpCountdown()
    }

    /**
     * Same as updateCanRecord.
     */
    fun updateCanRecordState() = updateCanRecord()

    fun ensureAssistantMessage() {
        // Only one reply message is open at a time.
        if (assistantMessageId != null) return
        val messageId = nextId("assistant")
        assistantMessageId = messageId
        // A new message resets the typewriter before any text goes into it.
        typewriter.reset()
        _uiState.update {
            it.copy(
                streamingPart = null.rememberPrevious(),
                isStreaming = true,
                messages = it.messages.add(0, ChatMessage.Text(id = messageId, text = "")),
                actionState = null,
            )
        }
    }

    /**
     * Only when no reply message is open. The widget becomes the open message and sets actionState
     * to AwaitingConfirmation.
     */
    fun onPaymentConfirm(payload: PaymentConfirmActionDto) {
        if (assistantMessageId == null) {
            val messageId = nextId("assistant")
            assistantMessageId = messageId
            _uiState.update {
                it.copy(
                    streamingPart = null.rememberPrevious(),
                    isStreaming = true,
                    messages = it.messages.add(0, payload.toUiMessage(messageId)),
                    scrollToBottomTrigger = it.scrollToBottomTrigger + 1,
                    actionState = WidgetState.AwaitingConfirmation,
                )
            }
        }
    }

    fun handleTtsChunk(chunk: WsInboundMessageDto) {
        // Speaks only while the volume is on and Rive is visible. If the chunk has a language,
        // selectAccount is called with it before speak.
        if (uiState.value.isVolumeOn && uiState.value.isRiveVisible) {
            val text = (chunk.content as? MessageContent.Text)?.text ?: ""
            chunk.lang?.let { chatRepository.selectAccount(it) }
            speak(text)
        }
    }

    fun onPaymentStatus(payload: PaymentStatusDto) {
        // Takes a new id even though the open reply message id stays unchanged.
        val statusMessage = payload.toStatusMessage(nextId("assistant"))
        _uiState.update { state ->
            state.copy(
                streamingPart = null.rememberPrevious(),
                messages = state.messages.add(0, statusMessage),
                scrollToBottomTrigger = state.scrollToBottomTrigger + 1,
                actionState = if (statusMessage.outcome == PaymentState.SUCCESS) {
                    WidgetState.Completed
                } else {
                    state.actionState
                },
                otpSheet = null,
            )
        }
    }

    private suspend fun handleTtsMessage(message: TTSInboundMessage) {
        // Only audio data is queued; error and status messages return before collection is
        // requested.
        when (message) {
            is TTSInboundMessage.TTSAudioMessage -> ttsQueue.send(message.data)
            is TTSInboundMessage.TTSErrorMessage,
            is TTSInboundMessage.TTSStatusMessage -> return
        }
        // Playback status from the collector is written into isTtsPlaying, which
        // observeVadTriggers watches.
        ttsCollector.collect(ttsQueue.receiveAsFlow()) { isPlaying ->
            _uiState.update { it.copy(isTtsPlaying = isPlaying) }
        }
    }

    fun List<ChatItem>.deriveActionState(): WidgetState? {
        // Only the newest item counts. An empty list gives no widget state.
        val latest = firstOrNull() ?: return null

        // A confirmation widget waits for confirmation only if it has an accept action.
        return when (latest) {
            is ChatMessage.PaymentStatus ->
                if (latest.outcome == PaymentState.SUCCESS) WidgetState.Completed else null
            is ChatMessage.PaymentConfirm ->
                if (latest.acceptAction != null) WidgetState.AwaitingConfirmation else null
            else -> null
        }
    }

    private fun handleTtsSocketEvent(event: ScreenEvent): Any =
        when (event) {
            is ScreenEvent.Open -> Unit
            is ScreenEvent.Message -> {
                // Text that fails to decode becomes null and is ignored. Decoding runs on the
                // caller, and handling is launched on safeScope.
                val message = runCatching {
                    json.decodeFromString(TTSInboundMessage.serializer(), event.message)
                }.getOrNull()
                safeScope.launch {
                    if (message != null) handleTtsMessage(message)
                }
            }
            else -> Unit
        }

    // Stores the streaming part shown before this update and passes the receiver through
    private fun PreReplyProcess?.rememberPrevious(): PreReplyProcess? {
        // Called inside update lambdas, so this reads the state that is about to be replaced.
        previousStreamingPart = uiState.value.streamingPart
        return this
    }

    companion object {
        /**
         * 180 seconds, the push-to-talk limit checked by isTimeLimitReached.
         */
        private const val MAX_RECORDING_SECONDS = 60 * 3
        /**
         * Milliseconds to wait before autosending the pending prompt.
         */
        private const val PRE_FILL_DELAY = 300L
        /**
         * Items requested per history page; a page shorter than this ends paging.
         */
        private const val PAGE_SIZE = 20
        /**
         * Push-to-talk recordings of this length or shorter, in milliseconds, are discarded.
         */
        private const val RECORDING_MIN_DURATION_MS = 500L
        /**
         * Starting value and length in seconds of the OTP resend countdown.
         */
        private const val OTP_COUNTDOWN_SECONDS = 60
        /**
         * Code length that enables the confirm button.
         */
        private const val OTP_CODE_LENGTH = 6
    }
}
