package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ShortcutsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val settingsDataStore: SettingsDataStore,
    private val appEventAnalytics: AppEventAnalytics,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    companion object {
        /**
         * Order of this list is the order in which the selectable shortcuts are offered.
         */
        val shortcuts: List<ShakeAction2> = listOf(
            ShakeAction2.CLICK_PASS,
            ShakeAction2.CLICK_RADAR,
            ShakeAction2.QR_SCAN,
            ShakeAction2.INDOOR,
            ShakeAction2.TRANSFER,
            ShakeAction2.FAVORITE,
            ShakeAction2.BIG_CASHBACK
        )
    }

    private val _uiState =
        MutableStateFlow(ShakeActionUiState())
    val uiState: MutableStateFlow<ShakeActionUiState> get() = _uiState

    init {
        viewModelScope.launch {
            // Both settings are read once at start; later changes to the store are not observed
            // here.
            val isShakeEnabled = settingsDataStore.observeShakeEnabled().first()
            val currentAction = settingsDataStore.observeShakeAction()
                .first()
                .let(ShakeAction2.Companion::fromKey)
            _uiState.update {
                it.copy(isShakeEnabled = isShakeEnabled)
            }
            // While shake is disabled no action is shown, even if one is saved in settings.
            val shownAction = if (!isShakeEnabled) null else currentAction
            _uiState.update {
                it.copy(currentAction = shownAction)
            }
        }
    }

    fun selectShortcut(shortcut: ShakeAction2) {
        viewModelScope.launch {
            // The choice is persisted before the state changes, so the shown action matches what
            // was saved.
            settingsDataStore.saveShakeAction(shortcut.name)
            _uiState.update {
                it.copy(currentAction = shortcut)
            }
        }
    }

    fun updateEnabledState(enabled: Boolean) {
        viewModelScope.launch {
            settingsDataStore.saveShakeEnabled(enabled)
            // Disabling clears only the shown action; the saved action stays in settings.
            if (!enabled) {
                _uiState.update {
                    it.copy(isShakeEnabled = false)
                }
                _uiState.update {
                    it.copy(currentAction = null)
                }
            } else {
                // Re-enabling shows the previously saved action again, read back from settings.
                val currentAction = settingsDataStore.observeShakeAction()
                    .first()
                    .let(ShakeAction2.Companion::fromKey)
                _uiState.update {
                    it.copy(isShakeEnabled = true)
                }
                _uiState.update {
                    it.copy(currentAction = currentAction)
                }
            }
        }
    }

    fun logEvent(event: AnalyticsEvent2) {
        appEventAnalytics.logEvent(event)
    }
}
