package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.datastore.CardDataStore
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.data.repository.CardsRepository

/**
 * The overall balance, as HomeViewModel2.kt's sumUzsBalances sums BalanceSyncTask's active cards: the active UZS
 * cards that the card storage counts in the sum, a null balance adding zero. The cards header below and the View
 * era's cards widget (ui/main/widgets/cards/CardsViewModel) both show it.
 */
internal inline fun sumUzsBalances(cards: List<CardDto>, takeInSum: (Long) -> Boolean): BigDecimal {
    var sum = BigDecimal.ZERO
    cards.filter { it.isActive && it.cardCurrency == CardCurrency.UZS }.forEach { card ->
        if (takeInSum(card.accountId)) sum += card.balance ?: BigDecimal.ZERO
    }
    return sum
}

/**
 * The view model of the main page's cards header (CardsWidgetRoute names it HomeViewModel2;
 * HomeViewModel2.kt's own class, HomeViewModel, has none of the route's members and stays out).
 * Written from the route's calls: the overall balance is the sum of the stored active UZS cards
 * that count in the overall balance, their balances refreshed from the server (get.balance) when
 * the header opens; the eye hides and shows it through the stored setting.
 */
internal class HomeViewModel2(
    private val cardsRepository: CardsRepository,
    private val cardDataStore: CardDataStore,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val uiState = MutableStateFlow(CardsWidgetUiState())
    private val effectFlow = MutableSharedFlow<CardsWidgetEffect>()
    val effects = effectFlow.asSharedFlow()

    init {
        observeBalance()
        refreshBalance()
    }

    private fun observeBalance() {
        combine(cardsRepository.getCardsFlow(), cardDataStore.balanceVisible) { cards, visible ->
            val sum = sumUzsBalances(cards) { cardDataStore.cardTakeInSumBalance(it).first() }
            uiState.update {
                it.copy(balance = sum, isBalanceHidden = !visible, isBalanceLoading = false, showAddCard = cards.isEmpty())
            }
        }.launchIn(scope)
    }

    /** The stored cards' balances from the server; the spinner shows until they are in. */
    private fun refreshBalance() {
        uiState.update { it.copy(isBalanceRefreshing = true) }
        cardsRepository.updateBalance().asFlow().onEach { resource ->
            if (resource.status == CardSourceStatus.UPDATED_WITH_BALANCE) uiState.update { it.copy(isBalanceRefreshing = false) }
        }.onCompletion { uiState.update { it.copy(isBalanceRefreshing = false) } }.launchIn(scope)
    }

    private fun send(effect: CardsWidgetEffect) {
        scope.launch { effectFlow.emit(effect) }
    }

    fun onBalanceClick() {
        sendEvent(MainScreenEvent.BalanceClick)
        send(CardsWidgetEffect.OpenBalance)
    }

    fun onCashbackClick() = send(CardsWidgetEffect.OpenCashback)

    fun onBannerClick(deepLink: String, publisherUrl: String) {
        if (deepLink.isNotEmpty()) send(CardsWidgetEffect.OpenBanner(deepLink))
    }

    fun onFraudBannerClick() = send(CardsWidgetEffect.OpenFraudInfo)

    fun onAddCardClick() = send(CardsWidgetEffect.OpenAddCard)

    fun onIdentifyClick() = send(CardsWidgetEffect.OpenIdentification)

    fun onClickBusinessClick() = send(CardsWidgetEffect.OpenClickBusiness)

    fun onToggleBalance() {
        val hidden = uiState.value.isBalanceHidden
        sendEvent(MainScreenEvent.EyeClick(!hidden))
        scope.launch { cardDataStore.setBalanceVisible(hidden) }
    }

    fun hideMaintenanceDialog() = uiState.update { it.copy(showMaintenanceDialog = false) }

    fun hideClickBusinessHintDialog() = uiState.update { it.copy(showClickBusinessHint = false) }
}
