/*
 * Runs a merchant-service list screen: navigation arguments from SavedStateHandle become a route,
 * the route sets up a MutableStateFlow of MerchantServiceUiState, and one-off navigation and
 * dialog events go out through a shared flow. Several members override BaseMerchantViewModel hooks
 * that build loading, search and refresh jobs and supply category flows, while onServiceSelected
 * and its helpers decide what a tap does in each mode. Extra streams start only when needed:
 * communals in my-home mode, and regular payments on the main screen with the feature flag on.
 * Building the model reads the phone number with runBlocking, so it blocks until the data store
 * emits.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.SearchRepository
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.datastore.WidgetAppSettingDataStore
import uz.click.evo.data.remote.request.search.TrackSearchKeywordType
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking

import androidx.lifecycle.SavedStateHandle
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.screens.merchant.services.MerchantServiceNavRoute

class MerchantServiceViewModel(
    override val paymentRepository: PaymentRepository,
    private val regularPaymentsRepository: PaymentSyncContract,
    override val merchantServiceSearchRepository: MerchantServiceSearchRepository,
    override val merchantServicesRepository: MerchantServicesRepository,
    override val menuV2Repository: MenuV2Repository,
    private val serviceRepository: CardRepository2,
    private val searchRepository: SearchRepository,
    private val widgetAppSettingDataStore: WidgetAppSettingDataStore,
    override val assetManager: AssetManager2,
    private val paymentPhoneInteractor: PaymentPhoneInteractor,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    override val categoryRepository: FlagRepository,
    private val featureFlagsChecker: FeatureFlagsChecker,
    settingsDataStore: SettingsDataStore,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseMerchantViewModel(heldRequestOtpVerification) {

    companion object

    // Navigation arguments
    private val navRoute: MerchantServiceNavRoute = MerchantServiceNavRoute(
        categoryId = savedStateHandle["categoryId"],
        accountId = savedStateHandle["accountId"],
        isFavoriteMode = savedStateHandle["isFavoriteMode"] ?: false,
        isAutoPayMode = savedStateHandle["autoPaySchedule"] ?: false,
        myHomeId = savedStateHandle["myHome"],
        isMain = savedStateHandle["isMain"] ?: false,
        isWidgetMode = savedStateHandle["widget"] ?: false,
        widgetActionKey = savedStateHandle["widgetPosition"],
        widgetServicePosition = savedStateHandle["widgetService"],
        isFinish = savedStateHandle["isFinish"] ?: false,
    )

    // Primary screen state
    override val stateFlow = MutableStateFlow(
        MerchantServiceUiState(
            phoneNumber = runBlocking { settingsDataStore.phoneNumber.first() } ?: "",
            isForMainScreen = navRoute.isMain,
            categoryId = navRoute.categoryId,
            isFavoriteMode = navRoute.isFavoriteMode,
            hasMyHomeMode = navRoute.myHomeId != null,
            isWidgetMode = navRoute.isWidgetMode,
            isAutoPayMode = navRoute.isAutoPayMode,
            isFinish = navRoute.isFinish,
            isFirstCategorySelected = true,
            creditAppsAvailable = featureFlagsChecker.isCreditAppsEnabled(),
        ),
    )
    /**
     * The flow has no replay or buffer, so emit suspends until current subscribers take the event,
     * and an event emitted while nothing collects is lost.
     */
    private val eventFlow = MutableSharedFlow<OfflineMerchantEvent>()
    val events = eventFlow.asSharedFlow()
    /**
     * Formats amounts with space grouping, a dot decimal separator and at most two decimals,
     * dropping trailing zeros; for example 1234567.50 becomes "1 234 567.5" and 1000.00 becomes "1
     * 000".
     */
    val amountFormat = DecimalFormat(
        "#,###.##",
        DecimalFormatSymbols(Locale.getDefault()).apply { groupingSeparator = ' '; decimalSeparator = '.' },
    ).apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
    }

    /**
     * This block runs after navRoute, stateFlow, eventFlow and amountFormat are initialised,
     * because they are declared above it. saveSelection runs here and again through
     * loadCategoryServices when a categoryId was passed.
     */
    init {
        loadCategories()
        observeRegularPayments()
        loadAutoPaySchedule()
        observeSelection()
        observeFilters()
        initModes(stateFlow.value.isFavoriteMode, stateFlow.value.isAutoPayMode)
        saveSelection()
        observeCategories()
        // The phone number is read a second time, now for updatePhone; a null value becomes an
        // empty string, as in the initial state.
        updatePhone(runBlocking { settingsDataStore.phoneNumber.first() } ?: "")

        // A widget launch opens the service stored for that widget slot straight away.
        navRoute.widgetServicePosition?.let { openServicePosition(it) }
        if (navRoute.categoryId != null) {
            loadCategoryServices()
        }
        // hasMyHomeMode is true exactly when a myHome argument was passed, so communals are
        // fetched and observed only in that case.
        if (stateFlow.value.hasMyHomeMode) {
            loadServices()
            observeCommunals()
        }
        navRoute.myHomeId?.let { logEvent(MyHomeEvent.MyHome(it)) }
    }

    /**
     * A null URL is ignored; otherwise the event is emitted in its own coroutine, so the caller
     * does not suspend.
     */
    private fun openDeeplinkWebView(webViewUrl: String?) {
        if (webViewUrl != null) {
            scope.launch { eventFlow.emit(OfflineMerchantEvent.WebView(webViewUrl)) }
        }
    }

    // Saves the selected service into the widget slot the screen was opened for
    fun handleMerchantAction(merchant: ServiceMerchant) {
        scope.launch {
            // A missing widgetActionKey is passed as an empty string; when no slot matches, the
            // null branch stores nothing, but Close is still emitted afterwards.
            when (ItemCount.findByAction(navRoute.widgetActionKey ?: "")) {
                ItemCount.ITEM_ONE -> widgetAppSettingDataStore.setFirstItem(merchant)
                ItemCount.ITEM_TWO -> widgetAppSettingDataStore.setTwoItem(merchant)
                ItemCount.ITEM_THREE -> widgetAppSettingDataStore.setThreeItem(merchant)
                ItemCount.ITEM_FOUR -> widgetAppSettingDataStore.setFourItem(merchant)
                null -> Unit
            }
            // Close is emitted only after the data-store write returns, so the screen closes once
            // the slot is saved.
            eventFlow.emit(OfflineMerchantEvent.Close)
        }
    }

    private fun emitEvent(event: OfflineMerchantEvent) {
        scope.launch { eventFlow.emit(event) }
    }

    /**
     * Emits Clear and logs the category count; in my-home mode it also logs an event carrying the
     * home id and the category id widened to Long.
     */
    override fun updateCount(categoryId: Int) {
        emitEvent(OfflineMerchantEvent.Clear)
        logEvent(MerchantServiceEvent.Count(categoryId = categoryId))
        navRoute.myHomeId?.let {
            logEvent(MyHomeEvent.MyHomeCount(it, categoryId.toLong()))
        }
    }

    fun isSearchMode(): Boolean = stateFlow.value.isSearchMode

    /** Loads the services of the category the screen was opened with (the base engine restarts the load). */
    fun loadCategoryServices() = saveSelection()

    /**
     * Each call launches a new collector in scope that replaces state.communals with every list
     * the repository emits, so two calls would update the state twice per emission.
     */
    fun observeCommunals() {
        MerchantServiceFlowAdapter(serviceRepository.observeCommunals())
            .onEach { communals -> stateFlow.update { it.copy(communals = communals) } }
            .launchIn(scope)
    }

    /**
     * Returns early when not on the main screen. The feature flag is checked once, when the
     * coroutine starts; collectLatest cancels the mapping of a list when a newer one arrives, and
     * a fresh RegularPaymentsCollector handles each list.
     */
    fun observeRegularPayments() {
        if (!stateFlow.value.isForMainScreen) {
            return
        }
        scope.launch {
            if (featureFlagsChecker.isRegularPaymentsEnabled()) {
                regularPaymentsRepository.observeRegularPayments().collectLatest {
                    RegularPaymentsCollector(this@MerchantServiceViewModel).collect(it)
                }
            }
        }
    }

    override fun getSecondaryFlow() = menuV2Repository.observeCategories(true)

    fun onAdvertisementClick(advertisement: MerchantBanner) {
        emitEvent(OfflineMerchantEvent.WebView(advertisement.url))
    }

    fun onServiceSelected(serviceMerchant: MerchantServiceItemUiState) {
        // Remember the current search query before leaving the list
        saveSearchQuery()
        // Maintenance takes precedence over every mode, so a widget or autopay tap on such a
        // service only shows the dialog.
        if (serviceMerchant.maintenance) {
            setDialogVisible(true)
            return
        }
        // Only the first matching branch acts, in this order: autopay mode, widget mode, web-view
        // URL, apiVersion above 7, QR-only, non-null version, then the maintenance dialog. For
        // example, a merchant with a web-view URL and apiVersion 9 opens the web view, never the
        // update dialog.
        if (stateFlow.value.isAutoPayMode) {
            handleAutoPay(serviceMerchant)
        } else if (stateFlow.value.isWidgetMode) {
            handleMerchantAction(serviceMerchant.serviceMerchant)
        } else if (serviceMerchant.serviceMerchant.webViewUrl != null) {
            openDeeplinkWebView(serviceMerchant.serviceMerchant.webViewUrl)
        } else if (serviceMerchant.serviceMerchant.apiVersion > 7) {
            setShouldUpdate(true)
        } else if (serviceMerchant.serviceMerchant.qrOnly == true) {
            openQrService(serviceMerchant)
        } else if (serviceMerchant.serviceMerchant.version != null) {
            handleServiceSelection(serviceMerchant)
        } else {
            setMaintenance(true)
        }
    }

    /**
     * The category source depends only on whether the screen was opened for a my-home id.
     */
    override fun getCategoryFlow() = categoryRepository.flagFlow(navRoute.myHomeId != null)

    fun openDeeplink(deeplink: String, analyticsVariable: String?) {
        // A null analytics variable is logged as an empty string, and the deeplink is emitted in
        // either case.
        logEvent(MerchantServiceEvent.Analytics(analyticsVariable ?: ""))
        emitEvent(OfflineMerchantEvent.Deeplink(deeplink))
    }

    fun clearSearchError() {
        // Looks up a service for the phone number held in state and emits the result as
        // PhoneService. The loading flag is set before the lookup and cleared in
        // invokeOnCompletion, which runs whether the job completes, fails or is cancelled.
        scope.launch {
            stateFlow.update {
                it.copy(isPhoneSearchLoading = true)
            }
            val result = paymentPhoneInteractor.findService(stateFlow.value.phoneNumber)
            emitEvent(OfflineMerchantEvent.PhoneService(result))
        }.invokeOnCompletion {
            stateFlow.update { it.copy(isPhoneSearchLoading = false) }
        }
    }

    /**
     * The details event is logged only in my-home mode. A blocked item shows the dialog; an
     * unblocked item emits MyHomePayment only when a myHome id exists, and otherwise nothing
     * happens.
     */
    fun onPaymentDetails(item: PopularServiceState) {
        navRoute.myHomeId?.let {
            logEvent(MyHomeEvent.MyHomeDetails(it, item.id))
        }
        if (item.isBlocked) {
            setDialogVisible(true)
        } else {
            navRoute.myHomeId?.let {
                emitEvent(
                    OfflineMerchantEvent.MyHomePayment(
                        it,
                        item.id,
                        item.image,
                        item.version,
                        item.apiVersion
                    )
                )
            }
        }
    }

    fun onRefreshRoute() {
        logEvent(MerchantServiceEvent.Refresh())
        emitEvent(OfflineMerchantEvent.Reload(false))
    }

    fun handleAutoPay(serviceMerchant: MerchantServiceItemUiState) {
        // Event-based autopay is chosen over a schedule when both are available; a service
        // offering neither emits nothing.
        val event = if (serviceMerchant.serviceMerchant.autoPayEventAvailable) {
            OfflineMerchantEvent.AutoPayEvent(serviceMerchant.serviceMerchant)
        } else if (serviceMerchant.serviceMerchant.autoPayScheduleAvailable) {
            OfflineMerchantEvent.AutoPaySchedule(serviceMerchant.serviceMerchant)
        } else {
            null
        }
        event?.let { emitEvent(it) }
    }

    fun openQrService(serviceMerchant: MerchantServiceItemUiState) {
        emitEvent(OfflineMerchantEvent.Qr(serviceMerchant.id))
    }

    fun openServicePosition(servicePos: String) {
        // Takes the current value of the slot's stored merchant with first(); an unknown slot, or
        // a value that is not a ServiceMerchant, does nothing. A merchant that is found goes
        // through the normal onServiceSelected routing with no images, and ServiceOpened is
        // emitted after that.
        scope.launch {
            val merchant = when (ItemCount.findByAction(servicePos)) {
                ItemCount.ITEM_ONE -> widgetAppSettingDataStore.widgetItemFirst.first()
                ItemCount.ITEM_TWO -> widgetAppSettingDataStore.widgetItemTwo.first()
                ItemCount.ITEM_THREE -> widgetAppSettingDataStore.widgetItemThree.first()
                ItemCount.ITEM_FOUR -> widgetAppSettingDataStore.widgetItemFour.first()
                else -> null
            }
            if (merchant is ServiceMerchant) {
                onServiceSelected(ServiceMerchantMapper.toUiState(merchant, arrayOf(), false))
                emitEvent(OfflineMerchantEvent.ServiceOpened)
            }
        }
    }

    fun handleServiceSelection(serviceMerchant: MerchantServiceItemUiState) {
        // Favorite mode takes priority over my-home mode; in my-home mode a null myHomeId returns
        // without emitting anything. With neither mode, the payment is built with the route's
        // accountId.
        val event = if (stateFlow.value.isFavoriteMode) {
            OfflineMerchantEvent.MyHomeAdd(serviceMerchant.serviceMerchant)
        } else if (stateFlow.value.hasMyHomeMode) {
            val id = navRoute.myHomeId ?: return
            OfflineMerchantEvent.MyHomePayment(
                id,
                serviceMerchant.serviceMerchant.id,
                serviceMerchant.serviceMerchant.image,
                serviceMerchant.serviceMerchant.version,
                serviceMerchant.serviceMerchant.apiVersion
            )
        } else {
            val payment = toPaymentArgs(serviceMerchant.serviceMerchant, navRoute.accountId, true)
            OfflineMerchantEvent.Payment(payment)
        }
        emitEvent(event)
    }

    fun onRegularPaymentClick(regularPaymentUiState: MerchantServiceItemUiState) {
        // Cancels any earlier request still in flight, so after a burst of taps only the newest
        // request can still emit Details.
        activeJob?.cancel()
        activeJob = scope.launch {
            if (regularPaymentUiState.maintenance) {
                setDialogVisible(true)
                return@launch
            }
            // await suspends on the Rx request. An error from it ends the coroutine before Details
            // is emitted, and cancelling through activeJob also drops the pending emit.
            val details = paymentRepository.repeatPayment(regularPaymentUiState.id.toLong()).await()
            eventFlow.emit(OfflineMerchantEvent.Details(details))
        }
    }

    fun saveSearchQuery(count: Int = 1) {
        // Nothing is tracked for an empty query. The text is read again inside the coroutine, so
        // tracking uses the query as it is when the coroutine runs; runCatching swallows any
        // tracking failure.
        if (stateFlow.value.searchText.isEmpty()) {
            return
        }
        scope.launch {
            runCatching {
                searchRepository.trackSearchKeyword(stateFlow.value.searchText, TrackSearchKeywordType.Billing, count)
            }
        }
    }

    fun setMaintenance(isVisible: Boolean) {
        stateFlow.update { it.copy(isMaintenanceDialogVisible = isVisible) }
    }

    fun setShouldUpdate(isVisible: Boolean) {
        stateFlow.update { it.copy(isShouldUpdateDialogVisible = isVisible) }
    }

    override fun mapMerchant(
        service: ServiceMerchant,
        images: Array<String>,
    ) =
        ServiceMerchantMapper.toUiState(service, images, false)

    fun loadCategories() {
        scope.launch {
            // Failures are ignored; the categories that came back are listed.
            runCatching {
                showCategories(categoryRepository.fetchFlag(navRoute.myHomeId != null))
            }
        }
    }

    fun loadServices() {
        // The fetch result is discarded and failures are swallowed; state.communals changes only
        // through the observeCommunals collector.
        scope.launch {
            runCatching {
                serviceRepository.fetchCommunals()
            }
        }
    }

    fun loadAutoPaySchedule() {
        // Runs on the main screen only; with the regular-payments flag on, it triggers one sync
        // whose result is not read here.
        if (!stateFlow.value.isForMainScreen) {
            return
        }
        scope.launch() {
            if (featureFlagsChecker.isRegularPaymentsEnabled()) {
                regularPaymentsRepository.syncRegularPayments()
            }
        }
    }

    /**
     * Declared after the init block, so this null initializer runs after init; a job assigned from
     * code called during init would be overwritten.
     */
    private var activeJob: Job? = null

    /**
     * Repeats the search for the current category, mode and search text, without the delay that
     * createSearchJob applies.
     */
    override fun createRefreshSearchJob(): Job =
        scope.launch {
            showServices(merchantServiceSearchRepository.refreshSearch(
                stateFlow.value.categoryId,
                navRoute.myHomeId != null,
                stateFlow.value.searchText
            ))
        }

    override fun createSearchJob(query: String): Job =
        scope.launch {
            // Waits 300 ms before querying, so cancelling this job within that window sends no
            // request; the query argument is searched, not state.searchText.
            delay(300)
            showServices(merchantServiceSearchRepository.search(stateFlow.value.categoryId, navRoute.myHomeId != null, query, false))
        }

    override fun getPrimaryJob(): Job =
        scope.launch {
            // isLoadingMode is set before the categoryId check, so with no categoryId the job ends
            // with the flag still set and no services shown.
            stateFlow.update { it.copy(isLoadingMode = true) }
            val categoryId = stateFlow.value.categoryId ?: return@launch
            showServices(merchantServicesRepository.loadServices(categoryId, navRoute.myHomeId != null))
        }

    /**
     * Follows the same steps as getPrimaryJob but loads the category's payment services.
     */
    override fun getPaymentJob(): Job =
        scope.launch {
            stateFlow.update { it.copy(isLoadingMode = true) }
            val categoryId = stateFlow.value.categoryId ?: return@launch
            showServices(merchantServicesRepository.loadPaymentServices(categoryId, navRoute.myHomeId != null))
        }

}
