package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Where the offline screen sends the user: retry (back), offline mode, ClickPass with PIN. */
sealed interface OfflineEvent {
    data object Primary : OfflineEvent
    data class Data(val value: Boolean) : OfflineEvent
    data object Secondary : OfflineEvent
}

/**
 * The no-connection screen: retry, the offline mode (in Compose) or ClickPass, which opens only
 * when its flag is on and otherwise explains itself in a dialog.
 */
class OfflineViewModel(featureFlagsChecker: FeatureFlagsChecker) : ViewModel() {

    private val mutableState = MutableStateFlow(
        OfflineState(isClickPassEnabled = featureFlagsChecker.isClickPassEnabled())
    )
    val state: StateFlow<OfflineState> = mutableState

    private val mutableEvents = MutableSharedFlow<OfflineEvent>()
    val events: SharedFlow<OfflineEvent> = mutableEvents.asSharedFlow()

    fun openOfflineMode() = send(OfflineEvent.Data(true))

    fun onRepeatClick() = send(OfflineEvent.Primary)

    fun onClickPassClick() {
        if (state.value.isClickPassEnabled) {
            send(OfflineEvent.Secondary)
        } else {
            setShowClickPassDisabledDialog(true)
        }
    }

    fun setShowNoCardsDialog(show: Boolean) = mutableState.update { it.copy(showNoCardsDialog = show) }

    fun setShowGoOnlineOnceDialog(show: Boolean) = mutableState.update { it.copy(showGoOnlineOnceDialog = show) }

    fun setShowClickPassDisabledDialog(show: Boolean) =
        mutableState.update { it.copy(showClickPassDisabledDialog = show) }

    private fun send(event: OfflineEvent) {
        viewModelScope.launch { mutableEvents.emit(event) }
    }
}
