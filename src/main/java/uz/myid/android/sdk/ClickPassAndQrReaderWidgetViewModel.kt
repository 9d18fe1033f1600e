package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.local.pref.datastore.WidgetDetailDataStore
import uz.click.evo.data.repository.CardsRepository

/**
 * The main page's fast operations (ClickPassAndQrReaderWidgetRoute): Click Pass, Click Boom, the
 * cards and the QR reader, and the Click Pulse row below them. Written from the route's calls; the
 * checks follow CardsViewModel10 (kept out: its card, settings and pulse repositories are interfaces
 * nothing implements) on the built collaborators: a user in fraud mode is sent to identification,
 * one with no cards to add a card; the pulse is the server's CLICK_PULSE widget kept in the widget
 * detail store.
 */
class ClickPassAndQrReaderWidgetViewModel(
    private val cardsRepository: CardsRepository,
    private val userDetailDataStore: UserDetailDataStore,
    private val widgetApi: WidgetApi,
    private val widgetDetailDataStore: WidgetDetailDataStore,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    private val _uiState = MutableStateFlow(ClickPassAndQrReaderWidgetUiState())
    val uiState = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<ClickPassAndQrReaderWidgetEvent>()
    val events = _events.asSharedFlow()

    init {
        widgetDetailDataStore.clickPulseWidgetData
            .distinctUntilChanged()
            .onEach { dto ->
                _uiState.update { it.copy(pulse = dto?.let { ClickPulseWidgetState(it.important, it.pulseLink) }) }
            }
            .launchIn(scope)
        scope.launch {
            runCatching {
                val result = widgetApi.getClickPulseWidget()
                widgetDetailDataStore.setClickPulseWidgetData(result.response?.takeIf { result.enabled }?.toDto())
            }
        }
    }

    /** Click Pass opens when the user is not in fraud mode and has a card. */
    fun onClickPassClick() {
        scope.launch {
            val hasCards = cardsRepository.getCardsCount() > 0
            when {
                userDetailDataStore.isFraud.first() -> _uiState.update { it.copy(dialog = CardResult.UserFraudMode.INSTANCE) }
                !hasCards -> _uiState.update { it.copy(dialog = CardResult.NoCardsAvailable.INSTANCE) }
                else -> _events.emit(ClickPassAndQrReaderWidgetEvent.Confirm)
            }
            sendEvent(MainScreenEvent.ClickPassClick(isReg = hasCards))
        }
    }

    /** Click Boom (the radar) needs a card. */
    fun onClickBoomClick() {
        scope.launch {
            val hasCards = cardsRepository.getCardsCount() > 0
            if (hasCards) _events.emit(ClickPassAndQrReaderWidgetEvent.Dismiss)
            else _uiState.update { it.copy(dialog = CardResult.NoCardsAvailable.INSTANCE) }
            sendEvent(MainScreenEvent.MainClickBoomClick(isReg = hasCards))
        }
    }

    fun onCardsClick() {
        scope.launch {
            sendEvent(MainScreenEvent.CardsClick(isReg = cardsRepository.getCardsCount() > 0))
            _events.emit(ClickPassAndQrReaderWidgetEvent.Cancel)
        }
    }

    fun onQrScanClick() {
        scope.launch {
            sendEvent(MainScreenEvent.QrClick(isReg = cardsRepository.getCardsCount() > 0))
            _events.emit(ClickPassAndQrReaderWidgetEvent.Refresh)
        }
    }

    /** Opens the pulse's link; nothing when the widget has none. */
    fun onPulseClicked() {
        scope.launch {
            val pulseLink = _uiState.value.pulse?.pulseLink ?: return@launch
            sendEvent(MainScreenEvent.MyClickClickedEvent)
            _events.emit(ClickPassAndQrReaderWidgetEvent.Navigate(pulseLink))
        }
    }

    fun hideWarningDialog() {
        _uiState.update { it.copy(dialog = null) }
    }
}

/** The widget's dialog (null: none) and its Click Pulse row (null: not shown). */
data class ClickPassAndQrReaderWidgetUiState(
    val dialog: CardResult? = null,
    val pulse: ClickPulseWidgetState? = null,
)

/** The widget's one-off events, which the route turns into its callbacks. */
sealed interface ClickPassAndQrReaderWidgetEvent {
    data class ItemSelected(val text: String) : ClickPassAndQrReaderWidgetEvent
    data object Confirm : ClickPassAndQrReaderWidgetEvent
    data object Dismiss : ClickPassAndQrReaderWidgetEvent
    data object Cancel : ClickPassAndQrReaderWidgetEvent
    data object Refresh : ClickPassAndQrReaderWidgetEvent
    data class Navigate(val url: String) : ClickPassAndQrReaderWidgetEvent
}
