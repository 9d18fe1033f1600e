/*
 * Holds the AI assistant sheet's UI state in one MutableStateFlow, exposed read-only as uiState.
 * The state is updated from the repository, the persisted settings store and user actions.
 * Construction starts a token fetch and connection, copies the repository's running flag, loads a
 * saved volume flag and begins collecting settings changes. The last three of these write into
 * state. Most user actions log an analytics event, and the volume and full-version toggles also
 * persist the new value to the settings store.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SettingsViewModel2(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val repo: PaymentInterruptGateway,
    private val dataStore: AssistantSettings,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    private val state = MutableStateFlow(AiAssistantSheetUiState())
    val uiState: StateFlow<AiAssistantSheetUiState> = state.asStateFlow()

    /**
     * syncFromRepo updates state at once, while fetchToken, loadPersistedFlag and observeEvents
     * each launch a coroutine in scope.
     */
    init {
        fetchToken()
        syncFromRepo()
        loadPersistedFlag()
        observeEvents()
    }

    fun syncFromRepo() = state.update {
        it.copy(ttsEnabled = repo.isRunning())
    }

    fun loadPersistedFlag() = scope.launch {
        // A null stored volume leaves the default volumeOn from AiAssistantSheetUiState untouched.
        dataStore.getVolumeStatus()?.let { savedVolume ->
            state.update { it.copy(volumeOn = savedVolume) }
        }
    }

    fun clearSettings() = scope.launch {
        dataStore.setLastActiveThreadId(null)
    }

    // Requests a new token only while the flag is not set; any failure is ignored.
    fun fetchToken() = scope.launch {
        try {
            // first() reads a single value of the session flow rather than collecting it, so a
            // later change of the flag does not start another connect.
            if (!repo.isSessionLoaded.first()) {
                repo.connect(repo.getWsToken().token)
            }
        } catch (expected: Throwable) {
            return@launch
        }
    }

    fun disconnect() {
        repo.disconnect()
    }

    fun setExpanded(isExpanded: Boolean) =
        analyticsManager.logEvent(
            if (isExpanded) AiMenuExpandedClick
            else AiMenuCollapsedClick
        )

    fun onDismiss() {
        analyticsManager.logEvent(AiMenuDismissClick)
        analyticsManager.logEvent(AiMenuHideClick)
    }

    fun onHide() {
        setVisible(isVisible = false)
        analyticsManager.logEvent(AiMainMenuClickEvent.INSTANCE)
    }

    fun onOpenSettings() =
        analyticsManager.logEvent(AiMenuView.INSTANCE)

    fun onClose() =
        analyticsManager.logEvent(AIMenuCreateChatClick.INSTANCE)

    fun onRetry() {
        analyticsManager.logEvent(AiMenuRetryClick)
    }

    fun setAudioMuted(isMuted: Boolean) = scope.launch {
        // State is updated before the store write, so uiState shows the new value without waiting
        // for persistence.
        state.update { it.copy(fullVersionEnabled = isMuted) }
        dataStore.setFullVersionEnabled(isMuted)
        analyticsManager.logEvent(
            AiMenuFullClick(isMuted)
        )
    }

    fun onToggleVolume(isExpanded: Boolean) {
        // This flips the current volumeOn. For example, volumeOn true leads to setVolume with
        // isEnable false, and isExpanded chooses which analytics event is logged.
        setVolume(
            system = isExpanded,
            isEnable = !state.value.volumeOn
        )
    }

    fun setSelectedIds(ids: List<String>) = state.update {
        it.copy(threadIdsList = ids.toPersistentList())
    }

    fun setSystemVolume(systemVolumeState: Boolean) = state.update {
        it.copy(systemVolumeOn = systemVolumeState)
    }

    fun setVolume(
        system: Boolean,
        isEnable: Boolean
    ) = scope.launch {
        state.update { it.copy(volumeOn = isEnable) }
        dataStore.setVolumeStatus(isEnable)
        analyticsManager.logEvent(
            if (system) {
                AIMainVolumeClick(isEnable)
            } else {
                AiVolumeClick(
                    source = AiVolumeClick.Source.VOLUME,
                    isEnabled = isEnable
                )
            }
        )
    }

    fun setVisible(isVisible: Boolean) =
        state.update {
            it.copy(volumeVisible = isVisible)
        }

    fun observeEvents() = scope.launch {
        // A null emission counts as disabled, since only a true value sets fullVersionEnabled.
        dataStore.observeSettings().collect { enabled ->
            state.update{ it.copy(fullVersionEnabled = enabled == true) }
        }
    }
}
