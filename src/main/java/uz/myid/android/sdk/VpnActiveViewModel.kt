package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** The user's answer on the VPN warning: go on with the VPN active, or turn it off. */
sealed interface VpnState {
    data object Active : VpnState
    data object Inactive : VpnState
}

/** The VPN warning: skip keeps the VPN (Active), the button opens its settings (Inactive). */
class VpnActiveViewModel : ViewModel() {

    private val mutableEvents = MutableSharedFlow<VpnState>()
    val events: SharedFlow<VpnState> = mutableEvents.asSharedFlow()

    /** The screen came up; it has nothing to load. */
    fun start() = Unit

    fun onSkipClick() {
        viewModelScope.launch { mutableEvents.emit(VpnState.Active) }
    }

    fun onDisableVpnClick() {
        viewModelScope.launch { mutableEvents.emit(VpnState.Inactive) }
    }
}
