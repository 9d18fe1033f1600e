/*
 * Builds the gamification screen's state from two sources: a one-time load of progress levels and
 * a running stream of level info from settings. Both are started from init in their own coroutines
 * and write into one state flow through update. The load works out the current level, marks it and
 * sends a scroll event. openLink passes a button-click event to sendEvent and emits an OpenLink
 * event on the progress flow.
 */
package uz.click.evo.screens.gamification

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.screens.gamification.model.GamificationDetailsState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.ScrollToLevel
import uz.myid.android.sdk.GamificationButtonClick
import uz.click.evo.data.repository.SettingsRepository

class GamificationDetailsViewModel(
    val settingsRepository: SettingsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(GamificationDetailsState())
    private val _eventFlow = MutableSharedFlow<GamificationEvent>()

    val uiState = _uiState
    val progressState = _eventFlow.asSharedFlow()

    init {
        loadUserProgress()
        observeUserLevelInfo2()
    }

    /* ---------------- LOAD USER PROGRESS ---------------- */

    private fun loadUserProgress() {
        var currentUserProgressIndex = -1


        // Loading is set before the coroutine starts and cleared in the completion handler, so it
        // ends after success, failure or cancellation.
        _uiState.update { it.copy(isLoading = true) }

        scope.launch {
            val userProgress = settingsRepository.getUserProgress()

            // With isEnabled values [true, true, false, false], the index is 2. Index 2 is
            // selected, and level 1 is marked current and scrolled to.
            currentUserProgressIndex = userProgress.indexOfFirst { !it.action.isEnabled }

            if (currentUserProgressIndex != -1) {
                _uiState.update { it.copy(selectedIndex = currentUserProgressIndex) }
                // When the first level is already disabled (index 0), it is selected, but no level
                // is marked current and no scroll event is sent.
                if (currentUserProgressIndex-1 >= 0 ){
                    // This changes the action object in place before the list is put into the
                    // state.
                    userProgress[ currentUserProgressIndex-1].action.isCurrentLevel=true
                    sendEvent(ScrollToLevel(userProgress[ currentUserProgressIndex-1].title))
                }
            }
            // When every level is enabled, the last one is selected, marked current and scrolled
            // to. An empty list changes nothing here.
            if (currentUserProgressIndex == -1 && userProgress.isNotEmpty()) {
                _uiState.update { it.copy(selectedIndex = userProgress.lastIndex) }
                userProgress[ userProgress.lastIndex].action.isCurrentLevel=true
                sendEvent(ScrollToLevel(userProgress[ userProgress.lastIndex].title))
            }
            _uiState.update { it.copy(progress = userProgress.toImmutableList() ) }
        }.invokeOnCompletion {
            // Runs when the job ends, whether it completed or failed
            handleLoadError(it)
        }


    }

    /**
     * The throwable is not used. Only the loading flag is cleared.
     */
    private fun handleLoadError(error: Throwable?) {
        _uiState.update { it.copy(isLoading = false) }
    }

    /* ---------------- OBSERVE USER LEVEL INFO ---------------- */

    private fun observeUserLevelInfo2() {
        scope.launch {
            settingsRepository.observeUserLevelInfo()
                .collect { userLevelInfo ->
                    _uiState.update {
                        it.copy(
                            targetLevel = userLevelInfo?.targetLevel
                        )
                    }
                    // A second, separate update means collectors can briefly see the new target
                    // level with the old current level. A null info sets both to null.
                    _uiState.update {
                        it.copy(
                            currentLevel = userLevelInfo?.currentLevel
                        )
                    }
                }
        }
    }

    /* ---------------- NAVIGATION ---------------- */

    fun openLink(link: String, title: String) {
        sendEvent(GamificationButtonClick(title))

        scope.launch {
            // The shared flow has no replay or buffer, so the event is dropped if nothing is
            // collecting progressState at that moment.
            _eventFlow.emit(GamificationEvent.OpenLink(link))
        }
    }
}
