package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OtpVerificationViewModel4 @Inject constructor(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,

    private val settingsInteractor: ResolvedValue,
    private val settingsDataStore: PreferenceStore3,
    private val userDetailDataStore: SettingsStore,
    private val settingsRepository: ProfileService,

    private val featureFlagsChecker: FeatureFlagsChecker,
    private val appEventAnalytics: AppEventAnalytics,
    private val widgetWorkerStarter: ActionCallback2,
    private val telecomAntiFraud: SessionRepository,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
    private val _uiState = MutableStateFlow(SecurityUiState())
    val uiState: MutableStateFlow<SecurityUiState> get() = _uiState

    /**
     * No replay or buffer. With no collector an event is dropped, and with one, emit waits until
     * it is delivered.
     */
    private val _events = MutableSharedFlow<SecurityEvent>()
    val events = _events.asSharedFlow()

    fun emitEvent(event: SecurityEvent) {
        viewModelScope.launch { _events.emit(event) }
    }

    init {
        observeSettings()
        loadSecurityConfig()
        refreshSettings()
    }

    fun runSecurityChecks() {
        // Steps run in order; an exception from any step skips the rest.
        viewModelScope.launch {
            try {
                settingsInteractor.performSecurityCheck()
                telecomAntiFraud.loadSession()
                widgetWorkerStarter()
                _events.emit(SecurityEvent.ChecksCompleted)
            } catch (_: Exception) {
                // Failures are ignored; the event is then not emitted
            }
        }
    }

    fun observeSettings() {
        // Emits only after all five sources have emitted once, then on any change.
        // isAttoFacePayVisible is re-read on each emission. A null identification counts as not
        // identified.
        combine(
            settingsDataStore.observeSetting63(),
            settingsDataStore.observeSetting87(),
            settingsDataStore.observeSetting73(),
            settingsRepository.stateFlow(),
            userDetailDataStore.loadE().map { it ?: false },
        ) { confirmOtp, useFingerprint, lockBackground, attoFacePayEnabled, isIdentified ->
            _uiState.update {
                it.copy(
                    useFingerprint = useFingerprint,
                    isAttoFacePayEnabled = attoFacePayEnabled,
                    isAttoFacePayVisible = featureFlagsChecker.isFacePayAvailable(),
                    isConfirmEachTransferByOtpCode = confirmOtp,
                    lockBackground = lockBackground,
                    isIdentified = isIdentified,
                )
            }
        }.launchIn(viewModelScope)
    }

    fun refreshSettings() {
        launchScope().launch { settingsRepository.refreshToken() }
    }

    fun loadSecurityConfig() {
        launchScope().launch { settingsInteractor.loadConfig() }
    }

    fun setDialogVisible(showDialog: Boolean) = _uiState.update { it.copy(showLogOutDialog = showDialog) }

    fun toggleTwoFactor() {
        // Computed from the state seen when called, before the coroutine starts. The flag itself
        // changes only when the observed setting emits again.
        val newValue = !uiState.value.isConfirmEachTransferByOtpCode
        launchScope().launch {
            _uiState.update { it.copy(isConfirmEachTransferByOtpLoading = true) }
            try {
                settingsInteractor.setConfirmTransfersByOtp(enabled = newValue)
            } finally {
                // Runs on failure too, so the loading indicator never stays on.
                _uiState.update { it.copy(isConfirmEachTransferByOtpLoading = false) }
            }
        }
    }

    fun toggleAutoSync() {
         // Inverse of lockBackground as last seen in the state.
         val newValue = !uiState.value.lockBackground
        viewModelScope.launch {
            settingsDataStore.updateSetting72(newValue)
        }
    }

    fun toggleDataSaving() {
        // Both settings get the inverse of useFingerprint, written one after the other.
        val newValue = !uiState.value.useFingerprint
        viewModelScope.launch {
            settingsDataStore.updateSetting36(newValue)
            settingsDataStore.updateSetting34(newValue)
        }
    }

    fun toggleSetting() {
        // Unidentified users get only this event. No request is sent and no loading state is set.
        if (!uiState.value.isIdentified) {
            emitEvent(SecurityEvent.IdentificationRequired)
            return
        }
        val newValue = !uiState.value.isAttoFacePayEnabled
        launchScope().launch {
            _uiState.update { it.copy(isAttoFacePayLoading = true) }
            try {
                settingsRepository.setNotificationsEnabled(newValue)
            } finally {
                _uiState.update { it.copy(isAttoFacePayLoading = false) }
            }
        }
    }

    fun onItemSelected() = emitEvent(SecurityEvent.ItemSelected)

    fun trackEvent(event: AnalyticsEvent2) {
        appEventAnalytics.logEvent(event)
    }
    fun onCancel() = emitEvent(SecurityEvent.Cancelled)
    fun onNavigateBack() = emitEvent(SecurityEvent.NavigateBack)
    fun showDialog() = setDialogVisible(true)
}
