/*
 * Builds the dialog UI state once from saved navigation arguments and exposes it read-only,
 * alongside the assistant settings stream with a missing value read as false.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

internal class ScenarioViewModel(
    dataStore: AssistantSettings,
    loggingManager: ExceptionHandler,
    savedStateHandle: SavedStateHandle,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    override val repository: SystemInteractor
        get() = systemInteractor

    /**
     * A missing scenario_id stays null, while absent prefill or autosend flags default to false.
     */
    private val uiState = MutableStateFlow(
        AIAssistantDialogUiState(
            scenarioId = savedStateHandle["scenario_id"],
            isPrefill = savedStateHandle["prefill"] ?: false,
            isAutosend = savedStateHandle["autosend"] ?: false,
        )
    )

    val stateFlow = uiState.asStateFlow()

    val dataStoreFlow = dataStore.observeSettings().map { it ?: false }
}
