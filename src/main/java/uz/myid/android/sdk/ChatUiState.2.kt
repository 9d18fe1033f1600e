/*
 * Holds the whole chat screen state in read-only fields, so a change of state means a new
 * instance. The uiState property folds these fields into one indicator value. With voice activity
 * detection on it yields a MicState, otherwise a ConnectionState. Each when checks its branches in
 * order, so an earlier match wins over a later one. isListening feeds the detection branch, and
 * formatRecordingTime turns recordingTime into display text.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.PaymentState

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class ChatUiState(
    val isNewThreadLoading: Boolean = true,
    val isWebsocketConnected: Boolean = false,
    val preReplyProcess: PreReplyProcess? = null,

    val isRecording: Boolean = false,

    val isVolumeOn: Boolean = true,
    val isSystemVolumeOn: Boolean = true,
    val isTTSDisabled: Boolean = false,
    val isTypingEnabled: Boolean = false,

    val userInputMessage: String = "",
    val userName: String = "",

    val isStreaming: Boolean = false,
    val messages: PersistentList<ChatItem> = persistentListOf(),

    val error: String? = null,
    val scrollOnSendKey: Int = 0,
    val isPageLoading: Boolean = false,
    val canLoadMore: Boolean = true,
    val showPermissionDeniedDialog: Boolean = false,
    val isExpanded: Boolean = false,
    val isVisibleRiveAnimation: Boolean = true,
    val lastToolMessageState: PaymentState? = null,
    val riveMicLevelState: Float? = null,
    val recordingTime: Long? = null,
    val otpSheet: OtpInfo? = null,
    val promptSuggestions: PersistentList<String> = persistentListOf(),
    val pendingMessage: String? = null,

    val isVadEnabled: Boolean = false,
    val isVadSpeechDetected: Boolean = false,
    val vadFailureCount: Int = 0,

    val isMicMuted: Boolean = false,
    val isTTSPlaying: Boolean = false,
    val showVolumeToast: Boolean = false
) {
    /**
     * The result must be a UiState, so both MicState and ConnectionState values are returned here.
     * Example: detection off, collapsed, isStreaming true and lastToolMessageState
     * SuccessfulPayment gives WAITING_RESPONSE, because the streaming branch is checked first.
     */
    val uiState: UiState
        get() {
            return when (isVadEnabled) {
                true -> when (isExpanded) {
                    true -> MicState.GRADIENT
                    false -> when {
                        // With detection on, payment states are checked before preReplyProcess, so
                        // a pending confirmation shows LOADING even while a reply is being
                        // prepared.
                        lastToolMessageState == PaymentState.PaymentConfirmPending -> MicState.LOADING
                        lastToolMessageState == PaymentState.SuccessfulPayment -> MicState.ACCESS_OK
                        preReplyProcess != null -> MicState.LOADING
                        // preReplyProcess was already handled above, so this branch is reached
                        // only through streaming, TTS playback or the first text message.
                        isListening() -> MicState.STOP
                        isMicMuted -> MicState.MIC_OFF
                        else -> MicState.MIC_ON
                    }
                }

                false -> when (isExpanded) {
                    true -> ConnectionState.CONNECTED_FULL
                    false -> when {
                        preReplyProcess != null || isStreaming -> {
                            ConnectionState.WAITING_RESPONSE
                        }

                        lastToolMessageState == PaymentState.PaymentConfirmPending -> {
                            ConnectionState.CONNECTED_FULL
                        }

                        // A successful payment shows only while not recording; with isRecording
                        // true the case falls through to CONNECTED_MINI.
                        lastToolMessageState == PaymentState.SuccessfulPayment
                                && !isRecording -> ConnectionState.SUCCESS_PAYMENT

                        isRecording -> ConnectionState.CONNECTED_MINI
                        else -> ConnectionState.WAIT_MIC
                    }
                }
            }
        }

    // Busy while streaming, speaking, waiting for a reply or while the first text message is still open
    fun isListening(): Boolean {
        // messages is searched from its start, so the first Text item is the one checked, and none
        // found means not listening.
        val lastMessage = messages.firstOrNull { it is Message.Text } as? Message.Text
        // True only when isPending is exactly false and isInterrupted is false, so a null
        // isPending counts as not listening.
        val listening = lastMessage?.isPending?.let { !it } == true
                && lastMessage.isInterrupted == false
        return isStreaming || isTTSPlaying || preReplyProcess != null || listening
    }

    // recordingTime is kept in seconds
    fun formatRecordingTime(): String = recordingTime?.let { (it * 1000L).mlsToTime() } ?: "00:00"
}
