package uz.click.evo.ui.main.widgets.cashback

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.enums.CardButtonSet
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.CardsRepository

/**
 * The cashback widget's model (CashbackWidgetFragment), written from the fragment's calls: it stands
 * nowhere. The cashback lands in the Click wallet, so its balance is the wallet card's, from the cards
 * repository (the stored cards, then the server's, then their balances). The banner's server method is
 * named nowhere, so no banner is loaded.
 */
class CashbackWidgetViewModel(
    cardsRepository: CardsRepository,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    data class BalanceState(val wallet: CardDto? = null, val banner: CashbackBanner? = null)

    private val state = MutableStateFlow(BalanceState())
    val balanceState: StateFlow<BalanceState> = state.asStateFlow()

    private val eventsFlow = MutableSharedFlow<CashbackEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<CashbackEvent> = eventsFlow.asSharedFlow()

    init {
        cardsRepository.getCards()
            .onEach { cards ->
                state.update { it.copy(wallet = cards.list.firstOrNull { card -> card.buttonSet == CardButtonSet.CLICK_WALLET }) }
            }
            .catch { e -> eventsFlow.emit(CashbackEvent.ErrorEvent(e.message.orEmpty())) }
            .launchIn(scope())
    }

    /** An active wallet opens its card; without one, the wallet's creation. */
    fun onDetailsClick() {
        val wallet = state.value.wallet
        eventsFlow.tryEmit(if (wallet != null && wallet.isActive) CashbackEvent.CardSelected(wallet) else CashbackEvent.OpenWallet)
    }

    fun onBannerClick() {
        state.value.banner?.let { eventsFlow.tryEmit(CashbackEvent.ShowMessage(it)) }
    }
}
