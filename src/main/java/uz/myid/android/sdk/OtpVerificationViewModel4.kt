/*
 * Backs a security settings screen by merging four settings flows and a profile flow into one
 * SecurityUiState, and by turning user toggles into writes to the data stores, interactor or
 * profile service. Written values reach the UI by flowing back through the combined observer, not
 * by direct state edits. One-off notices and navigation go out through a separate shared flow. The
 * init block starts observing before it loads config and refreshes the profile.
 */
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
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore

@HiltViewModel
class OtpVerificationViewModel4 @Inject constructor(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,

    private val settingsInteractor: SecuritySettingsInteractor,
    private val settingsDataStore: SettingsDataStore,
    private val userDetailDataStore: UserDetailDataStore,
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
     * With no replay or buffer, an event emitted while nothing collects is dropped rather than
     * queued for a later collector.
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

    /**
     * The four steps run in order in one coroutine, so ChecksCompleted is sent only if the check,
     * the session load and the callback all finish without throwing.
     */
    fun runSecurityChecks() {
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
        // combine emits only after each of the five sources has emitted at least once, so the
        // state keeps its defaults until then; a null isIdentified is mapped to false.
        combine(
            settingsDataStore.isConfirmEachTransferByOtpCode,
            settingsDataStore.useFingerprint,
            settingsDataStore.lockBackground,
            settingsRepository.stateFlow(),
            userDetailDataStore.isIdentified.map { it ?: false },
        ) { confirmOtp, useFingerprint, lockBackground, attoFacePayEnabled, isIdentified ->
            _uiState.update {
                // The feature flag is read again on every combined emission, so it is polled
                // rather than observed.
                it.copy(
                    useFingerprint = useFingerprint,
                    isAttoFacePayEnabled = attoFacePayEnabled,
                    isAttoFacePayVisible = featureFlagsChecker.isFacePayAttoEnabled(),
                    isConfirmEachTransferByOtpCode = confirmOtp,
                    lockBackground = lockBackground,
                    isIdentified = isIdentified,
                )
            }
        }.launchIn(viewModelScope)
    }

    fun refreshSettings() {
        scope.launch { settingsRepository.refreshProfile() }
    }

    fun loadSecurityConfig() {
        scope.launch { settingsInteractor.loadConfig() }
    }

    fun setDialogVisible(showDialog: Boolean) = _uiState.update { it.copy(showLogOutDialog = showDialog) }

    fun toggleTwoFactor() {
        // The target value is the opposite of what the state shows when the method is called, read
        // before the coroutine starts.
        val newValue = !uiState.value.isConfirmEachTransferByOtpCode
        scope.launch {
            // Only the loading flag is changed here; the OTP setting itself is expected to arrive
            // through the combined settings flow.
            _uiState.update { it.copy(isConfirmEachTransferByOtpLoading = true) }
            try {
                settingsInteractor.setConfirmTransfersByOtp(enabled = newValue)
            } finally {
                // Clearing in finally resets the spinner even when the call throws or the
                // coroutine is cancelled.
                _uiState.update { it.copy(isConfirmEachTransferByOtpLoading = false) }
            }
        }
    }

    fun toggleAutoSync() {
         val newValue = !uiState.value.lockBackground
        viewModelScope.launch {
            settingsDataStore.setLockBackground(newValue)
        }
    }

    fun toggleDataSaving() {
        // Both fingerprint preferences get the same flipped value, one after the other.
        val newValue = !uiState.value.useFingerprint
        viewModelScope.launch {
            settingsDataStore.setUseFingerprint(newValue)
            settingsDataStore.setShouldTurnOnFingerPrint(newValue)
        }
    }

    fun toggleSetting() {
        // An unidentified user gets IdentificationRequired and nothing is written or shown as
        // loading.
        if (!uiState.value.isIdentified) {
            emitEvent(SecurityEvent.IdentificationRequired)
            return
        }
        val newValue = !uiState.value.isAttoFacePayEnabled
        scope.launch {
            _uiState.update { it.copy(isAttoFacePayLoading = true) }
            try {
                // As with the OTP toggle, the enabled flag itself reaches the state through the
                // profile service's stateFlow.
                settingsRepository.setEnabled(newValue)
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
