/*
 * Keeps screen state for a list of suspicious apps. From construction it collects the holder's app
 * stream, converts each entry to app info inside an immutable list, and writes that list into a
 * state flow that the UI can only read. Collection runs in viewModelScope, so it stops when the
 * view model is cleared.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class SuspiciousAppsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val suspiciousAppsHolder: SuspiciousAppsHolder,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {


    private val mutableState = MutableStateFlow(SuspiciousAppsState())
    val state = mutableState.asStateFlow()

    init {
        collectSuspiciousApps()
    }


    private fun collectSuspiciousApps() {
        qha.r(suspiciousAppsHolder.observeApps())
            .map { items -> items.map(SuspiciousApp::toAppInfo).toImmutableListView() }
            .onEach { list ->
                mutableState.update {
                    // Only items is replaced, so every other state field keeps its current value.
                    it.copy(items = list)
                }
            }
            .launchIn(viewModelScope)
    }
}
