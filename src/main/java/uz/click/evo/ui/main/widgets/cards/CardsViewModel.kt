package uz.click.evo.ui.main.widgets.cards

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.utils.LiveEvent
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.menuservices.MenuServiceEntity
import uz.click.evo.data.local.pref.legacy.CardStorageLegacy
import uz.click.evo.data.repository.CardsRepository
import uz.myid.android.sdk.sumUzsBalances

/**
 * The View-era cards widget's model (CardsWidgetFragment), written from the fragment's calls: it stands
 * nowhere (the sdk CardsViewModel is the Compose cards screen's). The cards come from the cards
 * repository (the stored ones, then the server's, then their balances), the balance flags from the card
 * storage. No built repository keeps the Click Business service, so menuService stays empty and the
 * tooltip, identification and restrictions requests are never posted.
 */
class CardsViewModel(
    private val cardsRepository: CardsRepository,
    private val cardStorage: CardStorageLegacy,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val cards = MutableLiveData<List<CardDto>>()
    val menuService = MutableLiveData<MenuServiceEntity?>(null)
    val tooltipRequest = LiveEvent<Boolean>()
    val messages = LiveEvent<String>()
    val identificationRequest = LiveEvent<String>()
    val restrictionsRequest = LiveEvent<String>()
    val errorMessage = LiveEvent<Boolean>()

    private var loading: Job? = null

    val isBalanceVisible: Boolean
        get() = cardStorage.balanceVisible

    /** Each card's own balance flag, by account id. */
    val cardsVisibility: Map<Long, Boolean>
        get() = cards.value.orEmpty().associate { it.accountId to cardStorage.cardBalanceVisible(it.accountId) }

    val businessEnabled: Boolean
        get() = menuService.value != null

    init {
        refresh()
    }

    fun refresh() {
        loading?.cancel()
        loading = scope().launch {
            cardsRepository.getCards()
                .catch { errorMessage.value = true }
                .collect { cards.value = it.list }
        }
    }

    /** The overall balance, by the cards header's rule (sumUzsBalances). */
    fun getBalance(): BigDecimal = sumUzsBalances(cards.value.orEmpty(), cardStorage::cardTakeInSumBalance)

    fun setBalanceVisible(visible: Boolean) {
        cardStorage.balanceVisible = visible
    }

    fun hideCardBalance(accountId: Long) = cardStorage.hideCardBalance(accountId)

    fun showCardBalance(accountId: Long) = cardStorage.showCardBalance(accountId)

    /** A push (a payment or transfer moves the balances) asks for the cards again. */
    fun handlePushMessage(message: Any) = refresh()

    fun onBusinessClick() {
        menuService.value?.let { messages.value = it.url }
    }
}
