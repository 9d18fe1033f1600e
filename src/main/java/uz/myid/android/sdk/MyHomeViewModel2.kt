/*
 * Keeps a home-widget UI state flow in step with a home repository. On creation it starts
 * observing stored homes, fetches them once, and fetches again whenever the main repository's
 * refresh flow emits. Each observed list becomes UI items with a default item appended, and clears
 * the loading flag. A failed fetch decides whether safe-mode text shows, and creating a home
 * raises a creating flag around the repository call.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyHomeViewModel2(
    private val mainRepository: MainRepository,
    private val repository: HomeDao2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val state = MutableStateFlow(MyHomeWidgetUiState())

    init {
        // Fetched homes reach the state only through this observer, since loadHomes itself sets
        // only the safe-mode flag.
        observeHomes()
        loadHomes()

        mainRepository.refreshFlow()
            .onEach {
                loadHomes()
            }
            .launchIn(viewModelScope)
    }

    fun sendOtp(name: String, address: String) {
        viewModelScope.launch {
                state.update {
                    it.copy(isCreatingHome = true)
                }

                repository.addHome(
                    homeTitle = name
                )

                // The dialog is hidden only after addHome returns; if it throws, this line is
                // skipped.
                stopLoading()
            }.invokeOnCompletion {
                // Runs on success and on failure alike
                state.update {
                    it.copy(isCreatingHome = false)
                }
            }
    }

    fun stopLoading() {
        state.update {
            it.copy(showDialog = false)
        }
    }

    private fun observeHomes() {
        repository.observeHomes()
            .onEach { homes ->
                val list = homes.map {
                    MyHomeUiState(
                        id = it.id,
                        name = it.title
                    )
                }

                // The default item always ends the list, so an empty repository still yields one
                // item.
                val finalList = (list + MyHomeUiState(isDefaultItem = true)).toImmutableList()

                state.update {
                    it.copy(myHomeList = finalList)
                }

                state.update {
                    it.copy(isLoading = false)
                }
            }
            .launchIn(viewModelScope)
    }

    fun openFirstScreen() {
        sendEvent(MainScreenEvent.MyHouseClick)
    }

    fun openSecondScreen() {
        sendEvent(MainScreenEvent.MyHouseShowAllClick)
    }

    private fun loadHomes() {
            viewModelScope.launch {
                var showSafeModeText = true

                try {
                    repository.fetchHomes()
                    // The state is only touched when the refresh fails
                    return@launch
                } catch (e: Exception) {
                    // Safe mode text only for I/O failures with no cached homes
                    showSafeModeText = if (e is SdkIoException) {
                        // Reads the current stored homes once; for example, an empty list gives
                        // true, so the safe-mode text shows.
                        val hasLocalData = repository.observeHomes().first().isNotEmpty()
                        !hasLocalData
                    } else {
                        false
                    }
                }

                // Reached only after a failure, so a later successful fetch leaves an earlier true
                // in place.
                state.update {
                    it.copy(showSafeModeText = showSafeModeText)
                }
            }
    }
}
