/*
 * Holds the state of the shake-shortcut settings. It reads whether the shake action is enabled and
 * which ShakeMode is chosen from SettingsDataStore. The init block loads both values once.
 * selectShortcut and updateEnabledState each launch in viewModelScope, save to the store first and
 * then update the ShakeActionUiState flow. While shaking is disabled the state shows no current
 * action, and enabling it again restores the stored one.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

class ShortcutsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val settingsDataStore: SettingsDataStore,
    private val appEventAnalytics: AppEventAnalytics,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    companion object {
        /**
         * Seven modes offered as choices, in this fixed order.
         */
        val shortcuts: List<ShakeMode> = listOf(
            ShakeMode.CLICK_PASS,
            ShakeMode.CLICK_RADAR,
            ShakeMode.QR_SCAN,
            ShakeMode.INDOOR,
            ShakeMode.TRANSFER,
            ShakeMode.FAVORITE,
            ShakeMode.BIG_CASHBACK
        )
    }

    private val _uiState =
        MutableStateFlow(ShakeActionUiState())
    val uiState: MutableStateFlow<ShakeActionUiState> get() = _uiState

    init {
        viewModelScope.launch {
            // first() takes only the current stored value, so later changes in the store are not
            // observed here.
            val isShakeEnabled = settingsDataStore.isShakeActionEnabled.first()
            val currentAction = settingsDataStore.currentShakeAction
                .first()
                .let(ShakeMode.Companion::from)
            _uiState.update {
                it.copy(isShakeEnabled = isShakeEnabled)
            }
            // A disabled shake action shows no current action, even though one stays stored.
            val shownAction = if (!isShakeEnabled) null else currentAction
            _uiState.update {
                it.copy(currentAction = shownAction)
            }
        }
    }

    fun selectShortcut(shortcut: ShakeMode) {
        viewModelScope.launch {
            // Stores the enum name, which is the string later passed to ShakeMode.from when it is
            // read back.
            settingsDataStore.setCurrentShakeAction(shortcut.name)
            _uiState.update {
                it.copy(currentAction = shortcut)
            }
        }
    }

    fun updateEnabledState(enabled: Boolean) {
        viewModelScope.launch {
            settingsDataStore.setIsShakeActionEnabled(enabled)
            // Disabling clears only the shown action; the stored shortcut stays, so enabling again
            // restores it below.
            if (!enabled) {
                _uiState.update {
                    it.copy(isShakeEnabled = false)
                }
                _uiState.update {
                    it.copy(currentAction = null)
                }
            } else {
                // Reads the stored action again instead of keeping the last shown one, because
                // disabling set that to null.
                val currentAction = settingsDataStore.currentShakeAction
                    .first()
                    .let(ShakeMode.Companion::from)
                _uiState.update {
                    it.copy(isShakeEnabled = true)
                }
                _uiState.update {
                    it.copy(currentAction = currentAction)
                }
            }
        }
    }

    /**
     * Forwards the event to appEventAnalytics without changing any state.
     */
    fun logEvent(event: AnalyticsEvent2) {
        appEventAnalytics.logEvent(event)
    }
}
