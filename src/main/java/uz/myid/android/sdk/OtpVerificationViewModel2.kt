/*
 * Keeps an OtpUiState in a state flow in step with values from two stores, and sends one-time
 * report commands through a shared flow. On construction it starts five collectors on scope, each
 * copying one store value into its own field with update. Because update swaps the state
 * atomically, collectors running at the same time do not overwrite each other's fields.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtpVerificationViewModel2(
    userDetailDataStore: SettingsStore,
    settingsDataStore: PreferenceStore3,
    analyticsManager: AnalyticsTracker,
    override val systemInteractor: SystemInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val userDetailStore = userDetailDataStore
    private val settingsStore = settingsDataStore
    private val analytics = analyticsManager

    val uiState = MutableStateFlow(OtpUiState())
    /**
     * With no replay or extra buffer, a command emitted while nothing collects eventFlow is
     * dropped. When collectors are present, emit suspends until each of them takes the command.
     */
    private val events = MutableSharedFlow<ReportCommand>()
    val eventFlow: SharedFlow<ReportCommand> = events.asSharedFlow()

    init {
        // Each call to observeSources launches another five collectors, so it runs once here.
        observeSources()
    }

    fun emitInitialEvent() {
        scope.launch {
            events.emit(ReportCommand.RequestReports)
        }
    }

    // Mirrors every store value into the matching field of uiState.
    fun observeSources() {

        scope.launch {
            userDetailStore.firstValueFlow().collect { value ->
                uiState.update { current ->
                    current.copy(firstValue = value)
                }
            }
        }

        scope.launch {
            userDetailStore.secondValueFlow().collect { value ->
                uiState.update { current ->
                    current.copy(secondValue = value)
                }
            }
        }

        scope.launch {
            settingsStore.thirdValueFlow().collect { value ->
                uiState.update { current ->
                    current.copy(thirdValue = value)
                }
            }
        }

        scope.launch {
            userDetailStore.flagFlow().collect { isEnabled ->
                val flag = isEnabled ?: false
                uiState.update { current ->
                    current.copy(flag = flag)
                }
            }
        }

        scope.launch {
            userDetailStore.fourthValueFlow().collect { value ->
                uiState.update { current ->
                    current.copy(fourthValue = value)
                }
            }
        }
    }

    /**
     * Exposes the constructor's tracker to BaseViewModel.
     */
    override val analyticsManager: AnalyticsTracker get() = analytics

}
