/*
 * Drives the home screen: construction starts observers that merge card, balance, user, menu and
 * banner flows into one HomeUiState, and starts the first card, menu and banner loads. Card lists
 * go from the repository through CardsCollector into BalanceSyncTask, which writes totals to
 * settingsDataStore, and observeBalance reads those totals back into uiState. One-off navigation
 * and dialog requests go out on eventFlow, exposed read-only as events. User actions log analytics
 * and then emit an event or change stored state, while push messages and refresh requests start a
 * new card fetch.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class HomeViewModel(
    private val appEventAnalytics: AppEventAnalytics,
    val firebaseEventAnalytics: AnalyticsTracker,
    val cardStorage: SessionTimer,
    val settingsDataStore: PreferenceStore3,
    val cardsRepository: CardsRepository,
    private val userDetailDataStore: SettingsStore,
    val widgetDetailDataStore: WidgetSettingsApi,
    private val pushMessageController: PushMessageController,
    val menuV2Repository: MenuV2Repository,
    val adsRepository: AdsRepository,
    private val mainRepository : MainRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification : ApiResponse
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Every writer changes it through update with copy, which retries on contention, so concurrent
     * observers each replace only their own fields.
     */
    val uiState = MutableStateFlow(HomeUiState(isFeatureEnabled = FeatureToggle.isEnabled()))

    /**
     * With default settings there is no replay or buffer: an event emitted while nothing collects
     * is dropped, and with collectors present emit suspends until each has taken it.
     */
    internal val eventFlow = MutableSharedFlow<HomeEvent>()
    val events = eventFlow.asSharedFlow()

    /**
     * Each call starts its own coroutine in viewModelScope, so this order only sets the launch
     * order and no step waits for another to finish.
     */
    init {
        observeUserDetails()
        observeBalance()
        observeMenuButtons()
        observePushMessages()
        observeCards()
        loadFavoritesTask()
        loadMenuV2()
        loadBanner()
        mainRepository.observeRefreshRequests().onEach {
            loadFavoritesTask()
        }.launchIn(viewModelScope)
    }

    private fun observeCards() {
        viewModelScope.launch {
            // runCatching wraps the whole collection, so an exception from the flow or the
            // collector ends card observation quietly for the rest of the view model's life.
            runCatching {
                cardsRepository.observeCardList()
                    .distinctUntilChanged()
                    .collect(CardsCollector(this@HomeViewModel))
            }
        }
    }

    /**
     * Fire-and-forget, so callers continue before the balance sync has finished.
     */
    internal fun updateCards(cards: List<CardDto>) {
        viewModelScope.launch {
            processCards(cards)
        }
    }

    private suspend fun processCards(cards: List<CardDto>) {
        // BalanceSyncTask calls back into sumUzsBalances, checkAllBalancesNull, settingsDataStore
        // and eventFlow on this view model.
        BalanceSyncTask(cards = cards, viewModel = this).invoke(viewModelScope)
    }

    private fun observeBalance() {
        // combine waits until all four flows have produced a value, then reruns the block with the
        // latest of each whenever any one changes. The cards are already reduced to regular cards,
        // so with none left isFirstCardActive is false, the balance is zero and the account id is
        // null, which sends onCardAction to AddCard.
        val combinedFlow = combine(
            cardStorage.isBalanceHidden(),
            settingsDataStore.observeTotalBalance(),
            settingsDataStore.observeAllBalancesNull(),
            cardsRepository.observeCards().cardTypeFilter()
        ) { isBalanceHidden, totalBalance, allBalancesNull, cards ->
            val firstCard = cards.firstOrNull()
            uiState.update {
                it.copy(
                    isAllBalancesNull = allBalancesNull,
                    totalBalance = totalBalance,
                    isBalanceVisible = !isBalanceHidden,
                    isFirstCardActive = firstCard != null && firstCard.isActive,
                    firstCardBalance = firstCard?.balance ?: BigDecimal.ZERO,
                    firstCardAccountId = firstCard?.accountId
                )
            }
        }
        // The block's work is its state update, which runs on every combination;
        // distinctUntilChanged only filters the Unit results that follow it.
        combinedFlow.distinctUntilChanged().launchIn(viewModelScope)
    }

    private fun observeMenuButtons() {
        val combinedFlow = combine(
            menuV2Repository.observeMenuButton(),
            widgetDetailDataStore.observeBannerImage()
        ) { menuButton, bannerImage ->
            val service = menuButton?.toServiceItem()
            uiState.update {
                it.copy(service = service)
            }
            // loadBanner stores an empty string when there is no ad or the load fails, and here
            // that becomes a null image in the state.
            val image = if (bannerImage.isEmpty()) null else bannerImage
            uiState.update {
                it.copy(bannerImage = image)
            }
        }
        combinedFlow.distinctUntilChanged().launchIn(viewModelScope)
    }

    /**
     * Adds the balances of UZS cards whose inclusion flag is set, counting a null balance as zero,
     * and reads each flag with first(), suspending once per UZS card. Example: included UZS 100,
     * included UZS null and USD 50 give 100.
     */
    suspend fun sumUzsBalances(cards: List<CardDto>): BigDecimal {
        var sum = BigDecimal.ZERO
        cards.filter { it.cardCurrency == CurrencyCode.UZS }
            .forEach { card ->
                if (cardStorage.isIncludedInTotal(card.accountId).first()) {
                    sum += card.balance ?: BigDecimal.ZERO
                }
            }
        return sum
    }

    /**
     * Also true for an empty list, since all holds when there is nothing to check.
     */
    internal fun checkAllBalancesNull(cards: List<CardDto>): Boolean =
        cards.all { it.balance == null }

    private fun observeUserDetails() {
        // A null pending value is treated as false, and the verified flag also drives the badge.
        val combinedFlow = combine(
            userDetailDataStore.observeIdentified(),
            userDetailDataStore.observeVerified(),
            userDetailDataStore.observeIdentificationPending()
        ) { identified, verified, pending ->
            uiState.update {
                it.copy(
                    isIdentified = identified,
                    isVerified = verified,
                    isIdentificationPending = pending ?: false,
                    showVerifiedBadge = verified
                )
            }
        }
        combinedFlow.distinctUntilChanged().launchIn(viewModelScope)
    }

    private fun loadBanner() {
        viewModelScope.launch {
            try {
                // Any exception here, including one from analytics logging, falls to the catch
                // below, which clears the stored banner image.
                val ads = adsRepository.getBanner()
                widgetDetailDataStore.saveBannerImage(ads?.image ?: "")
                uiState.update {
                    it.copy(
                        bannerUrl = ads?.url,
                        bannerAnalyticsVariable = ads?.analyticsVariable
                    )
                }
                ads?.analyticsViewVariable?.let { analyticsViewVariable ->
                    firebaseEventAnalytics.logEvent(MainScreenEvent.MiniAdsWidgetEvent(analyticsViewVariable))
                }
            } catch (e: Exception) {
                widgetDetailDataStore.saveBannerImage("")
            }
        }
    }

    private fun observePushMessages() {
        viewModelScope.launch {
            // Only card-change and balance-change pushes start a refresh, and collection lasts for
            // the view model's lifetime.
            pushMessageController.observeMessages().collect { message ->
                if (message is CardsChangedPush || message is BalanceChangedPush) {
                    refreshTask()
                }
            }
        }
    }

    fun checkServiceAvailability() {
        viewModelScope.launch {
            // firstOrNull gives null when the flow completes empty, which counts as not shown, so
            // the first call raises the dialog flag and records it while later calls handle the
            // current service.
            val serviceInfoShown = settingsDataStore.observeServiceInfoShown().firstOrNull()

            if (serviceInfoShown == true) {
                processService(uiState.value.service)
            } else {
                uiState.update {
                    it.copy(
                        mintimversionCheckRemoteConfig = true
                    )
                }
                settingsDataStore.setServiceInfoShown(true)
            }

        }
    }

    /**
     * Branches are tried in order, so an unavailable service wins over the others. Example: a
     * secured service that needs verification while verification is required gets VerifyCard, not
     * PrivacyNotice. Once the service is non-null, the click is logged in every branch.
     */
    private suspend fun processService(service: ServiceItem?) {
        if (service == null) return

        val isSecuredNavAction = service.isSecured && !uiState.value.isPrivacyAccepted
        val isAlertAction = service.requiresVerification && uiState.value.isVerificationRequired

        when {
            service.isUnavailable -> {
                // resetCardsState clears this flag again.
                uiState.update {
                    it.copy(
                        isCardsLoading = true
                    )
                }
            }

            isAlertAction -> {
                eventFlow.emit(HomeEvent.VerifyCard)
            }

            isSecuredNavAction -> {
                eventFlow.emit(HomeEvent.PrivacyNotice(route = service.privacyRoute))
            }

            else -> {
                eventFlow.emit(HomeEvent.GoTo(service.route))
            }
        }

        appEventAnalytics.logEvent(ServiceClickEvent)
    }

    private fun refreshTask() {
        viewModelScope.launch {
            loadFavoritesTask()
        }
    }

    private fun loadFavoritesTask() {
        viewModelScope.launch {
            // Failures are dropped, and the fetch result is not used here.
            runCatching {
                cardsRepository.fetchCards()
            }
        }
    }

    private fun loadMenuV2() {
        viewModelScope.launch {
            menuV2Repository.fetchMenu()
        }
    }

    fun onRefresh() {
        firebaseEventAnalytics.logEvent(MainScreenEvent.RefreshClick(uiState.value.isPrivacyAccepted))
        viewModelScope.launch {
            eventFlow.emit(HomeEvent.Refresh)
        }
    }

    fun onBackPressed() {
        firebaseEventAnalytics.logEvent(MainScreenEvent.Back)
        viewModelScope.launch {
            eventFlow.emit(HomeEvent.Back)
        }
    }

    fun onNavigate(route: String, analyticsVariable: String) {
        // Analytics is logged even when the route is empty, but an empty route emits no event.
        if (analyticsVariable.isNotEmpty()) firebaseEventAnalytics.logEvent(MainScreenEvent.MiniAdsWidgetEvent(analyticsVariable))
        if (route.isEmpty()) return
        viewModelScope.launch {
            eventFlow.emit(HomeEvent.OpenLink(route))
        }
    }

    fun onCardAction() {
        firebaseEventAnalytics.logEvent(MainScreenEvent.MainAddCardClick)

        viewModelScope.launch {
            val verificationRequired = uiState.value.isVerificationRequired
            // Verification comes first, then opening the first regular card, and adding a card
            // only when no first card is known.
            when {
                verificationRequired -> eventFlow.emit(HomeEvent.VerifyCard)
                uiState.value.firstCardAccountId != null -> eventFlow.emit(
                    HomeEvent.OpenCard(
                        uiState.value.firstCardAccountId!!
                    )
                )

                else -> eventFlow.emit(HomeEvent.AddCard)
            }
        }
    }

    fun onHelpClick() {

        firebaseEventAnalytics.logEvent(MainScreenEvent.FraudBannerClick(uiState.value.isPrivacyAccepted))

        viewModelScope.launch {
            eventFlow.emit(HomeEvent.CardCheck)
        }
    }

    fun onBalanceToggle() {
        firebaseEventAnalytics.logEvent(MainScreenEvent.VerifyClick(uiState.value.isVerificationRequired))

        viewModelScope.launch {
            eventFlow.emit(HomeEvent.Verify)
        }
    }

    fun onCardsVisibilityToggle() {

        firebaseEventAnalytics.logEvent(MainScreenEvent.EyeClick(uiState.value.isBalanceVisible))

        viewModelScope.launch {
            // The current visible flag is stored as hidden, so a visible balance becomes hidden
            // and the reverse; observeBalance then reads the new value back through
            // isBalanceHidden.
            sessionTimer(uiState.value.isBalanceVisible)
        }
    }

    private suspend fun sessionTimer(visible: Boolean) {
        cardStorage.setBalanceHidden(visible)
    }

    fun resetCardsState() {
        // Clears the loading flag that the unavailable-service branch of processService sets.
        uiState.update {
            it.copy(
                isCardsLoading = false
            )
        }
    }

    fun resetDialogState() {
        // Clears the dialog flag that checkServiceAvailability raises on its first call.
        uiState.update {
            it.copy(
                mintimversionCheckRemoteConfig = false
            )
        }
    }

}
