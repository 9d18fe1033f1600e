package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The assistant chat's screen state as ChatViewModel writes it (written from the view model's
 * copy calls and reads; ChatUiState.2.kt and MiniChatScreen's reads name other fields).
 * [messages] keeps the newest item first; [recordingTime] counts seconds.
 */
data class ChatUiState(
    val isExpanded: Boolean = false,
    val isRiveVisible: Boolean = false,
    val isSessionLoaded: Boolean = false,
    val isConnected: Boolean = false,
    val canRecord: Boolean = false,
    val streamingPart: PreReplyProcess? = null,
    val isStreaming: Boolean = false,
    val messages: PersistentList<ChatItem> = persistentListOf(),
    val scrollToBottomTrigger: Int = 0,
    val actionState: WidgetState? = null,
    val hasMoreHistory: Boolean = true,
    val isPageLoading: Boolean = false,
    val userInputMessage: String = "",
    val pendingMessage: String? = null,
    val agentName: String = "",
    val promptSuggestions: PersistentList<String> = persistentListOf(),
    val otpSheet: OtpSheetState? = null,
    val isSheetShown: Boolean = false,
    val isRecording: Boolean = false,
    val recordingTime: Int? = null,
    val amplitude: Float = 0f,
    val isVadMode: Boolean = false,
    val isVadPaused: Boolean = false,
    val isVadSpeechDetected: Boolean = false,
    val vadFailureCount: Int = 0,
    val isTtsPlaying: Boolean = false,
    val isVolumeOn: Boolean = true,
    val isSoundEnabled: Boolean = false,
    val showVolumeToast: Boolean = false,
)
