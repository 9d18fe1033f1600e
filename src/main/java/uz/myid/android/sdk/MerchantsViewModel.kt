/*
 * Backs a merchants screen with cashback and card state: init starts a cashback refresh, a
 * cashback collector and a collector of the local card list. On each card-list emission the first
 * card of the cashback card type sets isCardLinked, cardActive and accountId. Depending on whether
 * that card just appeared, just disappeared, or the merchant list is still empty, the collector
 * starts loadCards with a sync, or takes a fresh snapshot. Tap handlers send a service or merchant
 * to one LiveData through an ordered chain of checks, and the screen reads every LiveData through
 * the getters.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.promo.BigCashbackInfoDto
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.repository.CardsRepository
import kotlinx.coroutines.reactive.asFlow

import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.ServiceMerchant

class MerchantsViewModel(
    private val bigCashbackRepository: CashbackRepository,
    private val cardsRepository: CardsRepository,
    private val promoRepository: Options3,
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    private var isCardLinked = false // true if a card of the tracked type exists
    private var cardActive = false // true if card isActive
    /**
     * Taken from the tracked card on each card-list emission and null when there is none;
     * setAccountId can overwrite it until the next emission.
     */
    private var accountId: Long? = null
    /**
     * Kept so that loadCards can cancel the running merchant collector before it starts a new one.
     */
    private var loadCardsJob: Job? = null

    private val merchantsList = StateLiveData<List<Any>>()
    private var singleMerchant = MutableLiveData<Boolean>()
    private var defaultCardState = MutableLiveData<Boolean>()
    private var mainCard = MutableLiveData<Boolean>()
    private val loading11 = StateLiveData<Boolean>()
    private val showAddCard = StateLiveData<Boolean>()
    private val cashbackData = StateLiveData<BigCashbackInfoDto>()
    private val promoData = StateLiveData<List<Any>>()
    private val maintenanceState = MutableLiveData<Boolean>()
    private val maintenanceItem = MutableLiveData<Boolean>()
    private val webViewState = MutableLiveData<String>()
    private val apiVersionState = MutableLiveData<Boolean>()
    private val qrOnlyState = MutableLiveData<Long>()
    private val versionedMerchantState = MutableLiveData<ServiceMerchant>()
    private val cashbackItemState = MutableLiveData<IndoorService>()
    private val versionedItemState = MutableLiveData<IndoorService>()
    private val defaultMerchantState = MutableLiveData<Boolean>()

    init {
        fetchCashbackInfo()
        observeCashback()
        observeSystemState()
    }

    /**
     * Sets exactly one of three flags: no linked card goes to defaultCardState, a linked but
     * inactive card goes to mainCard, and a linked active card goes to singleMerchant.
     */
    fun dispatchCardState() {
        when {
            !isCardLinked -> defaultCardState.value = true
            !cardActive && isCardLinked -> mainCard.value = true
            else -> singleMerchant.value = true
        }
    }

    fun getMerchants(): StateLiveData<List<Any>> {
        return merchantsList
    }

    /**
     * The initial snapshot is read once, and each flow emission replaces the list with initial
     * plus that emission, so emissions never pile up. Every call replaces the previous collector.
     */
    fun loadCards() {
        loadCardsJob?.cancel()
        loadCardsJob = scope.launch {
            // Example: a snapshot of [A, B] and then an emission of [C] gives [A, B, C], and a
            // later emission of [D] gives [A, B, D].
            val initial = bigCashbackRepository.merchantsList()
            bigCashbackRepository.merchantsFlow().collect { list ->
                merchantsList.setValue(initial.plus(list))
            }
        }
    }

    fun getCashback(): StateLiveData<BigCashbackInfoDto> {
        return cashbackData
    }

    /**
     * The job is not stored, so each extra call adds one more collector that writes to
     * cashbackData.
     */
    fun observeCashback() {
        scope.launch {
            bigCashbackRepository.cashbackFlow().collect { cashbackData.setValue(it) }
        }
    }

    fun getPromos(): StateLiveData<List<Any>> {
        return promoData
    }

    /**
     * loading11 turns true before collection starts and false after each emission; if the flow
     * never emits, it stays true.
     */
    fun loadPromos() {
        scope.launch {
            loading11.setValue(true)
            promoRepository.promoFlow().collect {
                promoData.setValue(it)
                loading11.setValue(false)
            }
        }
    }

    /**
     * Takes a single snapshot with no collector; it does not cancel loadCardsJob, so an earlier
     * collector can replace this list on its next emission.
     */
    fun refreshCards() {
        scope.launch {
            val merchants: MutableList<Any> = mutableListOf()
            merchants.addAll(bigCashbackRepository.merchantsList())
            merchantsList.setValue(merchants)
        }
    }

    fun getCashbackItemState(): MutableLiveData<IndoorService> {
        return cashbackItemState
    }

    fun getVersionedItemState(): MutableLiveData<IndoorService> {
        return versionedItemState
    }

    fun getQrOnlyIdState(): MutableLiveData<Long> {
        return qrOnlyState
    }

    fun getVersionedMerchantState(): MutableLiveData<ServiceMerchant> {
        return versionedMerchantState
    }

    fun getCardsState(): MutableLiveData<Boolean> {
        return mainCard
    }

    fun getCardState(): MutableLiveData<Boolean> {
        return defaultCardState
    }

    fun getWebViewUrlState(): MutableLiveData<String> {
        return webViewState
    }

    fun getLoading11(): StateLiveData<Boolean> {
        return loading11
    }

    fun getMaintenanceItemState(): MutableLiveData<Boolean> {
        return maintenanceItem
    }

    fun getMaintenanceState(): MutableLiveData<Boolean> {
        return maintenanceState
    }

    fun getShowAddCard(): StateLiveData<Boolean> {
        return showAddCard
    }

    fun getDefaultState(): MutableLiveData<Boolean> {
        return defaultMerchantState
    }

    fun getMerchantState(): MutableLiveData<Boolean> {
        return singleMerchant
    }

    fun getApiVersionState(): MutableLiveData<Boolean> {
        return apiVersionState
    }

    fun getAccountId(): Long? {
        return accountId
    }

    fun observeSystemState() {
        scope.launch {
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow().collect { cards ->
                val wasLinked = isCardLinked
                // Only the first card whose type matches the cashback card type is tracked; any
                // other cards are ignored.
                val myIdCard = cards.firstOrNull { it.cardType == CardTypes.cashbackCardType }
                isCardLinked = myIdCard != null
                // With no tracked card this falls back to true, so cardActive is always true while
                // isCardLinked is false.
                cardActive = myIdCard?.isActive ?: true
                accountId = myIdCard?.accountId

                // Agar yangi karta qo'shilgan bo'lsa
                if (!wasLinked && isCardLinked) {
                    loadCards()
                    syncCashback()
                } 
                // Agar karta o'chirilgan bo'lsa
                else if (wasLinked && !isCardLinked) {
                    refreshCards()
                }
                // Aks holda ro'yxat bo'sh bo'lsa qayta yuklaymiz
                else {
                    // Reached when the linked state did not change. Example: a first emission with
                    // no tracked card has wasLinked false and isCardLinked false, the list is
                    // still null, so refreshCards runs.
                    val currentMerchants = merchantsList.getValue()
                    if (currentMerchants.isNullOrEmpty()) {
                        if (isCardLinked) {
                            loadCards()
                            syncCashback()
                        } else {
                            refreshCards()
                        }
                    }
                }
                
                // Runs after every emission, whichever branch was taken.
                showAddCard.setValue(!isCardLinked)
            }
        }
    }

    fun isCardLinked(): Boolean {
        return isCardLinked
    }

    /**
     * Checks run in order and the first match wins: maintenance first, then a versioned item that
     * is not QR-only, and everything else, including versioned QR-only items, goes to
     * cashbackItemState.
     */
    fun handleServiceItem(item: IndoorService) {
        when {
            item.maintenance -> maintenanceItem.setValue(true)
            item.version != null && !item.qrOnly -> {
                versionedItemState.setValue(item)
            }
            else -> cashbackItemState.setValue(item)
        }
    }

    /**
     * The first matching check wins: maintenance, web view URL, apiVersion above 7, QR-only,
     * version, and otherwise the default. Example: a merchant with apiVersion 8 and qrOnly true
     * only sets apiVersionState.
     */
    fun handleMerchant(item: ServiceMerchant) {
        when {
            item.maintenance -> maintenanceState.setValue(true)
            item.webViewUrl != null -> {
                // webViewUrl is read a second time here; if that read gives null, the elvis return
                // leaves without emitting anything.
                webViewState.setValue(item.webViewUrl ?: return)
            }
            item.apiVersion > 7 -> apiVersionState.setValue(true)
            // qrOnly is compared with true, so a null value counts as not QR-only.
            item.qrOnly == true -> qrOnlyState.setValue(item.id)
            item.version != null -> {
                versionedMerchantState.setValue(item)
            }
            else -> defaultMerchantState.setValue(true)
        }
    }

    /**
     * These setters change fields that the next card-list emission computes again.
     */
    fun setCardActive(active: Boolean) {
        cardActive = active
    }

    fun setCardLinked(linked: Boolean) {
        isCardLinked = linked
    }

    fun setAccountId(id: Long?) {
        accountId = id
    }

    /**
     * Launched without waiting, next to loadCards, whenever the tracked card is present.
     */
    fun syncCashback() {
        scope.launch {
            bigCashbackRepository.sync()
        }
    }

    /**
     * Called first from init and launched without waiting for the result.
     */
    fun fetchCashbackInfo() {
        scope.launch {
            bigCashbackRepository.refresh()
        }
    }

    /**
     * Launches the promo repository's syncBigCashback and returns at once.
     */
    fun fetchPromoInfo() {
        scope.launch {
            promoRepository.syncBigCashback()
        }
    }
}
