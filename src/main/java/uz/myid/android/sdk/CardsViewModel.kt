/*
 * Holds the card screen's state in a StateFlow and one-shot UI effects in a SharedFlow. On
 * construction it starts collecting cached cards and ads, then launches an ad load. Each cache
 * emission rebuilds the card list, the default card and the monitoring flag. The date setters and
 * the tab selection fill state that saveReceipt reads to download a receipt. A download ends in a
 * toast and a save-file effect, or in an error flag and message.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.AdsEntity

class CardsViewModel(
    private val cardsRepository: ApiService5,
    private val downloadingRepository: DocumentDownloader,
    private val toastInteractor: ToastInteractor,
    private val adsRepository: AdsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * All changes go through update, which applies each copy atomically so coroutines writing at
     * once don't drop each other's fields.
     */
    private val _state = MutableStateFlow(
        CardsState()
    )
    val state = _state.asStateFlow()

    /**
     * With no replay, an effect emitted while nothing collects is lost rather than queued.
     */
    private val _effects = MutableSharedFlow<CardsEffect>()
    val effects = _effects.asSharedFlow()

    init {
        observeCards()
        observeAds()
        fetchAds()
    }

    private fun observeCards() {
        // Cleared only by the first cache emission, so the screen keeps loading if the cache never
        // emits.
        _state.update { it.copy(isLoading = true) }

        cardsRepository.getCache()
            .onEach { cards ->
                val active = cards.filter { it.isActive }
                // Only active cards count; with no default among them, selectedCard becomes null.
                // Every emission overwrites a card chosen through setSelectedCard.
                val defaultCard = active
                    .firstOrNull { it.defaultCard }
                    ?.let { CardsMapper2.mapToCard(it) }

                val monitoringCards = active.filter { it.monitoringStatus }
                // True when any active card lacks monitoring. For example, 3 active cards with 2
                // monitored gives 2 != 3, so true; no active cards gives 0 == 0, so false.
                val showMonitoring = monitoringCards.size != active.size

                _state.update {
                    it.copy(selectedCard = defaultCard, cards = active.map(CardsMapper2::mapToCard), isLoading = false, showMonitoring = showMonitoring)
                }
            }
            .launchIn(scope)
    }

    fun observeAds() {
        // Repeated identical lists are skipped, and an empty list keeps the previous ad url.
        adsRepository.observeAds(MenuSection.MY_CARDS.type).distinctUntilChanged()
            .onEach { ads ->
                val ad: AdsEntity = ads.firstOrNull() ?: return@onEach

                _state.update { it.copy(ads = ad.url) }
            }
            .launchIn(scope)
    }

    /**
     * A preset sets both bounds and remembers the option; the single-date setters clear it again.
     */
    fun setPeriod(periodDate: PairOption) {
        val pair = periodDate.pair
        _state.update {
            it.copy(
                startDate = pair.first,
                endDate = pair.second,
                pair = periodDate
            )
        }
    }

    /**
     * isDownloading is reset in invokeOnCompletion, so it clears after success, an early return or
     * an exception alike.
     */
    fun saveReceipt(context: Context) {
        scope.launch {
            try {
                _state.update { it.copy(isDownloading = true) }
                sendEvent(MonitoringEvent.ReportDownloadExcelButtonClick)

                val current = _state.value
                // A missing card or date ends the job silently, without setting the error flag.
                val card = current.selectedCard ?: return@launch
                val accountId = card.accountId
                val startDate = current.startDate ?: return@launch
                val endDate = current.endDate ?: return@launch
                // Tab 1 sends withReward true, tab 2 sends false, and any other index sends null.
                val type = when (current.selectedTab) {
                    1 -> true
                    2 -> false
                    else -> null
                }

                val file = downloadingRepository.downloadReceipt(
                    accountId = accountId,
                    startDate = startDate,
                    endDate = endDate,
                    withReward = type,
                    context = context
                )

                toastInteractor.show(ToastMessage.SaveSuccess)
                _effects.emit(
                    CardsEffect.SaveFileEffect(
                        file = file
                    )
                )
            } catch (e: Exception) {
                // Any failure in the download, the toast or the emit lands here; clearError later
                // resets the flag but leaves logMessage.
                _state.update {
                    it.copy(
                        showReceiptSaveError = true,
                        logMessage = e.message,
                    )
                }
            }
        }.invokeOnCompletion { _state.update { it.copy(isDownloading = false) } }
    }

    fun setStartDate(timeMillis: Long?) {
        // The time is normalised to the start of its day, and null clears the bound.
        val start = timeMillis
            ?.let { DateUtils3.startOfDayMillis(it) }
        _state.update {
            it.copy(
                startDate = start,
                pair = null,
            )
        }
    }

    fun setEndDate(timeMillis: Long?) {
        // The time is stretched to the end of its day, so the chosen day is included.
        val end = timeMillis
            ?.let { DateUtils3.endOfDayMillis(it) }
        _state.update {
            it.copy(
                endDate = end,
                pair = null,
            )
        }
    }

    fun setSelectedTab(index: Int) {
        _state.update { it.copy(selectedTab = index) }
    }

    fun copyCardNumber() {
        viewModelScope.launch {
            // Nothing is emitted when the state holds no card number.
            val number = _state.value.cardNumber ?: return@launch
            _effects.emit(
                CardsEffect.CopyTextEffect(text = number)
            )
        }
    }

    fun setSelectedCard(card: CardUIState) {
        _state.update { it.copy(selectedCard = card) }
    }

    fun showBottomSheet() {
        _state.update { it.copy(showBottomSheet = true) }
    }

    fun fetchAds() {
        scope.launch {
            adsRepository.loadAds(MenuSection.MY_CARDS.type)
        }
    }

    fun hideBottomSheet() {
        _state.update { it.copy(showBottomSheet = false) }
    }

    fun clearError() {
        _state.update { it.copy(showReceiptSaveError = false) }
    }

    fun hideMonitoring() {
        _state.update { it.copy(showMonitoring = false) }
    }

}
