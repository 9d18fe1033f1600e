package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.ui.compose.root.RootNavRoute

/** One-shot actions of the root screen, handled by RootRoute. */
sealed interface RootEvent {
    data object OpenMyCards : RootEvent
    data object CaptureScreen : RootEvent
    data object OpenAccount : RootEvent
    data class OpenCard(val cardId: Long) : RootEvent
    /** Carries what AiOverlayState takes after the screenshot: scenario id, prefill, autosend. */
    data class CaptureScreenWithPrompt(val prompt: Int?, val autoSend: Boolean, val expanded: Boolean) : RootEvent
    /** The transfer between the user's own cards from [cardId] (the wallet card), the currency exchange. */
    data class OpenCurrencyExchange(val cardId: Long?) : RootEvent
}

/**
 * View model of the root screen after the PIN (written from RootRoute's calls): holds the
 * RootUIState, sends RootEvent actions and shows or hides the anti-fraud dialog.
 */
@HiltViewModel
class PageCache @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val cardsRepository: CardsRepository,
) : ViewModel() {

    // The tabs start at the route's tab (ComposeNavigator.createRootIntent's destination, the mini apps' category).
    private val _uiState = MutableStateFlow(RootUIState(startDestination = savedStateHandle.toRoute<RootNavRoute>().let {
        it.startDestination.getNavRoute(it.miniAppCategoryId)
    }))
    internal val uiState: StateFlow<RootUIState> = _uiState.asStateFlow()

    private val _events = Channel<RootEvent>(Channel.BUFFERED)
    val events: Flow<RootEvent> = _events.receiveAsFlow()

    init {
        val route = savedStateHandle.toRoute<RootNavRoute>()
        // Opened for the assistant (NavigationIntents.createAiChatIntent): the overlay opens full screen with the
        // route's scenario, prefill and autosend.
        if (route.openAiFullScreen) {
            _events.trySend(RootEvent.CaptureScreenWithPrompt(route.aiScenarioId, route.aiIsPrefill, route.aiIsAutosend))
        }
        // Opened for the currency exchange (createCurrencyExchangeIntent): as NavigatorActivity does, the transfer
        // between own cards opens from the wallet card (none stored: the wait goes on and nothing opens).
        if (route.openCurrencyExchange) viewModelScope.launch {
            _events.send(RootEvent.OpenCurrencyExchange(runCatching { cardsRepository.getWalletCard().await().id }.getOrNull()))
        }
    }

    /** The AI overlay gets a screenshot of the screen only when this is on. */
    var isCaptureModeEnabled: Boolean = true
        private set

    var isOverlayModeEnabled: Boolean = true
        private set

    /** Back on the main tab finishes the activity only when this is on. */
    var isExitAllowed: Boolean = true
        private set

    fun load() {
        _uiState.update { it.copy(isLoading = false) }
    }

    /** Called on the screen's ON_CREATE: reloads the state. */
    fun onCreate() {
        load()
    }

    fun showAntiFraud() {
        _uiState.update { it.copy(isAntiFraudDialogVisible = true) }
    }

    fun hideAntiFraud() {
        _uiState.update { it.copy(isAntiFraudDialogVisible = false) }
    }

    fun onAiAssistantClick() {
        _events.trySend(RootEvent.CaptureScreen)
    }
}
