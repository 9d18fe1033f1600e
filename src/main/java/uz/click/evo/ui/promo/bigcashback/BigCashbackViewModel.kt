/*
 * Backs a promo screen that shows cashback items, promo cards and cashback info, and turns taps
 * into one-shot events. At construction it starts a promo sync and collects the info flow and the
 * cards flow. Each card emission updates hasCard, cardActive and accountId, then chooses between
 * the full item list (cached items plus a live flow) and the fetched base list. Only the full-list
 * collection is kept in cashbackItemsJob, so each new load cancels the one before. The click
 * handlers read these fields and item flags to choose which event to fire.
 */
package uz.click.evo.ui.promo.bigcashback

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.data.local.dto.promo.BigCashbackInfoDto
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.repository.BigCashbackRepository
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.enums.CardType

/**
 * ViewModel for the Big Cashback promo screen.
 * Loads cashback merchant/indoor service items from the repository.
 */
class BigCashbackViewModel(
    private val bigCashbackRepository: BigCashbackRepository,
    private val cardsRepository: CardsRepository,
    private val promoRepository: PromoRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Holds cached items followed by the latest live items when a cashback card exists, or only
     * the fetched base items otherwise.
     */
    val cashbackItems = MutableLiveData<List<Any>>()
    val fallbackEvent = SingleLiveEvent<Unit>()
    val noCardEvent = SingleLiveEvent<Unit>()
    val inactiveCardEvent = SingleLiveEvent<Unit>()
    val emptyState = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val promoList = MutableLiveData<List<Any>>()
    val cashbackInfo = MutableLiveData<BigCashbackInfoDto?>()

    val merchantMaintenance = SingleLiveEvent<Unit>()
    val indoorMaintenance = SingleLiveEvent<Unit>()
    val webViewUrl = SingleLiveEvent<String>()
    val updateRequired = SingleLiveEvent<Unit>()
    val qrMerchantId = SingleLiveEvent<Any>()
    val versionedMerchant = SingleLiveEvent<ServiceMerchant>()
    val indoorServiceItem = SingleLiveEvent<IndoorService>()
    val versionedIndoorService = SingleLiveEvent<IndoorService>()
    val unsupportedEvent = SingleLiveEvent<Unit>()

    /**
     * Only observeCardChanges writes these three fields; onCardPaymentsClicked reads them.
     */
    var hasCard = false
    var cardActive = false
    var accountId: Long? = null
    private var cashbackItemsJob: Job? = null

    init {
        syncPromos()
        observeCashback()
        observeCardChanges()
    }

    private fun observeCashback() {
        coroutineScope.launch {
            bigCashbackRepository.getInfoFlow().collect { info ->
                cashbackInfo.value = info
            }
        }
    }

    private fun loadCashbackInfo() {
        coroutineScope.launch { bigCashbackRepository.refreshInfo() }
    }

    private fun syncPromos() {
        coroutineScope.launch { bigCashbackRepository.syncPromos() }
    }

    fun onCardPaymentsClicked() {
        // For example, hasCard true and cardActive false fires inactiveCardEvent; both true fires
        // fallbackEvent.
        when {
            !hasCard -> noCardEvent.call()
            hasCard && !cardActive -> inactiveCardEvent.call()
            else -> fallbackEvent.call()
        }
    }

    fun loadCashbackItems() {
        // Cancelling first stops an older collector from writing stale lists into cashbackItems
        // alongside the new one.
        cashbackItemsJob?.cancel()
        cashbackItemsJob = coroutineScope.launch {
            // Fetched once per load, then prepended to every live emission: 3 cached and 2 live
            // items give 5, and a later emission of 4 live items gives 7, not 9.
            val cachedFirst = bigCashbackRepository.fetchCashbackItems()
            bigCashbackRepository.getCashbackItemsFlow().collect { liveItems ->
                val combined = mutableListOf<Any>().apply {
                    addAll(cachedFirst)
                    addAll(liveItems)
                }
                cashbackItems.value = combined
            }
        }
    }

    fun loadCards() {
        coroutineScope.launch {
            loading.value = true
            // Loading is set before collecting and cleared on each emission of promo cards.
            promoRepository.fetchPromoCards().collect { cards ->
                promoList.value = cards
                loading.value = false
            }
        }
    }

    fun appendCashbackItems() {
        // Stops the live collection so later live emissions cannot overwrite the base list set
        // below.
        cashbackItemsJob?.cancel()
        coroutineScope.launch {
            cashbackItems.value = mutableListOf<Any>().apply {
                addAll(bigCashbackRepository.fetchCashbackItems())
            }
        }
    }

    fun observeCardChanges() {
        coroutineScope.launch {
            cardsRepository.getCardsFlow().collect { cards ->
                val previous = hasCard
                // Only the first card whose type matches the cashback type is used.
                val cashbackCardDto = cards.firstOrNull { it.cardType == CardType.getCashbackType() }
                hasCard = cashbackCardDto != null
                // With no cashback card, cardActive defaults to true.
                cardActive = cashbackCardDto?.isActive ?: true
                accountId = cashbackCardDto?.accountId
                // Gaining a card loads the full list and info, losing one falls back to the base
                // list, and otherwise items are loaded only while the list is null or empty.
                if (!previous && hasCard) {
                    // User added a cashback card - load full item list and cashback info
                    loadCashbackItems()
                    loadCashbackInfo()
                } else if (previous && !hasCard) {
                    // Card removed: reload the base item list only
                    appendCashbackItems()
                } else if (cashbackItems.value.isNullOrEmpty()) {
                    // List not loaded yet or empty
                    if (hasCard) {
                        loadCashbackItems()
                        loadCashbackInfo()
                    } else appendCashbackItems()
                }
                // Updated on every card emission, whether or not a branch above ran.
                emptyState.value = !hasCard
            }
        }
    }

    fun onIndoorServiceClick(item: IndoorService) {
        when {
            item.maintenance -> indoorMaintenance.call()
            // A versioned item that is also QR-only falls through to indoorServiceItem.
            item.version != null && !item.qrOnly -> versionedIndoorService.value = item
            else -> indoorServiceItem.value = item
        }
    }

    fun onMerchantClick(item: ServiceMerchant) {
        when {
            item.maintenance -> merchantMaintenance.call()
            // Order matters: maintenance wins over a web URL, and a URL wins over the API, QR and
            // version checks below.
            item.webViewUrl != null -> item.webViewUrl?.let { webViewUrl.value = it }
            // Merchants requiring a newer API than 7 need an app update
            item.apiVersion > 7 -> updateRequired.call()
            // qrOnly is compared with true, so a null value falls through to the version check.
            item.qrOnly == true -> qrMerchantId.value = item.id
            item.version != null -> versionedMerchant.value = item
            else -> unsupportedEvent.call()
        }
    }

    fun refreshPromoCards() {
        coroutineScope.launch {
            promoRepository.refreshPromoCards()
        }
    }
}
