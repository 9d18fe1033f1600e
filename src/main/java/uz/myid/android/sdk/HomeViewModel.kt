/*
 * Drives a home screen: one MutableStateFlow holds the screen state, seeded with the home id from
 * the navigation route, and a SharedFlow of NavCommand carries one-off navigation the UI collects.
 * init starts collectors that copy repository flows into that state: home pages, bills and totals
 * per home, payment items, statistics, ads, services, the documents link and status toasts.
 * Several collectors read the state itself (selected home, items, tab), so writing one field can
 * restart loads that fill others. Public methods either change state at once (selection, page,
 * tab) or launch a coroutine that emits a NavCommand, often after sending an analytics event.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.CardDataStore

import androidx.compose.foundation.lazy.items
import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.math.BigDecimal
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute

/**
 * myHomePaymentRepository and myHomeStatsRepo share a type; the first supplies bills, payment
 * items and payment-update signals, the second is used only for statistics loads.
 */
class HomeViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val myHomeRepo: MyHomePagesRepository,
    private val userDetailDataStore: CardDataStore,
    private val serviceRepository: CaptchaImageSource,
    private val adsRepository: MyHomeAdsRepository,
    private val dispatchers: DispatcherProvider,
    private val myHomePaymentRepository: MyHomeStatsRepository,
    private val myHomeStatsRepo: MyHomeStatsRepository,
    private val toastInteractor: ToastInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * The route's homeId only seeds currentHomeId, which observeAccounts uses for the first page
     * list and then sets to null.
     */
    private val homeRoute =
        savedStateHandle.toRoute<MyHomeRootNavRoute>()

    private val _uiState = MutableStateFlow(MyHomeScreenUiState(currentHomeId = homeRoute.homeId))
    /**
     * No replay and no buffer: emit suspends until current collectors take the command, and a
     * command emitted while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<NavCommand>()
    val events = eventChannel.asSharedFlow()
    /**
     * The spare buffer slot lets tryEmit succeed without suspending; while one signal is still
     * waiting in it, further tryEmit calls fail and those signals are dropped.
     */
    private val paymentsTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Last computed total per home id; observeBalanceUpdates writes it and passes the old value to
     * BalanceCalculator, and selectPage shows it at once when switching homes.
     */
    private val balanceCache = mutableMapOf<Long, BigDecimal>()

    /**
     * observeRefresh subscribes to paymentsTrigger before observeRefreshRequests starts feeding
     * it.
     */
    init {
        observeAccounts()
        observeRefresh()
        observeStateFlows()
        observeFilterState()
        loadUserName()
        observeServices()
        loadUserDetails()
        observeRefreshRequests()
        observeBalanceUpdates()
        observeServiceStatus()
    }

    /**
     * Returns the same MutableStateFlow instance as _uiState, so reads through either name see one
     * value.
     */
    val uiState: MutableStateFlow<MyHomeScreenUiState>
        get() = _uiState


    /**
     * The ids are copied before clearSelection resets the filter, so the command still carries
     * them even though its emit runs later in the coroutine.
     */
    fun payForSelectedAccounts() {
        val selectedIds = _uiState.value.accountsFilter.selectedIds.toList()
        viewModelScope.launch {
            eventChannel.emit(NavCommand.OpenBulkPayment(selectedIds))
        }
        clearSelection()
    }

    /**
     * Does nothing for an id not in the current items; the analytics event is sent before the
     * selected home is checked, so it is sent even when no command follows.
     */
    fun openAccountDetails(accountId: Long) {
        val data = _uiState.value.items.firstOrNull { it.id == accountId } ?: return
        viewModelScope.launch {
            sendEvent(HomeAnalyticsEvent.AccountClick(data.homeId, data.totalAmount))
            val home = _uiState.value.selectedHome ?: return@launch
            val homeId = home.id
            val homeName = _uiState.value.selectedHome?.name ?: return@launch
            eventChannel.emit(NavCommand.OpenAccountDetails(homeName, homeId, accountId))
        }
    }

    /**
     * Adds the id when absent and removes it when present; the id is not checked against the
     * filter's items.
     */
    fun toggleAccountFilter(accountId: Long) {
        val selected = _uiState.value.accountsFilter.selectedIds.toMutableSet()
        if (accountId in selected) selected -= accountId else selected += accountId
        val filter = _uiState.value.accountsFilter.copy(selectedIds = selected)
        _uiState.update { it.copy(accountsFilter = filter) }
    }

    fun openSupport() {
        viewModelScope.launch {
            eventChannel.emit(NavCommand.OpenSupport)
        }
    }

    /**
     * Analytics first, then the ad's link goes out as a deep-link command.
     */
    fun onAdClicked(adState: AdState) {
        sendEvent(HomeAnalyticsEvent.AdClick(adState.id))
        emitUrlEffectOf(adState.link)
    }

    fun onBackPressed() {
        viewModelScope.launch {
            eventChannel.emit(NavCommand.NavigateBack)
        }
    }

    private fun emitUrlEffectOf(url: String) {
        viewModelScope.launch {
            eventChannel.emit(NavCommand.OpenDeepLink(url))
        }
    }

    /**
     * Replaces the whole filter, items and active flag included, with a Selection built with no
     * arguments.
     */
    fun clearSelection() {
        val filter = Selection()
        _uiState.update { it.copy(accountsFilter = filter) }
    }

    /**
     * Ads arrive only through the observed flow, with nulls skipped; the load below just triggers
     * it, and any failure is swallowed.
     */
    private fun loadUserDetails() {
        adsRepository.observeAds()
            .filterNotNull()
            .onEach { ads ->
                _uiState.update { it.copy(ads = ads) }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            runCatching { adsRepository.loadAds() }
        }
    }

    /**
     * Holds the one documents-link fetch that openDocuments may start; a second call while it runs
     * returns early.
     */
    private var loadJob: Job? = null
    /**
     * Uses the link already cached in state by loadUserName when there is one; otherwise it
     * fetches once, opens the result on success and emits nothing on failure.
     */
    fun openDocuments() {
        sendEvent(HomeAnalyticsEvent.ScreenView(HomeAnalyticsEvent.Screen.HOME_DOCUMENTS_VIEW))
        val cachedLink = _uiState.value.documentsLink
        if (!cachedLink.isNullOrEmpty()) {
            emitUrlEffectOf(cachedLink)
            return
        }

        if (loadJob?.isActive == true) return
        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            runCatching { myHomeRepo.fetchDocumentsLink() }
                .onSuccess { latestLink -> emitUrlEffectOf(latestLink) }
        }
    }

    /**
     * Toggles between all available items and none; unavailable items are never selected. Example:
     * ids 1, 2, 3 with 3 unavailable: first call selects {1, 2}, second call sees {1, 2} equal to
     * allIds and clears.
     */
    fun selectAllAccounts() {
        val allIds =
            _uiState.value.accountsFilter.items.filter { it.isAvailable }.map { it.id }.toSet()
        val newSelection =
            if (_uiState.value.accountsFilter.selectedIds == allIds) emptySet() else allIds
        val filter = _uiState.value.accountsFilter.copy(selectedIds = newSelection)
        _uiState.update { it.copy(accountsFilter = filter) }
    }

    /**
     * Analytics event with the service id and maxServices, then the service's deep link.
     */
    fun onServiceStateChanged(serviceState: ServiceState) {
        sendEvent(
            HomeAnalyticsEvent.ServiceClick(
                serviceState.id, serviceState.maxServices
            )
        )
        emitUrlEffectOf(serviceState.deepLink)
    }

    fun openCosts() {
        sendEvent(HomeAnalyticsEvent.ScreenView(HomeAnalyticsEvent.Screen.HOME_COSTS_VIEW))
        viewModelScope.launch {
            eventChannel.emit(NavCommand.OpenExpenses)
        }
    }

    /**
     * Starts a fresh active selection over the current items, then selectAllAccounts selects every
     * available one unless the new filter's ids already equal that set, in which case they are
     * cleared.
     */
    fun enterSelectionMode() {
        sendEvent(HomeAnalyticsEvent.BulkPaymentClick)
        val filter = Selection(isActive = true, items = _uiState.value.items)
        _uiState.update { it.copy(accountsFilter = filter) }
        selectAllAccounts()
    }

    /**
     * A page that is not a HomeItemPage counts as home null, so moving between two such pages
     * counts as the same home. On a home change accounts and selectedItem are cleared and the
     * total shows the cached balance (empty if none) until observeBalanceUpdates delivers; the tab
     * always resets to ALL.
     */
    fun selectPage(pageIndex: Int) {
        _uiState.update { state ->
            val previousHomeId = state.selectedHome?.id
            val newHome = (state.pages.getOrNull(pageIndex) as? HomePage.HomeItemPage)?.home
            val newHomeId = newHome?.id
            val isSameHome = previousHomeId == newHomeId
            state.copy(
                selectedPageIndex = pageIndex,
                accounts = if (isSameHome) state.accounts else persistentListOf(),
                selectedItem = if (isSameHome) state.selectedItem else null,
                totalAmount = if (isSameHome) state.totalAmount
                else balanceCache[newHomeId] ?: BalanceCalculator.emptyBalance(),
                accountTab = AccountTab.ALL
            )
        }
    }

    /**
     * Only sends analytics: selectionQuery's string form with each '=' replaced by ':'; state is
     * not changed.
     */
    fun exportQuery() {
        val query = uiState.value.selectionQuery.toString()
            .replace("=", ":")
        sendEvent(HomeAnalyticsEvent.SelectedAccounts(query))
    }

    /**
     * The when covers both tabs; analytics goes out before the state change.
     */
    fun selectTab(type: AccountTab) {
        when (type) {
            AccountTab.ALL -> sendEvent(HomeAnalyticsEvent.PaymentTabSelect(HomeAnalyticsEvent.PaymentTab.HOME_PAYMENT_TAB_ALL))
            AccountTab.REMINDERS -> sendEvent(HomeAnalyticsEvent.PaymentTabSelect(HomeAnalyticsEvent.PaymentTab.HOME_PAYMENT_TAB_PAYMENTS))
        }
        _uiState.update { it.copy(accountTab = type) }
    }

    /**
     * Empty bars are ignored, so the previous selection stays.
     */
    fun setSelectedItem(bar: BarData) {
        if (!bar.empty)
            _uiState.update { it.copy(selectedItem = bar) }
    }

    fun openStatements() {
        sendEvent(HomeAnalyticsEvent.StatementsClick)
        viewModelScope.launch {
            eventChannel.emit(NavCommand.OpenStatements)
        }
    }

    /**
     * Nothing is emitted without a selected home; a null name becomes an empty string.
     */
    fun openPayment() {
        viewModelScope.launch {
            val homeId = _uiState.value.selectedHome ?: return@launch
            eventChannel.emit(
                NavCommand.OpenPaymentDetails(
                    _uiState.value.selectedHome?.name ?: "",
                    homeId.id
                )
            )
        }
    }

    /**
     * Sends OpenServices for the selected home; the analytics event is sent even when no home is
     * selected.
     */
    fun openHistory() {
        sendEvent(HomeAnalyticsEvent.HistoryClick)
        viewModelScope.launch {
            val home = _uiState.value.selectedHome ?: return@launch
            eventChannel.emit(
                NavCommand.OpenServices(home.id)
            )
        }
    }

    fun openHelp() {
        sendEvent(HomeAnalyticsEvent.ScreenView(HomeAnalyticsEvent.Screen.HOME_HELP_VIEW))
        viewModelScope.launch {
            eventChannel.emit(
                NavCommand.OpenHelp
            )
        }
    }

    fun openSettings() {
        viewModelScope.launch {
            eventChannel.emit(
                NavCommand.OpenIdentification
            )
        }
    }

    /**
     * The state is read again for each argument; no command is sent if the name is null, and
     * isOwner falls back to true when null.
     */
    fun openManagement() {
        sendEvent(HomeAnalyticsEvent.ScreenView(HomeAnalyticsEvent.Screen.HOME_MANAGEMENT_VIEW))
        viewModelScope.launch {
            val currentId = uiState.value.selectedHome ?: return@launch
            eventChannel.emit(
                NavCommand.OpenHomeAccess(
                    currentId.id,
                    uiState.value.selectedHome?.name ?: return@launch,
                    uiState.value.selectedHome?.isOwner ?: true
                )
            )
        }
    }

    /**
     * Same pattern as the ads: the flow fills state, the load only triggers it and its failure is
     * swallowed.
     */
    private fun observeServices() {
        serviceRepository.observeServices()
            .filterNotNull()
            .onEach { serviceInfo ->
                _uiState.update { it.copy(services = serviceInfo) }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            runCatching { serviceRepository.loadServices() }
        }
    }

    /**
     * Each payment update becomes a trigger that makes observeRefresh reload payment items for the
     * current home.
     */
    private fun observeRefreshRequests() {
        myHomePaymentRepository.paymentUpdates()
            .onEach {
                paymentsTrigger.tryEmit(Unit)
            }.launchIn(viewModelScope)
    }

    /**
     * Runs on the IO dispatcher. For each distinct non-null page list it chooses the selected
     * index, stores the pages, and then loads statistics for the selected home.
     */
    private fun observeAccounts() {
        myHomeRepo.observeHomes()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                _uiState.update { state ->
                    val currentHomeId = state.currentHomeId

                    // The home from the route is looked up once and then cleared.
                    val currentSelectedIndex = if (currentHomeId != null) {
                        it.indexOfFirst { item ->
                            item is HomePage.HomeItemPage && item.home.id == currentHomeId
                        }.takeIf { index -> index != -1 } ?: 0
                    } else {
                        when {
                            // Without a route id, a selection on the last page steps back one: 4
                            // pages and index 3 gives 2; 1 page gives maxOf(0, -1) = 0.
                            state.selectedPageIndex == it.lastIndex -> maxOf(0, it.lastIndex - 1)
                            else -> state.selectedPageIndex
                        }
                    }

                    state.copy(
                        pages = it,
                        selectedPageIndex = currentSelectedIndex,
                        currentHomeId = null
                    )
                }

                // This reads the state just written above, so statistics follow the newly chosen
                // page. No load happens when that page holds no home; a failed load is ignored.
                runCatching { myHomeStatsRepo.loadStatistics(uiState.value.selectedHome?.id ?: return@onEach) }
            }
            .flowOn(dispatchers.io())
            .launchIn(viewModelScope)

        // invokeOnCompletion runs whether the refresh succeeds, fails or is cancelled, so the
        // loading flag is always cleared; runCatching swallows the error itself.
        viewModelScope.launch(dispatchers.io()) {
            _uiState.update { it.copy(isLoadingHomesOrPages = true) }
            runCatching { myHomeRepo.refreshHomes() }
        }.invokeOnCompletion {
            _uiState.update { it.copy(isLoadingHomesOrPages = false) }
        }
    }

    /**
     * Follows the selected home id; flatMapLatest drops the previous home's bills flow when it
     * changes.
     */
    private fun observeBalanceUpdates() {
        uiState
            .map { state -> state.selectedHome?.id }
            .filterNotNull()
            .distinctUntilChanged()
            .flatMapLatest { homeId ->
                myHomePaymentRepository.getBills(homeId)
                    .map { bills -> homeId to bills }
            }.flowOn(dispatchers.io())
            .onEach { (id, bills) ->
                val previousBalance = balanceCache[id]
                // The previous cached total for this home is handed to the calculator with every
                // bill amount.
                val totalDebt = BalanceCalculator.calculate(previousBalance, bills.map { it.totalAmount })
                // The cache is updated even if the user has since moved to another home.
                balanceCache[id] = totalDebt

                // Stale results for a home no longer selected leave the state untouched; otherwise
                // selectedItem resets to the first bill on every emission.
                _uiState.update { current ->
                    if (current.selectedHome?.id != id) return@update current
                    current.copy(accounts = bills, totalAmount = totalDebt, selectedItem = bills.firstOrNull())
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Rebuilds the account list only when items, tab or loading flag changes; while loading with
     * no items yet it shows three placeholder rows.
     */
    private fun observeStateFlows() {
        combine(
            _uiState.map { it.items }.distinctUntilChanged(),
            _uiState.map { it.accountTab }.distinctUntilChanged(),
            _uiState.map { it.isLoadingHomesOrPages }.distinctUntilChanged()
        ) { data, tab, isLoading ->
            if (isLoading && data.isEmpty()) listOf(
                AccountAction.Loading(1),
                AccountAction.Loading(2),
                AccountAction.Loading(3)
            )
            else buildItems(data, tab)
        }.onEach { list ->
            _uiState.update { it.copy(accountItems = list.toPersistentList()) }
        }.launchIn(viewModelScope)
    }

    /**
     * Layout: add-account row, tabs with counts, then rows for the tab, plus a bulk-payment row
     * when there is more than one. Example: amounts -10, 5 and null give tabs (1, 3); ALL shows 3
     * rows and the bulk row, REMINDERS shows 1 row and no bulk row.
     */
    private fun buildItems(accounts: List<MyHomeAccount>, selectedTab: AccountTab): List<AccountAction> {
        // No accounts at all gives only the Empty row, without tabs.
        if (accounts.isEmpty()) return listOf(AccountAction.Empty)
        return buildList {
            var activeBills = accounts
            // Only accounts with a known negative amount count for the REMINDERS tab.
            val allBills = accounts.filter { account ->
                account.totalAmount.let { amount -> amount != null && amount < BigDecimal.ZERO }
            }
            add(AccountAction.AddAccountAction)
            add(
                AccountAction.AccountTabs(
                    allBills.size,
                    accounts.size,
                    selectedTab
                )
            )
            when (selectedTab) {
                AccountTab.ALL -> {}
                AccountTab.REMINDERS -> activeBills = allBills
            }
            if (activeBills.isEmpty()) add(AccountAction.EmptyReminders)
            else {
                addAll(activeBills.map(AccountAction::Account))
                if (activeBills.size > 1) add(AccountAction.BulkPaymentAction)
            }
        }
    }

    /**
     * Reloads payment items when the selected home changes or a payment trigger arrives; the
     * trigger re-reads the current home id, which may be null. flatMapLatest cancels a load in
     * progress, and catch ends only the failed inner flow, so later triggers still work.
     */
    private fun observeRefresh() {
        merge(
            _uiState.map { it.selectedHome?.id }.distinctUntilChanged(),
            paymentsTrigger.map { _uiState.value.selectedHome?.id }
        )
            .flatMapLatest { homeId ->
                myHomePaymentRepository.getPaymentItems(homeId).catch { }
            }
            .flowOn(dispatchers.io())
            .onEach { items -> _uiState.update { it.copy(paymentItems = items) } }
            .launchIn(viewModelScope)
    }

    /**
     * combine emits only once all three sources have emitted, so statistic stays unset until
     * balanceVisible first emits; the two updates that follow are applied one after the other.
     */
    private fun observeFilterState() {
        combine(
            _uiState.map { it.selectedHome }.distinctUntilChanged(),
            _uiState.map { it.paymentItems }.distinctUntilChanged(),
            userDetailDataStore.balanceVisible
        ) { home, paymentItems, isBalanceVisible ->
            MyHomeStatistic(home, paymentItems) to isBalanceVisible
        }.onEach { (stats, isBalanceVisible) ->

            _uiState.update { state ->
                state.copy(statistic = stats)
            }

            _uiState.update { state ->
                state.copy(isBalanceVisible = isBalanceVisible)
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Keeps documentsLink in state for openDocuments; the initial fetch's failure is swallowed and
     * any result arrives through the observed flow.
     */
    private fun loadUserName() {
        myHomeRepo.observeDocumentsLink().onEach { link ->
                _uiState.update { it.copy(documentsLink = link) }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            runCatching { myHomeRepo.fetchDocumentsLink() }
        }
    }

    /**
     * Each status waits 200 ms before its toast, and since items are handled one at a time,
     * messages that arrive together are shown at least 200 ms apart.
     */
    private fun observeServiceStatus() {
        myHomeRepo.observeStatusMessages()
            .filterNotNull()
            .onEach { status ->
                delay(200)
                toastInteractor.show(HomeToast(status.message))
            }
            .launchIn(viewModelScope)
    }
}
